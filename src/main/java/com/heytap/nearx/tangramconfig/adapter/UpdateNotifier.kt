/*
 * Fans update events out to every registered UpdateListener. Each incoming callback is wrapped in
 * a task, handed to Scheduler or TaskExecutor, and then delivered to the listeners in registration
 * order. A Throwable from one listener is swallowed so the rest still run. The
 * CopyOnWriteArrayList lets listeners be added while a delivery loop runs, and each loop walks the
 * snapshot taken when it started.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.api.UpdateListener
import com.heytap.nearx.tangramconfig.bean.CheckUpdateInfo
import com.heytap.nearx.tangramconfig.bean.ConfigVersionInfo
import com.heytap.nearx.tangramconfig.i.Scheduler
import com.heytap.nearx.tangramconfig.util.TaskExecutor
import java.util.concurrent.CopyOnWriteArrayList

internal class UpdateNotifier(private val controller: CloudConfigCtrl) : UpdateListener {

  private val listeners = CopyOnWriteArrayList<UpdateListener>()

  /**
   * Duplicates, judged by equals, are ignored, so a listener registered twice is still called once
   * per event.
   */
  override fun addListener(updateListener: UpdateListener) {
    if (!listeners.contains(updateListener)) {
      listeners.add(updateListener)
    }
  }

  override fun onConfigStateUpdatedAsync(configVersionInfo: ConfigVersionInfo) {
    Scheduler.execute {
      notifyStateChangedAsync(configVersionInfo)
    }
  }

  private fun notifyStateChangedAsync(state: ConfigVersionInfo) {
    listeners.forEach { listener ->
      try {
        // Catching Throwable keeps one failing listener from stopping delivery to those after it.
        listener.onConfigStateUpdatedAsync(state)
      } catch (ignore: Throwable) {
      }
    }
  }

  override fun onCheckUpdateResult(
    checkUpdateInfo: CheckUpdateInfo,
    configVersionInfo: ConfigVersionInfo
  ) {
    TaskExecutor.execute {
      notifyCheckUpdate(checkUpdateInfo, configVersionInfo)
    }
  }

  private fun notifyCheckUpdate(
    checkUpdateInfo: CheckUpdateInfo,
    configVersionInfo: ConfigVersionInfo
  ) {
    listeners.forEach { listener ->
      try {
        listener.onCheckUpdateResult(checkUpdateInfo, configVersionInfo)
      } catch (ignore: Throwable) {
      }
    }
  }


  /**
   * Despite the Sync name, this delivery is also wrapped in a task passed to TaskExecutor.execute,
   * like check-update results.
   */
  override fun onConfigStateChanged(configVersionInfo: ConfigVersionInfo) {
    TaskExecutor.execute {
      notifyStateChangedSync(configVersionInfo)
    }
  }

  private fun notifyStateChangedSync(state: ConfigVersionInfo) {
    listeners.forEach { listener ->
      try {
        listener.onConfigStateChanged(state)
      } catch (ignore: Throwable) {
      }
    }
  }

}
