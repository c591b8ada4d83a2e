package com.garvovex.quick.edit.music.ui.fragment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.garvovex.quick.edit.music.base.LocalComponentFragment
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.widget.getMainTools
import kotlin.jvm.internal.Qa11_2

/**
 * The home page: the studio screen with its tool grid. A chosen tool first gets the permissions
 * it needs, then MainFragmentActions opens it.
 */
class MainFragment : LocalComponentFragment() {

    /** The tool that opens once its permissions are granted. */
    var selectedType: String? = null

    /** The tool the user tapped last. */
    var actionType: String? = null

    @JvmField
    val items: ArrayList<MusicTools> = getMainTools()

    @JvmField
    val permissionHost = CommonPermissionManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHost.register(this)
    }

    @Composable
    override fun InitViews() {
        MainContentLambda(this, 1).invoke(currentComposer, 0)
    }

    companion object {

        /** Opens the tool in selectedType once its permissions are granted. */
        @JvmStatic
        fun refreshMain(fragment: MainFragment) {
            val type = fragment.selectedType ?: return
            fragment.permissionHost.request(
                permissions = Qa11_2.getRequiredPermissions(type) as List<String>,
                hintText = Qa11_2.getFeatureTitle(fragment.requireContext(), type),
                onGranted = { MainFragmentActions(fragment, 0).invoke() },
            )
        }

        /** The tapped tool (actionType) becomes the one to open. */
        @JvmStatic
        fun refreshUi(fragment: MainFragment) {
            fragment.selectedType = fragment.actionType
            refreshMain(fragment)
        }
    }
}
