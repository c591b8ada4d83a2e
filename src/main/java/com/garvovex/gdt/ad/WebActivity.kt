/*
 * Loads the URL and title passed as intent extras into its layout, and routes Back through
 * handleBack so history is walked before the screen closes.
 */
package com.garvovex.gdt.ad

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.garvovex.gdt.ad.databinding.ActivityGdtWebBinding

class WebActivity : ComponentActivity() {

    lateinit var binding: ActivityGdtWebBinding
    /**
     * A null intent or an absent extra both give an empty string, never null.
     */
    private val urlLazy by lazy { intent?.getStringExtra("url") ?: "" }
    val url get() = urlLazy
    private val titleLazy by lazy { intent?.getStringExtra("title") ?: "" }
    val titleText get() = titleLazy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGdtWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.c.loadUrl(url)
        binding.f.text = titleText
        binding.c.setOnQYWebViewCustomListener(QYWebViewListener(this))
        binding.e.setOnClickListener(androidx.navigation.b(this, 9))
    }

    /**
     * Returns true only once binding.c cannot go back, after destroying it; false means one goBack
     * step was taken.
     */
    fun handleBack(): Boolean {
        if (binding.c.canGoBack()) {
            binding.c.goBack()
            return false
        }
        binding.c.destroy()
        return true
    }

    override fun onBackPressed() {
        if (handleBack()) {
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
