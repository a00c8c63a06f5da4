/*
 * Finds the nickname dialog's edit field and its two buttons once by id. It binds no variables, so
 * callers attach the listeners and read the text themselves.
 */
package obfuscated.cache.pages;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.pritedex.cardreader.R;

/**
 * Binding of dialog_nickname_setting.
 */
public class DialogNicknameSettingBinding extends AppViewDataBinding {
    public final EditText nickNameEdit;
    public final View okButton;
    public final View cancelButton;

    public DialogNicknameSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        nickNameEdit = root.findViewById(R.id.nickNameEdit);
        okButton = root.findViewById(R.id.okButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
