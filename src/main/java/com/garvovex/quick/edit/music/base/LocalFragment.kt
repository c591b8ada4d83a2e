package com.garvovex.quick.edit.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base page: onInitFastData runs once the view exists, onInitLazyData on the first onResume only.
 */
abstract class LocalFragment : Fragment() {
    private var isFirstVisible = true

    abstract fun getLayoutId(): Int

    abstract fun onInitFastData()

    open fun onInitLazyData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (getLayoutId() != 0) inflater.inflate(getLayoutId(), container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitFastData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            isFirstVisible = false
            onInitLazyData()
        }
    }
}
