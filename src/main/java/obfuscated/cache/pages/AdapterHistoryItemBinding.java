/*
 * Finds the row's three text views once. setHistory writes a reading into them right away instead
 * of through a data binding pass, and formats amounts with the device locale's grouping.
 */
package obfuscated.cache.pages;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pritedex.cardreader.R;
import com.pritedex.cardreader.model.bean.CardHistory;

import java.text.NumberFormat;

/**
 * Binding of adapter_history_item: a reading's date, change and balance.
 */
public class AdapterHistoryItemBinding extends AppViewDataBinding {
    public final TextView dateText;
    public final TextView changeMoneyText;
    public final TextView nowMoneyText;

    public AdapterHistoryItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        dateText = root.findViewById(R.id.dateText);
        changeMoneyText = root.findViewById(R.id.changeMoneyText);
        nowMoneyText = root.findViewById(R.id.nowMoneyText);
    }

    private CardHistory history;

    /**
     * history must not be null: its getters are read at once and would throw NullPointerException.
     */
    public void setHistory(CardHistory history) {
        this.history = history;
        // The default locale's grouping is used, so 12500 becomes "12,500" in an English locale
        // before it is passed to R.string.won.
        NumberFormat format = NumberFormat.getNumberInstance();
        dateText.setText(history.getDate());
        // getString puts the formatted number into R.string.won's placeholder; a negative change
        // keeps the minus sign added by the formatter.
        changeMoneyText.setText(getRoot().getContext().getString(R.string.won, format.format(history.getChangeMoney())));
        nowMoneyText.setText(getRoot().getContext().getString(R.string.won, format.format(history.getNowMoney())));
    }

    public CardHistory getHistory() {
        return history;
    }
}
