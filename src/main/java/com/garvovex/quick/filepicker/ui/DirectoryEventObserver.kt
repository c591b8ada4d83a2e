/*
 * Reloads the fragment's directory listing when a bus event arrives, choosing the reaction from
 * the eventType fixed at construction. Codes 0 and 1 reload at once and code 2 reloads 200 ms
 * later. Codes 3 and 4 expect a Pair whose first element must equal the fragment's fromType, and
 * any other code expects a String search key.
 */
package com.garvovex.quick.filepicker.ui

import androidx.lifecycle.Observer

class DirectoryEventObserver(@JvmField val fragment: QuickDirectoryFragment, @JvmField val eventType: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> { // DELETE_FILE
                fragment.reloadDirectory(fragment.directory)
            }
            1 -> { // UPDATE_FILE
                fragment.reloadDirectory(fragment.directory)
            }
            2 -> { // UPDATE_NAME
                fragment.binding.fileList.postDelayed({ fragment.reloadDirectory(fragment.directory) }, 200L)
            }
            3 -> { // SEARCH_FILE
                // Only a resumed fragment whose fromType matches the pair's first element takes
                // the new key, so several fragments can listen to one event.
                if (fragment.fromType == (value as Pair<*, *>).first as Int && fragment.isResumed()) {
                    fragment.searchkey = value.second as String
                    fragment.reloadDirectory(fragment.directory)
                }
            }
            4 -> { // RESET_SEARCH_KEY
                // DEFAULT_INDEX is 0, so this runs only when a key is set; an empty key needs no
                // reload.
                if (fragment.fromType == (value as Pair<*, *>).first as Int && fragment.searchkey.length > QuickDirectoryFragment.DEFAULT_INDEX) {
                    fragment.searchkey = ""
                    fragment.reloadDirectory(fragment.directory)
                }
            }
            else -> { // BACK_RESET_SEARCH_KEY
                val key = value as String
                if (key != fragment.searchkey) {
                    fragment.searchkey = key
                    fragment.reloadDirectory(fragment.directory)
                }
            }
        }
    }
}
