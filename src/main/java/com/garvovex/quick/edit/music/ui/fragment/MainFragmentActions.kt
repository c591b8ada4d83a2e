package com.garvovex.quick.edit.music.ui.fragment

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.PPTipDialog
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.utils.DeviceUtils
import com.garvovex.quick.edit.music.utils.PreferenceUtils

/**
 * Branch 0 opens the feature for selectedType, branch 1 resets the selection to "MAIN", and any
 * other branch opens drafts.
 */
class MainFragmentActions(
    val fragment: MainFragment,
    val branch: Int
) : () -> Any {
    @Override
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                val type = fragment.selectedType ?: return Unit // 如果选择为空，则不做任何操作

                when (type) {
                    // 录音相关功能
                    "RECORDING" -> {
                        // When this check is true, only the permission dialog is shown. The
                        // recording screen then depends on MainFragmentConfirmListener branch 2.
                        if (WhineManager.checkToolsFloat()) {
                            PPTipDialog.DialogStepBuilder.newBuilder()
                                .setContent(fragment.getString(R.string.power_artifact_recording_mode_fj_content))
                                .setTitle(fragment.getString(R.string.android_permission_hint))
                                .setConfirmListener(ActionHandler(fragment, 2)).build()
                                .show(fragment.childFragmentManager, "intoRecording")
                            return Unit
                        }

                        UIManager.startRecordingActivity(fragment.requireContext())
                    }
                    "WHINE" -> {
                        // When this check is true, the dialog replaces the launch and the later
                        // Oppo hint check is skipped. What follows depends on listener branch 0.
                        if (RecordingManager.checkShowFloat()) {
                            PPTipDialog.DialogStepBuilder.newBuilder()
                                .setContent(fragment.getString(R.string.whine_mode_fj_title))
                                .setTitle(fragment.getString(R.string.android_permission_hint))
                                .setConfirmListener(
                                    ActionHandler(
                                        fragment,
                                        0
                                    )
                                ).build().show(fragment.childFragmentManager, "intoWhine")
                            return Unit
                        }

                        // On Oppo devices, a one-button guide is shown instead of the launch while
                        // WHINE_HINT is true. An unset preference counts as true, so first use
                        // always shows it.
                        if (DeviceUtils.isOppo()) {
                            val showWhineHintTip = PreferenceUtils.getPreference(true, "WHINE_HINT") as Boolean
                            if (showWhineHintTip) {
                                PPTipDialog.DialogStepBuilder.newBuilder()
                                    .setContent(fragment.getString(R.string.oppo_whine_mode_title))
                                    .setTitle(fragment.getString(R.string.whine_music_guide_title))
                                    .isOnlyShowOneButton(true)
                                    .setConfirmListener(
                                        ActionHandler(
                                            fragment,
                                            1
                                        )
                                    ).build().show(fragment.childFragmentManager, "whineHint")
                                return Unit
                            }
                        }

                        // This is reached only when neither the permission dialog nor the Oppo
                        // guide was shown.
                        UIManager.startWhineActivity(fragment.requireContext(), type)
                    }

                    "EXTRACT_MUSIC" -> {
                        // 音频提取功能
                        UIManager.startSelectVideoActivity(fragment.requireContext())
                    }

                    // 噪音检测功能
                    "NOISE_DETECTION" -> {
                        UIManager.startNoiseMeasurementActivity(fragment.requireContext())
                    }

                    "METRONOME"->{
                        UIManager.startMetronomeActivity(fragment.requireContext())
                    }

                    "MUSIC_COMBO"->{
                        UIManager.startComposeMusicActivity(fragment.requireContext())
                    }

                    "AI_VOICE"->{
                        UIManager.startAIVoiceActivity(fragment.requireContext())
                    }

                    "LOCAL_AUDIO"->{
                        UIManager.startLocalFileManagerActivity(fragment.requireContext())
                    }

                    // 其他所有类型，走默认路径
                    else -> {
                        UIManager.startSelectAudio(fragment.requireContext(), type)
                    }
                }
                return Unit
            }
            1 -> {
                // The type is set before refreshMain, so the refresh sees "MAIN" and not the
                // previously chosen feature.
                fragment.selectedType = "MAIN"
                MainFragment.refreshMain(fragment)
                return Unit
            }
            else -> {
                // Every branch other than 0 and 1 comes here.
                UIManager.startDraftActivity(fragment.requireContext())
                return Unit
            }
        }

    }
}
