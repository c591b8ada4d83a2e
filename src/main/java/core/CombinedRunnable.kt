/*
 * Packs seventeen numbered kinds of deferred work, plus a default, into one Runnable, so callers
 * can post a callback to a handler, executor or dispatcher without writing a class for each case.
 * A constructor fixes the kind and the two operands. run switches on kind and casts target and
 * payload to the types that case expects, so a wrong pairing shows up as a ClassCastException only
 * when run executes. The cases show ads, deliver Guava future results, fire task listeners under
 * their holder's lock, complete FFmpeg sessions, report download outcomes, drive icon animation
 * frames, hand off coroutine work and fetch an id. Only kind 15 reassigns target, which is why it
 * is a var.
 */
package core

import icons.IconAnimationHost

import media.FFmpegSession
import media.SessionCompleteCallback
import media.SessionConfig

import tasks.FailureListener
import tasks.SuccessListener
import tasks.Task

import util.MathUtils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.Qa13_2
import com.blankj.utilcode.util.QbEcho_2
import com.google.common.base.Qa23
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Qb15_2
import com.garvovex.qmedia.QMediaConfig
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.databinding.DialogFragmnetUpdateBinding
import com.garvovex.quick.edit.music.ui.fragment.UpdateDialogFragment
import com.garvovex.quick.edit.music.ui.fragment.UpdateErrorHandler
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.oplus.instant.router.callback.Callback
import com.qq.e.mediation.interfaces.BaseRewardAd
import com.qq.e.mediation.interfaces.BaseSplashAd

import dispatch.MainDispatcher
import download.DownloadHttp
import errors.ExceptionText
import futures.FailureAccessFuture
import ids.IdFetcher
import instant.CallbackHandler
import listeners.ListenerHolder

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Qa15_2
import kotlinx.coroutines.QaGain
import kotlinx.coroutines.internal.QaBeat_2
import kotlinx.coroutines.selects.OnTimeout

import okhttp3.Response

/** Runnable whose work is chosen by [kind]; [target] and [payload] are the operands of that work. */
class CombinedRunnable : Runnable {
    /**
     * Second operand of the work; for kinds 3 and 4 it is a ListenerHolder whose lock guards the
     * listener call, and for kinds 6 to 9 it is a DownloadHttp.
     */
    val payload: Any?
    var target: Any?
    val kind: Int

    /**
     * Builds a kind-5 runnable and reads the session's complete callback here, so run invokes the
     * callback the session held at construction rather than one read later.
     */
    constructor(ffmpegSession: FFmpegSession) {
        this.kind = 5
        this.target = ffmpegSession
        this.payload = ffmpegSession.completeCallback
    }

