package com.garvovex.quick.edit.music.bean

/**
 * String tags naming the source of a music flow. Each value equals its constant's name and must
 * stay unique; changing a value breaks tags already saved or passed elsewhere, since matching is
 * by string.
 */
object MUSIC_FROM {
    //从主页面来的
    const val MAIN = "MAIN"

    //从语音克隆
    const val AI_VOICE = "AI_VOICE"

    //录音
    const val RECORDING = "RECORDING"

    //提取音频作为波形
    const val EXTRACT_VOICE_MUSIC = "EXTRACT_VOICE_MUSIC"

    //提取人声
    const val EXTRACT_MUSIC = "EXTRACT_MUSIC"

    //音量调节
    const val VOLUME_MUSIC = "VOLUME_MUSIC"

    //时长截取
    const val DURATION_CAPTURE = "DURATION_CAPTURE"

    //淡入淡出
    const val FADE_IN_MUSIC = "FADE_IN_MUSIC"

    //空间渲染
    const val SPACE_RENDER = "SPACE_RENDER"

    //音色混响
    const val MUSIC_MIX = "MUSIC_MIX"

    //波形倒放
    const val UPEND = "UPEND"

    //音频合并
    const val MERGE_AUDIO = "MERGE_AUDIO"

    //音乐替换
    const val CHANGE_MUSIC = "CHANGE_MUSIC"

    //变速 变调
    const val SPEED_AND_PITCH = "SPEED_AND_PITCH"

    //元数据设置
    const val AUDIO_METADATA = "AUDIO_METADATA"

    //降噪检测

    const val NOISE_DETECTION = "NOISE_DETECTION"

    //降噪 无效
    const val NOISE_REDUCTION_MUSIC = "NOISE_REDUCTION_MUSIC"

    //合拍
    const val MUSIC_COMBO = "MUSIC_COMBO"

    //节拍器
    const val METRONOME = "METRONOME"

    //口哨
    const val WHINE = "WHINE"

    // 本地文件
    const val LOCAL_AUDIO = "LOCAL_AUDIO"

    //歌词制作
    const val LYRIC_MAKE = "LYRIC_MAKE"
}
