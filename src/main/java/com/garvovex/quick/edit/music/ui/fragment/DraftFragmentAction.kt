/*
 * Click and dismiss handlers for DraftFragment, chosen by kind. They can finish the host activity,
 * close the rename dialog or the expanded item, open audio selection, or ask for the audio
 * permission first. Kind 4 chains into kind 3, so the selector opens only after the permissions
 * are granted.
 */
package com.garvovex.quick.edit.music.ui.fragment

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.UIManager
import kotlin.jvm.internal.Qa11_2

class DraftFragmentAction(
    val fragment: DraftFragment,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                fragment.requireActivity().finish()
                return Unit
            }
            1 -> {
                // Resets the dialog state to hidden with no target item.
                fragment.editNameDialog.value = Pair(false, null)
                return Unit
            }
            2 -> {
                fragment.editNameDialog.value = Pair(false, null)
                return Unit
            }
            3 -> {
                UIManager.startSelectAudio(fragment.requireContext(), "MAIN")
                return Unit
            }
            4 -> {
                // The permission list and the settings title come from Qa11_2 for the "MAIN"
                // feature. On grant, a new kind-3 action is built and invoked at once.
                fragment.permissionManager.request(
                    permissions = Qa11_2.getRequiredPermissions("MAIN") as List<String>,
                    customSettingTitle = Qa11_2.getFeatureTitle(fragment.requireContext(), "MAIN"),
                    hintText = fragment.getString(R.string.draft_audio_permission_reason),
                    onGranted = { DraftFragmentAction(fragment, 3)() }
                )
                return Unit
            }
            else -> {
                // Any kind other than 0 to 4 collapses the expanded item.
                fragment.expandState2.value = Pair(false, null)
                return Unit
            }
        }
    }
}
