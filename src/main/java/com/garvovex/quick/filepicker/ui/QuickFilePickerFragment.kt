/*
 * Lets the user browse directories below a start directory, with one QuickDirectoryFragment per
 * level stacked in the child fragment back stack. onViewCreated works out startPath and
 * currentPath from the app's external files directory and the arguments, then pushes one listing
 * for each level from startPath down to currentPath. Tapping a directory pushes another level,
 * Back pops one through isSelectionMode, and file taps go to callback. A search key that arrives
 * over the event bus is kept in searchKey and handed to every listing created after it.
 */
package com.garvovex.quick.filepicker.ui

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.filepicker.databinding.FragmentQuickFilePickerBinding
import com.garvovex.quick.filepicker.filter.FileFilter
import com.garvovex.quick.filepicker.filter.PatternFilter
import files.FileUtils
import java.io.File
import java.util.Collections
import java.util.regex.Pattern

class QuickFilePickerFragment : Fragment(), FileSelectListener {

    /**
     * Receives the click and long click for files only, because directory taps are handled here as
     * navigation.
     */
    var callback: FileSelectListener? = null

    /**
     * Root of browsing; the listing of this exact File instance gets no FAB, because showDirectory
     * compares by identity.
     */
    var startPath: File? = null

    /**
     * Directory shown at the top of the stack; the code reads it with !!, so it must be set before
     * any listing or path text update.
     */
    var currentPath: File? = null

    var showTitle = true

    /**
     * Passed to each new listing; SEARCH_FILE sets it and RESET_SEARCH_KEY clears it.
     */
    var searchKey = ""

    var fromType = DEFAULT_TYPE

    var fileFilter: FileFilter? = null
    lateinit var binding: FragmentQuickFilePickerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentQuickFilePickerBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (startPath == null) {
            // Trims the first external files directory to its storage root, e.g.
            // "/storage/emulated/0/Android/data/x/files" becomes "/storage/emulated/0".
            val path = ContextCompat.getExternalFilesDirs(requireActivity().applicationContext, null)[0].path
            var newPath = path
            if (path.contains("/Android/data")) {
                newPath = path.substring(0, path.indexOf("/Android/data"))
            }
            startPath = File(newPath)
            currentPath = startPath
        }
        // Arguments are applied after the default root, so ARG_START_PATH replaces it and also
        // resets currentPath to it.
        arguments?.let { args ->
            if (args.containsKey(ARG_FILTER)) {
                // A Pattern argument is wrapped in a PatternFilter; any other value is cast to
                // FileFilter.
                when (val filter = args.getSerializable(ARG_FILTER)) {
                    is Pattern -> fileFilter = PatternFilter(filter, false)
                    else -> fileFilter = filter as FileFilter?
                }
            }
            if (args.containsKey(ARG_START_PATH)) {
                startPath = args.getSerializable(ARG_START_PATH) as File?
                currentPath = startPath
            }
            // Must follow the start path step, since the argument is taken only when
            // FileUtils.isAncestor(temp, startPath) holds; otherwise currentPath stays at the
            // start path.
            if (args.containsKey(ARG_CURRENT_PATH)) {
                val temp = args.getSerializable(ARG_CURRENT_PATH) as File?
                if (FileUtils.isAncestor(temp, startPath)) currentPath = temp
            }
            if (args.containsKey(ARG_SHOW_TITLE)) {
                showTitle = args.getBoolean(ARG_SHOW_TITLE, true)
            }
        }
        // A new key lists currentPath again as a further back-stack entry, not in place of the
        // current one.
        LiveEventBus.get("SEARCH_FILE", Pair::class.java).observe(
            this
        ) { key ->
            searchKey = key.second.toString()
            showDirectory(currentPath!!)
        }

