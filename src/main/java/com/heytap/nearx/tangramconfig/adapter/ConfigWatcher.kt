/*
 * Ties card queries to the config's state trace. query registers this object as the trace's Int
 * callback, then waits on stateSubject on the io scheduler. Each event pushed through
 * dispatchEvent runs realQuery, and a null result or a File with an empty name is turned into an
 * error on the subject. Events come either from the subscribe action, when the current state
 * already allows one, or from invoke, on state changes. eventFired marks that one event went out,
 * which ends the first-time rules in invoke, and disposing the subject unregisters the callback.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.bean.ConfigState
import com.heytap.nearx.tangramconfig.bean.QueryParams
import com.heytap.nearx.tangramconfig.bean.StateCodes
import com.heytap.nearx.tangramconfig.i.Scheduler
import com.heytap.nearx.tangramconfig.i.Subject
import com.heytap.nearx.tangramconfig.i.SubscribeAction
import com.heytap.nearx.tangramconfig.i.Subscriber
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wrapper for listen card on Config State.
 */
internal class ConfigWatcher<T>(
    private val cloudConfig: CloudConfigCtrl,
    configCode: String
) : ConfigQuery<T>(cloudConfig, configCode), Subscriber, (Int) -> Unit {

    /**
     * Read by the subscribe action and by invoke, and the target of register and unregister.
     */
    private val state: ConfigState = cloudConfig.getConfigTrace(configCode)

    private val stateSubject: Subject<String> = Subject.create(object : SubscribeAction<String> {

        // After init, an event fires only for a local-loaded or failed state; before init, only
        // for a net-loaded or failed state. Any other state returns without an event and waits for
        // invoke.
        override fun onSubscribe(subscriber: (String) -> Unit) {
            val state = state.currentState()

            val msg = if (cloudConfig.isInitialized) {
                when {
                    StateCodes.isLocalLoaded(state) || StateCodes.isFailed(state) ->
                        "onConfigSubscribed, fireEvent user localResult ${this@ConfigWatcher.state.describe()}"
                    else -> return
                }
            } else {
                when {
                    StateCodes.isNetLoaded(state) -> "onConfigSubscribed, fireEvent with netResult $state"
                    StateCodes.isFailed(state) -> "onConfigSubscribed, fireEvent with netResult $state"
                    else -> {
                        cloudConfig.logger.verbose(label, "onConfigSubscribed, wait for Init ...")
                        return
                    }
                }
            }
            dispatchEvent(msg)
        }

    }, {
        // Unregistering on disposal stops the trace from calling invoke.
        state.unregister(this@ConfigWatcher)
        cloudConfig.logger.verbose(label, "onDisposed, unregister current observable ... ")
    })

    /**
     * False until the first dispatchEvent call, from either the subscribe action or invoke.
     */
    private val eventFired = AtomicBoolean(false)

    override fun <R> query(queryParams: QueryParams, adapter: ResultSelector): R? {
        // Registration comes before the wait starts, so state changes from here on reach invoke.
        state.register(this)
        return stateSubject.observeOn(Scheduler.io()).awaitResult {
            val result = realQuery<R>(queryParams, adapter)
            when {
                result == null -> {
                    onError(IllegalStateException("未匹配到符合条件的数据"))
                    null
                }
                // A File with an empty name counts as no match, the same as a null result.
                result is File && result.name.isEmpty() -> {
                    onError(IllegalStateException("未匹配到符合条件的文件"))
                    null
                }
                else -> result
            }
        }
    }

    /**
     * net is the new state code. A net-loaded or changed state always dispatches, even before
     * init; otherwise nothing fires before init; after init, only the first event goes through the
     * first-time rules. Example: after init, a local-loaded code with eventFired false fires when
     * isFireUntilFetched is false, but only logs when it is true.
     */
    override fun invoke(net: Int) {
        // On a first event, a local-loaded state fires only if isFireUntilFetched is false, and a
        // failed state always fires; any other state only logs. A later event always fires.
        fun dispatchEvent(state: ConfigState, isFirstTime: Boolean) {
            val msg = if (isFirstTime) {
                when {
                    StateCodes.isLocalLoaded(net) && !cloudConfig.isFireUntilFetched ->
                        "onConfigLoaded, fireEvent for first time, state: ${state.describe()}"
                    StateCodes.isFailed(net) ->
                        "onConfigFailed, fireEvent for first time, state: ${state.describeFailure(true)}"
                    else -> {
                        cloudConfig.logger.verbose(
                            label,
                            "onConfigStateChanged,  need not fireEvent, state: ${state.describe()}"
                        )
                        return
                    }
                }
            } else {
                "onConfigChanged, fireEvent with state: ${state.describe()}..."
            }
            dispatchEvent(msg)
        }

        when {
            // Case 0: Always fireEvent for this operation ...
            StateCodes.isNetLoaded(net) || state.isChanged(net) ->
                dispatchEvent(state, isFirstTime = false)

            // case 1： never emit event before init...
            !cloudConfig.isInitialized ->
                cloudConfig.logger.verbose(
                    label,
                    "onConfigStateChanged,  needn't fireEvent, state: ${state.describe()}"
                )

            // Case 2: emit the first event once initialized ...
            !eventFired.get() ->
                dispatchEvent(state, isFirstTime = true)

            else ->
                cloudConfig.logger.verbose(
                    label,
                    "onConfigStateChanged,  needn't fireEvent, state: ${state.describe()}"
                )
        }
    }

    /**
     * Emitting configCode triggers the query block in query; eventFired is set only after onNext.
     */
    private fun dispatchEvent(msg: String) {
        stateSubject.onNext(configCode)
        eventFired.set(true)
        cloudConfig.logger.verbose(label, msg)
    }

    override fun onError(e: Throwable) {
        // Errors from the query block reach the same subject that query is waiting on.
        stateSubject.onError(e)
    }
}
