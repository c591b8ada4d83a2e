/*
 * Turns a fixed action ID into a click callback for MainFragment. Actions 0 to 2 release or adjust
 * manager state and then open another screen. Action 3 and every other ID store a mode type from
 * the argument into the fragment and redraw it.
 */
package com.garvovex.quick.edit.music.ui.fragment

import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.utils.SpUtils

class ActionHandler(

    private val fragment : MainFragment,

    private val actionId : Int

) : (Any?) -> Unit {

    /** 点击事件分发 */
    override fun invoke(p1 : Any?) {

        // actionId is set once at construction, so each instance always runs the same branch.
        when (actionId) {

            /** 释放录音资源，打开变声界面 */
            0 -> {
                RecordingManager.release()
                // A null actionType falls back to "WHINE".
                UIManager.startWhineActivity(fragment.requireContext(), fragment.actionType ?: "WHINE")
            }
            /** 关闭变声提示后，打开变声界面 */
            1 -> {
                SpUtils.putValue("WHINE_HINT", false)
                UIManager.startWhineActivity(fragment.requireContext(), fragment.actionType ?: "WHINE")
            }
            /** 关闭所有浮窗并释放变声资源，然后打开录音界面 */
            2 -> {

                WhineManager.dismissAllFloat()
                WhineManager.release()

                UIManager.startRecordingActivity(fragment.requireContext())

            }
            // p1 must be a String here; null or any other type makes the cast throw.
            3 -> {

                //存储模式类型
                fragment.actionType = p1 as String

                MainFragment.refreshUi(fragment)

            }
            else -> {

                /** 使用所选工具的类型 */
                p1 as MusicTools
                fragment.actionType = p1.type
                MainFragment.refreshUi(fragment)

            }
        }

    }

}