        LiveEventBus.get("RESET_SEARCH_KEY", Pair::class.java).observe(
            this
        ) { key ->
            searchKey = ""
        }
        // Walks up from currentPath to startPath, e.g. start "/storage/emulated/0" and current
        // ".../0/Music/A" give [A, Music, 0], reversed to three listings, so Back steps through
        // Music to the root.
        val pathStack = arrayListOf<File>()
        var temp: File? = currentPath
        while (temp != null) {
            // Stores the startPath instance itself, so the identity check in showDirectory hides
            // the FAB on the root listing.
            pathStack.add(if (temp == startPath) startPath!! else temp)
            if (temp == startPath) {
                break
            }
            temp = FileUtils.getParentDir(temp)
        }
        Collections.reverse(pathStack)
        for (path in pathStack) {
            showDirectory(path)
        }
        updatePathText()
        binding.messageText.visibility = if (showTitle) View.VISIBLE else View.GONE
    }

    override fun onFileClick(file: File) {
        // Directories are opened through onFileLongClick, so a tap and a long press on a directory
        // do the same thing.
        if (file.isDirectory) onFileLongClick(file) else callback?.onFileClick(file)
    }

    fun showDirectory(directory: File) {
        // Display directory contents in a new fragment.
        val transaction = childFragmentManager.beginTransaction()
        val showFab = directory !== startPath
        val quickDirectoryFragment = QuickDirectoryFragment()
        quickDirectoryFragment.directory = directory
        quickDirectoryFragment.showFab = showFab
        quickDirectoryFragment.fileFilter = fileFilter
        quickDirectoryFragment.searchkey = searchKey
        quickDirectoryFragment.fromType = fromType
        quickDirectoryFragment.showMore = true
        quickDirectoryFragment.fileSelectListener = this
        // Each call adds one back-stack entry, and isSelectionMode relies on these entries to
        // count levels.
        transaction.replace(binding.container.id, quickDirectoryFragment).addToBackStack(null).commit()
    }

    override fun onFileLongClick(file: File) {
        if (file.isDirectory) {
            currentPath = file
            // The "/storage/emulated" directory itself is swapped for the external storage
            // directory before it is listed.
            if (file.absolutePath == "/storage/emulated") {
                currentPath = Environment.getExternalStorageDirectory()
            }
            // Display the directory content a new fragment.
            showDirectory(currentPath!!)
            updatePathText()
        } else {
            callback?.onFileLongClick(file)
        }
    }

    /**
     * This pops one level only while more than one entry exists, so the root listing is never
     * popped. It returns true when Back was handled here and moves currentPath to the directory
     * now shown.
     */
    override fun isSelectionMode(): Boolean {
        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStackImmediate()
            // Posts the search key of the level being left.
            LiveEventBus.get("BACK_RESET_SEARCH_KEY", String::class.java).post(searchKey)
            // Takes the directory of the listing now in the container; if that is not a
            // QuickDirectoryFragment, it falls back to the parent of the old path.
            currentPath = (childFragmentManager.findFragmentById(binding.container.id) as? QuickDirectoryFragment)?.directory
                ?: FileUtils.getParentDir(currentPath!!)
            updatePathText()
            return true
        } else {
            false
        }
    }

    fun updatePathText() {
        // Shows the path with the "/storage/emulated/0" prefix replaced by the home label and the
        // cache directory replaced by the app directory label.
        binding.messageText.text = currentPath!!.absolutePath
            .replaceFirst("/storage/emulated/0".toRegex(), getString(R.string.home_label))
            .replaceFirst(requireActivity().cacheDir.absolutePath.toRegex(), getString(R.string.app_dir_label))
    }

    companion object {

        /**
         * Argument keys read once in onViewCreated.
         */
        private const val ARG_START_PATH = "arg_start_path"

        private const val ARG_CURRENT_PATH = "arg_current_path"

        private const val ARG_SHOW_TITLE = "arg_show_title"

        private const val ARG_FILTER = "arg_filter"
        /**
         * Initial fromType, passed unchanged to every listing.
         */
        private const val DEFAULT_TYPE = 0
    }
}
