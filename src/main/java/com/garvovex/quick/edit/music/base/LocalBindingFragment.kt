/*
 * Fragment base whose view comes from a ViewBinding built by the subclass in getBindings. No
 * layout id is needed, so getLayoutId returns 0.
 */
package com.garvovex.quick.edit.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class LocalBindingFragment<V : ViewBinding> : LocalFragment() {
	/**
	 * Assigned in onCreateView, so reading it before then throws.
	 */
	lateinit var binding: V

	override fun getLayoutId(): Int {
		return 0
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = getBindings(inflater, container)
		return binding.root
	}


	abstract fun getBindings(inflater: LayoutInflater,
	                         container: ViewGroup?): V
}