    /**
     * General form, where the caller's kind number decides how run casts target and payload.
     */
    constructor(target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /** Takes the payload before the target; the last argument only tells this constructor apart. */
    constructor(payload: Any?, target: Any?, kind: Int, arg: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    override fun toString(): String {
        // Only kind 2, the future-callback case, gets its own string; every other kind uses the
        // default object string.
        if (this.kind != 2) {
            return super.toString()
        }
        val helper = Qa23.q_fx_42(this)
        val callback = payload as FutureCallback<*>
        val valueHolder = Qa13_2(2)
        // Links a new holder after helper.q_fx_12, makes it the new q_fx_12 and stores the
        // callback in it, so the rendered string includes the callback.
        helper.q_fx_12.q_fx_30 = valueHolder
        helper.q_fx_12 = valueHolder
        valueHolder.q_fx_29 = callback
        return helper.toString()
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                // A null activity makes the ad use the no-argument showAD overload instead of the
                // activity-hosted one.
                val activity = target as Activity?
                val baseRewardAd = payload as BaseRewardAd
                if (activity != null) {
                    baseRewardAd.showAD(activity)
                } else {
                    baseRewardAd.showAD()
                }
            }
            1 -> {
                (target as BaseSplashAd).showAd(payload as ViewGroup?)
            }
            2 -> {
                val future = target as Future<*>
                val callback = payload as FutureCallback<Any?>
                // A FailureAccessFuture can report its failure on a fast path; a non-null failure
                // goes straight to onFailure, and the value is then never read.
                if (future is FailureAccessFuture) {
                    val failure = future.tryInternalFastPathGetFailure()
                    if (failure != null) {
                        callback.onFailure(failure)
                        return
                    }
                }
                val value: Any?
                try {
                    value = Qb15_2.q_fx_13(target as Future<*>)
                } catch (e: ExecutionException) {
                    // The ExecutionException is unwrapped so that onFailure receives the task's
                    // own cause; any other throwable is passed on unchanged.
                    callback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    return
                }
                // onSuccess runs outside the try, so an exception it throws is not reported back
                // to the same callback as a failure.
                callback.onSuccess(value)
            }
            3 -> {
                // The null check and the call both run under the holder's lock, so code that
                // clears target under that lock cannot land between them; a null target makes this
                // a no-op.
                synchronized((payload as ListenerHolder).lock) {
                    if ((payload as ListenerHolder).target != null) {
                        ((payload as ListenerHolder).target as FailureListener).onFailure(
                            (target as Task).exception
                        )
                    }
                }
            }
            4 -> {
                // Same locking pattern as kind 3, but it delivers the task's result to a success
                // listener.
                synchronized((payload as ListenerHolder).lock) {
                    if ((payload as ListenerHolder).target != null) {
                        ((payload as ListenerHolder).target as SuccessListener).onSuccess(
                            (target as Task).result
                        )
                    }
                }
            }
            5 -> {
                QMediaConfig.sessionConfig
                // Executes the session first, then notifies the session's own callback and after
                // it the global callback from the session config; each is caught on its own, so an
                // exception in the first still lets the second run.
                SessionConfig.execute(target as FFmpegSession?)

                val ffmpegSessionCompleteCallback: SessionCompleteCallback? = payload as SessionCompleteCallback?
                if (ffmpegSessionCompleteCallback != null) {
                    try {
                        ffmpegSessionCompleteCallback.onComplete(target as FFmpegSession?)
                    } catch (e: Exception) {
                        Log.e("ffmpeg-kit-next", String.format("Exception thrown inside session complete callback.%s", ExceptionText.stackTraceOf(e)))
                    }
                }

                val ffmpegSessionCompleteCallback2: SessionCompleteCallback? = QMediaConfig.sessionConfig.getFFmpegSessionCompleteCallback()
                if (ffmpegSessionCompleteCallback2 != null) {
                    try {
                        ffmpegSessionCompleteCallback2.onComplete(target as FFmpegSession?)
                    } catch (e: Exception) {
                        Log.e("ffmpeg-kit-next", String.format("Exception thrown inside global complete callback.%s", ExceptionText.stackTraceOf(e)))
                    }
                }
            }
            6 -> {
                // Kinds 6 to 9 each end a download. Each reports to the user only while the dialog
                // handler exists, and each drops the url from extras once the download is over.
                payload as DownloadHttp
                if (payload.dialogFragment != null) {
                    // Here target is the IOException raised by the request.
                    UpdateErrorHandler.showErrorToast(((target) as IOException).toString())
                }
                if (payload.extras != null && !TextUtils.isEmpty(payload.url)) {
                    payload.extras.remove(payload.url)
                }
            }
            7 -> {
                payload as DownloadHttp

                val handler = payload.dialogFragment
                if (handler != null) {
                    // On success target is the downloaded file; the progress bar is set to 100 and
                    // the install intent is started from the application object.
                    val file = target as File
                    ToastUtils.show(R.string.download_complete_tip)
                    (handler.fragment.binding as DialogFragmnetUpdateBinding).progressBar?.progress = 100
                    QbEcho_2.getApp().startActivity(UpdateDialogFragment.createInstallIntent(file))
                }

                if (payload.extras != null && !TextUtils.isEmpty(payload.url)) {
                    payload.extras.remove(payload.url)
                }
            }
            8 -> {
                payload as DownloadHttp
                if (payload.dialogFragment != null) {
                    UpdateErrorHandler.showErrorToast("onResponse saveFile fail." + (target as Exception).toString())
                }
                if (payload.extras != null && !TextUtils.isEmpty(payload.url)) {
                    payload.extras.remove(payload.url)
                }
            }
            9 -> {
                payload as DownloadHttp
                if (payload.dialogFragment != null) {
                    // target is the HTTP response that was not accepted; for example, a code of
                    // 404 shows "fail status=404".
                    UpdateErrorHandler.showErrorToast("fail status=" + (target as Response).code)
                }
                if (payload.extras != null && !TextUtils.isEmpty(payload.url)) {
                    payload.extras.remove(payload.url)
                }
            }
            10 -> {
                // Re-posts itself each animation frame while the track's q_fx_10 flag is true, the
                // view held weakly in q_fx_11 is still alive and q_fx_12 is non-null. Each frame
                // invalidates that drawable on the payload view, and any failing check ends the
                // loop by not re-posting.
                val animation = (target as IconAnimationHost).target as com.mikepenz.iconics.animation.QaTrack
                if (animation.q_fx_10) {
                    val weakRefView = (animation.q_fx_11 as WeakReference<*>?)?.get() as View?
                    if (weakRefView != null) {
                        val icon = ((target as IconAnimationHost).target as com.mikepenz.iconics.animation.QaTrack).q_fx_12 as com.mikepenz.iconics.animation.QaNode?
                        if (icon != null) {
                            val view = payload as View
                            view.invalidateDrawable(icon)
                            ViewCompat.postOnAnimation(view, this)
                        }
                    }
                }
            }
            11 -> {
                val callback = target as Callback
                val throwable = payload as Throwable
                CallbackHandler.handler
                // Turns the throwable into a response with code -8 and the throwable's message,
                // which may be null, so the callback receives the failure through its usual
                // onResponse path.
                val response = Callback.Response()
                response.code = -8
                response.msg = throwable.message
                callback.onResponse(response)
            }
            12 -> {
                payload as com.zlw.main.recorderlib.recorder.QaTrack
                // target is the error text passed to onError of payload.q_fx_11.
                payload.q_fx_11.onError(target as String)
            }
            13 -> {
                (payload as QaGain<*>).q_fx_22(target as Qa15_2)
            }
            14 -> {
                (target as QaGain<*>).q_fx_22(payload as MainDispatcher)
            }
            15 -> {
                // Runs queued tasks; after 16 of them, hands the rest back to the dispatcher if it wants to dispatch.
                var i = 0
                var dispatcher: QaBeat_2
                do {
                    try {
                        (target as Runnable).run()
                    } catch (e: Throwable) {
                        // A throwing task goes to the coroutine exception handler, so the queued
                        // tasks after it still run.
                        MathUtils.handleCoroutineException(
                            EmptyCoroutineContext,
                            e
                        )
                    }
                    dispatcher = payload as QaBeat_2
                    QaBeat_2.q_fx_33
                    // A null next task returns without dispatching again and ends the batch;
                    // otherwise the next task becomes target for the following pass.
                    val runnable = dispatcher.q_fx_39() ?: return
                    target = runnable
                } while (++i < 16 || !dispatcher.q_fx_28.isDispatchNeeded(dispatcher))
                // When this dispatches, target already holds the next task that has not yet run,
                // so the re-dispatched runnable resumes with it.
                dispatcher.q_fx_28.dispatch(dispatcher, this)
            }
            16 -> {
                (target as kotlinx.coroutines.selects.QaBeat_2).q_fx_14(payload as OnTimeout, Unit)
            }
            else -> {
                val list = arrayListOf<String>()
                list.add("OUID")
                payload as IdFetcher
                // Fetches ids for the single key OUID with the flag set to true, then removes OUID
                // from pending as soon as the call returns.
                payload.fetchIds(target as Context, list, true)
                payload.pending.remove("OUID")
            }
        }
    }
}
