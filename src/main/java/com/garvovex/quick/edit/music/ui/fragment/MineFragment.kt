/*
 * Draws a Compose column with a header, a tappable list and the ICP line, plus a loading overlay
 * driven by showLoading. Taps route by type: update, the ICP line and any other type go to
 * MineFragmentAction with kinds 2, 1 and 3. Share instead turns on loading and collects the server
 * config into AppConfigCollector kind 1. configFlow wraps model.getConfig so that a failure only
 * clears the loading flag, and initItemJob collects the same flow on the main dispatcher with
 * collector kind 0.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.LocalComponentFragment
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.repository.model.SubRedditViewModel
import com.garvovex.quick.edit.music.ui.activity.MainActivityModelProvider
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted
import com.garvovex.quick.edit.music.widget.DialogViewLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "mine" tab: the app's name and version, then check for update, share the app, copy the
 * contact number, and the ICP record page.
 */
class MineFragment : LocalComponentFragment() {

    /**
     * Compose state read by ShowLoading. Share sets it, and configFlow's catch clears it when the
     * config request fails.
     */
    val showLoading = mutableStateOf(false)

    /**
     * Fragment-scoped. The factory is whatever MineFragmentAction kind 0 returns, cast to
     * ViewModelProvider.Factory, so any other result throws ClassCastException on first access.
     */
    val model: SubRedditViewModel by viewModels { MineFragmentAction(this, 0).invoke() as ViewModelProvider.Factory }

    /**
     * Lazy because getString needs an attached fragment, so the list is built on first
     * composition.
     */
    private val items by lazy {
        listOf(
            MusicTools(getString(R.string.mine_check_update), ITEM_UPDATE, R.drawable.tab_settings),
            MusicTools(getString(R.string.mine_share_app), ITEM_SHARE, R.drawable.tab_mine),
            MusicTools(getString(R.string.mine_contact), ITEM_CONTACT, R.drawable.tab_home),
        )
    }

    @Composable
    override fun InitViews() {
        Column(
            Modifier
                .fillMaxSize()
                .background(quickInk)
                .statusBarsPadding()
                .padding(16.dp)
        ) {
            UserInfo()
            InitList(Modifier.weight(1f))
            InitBottomContent()
        }
        // Placed after the column so the overlay is drawn on top of it.
        ShowLoading()
    }

    @Composable
    fun ShowLoading() {
        if (showLoading.value) {
            DialogViewLoading()
        }
    }

    @Composable
    fun UserInfo() {
        Row(Modifier.fillMaxWidth().padding(vertical = 24.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.mipmap.ic_launcher), null, Modifier.size(56.dp))
            Column(Modifier.padding(start = 14.dp)) {
                Text(getString(R.string.app_name), color = quickText, fontSize = 20.sp)
                Text("v" + AppUtils.getAppVersionName(), color = quickTextMuted, fontSize = 13.sp)
            }
        }
    }

    @Composable
    fun InitList(modifier: Modifier) {
        LazyColumn(modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            items(items) { InitItem(it) }
        }
    }

    @Composable
    fun InitItem(item: MusicTools) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(quickPanel, RoundedCornerShape(12.dp))
                .clickable { onItemClick(item) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An entry without an icon skips the image but keeps the 12dp spacer, so titles stay
            // aligned.
            item.icon?.let { Image(painterResource(it), null, Modifier.size(22.dp)) }
            Spacer(Modifier.size(12.dp))
            Text(item.title ?: "", color = quickText, fontSize = 15.sp)
        }
    }

    @Composable
    fun InitBottomContent() {
        Text(
            getString(R.string.icp),
            color = quickTextMuted,
            fontSize = 12.sp,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { MineFragmentAction(this, 1).invoke() }
                .padding(vertical = 12.dp),
        )
    }

    private fun onItemClick(item: MusicTools) {
        // Any type other than UPDATE and SHARE, which among these items is only CONTACT, goes to
        // kind 3.
        when (item.type) {
            ITEM_UPDATE -> MineFragmentAction(this, 2).invoke()
            ITEM_SHARE -> {
                showLoading.value = true
                // Launched in lifecycleScope, so collection stops when the fragment is destroyed.
                // Loading stays on until something sets showLoading back to false.
                lifecycleScope.launch { configFlow(this@MineFragment).collect(AppConfigCollector(this@MineFragment, 1)) }
            }
            else -> MineFragmentAction(this, 3).invoke()
        }
    }

    /**
     * Returns false without copying when the clipboard service is not a ClipboardManager. The clip
     * is labelled with the app name.
     */
    fun copyToClipboard(text: String): Boolean {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text))
        return true
    }

    companion object {
        private const val ITEM_UPDATE = "UPDATE"
        private const val ITEM_SHARE = "SHARE"
        private const val ITEM_CONTACT = "CONTACT"

        @JvmField
        val contentKey = 0

        @JvmField
        val ZERO = 0

    }
}

/**
 * Builds the factory from the fragment and its context. requireContext throws if the fragment is
 * not attached.
 */
fun modelProvider(fragment: MineFragment): ViewModelProvider.Factory =
    MainActivityModelProvider(fragment, fragment.requireContext())

/** The app's config from the server; when it cannot be had, only the loading ends. */
@Suppress("UNCHECKED_CAST")
private suspend fun configFlow(fragment: MineFragment) =
    (fragment.model.getConfig() as Flow<Any?>).catch { fragment.showLoading.value = false }

/** Asks the server for the app's config; a newer version is offered by the update dialog. */
suspend fun initItemJob(fragment: MineFragment) = withContext(Dispatchers.Main) {
    // collect suspends until the flow completes. Because configFlow catches errors upstream, this
    // returns normally after a failure, and withContext keeps the collector and the showLoading
    // writes on the main thread.
    configFlow(fragment).collect(AppConfigCollector(fragment, 0))
}
