/*
 * The test opens the home screen on the tab_mine tab, which asks for storage permissions, and
 * answers every permission with a denial. It then clicks 去授权 in the dialog that follows. It checks
 * that the next started intent opens the app details settings and that the dialog has closed.
 */
package com.garvovex.quick.edit.music

import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The shared permission dialog's settings button. */
@RunWith(AppTestRunner::class)
class DialogsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun storage() {
        // Gives Robolectric an external storage directory.
        ShadowEnvironment.addExternalDir("external")
    }

    private val screens = mutableListOf<ActivityScenario<*>>()

    @After
    fun close() {
        // Closes every screen a test launched, even when the test fails.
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
        // Answers the request directly, with one denial for each requested permission.
        @Suppress("DEPRECATION")
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        compose.onNodeWithText("去授权").performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().action)
        // Clicking the button must close the dialog as well as leave for settings.
        compose.onNodeWithText("去授权").assertDoesNotExist()
    }
}
