/*
 * Fragment base whose view is a ComposeView rendering the subclass's InitViews composable. No XML
 * layout is inflated, so the layout id is 0 and onInitFastData does nothing. The composition is
 * disposed when the view tree's lifecycle owner is destroyed.
 */
package com.garvovex.quick.edit.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class LocalComponentFragment : LocalFragment() {
	override fun getLayoutId(): Int {
		return 0
	}

	override fun onInitFastData() {
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return ComposeView(requireContext()).apply {
			// Dispose of the Composition when the view's LifecycleOwner
			// is destroyed
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			// Makes InitViews the root content of the composition hosted by this view.
			setContent {
				InitViews()
			}
		}
	}


	@Composable
	abstract fun InitViews()
}
