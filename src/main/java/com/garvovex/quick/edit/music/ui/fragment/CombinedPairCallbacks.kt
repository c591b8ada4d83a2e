/*
 * Two-argument callback that either requests permissions for a media tool (branch 0) or, for every
 * other branch, runs one step of a fold over coroutine context elements. The fold compares each
 * element of an emitting context with the element under the same key in the SafeCollector's
 * collect context and counts matches. A mismatch returns Int.MIN_VALUE, and an emitting job that
 * can't be traced back to the collector's job throws.
 */
package com.garvovex.quick.edit.music.ui.fragment

import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.repository.memory.page.PermissionGrantHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector

class CombinedPairCallbacks(
    val target: Any,
    val branch: Int
) : (Any?, Any?) -> Any? {
    @Override
    override fun invoke(value1: Any?, value2: Any?): Any? {
        when (branch) {
            0 -> {
                val fragment = target as MediaFragment
                val bean = value1 as MusicInfo
                val tool = value2 as MusicTools
                // Both the permission list and the feature title come from tool.type; on grant,
                // PermissionGrantHandler carries fragment, bean and tool forward.
                fragment.commonPermissionManager.request(
                    kotlin.jvm.internal.Qa11_2.getRequiredPermissions(tool.type) as List<String>,
                    kotlin.jvm.internal.Qa11_2.getFeatureTitle(
                        fragment.requireContext(),
                        tool.type
                    ),
                    fragment.getString(
                        2132083882
                    ),
                    onGranted = PermissionGrantHandler(5, fragment, bean, tool)
                )
                // Returning here keeps branch 0 away from the fold code below.
                return Unit
            }
        }

        // value1 is the running count and value2 is one element of the emitting context.
        val safeCollector = target as SafeCollector<*>
        var count: Int = value1 as Int
        var path: CoroutineContext.Element = value2 as CoroutineContext.Element

        var result: Int
        var key = path.key
        val collectElement = safeCollector.collectContext[key]
        if (key === Job) {
            // The emitting job must be the collector's job or nested in it only through scope coroutines
            val context = collectElement as Job?
            var jobInvariant: Job? = path as Job
            // Walks up through parents only while the job is a Qa17_2, stopping at the collector's
            // job, at any other job type or at null.
            while (true) {
                if (jobInvariant == null) {
                    jobInvariant = null
                    break
                }
                if (jobInvariant === context || jobInvariant !is kotlinx.coroutines.internal.Qa17_2) {
                    break
                }
                jobInvariant = jobInvariant.parent
            }

            if (jobInvariant !== context) {
                throw IllegalStateException(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + jobInvariant + ", expected child of " + context + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use " + "'channelFlow' builder instead of " + "'flow'"
                )
            }
            // If the collector has no job, the walk must end at null to pass the check, and the
            // count is left unchanged.
            if (context != null) {
                count++
            }
            result = count
        } else if (path !== collectElement) {
            // A non-job element that differs from the collector's gives Int.MIN_VALUE instead of a
            // count.
            result = Int.MIN_VALUE
        } else {
            result = count + 1
        }
        return result
    }
}
