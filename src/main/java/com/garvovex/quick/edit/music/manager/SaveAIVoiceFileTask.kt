/*
 * Converts the current AI dubbing task's PCM audio into a WAV file in temp music storage, updates
 * its media metadata, and reports the result with toasts. The current task id is mapped through
 * tempTaskId to the id that names both the PCM source and the WAV output. Early exits and any
 * thrown error each end with a toast posted on the main dispatcher.
 */
package com.garvovex.quick.edit.music.manager

import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.getTempMusicFile
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存AI配音文件任务
 * 
 * 该类负责将AI配音生成的PCM格式音频文件转换为WAV格式并保存到本地
 * 主要功能：
 * 1. 检查任务ID和临时文件是否存在
 * 2. 将PCM文件转换为WAV格式
 * 3. 更新媒体元数据
 * 4. 显示保存结果提示
 */
class SaveAIVoiceFileTask {
    
    /**
     * 执行保存AI配音文件任务
     * 
     * 该方法执行以下步骤：
     * 1. 验证当前任务ID是否存在
     * 2. 获取对应的临时任务ID
     * 3. 根据任务ID获取PCM音频文件路径
     * 4. 生成WAV文件路径
     * 5. 检查PCM文件是否存在
     * 6. 将PCM转换为WAV格式
     * 7. 更新媒体元数据
     * 8. 显示成功或失败提示
     * 
     * @param scope 协程作用域
     */
    suspend fun invoke(scope: CoroutineScope) {
        val mainDispatcher = Dispatchers.Main
        try {
            // 检查当前任务ID是否存在
            if (AIVoiceManager.getCurrentTaskId() == null) {
                withContext(mainDispatcher) {
                    ToastUtils.show(2132083982)
                }
                return
            }
            
            // 获取对应的临时任务ID
            val targetTaskId = AIVoiceManager.tempTaskId[AIVoiceManager.getCurrentTaskId()] ?: run {
                // A current task with no tempTaskId entry exits the same way as a missing current
                // task.
                withContext(mainDispatcher) {
                    ToastUtils.show(2132083982)
                }
                return
            }

            // 获取PCM音频文件路径
            val pcmPath = AIVoiceManager.getAudioFileNameByTask(targetTaskId, ".pcm")
            val pcmFile = File(pcmPath)
            
            // 生成保存的WAV文件名
            val saveFileName = "ai_$targetTaskId.wav"
            // For a target id of 42 the output is named ai_42.wav, so saving the same task again
            // targets the same file name.
            val saveFile = getTempMusicFile(saveFileName)
            val saveFilePath = saveFile.path

            // 检查PCM文件是否存在
            if (pcmFile.exists()) {
                // 将PCM文件转换为WAV格式，成功后更新媒体元数据
                MediaUtils.pcmConversion(
                    pcmPath,
                    saveFilePath,
                    {
                        ToastUtils.show(2132084218)
                    },
                    {
                        // The toast in this branch waits for the metadata update's own callback,
                        // which gets the WAV's path and file name.
                        MediaManager.updateMediaMetadata(saveFilePath, saveFile.name) {
                            ToastUtils.show(2132084217)
                        }
                    }
                )
            } else {
                // 如果PCM文件不存在，显示提示
                withContext(mainDispatcher) {
                    ToastUtils.show(2132083052)
                }
            }
        } catch (e: Throwable) {
            // 捕获异常，显示保存失败提示
            withContext(mainDispatcher) {
                // Any Throwable raised inside the try, including one from the conversion call,
                // ends in this toast and is not rethrown.
                ToastUtils.show(2132084218)
            }
        }
    }
}
