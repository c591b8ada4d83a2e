/*
 * Base for popup windows that inflate their content view from the subclass's layout resource and
 * take their width and height from overridable hooks, all during construction.
 */
package com.garvovex.quick.exoplayer.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

abstract class BasePopup(context: Context?) : PopupWindow(context) {
    /**
     * Runs while the subclass is still being constructed, so the overridden hooks must not rely on
     * subclass fields; with a null context, the content view stays null.
     */
    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        contentView = inflater?.inflate(getLayoutRes(), null)

        width = getDialogWidth(context)
        height = getDialogHeight(context)
    }

    //布局资源
    abstract fun getLayoutRes(): Int

    open fun getDialogWidth(context: Context?): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(context: Context?): Int = ViewGroup.LayoutParams.WRAP_CONTENT


}
