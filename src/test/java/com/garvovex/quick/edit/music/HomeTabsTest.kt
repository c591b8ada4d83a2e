/*
 * Checks that the bottom navigation drives the home screen's view pager. The settings item moves
 * straight to page 2. The mine item first leads to a storage permission request, and only after a
 * granted result does the pager move to page 1 with that item selected. The home item returns to
 * page 0, and a landscape configuration change must leave the home content shown.
 */
package com.garvovex.quick.edit.music

import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The home screen's tabs: 首页, 文件 (once storage may be read) and 我的 reach their pages; a turn keeps them. */
@RunWith(AppTestRunner::class)
class HomeTabsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun externalStorage() {
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun tabsReachTheirPagesAndFilesAsksForStorageFirst() {
        // setup drives create, start and resume, so the binding and its pager exist when it
        // returns.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val nav = main.binding.bottomNavigation
        val pager = main.binding.viewPager

        nav.findViewById<View>(R.id.tab_settings)!!.performClick()
        compose.waitForIdle()
        assertEquals(2, pager.currentItem)
        compose.onNodeWithText("检查更新").assertIsDisplayed()

        nav.findViewById<View>(R.id.tab_mine)!!.performClick()
        compose.waitForIdle()
        // Still 2: before permission is granted, the mine click leaves the pager where it was.
        assertEquals(2, pager.currentItem)
        val asked = shadowOf(main).lastRequestedPermission!!
        assertEquals(main.permissions, asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // An IntArray of zeros reads as all PERMISSION_GRANTED, whose value is 0. The grant on the
        // shadow application above makes later permission checks agree with this result.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        compose.waitForIdle()
        assertEquals(1, pager.currentItem)
        assertEquals(R.id.tab_mine, nav.selectedItemId)

        nav.findViewById<View>(R.id.tab_home)!!.performClick()
        compose.waitForIdle()
        assertEquals(0, pager.currentItem)
        compose.onNodeWithText("音频裁剪").assertIsDisplayed()

        // Turning the phone keeps the home screen and its pages.
        RuntimeEnvironment.setQualifiers("+land")
        home.configurationChange()
        compose.onNodeWithText("音频裁剪").assertIsDisplayed()
    }
}
