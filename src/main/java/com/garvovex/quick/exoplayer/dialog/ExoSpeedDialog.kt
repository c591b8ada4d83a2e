/*
 * Shows a side panel of playback speeds; its overrides ask the base dialog for full screen height,
 * 30% of the screen width, no dimming and right-centred placement. newInstance stores the starting
 * speed and two callbacks. onInitFastData then builds one ExoSpeedInfo per entry of `speed`,
 * marking the one equal to `selectSpeed`. It hands them to the lazily built SpeedAdapter and wires
 * the row and background clicks. Choosing a row reports that speed to listener and dismisses the
 * dialog. Every dismissal, including a background click, ends in dismissCallback.
 */
package com.garvovex.quick.exoplayer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.garvovex.quick.exoplayer.adapter.SpeedAdapter
import com.garvovex.quick.exoplayer.base.BaseDialog
import com.garvovex.quick.exoplayer.databinding.DialogExoSpeedBinding
import com.garvovex.quick.exoplayer.info.ExoSpeedInfo
import com.garvovex.quick.exoplayer.utils.CommonUtils

class ExoSpeedDialog : BaseDialog<DialogExoSpeedBinding>() {

  /**
   * Built on first access, so the screen height is read at that moment; each row gets 12.5% of it,
   * e.g. 2400 px tall gives 300 px.
   */
  val mAdapter: SpeedAdapter by lazy { createSpeedAdapter(this) }

  /**
   * Shown fastest first; the selected row is matched by exact Float equality against these values.
   */
  var speed: List<Float> = listOf(4f, 3f, 2f, 1.5f, 1.25f, 1f, 0.75f, 0.5f)
  var selectSpeed: Float = 1f
  var listener: ((Float) -> Unit)? = null
  var dismissCallback: (() -> Unit)? = null

  companion object {

    @JvmStatic
    private fun createSpeedAdapter(context: ExoSpeedDialog): SpeedAdapter {
      val speedHeight = (CommonUtils.getScreenHeight(context.context) * 0.125).toInt()
      return SpeedAdapter(speedHeight)
    }

    @JvmStatic
    private fun onSpeedSelected(context: ExoSpeedDialog, info: ExoSpeedInfo) {
      // A row without a speed reports 1f; listener runs before dismiss, so it fires ahead of
      // dismissCallback.
      context.listener?.invoke(info.speed ?: 1f)
      context.dismiss()
    }

    @JvmStatic
    private fun onCloseClicked(context: ExoSpeedDialog, it: View?) {
      context.dismiss()
    }

    @JvmStatic
    private fun onShowRestoreFullScreen(dialog: Dialog, di: DialogInterface) {
      val dialogWindow = dialog.window
      dialogWindow?.let {
        // 1. 清掉模态框的不可聚焦标志
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        // 2. 重新设置全屏标志（和我们之前隐藏导航栏的逻辑相对应）
        CommonUtils.fullScreen(dialogWindow)
      }
    }

    /**
     * Defaults give speed 1f and no callbacks; a speed not in the list, such as 1.1f, leaves every
     * row unselected.
     */
    fun newInstance(
      speed: Float = 1f,
      closeCallback: (() -> Unit)? = null,
      listener: ((Float) -> Unit)? = null
    ): ExoSpeedDialog {
      val dialog = ExoSpeedDialog()
      dialog.listener = listener
      dialog.dismissCallback = closeCallback
      dialog.selectSpeed = speed
      return dialog
    }

  }

  /**
   * For a screen 1920 px wide this is 576 px.
   */
  override fun getDialogWidth() = (CommonUtils.getScreenWidth(context) * 0.3f).toInt()

  override fun getDialogHeight() = WindowManager.LayoutParams.MATCH_PARENT

  override fun dimAmount() = 0.0f

  override fun getGravity() = Gravity.RIGHT or Gravity.CENTER_VERTICAL

  /**
   * super runs first, then dismissCallback; this covers row selection, background clicks and any
   * other dismissal.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissCallback?.invoke()
  }

  /**
   * Acts only when the Dialog already exists; if dialog is null, neither the flag nor the show
   * listener is set. The show listener replaces any set earlier on that dialog.
   */
  private fun hideNavigation() {
    val dialogWindow = dialog?.window
    dialogWindow?.let {
      // 先设为不可聚焦，显示后再清除
      dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
    val currentDialog = dialog
    if (currentDialog != null) {
      currentDialog.setOnShowListener { di -> onShowRestoreFullScreen(currentDialog, di) }
    }
  }

  override fun onInitFastData() {
    hideNavigation()
    binding.mSpeed.adapter = mAdapter
    // With the default list and selectSpeed 1.5f, only the 1.5f row is selected; every row gets
    // the same speedTex.
    val speeds = speed.map { ExoSpeedInfo().apply {
      this.select = this@ExoSpeedDialog.selectSpeed == it
      this.speed = it
      this.speedTex = "x"
    } }
    mAdapter.setNewData(speeds)
    mAdapter.setListener { it -> onSpeedSelected(this, it) }
    binding.mViewContent.setOnClickListener { view -> onCloseClicked(this, view) }
  }

}
