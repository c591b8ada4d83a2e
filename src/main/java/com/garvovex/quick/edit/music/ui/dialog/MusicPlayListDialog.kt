/*
 * Shows MPlayer's queue in a ComposeView inside a full-width dialog pinned to the bottom of the
 * screen. Each composition reads the queue, the current item and the playing flag from MPlayer,
 * and a LaunchedEffect copies the last two into the activity's MainViewModel. Each row maps its
 * MediaItem to a cached MediaItemInfo. A tap or long press sends AddToList or RemoveItem with the
 * row's media id to MPlayer, and download requests from a row go to MusicDownloader.
 */
package com.garvovex.quick.edit.music.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.media3.MPlayer
import com.garvovex.quick.edit.music.model.MainViewModel
import com.garvovex.quick.edit.music.ui.theme.EmptyState
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.utils.MusicDownloader
import com.garvovex.quick.edit.music.widget.MusicItemLayout
import event.AddToList
import event.RemoveItem

/**
 * The play queue as a bottom sheet: tapping a row plays it, a long press takes it out of the
 * queue. from says where it was opened: 1 from the local file list (no download buttons), 0 from
 * the online list (rows can be downloaded).
 */
class MusicPlayListDialog : DialogFragment() {

    /**
     * Passed unchanged to every MusicItemLayout row. Set it before the dialog is shown.
     */
    var from: Int = 0

    /**
     * Scoped to the activity, so this dialog shares its MainViewModel instance with the other
     * screens of that activity.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        MPlayer.browserFuture()
        return ComposeView(requireContext()).apply {
            setContent { renderPlayList() }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window settings are applied after super.onStart: bottom gravity, full width, height
        // fitted to the content, and a transparent background so the sheet's rounded top corners
        // show.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderPlayList() {
        val queue = MPlayer.queue.value
        val current = MPlayer.mediaItem.value
        val playing = MPlayer.playing.value
        // The home screen's mini player reads the same view model.
        LaunchedEffect(current, playing) {
            // Runs again only when current or playing changes, not on every recomposition.
            viewModel.playStatus.value = playing
            viewModel.playMusicItem.value = current?.let { toInfo(it) }
        }
        Column(
            Modifier.fillMaxWidth()
                .background(quickInk, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(16.dp)
        ) {
            Text(getString(R.string.play_list_title, queue.size), color = quickText, fontSize = 16.sp)
            // The empty message sits above the list, which then has no rows.
            if (queue.isEmpty()) {
                EmptyState(getString(R.string.play_list_empty), Modifier.fillMaxWidth().padding(vertical = 32.dp))
            }
            // Capped at 420dp, so a long queue scrolls inside the sheet instead of stretching it.
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp).padding(top = 12.dp)) {
                // Rows are keyed by mediaId, so each id must appear only once in the queue, as
                // LazyColumn requires unique keys.
                items(queue, key = { it.mediaId }) { mediaItem ->
                    val info = toInfo(mediaItem)
                    ConstraintLayout(
                        Modifier.fillMaxWidth().padding(vertical = 8.dp).combinedClickable(
                            onClick = { MPlayer.doAction(AddToList(mediaItem.mediaId)) },
                            onLongClick = { MPlayer.doAction(RemoveItem(mediaItem.mediaId)) },
                        )
                    ) {
                        // The row is highlighted when its id matches the current item.
                        // MusicItemLayout returns a function that the trailing () calls, and the
                        // download callback skips a null item.
                        MusicItemLayout(this, {}, info, mediaItem.mediaId == current?.mediaId, viewModel, from) {
                            it?.let { item -> MusicDownloader.download(item) }
                        }()
                    }
                }
            }
        }
    }

    /**
     * getOrPut returns the cached info for a media id and builds it only the first time that id is
     * seen, so later metadata changes do not reach it. An id starting with "//" is marked as not
     * local, and the id also serves as url, while its hashCode becomes the numeric id.
     */
    private fun toInfo(item: MediaItem) = downloads.getOrPut(item.mediaId) {
        MediaItemInfo(
            id = item.mediaId.hashCode().toLong(),
            title = item.mediaMetadata.title?.toString(),
            url = item.mediaId,
            singer = item.mediaMetadata.artist?.toString(),
            localFile = !item.mediaId.startsWith("//"),
            embeddedPicture = item.mediaMetadata.artworkData,
        )
    }

    /**
     * The cache lives in the companion, so it outlasts each dialog and is shared by all of them.
     * Nothing in this class removes entries.
     */
    companion object {
        /** One info per media id, so a download's progress survives recomposition. */
        private val downloads = HashMap<String, MediaItemInfo>()
    }
}
