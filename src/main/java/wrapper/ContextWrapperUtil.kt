package wrapper

import android.content.Context
import android.content.ContextWrapper

object ContextWrapperUtil {
    /**
     * Wraps the configured context, so the font scale the activity set stays with it.
     */
    @JvmStatic
    fun wrap(context: Context): Context = ContextWrapper(context)
}
