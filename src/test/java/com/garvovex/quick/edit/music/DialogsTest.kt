package com.garvovex.quick.edit.music

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.activity.AudioPickerActivity
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import kotlin.jvm.internal.Qa11_2
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The shared dialogs: the permission dialog's settings button, the progress dialog's hint. */
@RunWith(AppTestRunner::class)
class DialogsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("external")
    }

    private val screens = mutableListOf<ActivityScenario<*>>()

    @After
    fun close() {
        screens.forEach { it.close() }
    }

    @Test
    fun permissionDialogClosesAfterGoingToSettings() {
        lateinit var home: MainActivity
        screens += ActivityScenario.launch(MainActivity::class.java).onActivity {
            home = it
            it.binding.bottomNavigation.selectedItemId = R.id.tab_mine
        }
        // The device refuses the storage permissions and will not ask again.
        compose.waitUntil(10_000) { shadowOf(home).lastRequestedPermission != null }
        val request = shadowOf(home).lastRequestedPermission
        @Suppress("DEPRECATION")
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        compose.onNodeWithText("去授权").performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().action)
        compose.onNodeWithText("去授权").assertDoesNotExist()
    }

    // A phone's height, so that the picker's list shows both rows under its tabs and search field.
    @Test
    @Config(qualifiers = "h640dp")
    fun mergeProgressShowsItsHint() {
        val needed = Qa11_2.getRequiredPermissions("MERGE_AUDIO") as List<String>
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(*needed.toTypedArray(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        libraryAudio("first.mp3", 60)
        libraryAudio("second.mp3", 60)
        UIManager.startSelectAudio(RuntimeEnvironment.getApplication(), "MERGE_AUDIO")
        lateinit var picker: AudioPickerActivity
        screens += ActivityScenario.launch<AudioPickerActivity>(nextStarted()).onActivity { picker = it }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("second.mp3")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("first.mp3").performClick()
        compose.onNodeWithText("second.mp3").performClick()
        idleUntil { picker.mAdapter.itemCount == 2 }

        picker.binding.emptyTextView.performClick()
        compose.onNodeWithText("正在统一音频格式并合并…").assertExists()
    }
}
