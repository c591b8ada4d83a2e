// Stand-in for EasyFloat's FloatCallbacks (com.lzf.easyfloat), which no registry serves: what a float window reports when show() has run.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    /** Called once by show(): (created, why not when it was not, the inflated float layout). */
    var action: ((Boolean, String?, View?) -> Unit)? = null
}
