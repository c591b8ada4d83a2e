/*
 * View-binding variant of BaseActivity: initContentView sets binding from getBindings, shows its
 * root, then calls initViews. The Compose hook and initContent do nothing, and binding is usable
 * only after this setup.
 */
package com.garvovex.quick.edit.music.base

import androidx.compose.runtime.Composable
import androidx.viewbinding.ViewBinding

abstract class BaseAppCompatActivity<V : ViewBinding> : BaseActivity() {

    lateinit var binding: V

    abstract fun initViews()
    abstract fun getBindings(): V
    @Composable
    override fun InitViews() {

    }

    override fun initContent() {
      
    }

    override fun initContentView() {
        binding = getBindings()
        setContentView(binding.root)
        initViews()
    }

}
