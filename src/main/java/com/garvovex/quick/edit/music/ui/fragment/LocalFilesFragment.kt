/*
 * Hosts a QuickFilePickerFragment in a FrameLayout built in code rather than an inflated layout.
 * newInstance stores the source type, path kind and listener, and onInitFastData builds the picker
 * from them and registers a back handler tied to the view's lifecycle. The picker opens at the
 * first folder filePathType gives, or at the external storage root when there is none, and filters
 * out hidden files.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.garvovex.quick.edit.music.base.LocalFragment
import com.garvovex.quick.edit.music.utils.FilePathUtils
import com.garvovex.quick.filepicker.filter.HiddenFilter
import com.garvovex.quick.filepicker.ui.FileSelectListener
import com.garvovex.quick.filepicker.ui.QuickFilePickerFragment

/**
 * A folder page of MediaFragment (WeChat, QQ, all files, recordings): browses the source's first
 * folder on the device with the file picker, which reports clicks to listener. Back climbs one
 * folder while this page is shown.
 */
class LocalFilesFragment : LocalFragment() {

    var fromType = 0
    var filePathType: FilePathUtils? = null
    var listener: FileSelectListener? = null
    /**
     * Null until onInitFastData creates the picker. After that it holds the same instance placed
     * in the container.
     */
    var filePickerFragment: QuickFilePickerFragment? = null

    companion object {
        @JvmStatic
        fun newInstance(
            localOrRemoteType: Int,
            filePathType: FilePathUtils,
            listener: FileSelectListener?
        ): LocalFilesFragment {
            val localFilesFragment = LocalFilesFragment()
            localFilesFragment.fromType = localOrRemoteType
            localFilesFragment.listener = listener
            localFilesFragment.filePathType = filePathType
            return localFilesFragment
        }
    }

    /**
     * No layout resource is used, since onCreateView builds the container in code.
     */
    override fun getLayoutId(): Int = 0

    /**
     * The generated id gives the child transaction a container whose id is unique in the view
     * hierarchy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onInitFastData() {
        val start = filePathType?.getDirs()?.firstOrNull() ?: Environment.getExternalStorageDirectory()
        val picker = QuickFilePickerFragment().apply {
            fromType = this@LocalFilesFragment.fromType
            callback = listener
            fileFilter = HiddenFilter()
            startPath = start
            currentPath = start
        }
        filePickerFragment = picker
        // requireView throws unless the view exists, so onInitFastData must run after
        // onCreateView.
        childFragmentManager.beginTransaction().replace(requireView().id, picker).commit()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While this page is resumed and the picker is in selection mode, back is consumed
                // here and nothing else happens.
                if (isResumed && picker.isSelectionMode()) return
                // Otherwise the callback turns itself off, re-dispatches back to the next handler
                // or the activity, and turns itself on again. Without the toggle, onBackPressed
                // would call this same callback again and loop.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }
}
