/*
 * Dispatches one three-argument invoke call by mode, casting target and the arguments to the types
 * each branch expects, so a mismatched call fails with ClassCastException. Mode 0 moves the
 * selection in a LyricMakeErrorDialog list and returns Unit. Modes 1 and 2 build a
 * SelectionHandler or a QaWave_2 from a BufferedChannel or a MutexImpl. Mode 3 calls q_fx_12 on a
 * QaTone and returns Unit. Any other mode wraps a NodePort, an index and a map entry in a
 * NodeEntry.
 */
package callback

import android.view.View

import com.garvovex.quick.edit.music.bean.MusicSeparationInfo
import com.garvovex.quick.edit.music.ui.activity.SelectionHandler
import com.garvovex.quick.edit.music.ui.dialog.LyricMakeErrorDialog

import function.ColumnContent

import kotlin.coroutines.QaSpec_2

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.QaWave_2
import kotlinx.coroutines.selects.QaBeat_2
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.QaTone

import node.NodeEntry
import node.NodePort

/**
 * 三参数回调，按 [mode] 分派到不同的处理逻辑，[target] 为各逻辑所需的对象。
 */
class MultiCallback(private val target: Any, private val mode: Int) : ColumnContent {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode){
            //选中一项分离结果并刷新列表
            0 -> {
                val dialog = target as LyricMakeErrorDialog
                p1 as View
                p2 as Int
                val info = p3 as MusicSeparationInfo
                // Every item is cleared first and then info is marked, so at most one item stays
                // selected. notifyDataSetChanged redraws the whole list because any row may have
                // changed.
                for (item in dialog.mAdapter.data) {
                    item.isSelect = false
                }
                dialog.mMusicSeparationInfo = info
                info.isSelect = true
                dialog.mAdapter.notifyDataSetChanged()
                return Unit
            }
            1 -> {
                val channel = target as BufferedChannel<*>
                val select = p1 as QaBeat_2<*>
                return SelectionHandler(1, p3, channel, select)
            }
            2 -> {
                val mutex = target as MutexImpl
                p1 as QaBeat_2<*>
                return QaWave_2(mutex, p2, 1)
            }
            3 -> {
                val lock = target as QaTone
                p1 as Throwable
                p2 as Unit
                p3 as QaSpec_2
                lock.q_fx_12()
                return Unit
            }
            else -> {
                val port = target as NodePort
                val index = p1 as Int
                val ns = p2 as String
                val entry = p3 as Map.Entry<*, *>
                return NodeEntry(port, index, entry)
            }
        }
    }
}
