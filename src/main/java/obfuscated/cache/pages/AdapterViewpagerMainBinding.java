/*
 * Finds the card page's five text views once. setHistory fills them straight from a CardHistory
 * and sets a new nickname tap listener, which replaces the earlier one whenever the page is bound
 * again.
 */
package obfuscated.cache.pages;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentManager;

import com.pritedex.cardreader.R;
import com.pritedex.cardreader.model.bean.CardHistory;

import java.text.NumberFormat;

/**
 * Binding of adapter_viewpager_main: one stored card. A tap on its nickname opens the nickname
 * dialog of the fragment that shows the card.
 */
public class AdapterViewpagerMainBinding extends AppViewDataBinding {
    public final TextView componyText;
    public final TextView cardTypeText;
    public final TextView nickNameText;
    public final TextView serialText;
    public final TextView balanceText;

    public AdapterViewpagerMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        componyText = root.findViewById(R.id.componyText);
        cardTypeText = root.findViewById(R.id.cardTypeText);
        nickNameText = root.findViewById(R.id.nickNameText);
        serialText = root.findViewById(R.id.serialText);
        balanceText = root.findViewById(R.id.balanceText);
    }

    private CardHistory history;

    public void setHistory(CardHistory history) {
        this.history = history;
        componyText.setText(history.getCompony());
        cardTypeText.setText(history.getCardType());
        nickNameText.setText(history.getCardName());
        serialText.setText(history.getSerial());
        // Shows the stored nowMoney, grouped by the device locale, so 3400 appears as "3,400"
        // inside R.string.won.
        balanceText.setText(getRoot().getContext().getString(R.string.won, NumberFormat.getNumberInstance().format(history.getNowMoney())));
        // The serial is captured at bind time, so the dialog opens for this binding's card.
        // findFragment locates the fragment that hosts the tapped view and throws
        // IllegalStateException if there is none. The child manager ties the dialog to that
        // fragment.
        nickNameText.setOnClickListener(v -> NicknameDialog.newInstance(history.getSerial())
                .show(FragmentManager.findFragment(v).getChildFragmentManager(), "myDialogTag"));
    }

    public CardHistory getHistory() {
        return history;
    }
}
