/*
 * Routes one-argument callbacks from MediaFragment's UI to fragment actions by branch. These are
 * opening settings, debounced messages, sharing, renaming, deleting, tab switching and hiding the
 * storage banner, and any other branch sets the progress flag. Every branch returns Unit.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.os.Message
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.databinding.FragmentMediaBinding
import com.garvovex.quick.edit.music.manager.AudioShareManager
import com.garvovex.quick.edit.music.ui.activity.MultiArgHandler
import com.garvovex.quick.edit.music.utils.SpUtils

class MediaFragmentActions(
    val fragment: MediaFragment,
    val branch: Int
) : (Any?) -> Any? {
    @Override
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                // The cast only checks that a Boolean arrived; its value is ignored.
                value as Boolean
                fragment.openAllFilesAccessSettings()
                return Unit
            }
            1 -> {
                val message = value as String
                fragment.message.value = message
                val messageContent = fragment.message.value as String?
                val handler = fragment.mHandler
                // Removing pending 1000 messages before posting debounces them: calls at 0 ms and
                // 500 ms deliver one message at 1300 ms carrying the second text.
                handler.removeMessages(1000)
                val mMessage: Message = handler.obtainMessage(1000)
                mMessage.obj = messageContent
                handler.sendMessageDelayed(mMessage, 800L)
                return Unit
            }
            2 -> {
                val bean = value as MusicInfo
                val path = bean.path
                // Nothing is shared for a null or empty path.
                if (!path.isNullOrEmpty()) {
                    AudioShareManager.shareAudioFile(
                        fragment.requireContext(),
                        bean.path ?: ""
                    )
                }
                return Unit
            }
            3 -> {
                val bean = value as MusicInfo
                fragment.renameManager.requestRename(bean, MultiArgHandler(2)::invoke);
                return Unit
            }
            4 -> {
                val bean = value as MusicInfo
                // After deletion the callback runs MediaFragmentAction(fragment, 2), a different
                // class from this one.
                fragment.deletePermissionManager.requestDelete(
                    bean.path,
                    bean.filename,
                    callback = { MediaFragmentAction(fragment, 2).invoke() }
                )
                return Unit
            }
            5 -> {
                val value = value as Int
                fragment.primaryTabState.value = value
                // Tab 1 jumps the pager to page 1 without animation. Other tabs reselect the
                // stored source tab, so returning to 0 with sourceTabState 2 selects tab 2.
                if (value == 1) {
                    val viewBinding = fragment.binding as FragmentMediaBinding
                    viewBinding.viewPager.setCurrentItem(1, false)
                } else {
                    val index = fragment.sourceTabState.value as Number
                    fragment.selectTab(index.toInt())
                }
                return Unit
            }
            6 -> {
                val value = value as Int
                fragment.sourceTabState.value = value
                fragment.selectTab(value)
                return Unit
            }
            7 -> {
                value as Boolean
                // Storing false keeps the banner hidden on later checks, and
                // updateBannerVisibility applies the change now.
                SpUtils.putValue(
                    "SHOW_STORAGE_PERMISSION_BANNER",
                    false
                )
                fragment.updateBannerVisibility()
                return Unit
            }
        }
        // Any branch not handled above, negative ones included, ends here.
        val value = value as Boolean
        fragment.showProgressState.value = value
        return Unit
    }
}
