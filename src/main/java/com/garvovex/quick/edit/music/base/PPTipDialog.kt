/*
 * Shows a tip dialog with a title, optional content, an optional checkbox, and either a
 * cancel/confirm pair or one single button. A DialogCharacterSteps object collects the settings
 * through chained setters that each return the same object, and build() passes it to the dialog's
 * constructor. onInitFastData copies those values into the bound views and attaches the click
 * handlers. Every button dismisses the dialog and then hands the checkbox state to the stored
 * listener, if one is set.
 */
package com.garvovex.quick.edit.music.base

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.databinding.DialogPpTipBinding
import com.garvovex.quick.exoplayer.base.BaseDialog

class PPTipDialog : BaseDialog<DialogPpTipBinding> {

    override fun getDialogWidth() = screenRatio(0.7866f)

    companion object {
        private fun handleCancelClick(
            dialog: PPTipDialog,
            view: View
        ) {
            // Dismiss comes first, then the listener gets the checkbox state; with no cancel
            // listener set, the click only closes the dialog.
            dialog.dismiss()
            dialog.steps.mCancelListener?.invoke(dialog.binding.checkBox.isChecked)
        }

        private fun handleConfirmClick(
            dialog: PPTipDialog,
            view: View
        ) {
            dialog.dismiss()
            dialog.steps.mConfirmListener?.invoke(dialog.binding.checkBox.isChecked)
        }

        private fun handleOnlyButtonClick(
            dialog: PPTipDialog,
            view: View
        ) {
            // The single button reports through the confirm listener, so a one-button dialog needs
            // setConfirmListener, not setCancelListener.
            dialog.dismiss()
            dialog.steps.mConfirmListener?.invoke(dialog.binding.checkBox.isChecked)
        }
    }

    fun onCancelClick(view: View) = handleCancelClick(this, view)

    fun onConfirmClick(view: View) = handleConfirmClick(this, view)

    fun onOnlyButtonClick(view: View) = handleOnlyButtonClick(this, view)

    /**
     * The dialog keeps this steps object itself, and the click handlers read its listeners at
     * click time, so listeners set later on the same object still fire.
     */
    var steps: DialogCharacterSteps

    @JvmOverloads
    constructor(steps: DialogCharacterSteps = DialogCharacterSteps()) : super() {
        this.steps = steps
    }

    override fun onInitFastData() {
        binding.titleView.text = steps.mTitle

        val content = steps.mContent
        // TextUtils.isEmpty treats null and "" alike, so either one hides the content view instead
        // of showing blank text.
        if (TextUtils.isEmpty(content)) {
            binding.contentView?.visibility = View.GONE
        } else {
            binding.contentView?.text = content
        }

        // When mShow is false, the checkbox visibility is left as the layout sets it.
        if (steps.mShow) {
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.text = steps.mCheckBoxText
        }

        // The checked state is applied even when the checkbox is not shown, so a hidden box still
        // reports mIsChecked to the listeners.
        binding.checkBox.isChecked = steps.mIsChecked

        // In single-button mode, only mConfirmText is shown and mCancelText goes unused.
        if (steps.mIsOnlyOne) {
            binding.cancelButton.visibility = View.GONE
            binding.confirmButton.visibility = View.GONE

            binding.onlyButton.visibility = View.VISIBLE
            binding.onlyButton.text = steps.mConfirmText
        } else {
            binding.cancelButton.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.VISIBLE

            binding.onlyButton.visibility = View.GONE
            binding.cancelButton.text = steps.mCancelText
            binding.confirmButton.text = steps.mConfirmText
        }

        // Handlers go on all three buttons whatever their visibility; hidden buttons simply cannot
        // be tapped.
        binding.cancelButton?.setOnClickListener { onCancelClick(it) }
        binding.onlyButton?.setOnClickListener { onOnlyButtonClick(it) }
        binding.confirmButton?.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Chained setters store each value and return this; any value that is never set keeps the
     * default below.
     */
    class DialogCharacterSteps : InjectContent, OnShowCheckBox, OnSetCheckBoxText, OnIsOnlyOneButton, InjectTitle,
        OnCancelButtonText, OnConfirmButtonText, OnCheckBoxIsCheck, OnCancelListener, OnConfirmListener,
        DialogBuildStep {
        var mTitle: String? = null
        var mContent: String? = null
        /**
         * Default button labels are read from app string resources through Utils.getApp() when the
         * steps object is created.
         */
        var mCancelText: String = Utils.getApp().getString(R.string.word_el_ib_de)
        var mConfirmText: String = Utils.getApp().getString(R.string.word_el_xo)
        var mIsOnlyOne = false
        var mShow = false
        var mCheckBoxText: String? = null
        var mIsChecked = false

        /**
         * The Boolean passed in is the checkbox state; the return value is ignored.
         */
        var mCancelListener: ((Boolean) -> Any?)? = null
        var mConfirmListener: ((Boolean) -> Any?)? = null

        override fun setTitle(title: String?): DialogCharacterSteps {
            mTitle = title
            return this
        }

        override fun setCancelText(cancelText: String): DialogCharacterSteps {
            mCancelText = cancelText
            return this
        }

        override fun setConfirmText(confirmText: String): DialogCharacterSteps {
            mConfirmText = confirmText
            return this
        }

        override fun isOnlyShowOneButton(isOnlyOne: Boolean): DialogCharacterSteps {
            mIsOnlyOne = isOnlyOne
            return this
        }

        override fun isShowCheckBox(show: Boolean): DialogCharacterSteps {
            mShow = show
            return this
        }

        override fun setCheckBoxText(checkBoxText: String?): DialogCharacterSteps {
            mCheckBoxText = checkBoxText
            return this
        }

        override fun setContent(content: String?): DialogCharacterSteps {
            mContent = content
            return this
        }

        override fun isChecked(isChecked: Boolean): DialogCharacterSteps {
            mIsChecked = isChecked
            return this
        }

        override fun build(): PPTipDialog {
            return PPTipDialog(this)
        }

        override fun setCancelListener(mCancelListener: ((Boolean) -> Any?)?): DialogCharacterSteps {
            this.mCancelListener = mCancelListener
            return this
        }

        override fun setConfirmListener(mConfirmListener: ((Boolean) -> Any?)?): DialogCharacterSteps {
            this.mConfirmListener = mConfirmListener
            return this
        }
    }

    class DialogStepBuilder {
        companion object {
            /**
             * The return type is InjectContent, so a chain started here can first call only what
             * that interface exposes.
             */
            fun newBuilder(): InjectContent {
                return DialogCharacterSteps()
            }
        }
    }
}
