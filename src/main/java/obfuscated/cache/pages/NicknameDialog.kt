/*
 * Is added as a child of MainFragment, whose view model supplies the repository on OK. The serial
 * travels in the arguments rather than a field, so it survives the dialog being recreated. OK
 * writes the name in the dialog's lifecycleScope and dismisses only after the write returns;
 * Cancel dismisses without writing.
 */
package obfuscated.cache.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.pritedex.cardreader.R
import kotlinx.coroutines.launch

/**
 * Names the card of the "serial" argument; OK stores the name on every reading of the card.
 */
class NicknameDialog : DialogFragment() {

    companion object {
        /**
         * Lets Java callers write NicknameDialog.newInstance(serial).
         */
        @JvmStatic
        fun newInstance(serial: String) = NicknameDialog().apply { arguments = bundleOf("serial" to serial) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogNicknameSettingBinding>(inflater, R.layout.dialog_nickname_setting, container, false)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.okButton.setOnClickListener {
            // requireParentFragment throws unless the dialog was shown through MainFragment's
            // childFragmentManager, and the cast fails for any other parent.
            val repository = (requireParentFragment() as MainFragment).mainViewModel().getRepository()
            // newInstance always puts serial in the arguments; a dialog made without it throws
            // here.
            val serial = requireArguments().getString("serial")!!
            lifecycleScope.launch {
                repository.settingNickName(serial, binding.nickNameEdit.text.toString())
                dismiss()
            }
        }
        return binding.root
    }
}
