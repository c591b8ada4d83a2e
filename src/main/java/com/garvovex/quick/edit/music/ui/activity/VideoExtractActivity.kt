package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.databinding.ActivityVideoExtractBinding
import com.garvovex.quick.edit.music.ui.fragment.VideoFilesFragment

/**
 * Lists the device's videos; the chosen video's sound is saved as an mp3 (VideoFilesFragment with
 * fromType 0 runs the export).
 */
class VideoExtractActivity : BaseAppCompatActivity<ActivityVideoExtractBinding>() {

    override fun getBindings(): ActivityVideoExtractBinding = ActivityVideoExtractBinding.inflate(layoutInflater)

    override fun initViews() {
        // Any scene id past the named ones is the video extract header.
        binding.composeView.setContent { ActivityContentLambda(this, 12).renderContent() }
        supportFragmentManager.beginTransaction()
            .replace(binding.frameContainer.id, VideoFilesFragment())
            .commit()
    }
}
