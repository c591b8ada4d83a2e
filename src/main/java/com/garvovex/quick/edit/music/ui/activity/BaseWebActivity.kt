/*
 * Loads a page into a WebView, taking the URL and title from two lazily read values, with a back
 * button that finishes the activity.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.databinding.ActivityWebBinding

class BaseWebActivity : BaseAppCompatActivity<ActivityWebBinding>() {

    /**
     * Index 0 supplies the URL and index 1 the title; each is read once, on first access.
     */
    private val urlLazy = lazy(IntentExtraReader(this, 0))
    private val titleLazy = lazy(IntentExtraReader(this, 1))

    /**
     * The cast throws if the value read is null or not a String.
     */
    val title_2: String
        get() = titleLazy.value as String

    val url: String
        get() = urlLazy.value as String

    override fun initViews() {
        binding.webView.loadUrl(url)

        binding.backIv.setOnClickListener {
            finish()
        }

        binding.title.text = title_2

    }

    override fun getBindings(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after the base class has run its own teardown.
        binding.webView.destroy()
    }

}
