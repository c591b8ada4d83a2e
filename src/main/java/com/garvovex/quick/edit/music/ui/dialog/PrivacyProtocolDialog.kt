/*
 * Inflates DialogPpTipBinding and fills its title, body and two buttons from string resources. The
 * body is formatted with the agreement and privacy titles as arguments, and each title is then
 * found in the result so a PrivacySpan can cover it. LinkMovementMethod makes those spans respond
 * to taps. Set the agree and disagree actions before either button can be pressed.
 */
package com.garvovex.quick.edit.music.ui.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import callback.PrivacySpan
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.databinding.DialogPpTipBinding
import function.Action
import ui.DialogClickListener

/**
 * The privacy consent shown on first launch: its text links the user agreement and the privacy
 * policy (PrivacySpan), its buttons take DialogClickListener, which dismisses and runs
 * primaryCallback (agree) or secondaryCallback (disagree). Back does not dismiss it.
 */
class PrivacyProtocolDialog : DialogFragment() {
    @JvmField var primaryCallback: Action? = null
    @JvmField var secondaryCallback: Action? = null

    fun setOnAgree(action: Action) {
        primaryCallback = action
    }

    fun setOnDisagree(action: Action) {
        secondaryCallback = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so neither the back key nor a touch outside can close the dialog before
        // a choice is made.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPpTipBinding.inflate(inflater, container, false)
        val agreement = getString(R.string.protocol_title)
        val privacy = getString(R.string.privacy_title)
        val text = getString(R.string.privacy_protocol_content, agreement, privacy)
        // One opaque ARGB blue is used for both link spans.
        val color = 0xFF3D8BFF.toInt()
        binding.titleView.setText(R.string.privacy_protocol_title)
        binding.contentView.text = SpannableString(text).apply {
            // If a title is missing from the formatted text, its index is -1 and setSpan throws.
            // The last PrivacySpan argument, 0 here and 1 below, tells the two links apart.
            val a = text.indexOf(agreement)
            setSpan(PrivacySpan(this@PrivacyProtocolDialog, color, 0), a, a + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val p = text.lastIndexOf(privacy)
            setSpan(PrivacySpan(this@PrivacyProtocolDialog, color, 1), p, p + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
        binding.cancelButton.setText(R.string.privacy_protocol_disagree)
        // The DialogClickListener index is 1 for disagree and 0 for agree, matching
        // secondaryCallback and primaryCallback.
        binding.cancelButton.setOnClickListener(DialogClickListener(this, 1))
        binding.confirmButton.setText(R.string.privacy_protocol_agree)
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 0))
        return binding.root
    }
}
