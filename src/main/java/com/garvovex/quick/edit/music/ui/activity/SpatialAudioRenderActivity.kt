/*
 * Lets the user choose spatial audio settings (position, rotation or extension) for one music file
 * and renders that file into a temporary folder with HAESpaceRenderFile. initViews wires the check
 * boxes, sliders and mode radios, and the listeners store the chosen values in the activity's
 * public fields. applyRenderSettings later reads those fields and each enabled check box,
 * configures the render engine, builds an output name and starts the render with audioCallback.
 * The Compose content reads processingState and progressState to decide whether to show the
 * progress dialog.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import android.widget.SeekBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.FileUtils
import com.huawei.hms.audioeditor.sdk.HAESpaceRenderFile
import com.huawei.hms.audioeditor.sdk.SpaceRenderExtensionParams
import com.huawei.hms.audioeditor.sdk.SpaceRenderMode
import com.huawei.hms.audioeditor.sdk.SpaceRenderPositionParams
import com.huawei.hms.audioeditor.sdk.SpaceRenderRotationParams
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.databinding.ActivitySpaceRenderBinding
import com.garvovex.quick.edit.music.ui.theme.Dimens as QaGain
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.utils.NumberFormats
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.DialogView
import com.garvovex.quick.edit.music.widget.MusicDataView as musicDataView

class SpatialAudioRenderActivity : BaseAppCompatActivity<ActivitySpaceRenderBinding>() {
    /**
     * Rotation speed, 0 to 38 from rotationRateSeekBar, passed into SpaceRenderRotationParams when
     * rendering.
     */
    var rotationRate = 2
    /**
     * Extension width; the slider writes progress divided by 10, so its values run from 0.0 to 0.5
     * in steps of 0.1.
     */
    var extensionWidth = 1.0f
    /**
     * Extension angle, 0 to 360 from extensionAngleSeekBar.
     */
    var extensionAngle = 90
    /**
     * Set to the last enabled mode in applyRenderSettings and used as the start of outputName.
     */
    private var modePrefix = ""
    /**
     * Created on first use and then reused for every render started from this activity.
     */
    private val haeSpaceRenderFile by lazy { HAESpaceRenderFile() }
    /**
     * Set by the direction radios through SpatialModeListener: 1 for rotate_four, 0 for the other.
     */
    var rotationDirection = 1
    private var outputName = ""
    // The SDK's error code for an input file it cannot read (the stand-in's FfmpegRunner.ERR_INPUT).
    val requestCode = 1001
    /**
     * Progress value handed to DialogView while a render runs.
     */
    val progressState = mutableFloatStateOf(0f)
    /**
     * Set to true when a render starts; showProgressDialog shows the dialog only while it is true.
     */
    val processingState = mutableStateOf(false)
    val data: MusicInfo by lazy {
        // The cast with "as" throws ClassCastException if the loader returns anything that is not
        // a MusicInfo.
        SpatialInfoLoader(this, 0).invoke() as MusicInfo
    }
    /**
     * Built once with this activity and passed to every applyAudioFile call.
     */
    private val audioCallback = SpatialAudioChangeCallback(this)

    override fun getBindings(): ActivitySpaceRenderBinding =
        ActivitySpaceRenderBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.composeView.setContent {
            SpatialAudioContent(this).Content()
        }
        // Each orientation view is paired with its companion view
        binding.positionView.setBrother(binding.positionBrotherView)
        binding.positionBrotherView.setBrother(binding.positionView)
        binding.rotationView.setBrother(binding.rotationBrotherView)
        binding.rotationBrotherView.setBrother(binding.rotationView)
        binding.directionGroup.setOnCheckedChangeListener(SpatialModeListener(this))

        // The labels start from the field defaults, before any slider moves.
        binding.rotationRateText.text = "$rotationRate"
        binding.extensionWidthText.text = "$extensionWidth"
        binding.extensionAngleText.text = "$extensionAngle"
        binding.rotationRateSeekBar.max = 38
        binding.extensionWidthSeekBar.max = 5
        binding.extensionAngleSeekBar.max = 360


        // Checking a box switches modeGroup to that mode's panel; unchecking a box leaves the
        // panel shown as it is.
        binding.positionCheckBox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) binding.modeGroup.check(binding.flowType1.id) }
        binding.rotationCheckBox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) binding.modeGroup.check(binding.flowType2.id) }
        binding.extensionCheckBox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) binding.modeGroup.check(binding.flowType3.id) }

        binding.rotationRateSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                rotationRate = progress
                binding.rotationRateText.text = rotationRate.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.extensionWidthSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Example: slider progress 3 gives 3 / 10 = 0.3.
                extensionWidth = progress.toFloat() / 10
                binding.extensionWidthText.text = "$extensionWidth"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.extensionAngleSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                extensionAngle = progress
                binding.extensionAngleText.text = "$extensionAngle"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Shows exactly one of the three frames for a matching radio id; any other id leaves
        // visibility unchanged.
        binding.modeGroup.setOnCheckedChangeListener { _, checkedId ->
            run {
                if (checkedId == binding.flowType1.id) {
                    binding.flowFrame1.visibility = View.VISIBLE
                    binding.flowFrame2.visibility = View.GONE
                    binding.flowFrame3.visibility = View.GONE
                }
                if (checkedId == binding.flowType2.id) {
                    binding.flowFrame1.visibility = View.GONE
                    binding.flowFrame2.visibility = View.VISIBLE
                    binding.flowFrame3.visibility = View.GONE
                }
                if (checkedId == binding.flowType3.id) {
                    binding.flowFrame1.visibility = View.GONE
                    binding.flowFrame2.visibility = View.GONE
                    binding.flowFrame3.visibility = View.VISIBLE
                }
            }
        }
    }


    @Composable
    fun setMusicDataView() {
        // A null size is treated as 0 bytes.
        val size: Long = data.size ?: 0
        // Negative sizes become -1.0; otherwise bytes become megabytes, so 5,242,880 bytes gives
        // 5.0.
        var mbSize = if (size < 0) -1.0 else size / (1024.0 * 1024)
        val subTitle = getString(R.string.format) + "  " +
                LocalMusicUtils.formatShortDuration(data.duration) + "  |  " +
                NumberFormats.format.format(mbSize) + "M"
        val info = """${data.path ?: ""}"""
        musicDataView(
            QaGain.dp_16,
            0.dp,
            QaGain.dp_16,
            0.dp,
            subTitle,
            info,
            data.covertEmbeddedPicture()
        )
    }


    @Composable
    fun showProgressDialog() {
        // Recomposes whenever processingState changes, so the dialog appears and goes away with
        // that flag.
        if (processingState.value) {
            DialogView(progressState)
        }
    }

    //region 渲染功能
    fun applyRenderSettings(activity: SpatialAudioRenderActivity) {
        // Every read and write goes through the activity passed in, not through this instance's
        // own fields.
        val positionEnabled: Boolean = activity.binding.positionCheckBox.isChecked
        val rotationEnabled: Boolean = activity.binding.rotationCheckBox.isChecked
        val extendEnabled: Boolean = activity.binding.extensionCheckBox.isChecked
        // With no mode checked, a tip is shown and the method returns before processingState is
        // set, so no dialog appears.
        if (!positionEnabled && !rotationEnabled && !extendEnabled) {
            ToastUtils.show(R.string.spatial_audio_et_param_tip)
            return
        }
        activity.processingState.value = true
        // The blocks run in the order position, rotation, extension; each enabled block overwrites
        // modePrefix and calls changeSpaceRenderMode again, so the last enabled mode decides the
        // prefix.
        if (positionEnabled) {
            activity.modePrefix = "position-"
            // The coordinates come from the position view, which is paired with
            // positionBrotherView in initViews.
            val _orientationX = activity.binding.positionView.getOrientationX()
            val _orientationY = activity.binding.positionView.getOrientationY()
            val _orientationZ = activity.binding.positionView.getOrientationZ()
            activity.haeSpaceRenderFile.changeSpaceRenderMode(SpaceRenderMode.POSITION)
            activity.haeSpaceRenderFile.setSpacePositionParams(
                SpaceRenderPositionParams(_orientationX, _orientationY, _orientationZ)
            )
        }
        if (rotationEnabled) {
            activity.modePrefix = "rotation-"
            val _orientationX = activity.binding.rotationView.getOrientationX()
            val _orientationY = activity.binding.rotationView.getOrientationY()
            val _orientationZ = activity.binding.rotationView.getOrientationZ()
            activity.haeSpaceRenderFile.changeSpaceRenderMode(SpaceRenderMode.ROTATION)
            // Rotation takes the axis from rotationView plus the current rotationRate and
            // rotationDirection fields.
            activity.haeSpaceRenderFile.setRotationParams(
                SpaceRenderRotationParams(
                    _orientationX, _orientationY, _orientationZ,
                    activity.rotationRate, activity.rotationDirection
                )
            )
        }
        if (extendEnabled) {
            activity.modePrefix = "extension-"
            activity.haeSpaceRenderFile.changeSpaceRenderMode(SpaceRenderMode.EXTENSION)
            activity.haeSpaceRenderFile.setExtensionParams(
                SpaceRenderExtensionParams(
                    activity.extensionWidth, activity.extensionAngle
                )
            )
        }
        // Example: a file named song.mp3 rendered with only rotation enabled gives the name
        // rotation-song.
        activity.outputName = activity.modePrefix + FileUtils.getFileNameNoExtension(activity.data.filename)
        // Writes into TempPaths.TEMP_MUSIC_PATH under outputName and reports through
        // audioCallback.
        activity.haeSpaceRenderFile.applyAudioFile(
            activity.data.path,
            TempPaths.TEMP_MUSIC_PATH,
            activity.outputName,
            activity.audioCallback
        )
    }
    //endregion
}
