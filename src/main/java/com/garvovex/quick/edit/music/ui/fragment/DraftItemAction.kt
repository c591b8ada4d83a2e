package com.garvovex.quick.edit.music.ui.fragment

import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.quick.edit.music.base.AppDataBase
import com.garvovex.quick.edit.music.bean.ComposeBeatInfo
import com.garvovex.quick.edit.music.bean.DraftDbInfo
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.utils.RandomUtils

class DraftItemAction(val draftInfo: DraftDbInfo, val fragment: DraftFragment, val action: Int):() -> Unit {

    constructor(fragment: DraftFragment, draftInfo: DraftDbInfo, action: Int) : this(draftInfo, fragment, action)

    override fun invoke() {
        when(action) {
            0 -> {
                fragment.deleteDialog.value = Pair(false, draftInfo)
            }
            1 -> {
                fragment.deleteDraft(draftInfo)
            }
            2 -> {
                UIManager.stopMusicPlay()
                when(draftInfo.type) {
                    1 -> {
                        UIManager.startComposeMusicActivity(
                            fragment.requireContext(),
                            draftInfo.beat
                        )
                    }
                    2 -> {
                        val editMusic = draftInfo.editMusic
                        UIManager.startEditView(
                            fragment.requireContext(),
                            draftId = editMusic?.draftId ?: ""
                        )
                    }
                }
            }
            3 -> fragment.expandState2.value = Pair(true, draftInfo)
            4 -> fragment.expandState2.value = Pair(false, draftInfo)
            5 -> fragment.editNameDialog.value = Pair(true, draftInfo)
            6 -> {//复制
                when (draftInfo.type) {
                    1 -> {
                        AppDataBase.getInstance().composeBeatDao.insert(
                            ComposeBeatInfo().also {info->
                                info.draftId = RandomUtils.randomAlphanumeric(16) //生成 16位id
                                info.list = draftInfo.beat?.list
                                info.fileName = "${draftInfo.beat?.fileName}-1"
                                info.draftDuration = draftInfo.beat?.draftDuration ?: 0L
                            }
                        )
                    }

                    2 -> {
                        HAEUIManager.getInstance().copyProjectById(
                            draftInfo.editMusic?.draftId, ""
                        ) { }
                    }
                }
                fragment.getHistoryData()
                fragment.expandState2.value = Pair(false, null)
            }
            else -> fragment.deleteDialog.value = Pair(true, draftInfo)
        }
    }
}
