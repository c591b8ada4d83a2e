/*
 * Shows a web page whose URL and title come from the launching intent's "url" and "title" extras,
 * in a QYWebView from the inflated binding. onCreate loads the page, fills the title view and
 * wires the no-op listener objects. Both the system back action and the back button go through
 * handleBack, which walks web history before the activity may close.
 */
package com.garvovex.ad

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.garvovex.ad.databinding.ActivityGdtWebBinding
import com.garvovex.ad.web.QYWebView

class WebActivity : ComponentActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read lazily on first access; a missing intent or extra gives an empty string, which is then
     * passed to loadUrl.
     */
    private val urlLazy = lazy { intent?.getStringExtra("url") ?: "" }
    private val titleLazy = lazy { intent?.getStringExtra("title") ?: "" }
    lateinit var binding: ActivityGdtWebBinding

    val url by urlLazy
    val pageTitle by titleLazy

    override fun onBackPressed() {
        if (handleBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true only once history is exhausted, after destroying the web view, so callers must
     * not use binding.mWebView afterwards.
     */
    fun handleBack(): Boolean {
        return if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack()
            false
        } else {
            binding.mWebView.destroy()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGdtWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mWebView.loadUrl(url)
        binding.titleView.text = pageTitle
        binding.mWebView.setOnQYWebViewCustomListener(
            object : QYWebView.OnQYWebViewCustomListener {
                override val urlOverrideListener: (WebView?, String?) -> Boolean
                    get() = UrlOverrideListener
                override val onProgressListener: (WebView?, Int) -> Unit
                    get() = ProgressListener
                override val onReceiveTitleListener: (WebView?, String?) -> Unit
                    get() = TitleListener
                override val onReceivedErrorListener: (WebView?, String?, Boolean, String?) -> Unit
                    get() = ReceivedErrorListener
                override val pageStartedListener: (WebView?, String?, Bitmap?) -> Unit
                    get() = PageStartedListener
            }
        )
        binding.backButton.setOnClickListener { if (handleBack()) finish() }
    }
}
