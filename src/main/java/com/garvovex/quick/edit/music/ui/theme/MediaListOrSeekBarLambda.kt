/*
 * Builds its result from fields set by one of two constructors. Kind 0 turns a list, an int and
 * two callbacks into lazy-list items, with one placeholder item when the list is empty. Kind 1
 * takes a Context, inflates the speed dialog layout and configures its SeekBar from a listener, a
 * minimum and two MutableLongState values before returning the layout's root.
 */
package com.garvovex.quick.edit.music.ui.theme

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.activity.MusicActionHandler
import com.garvovex.quick.edit.music.widget.SeekBarChangeListener
import com.garvovex.quick.edit.music.widget.SeekBarDialog

/**
 * Single-argument lambda shared by two call sites; [kind] selects the body:
 * 0 fills the media library LazyColumn, 1 builds the SeekBar view for an AndroidView factory.
 */
@OptIn(ComposeCompilerApi::class)
class MediaListOrSeekBarLambda : Lambdas.OneArg {
    /**
     * Set to 0 by the list constructor and 1 by the seek bar constructor; invoke treats anything
     * but 0 as the seek bar case.
     */
    @JvmField
    val kind: Int
    /**
     * first, second and third are reused per kind: the list and two callbacks for kind 0, the
     * listener, max state and progress state for kind 1; intParam is the SeekBar minimum for kind
     * 1 and goes to every item's content for kind 0.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val intParam: Int
    @JvmField
    val third: Any?

    constructor(listener: SeekBarChangeListener, maxState: MutableLongState, min: Int, progressState: MutableLongState) {
        kind = 1
        this.first = listener
        this.second = maxState
        this.intParam = min
        this.third = progressState
    }

    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val intParam = this.intParam
        val third = this.third
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                val list = first as List<*>
                val firstCallback = second as Lambdas.OneArg
                val secondCallback = third as Lambdas.OneArg
                val scope = o as LazyListScope
                // An empty list still adds exactly one item, the shared singleton content, so the
                // list is never blank.
                if (list.isEmpty()) {
                    scope.item(content = MediaLibraryListSingletons.INSTANCE.`getLambda_1$app_oppoRelease`())
                } else {
                    val keyFactory = MusicActionHandler(13)
                    val contentTypeFactory = MusicActionHandler(14)
                    // The item count is list.size; the key and content-type lambdas each look up
                    // entries in list through their MusicActionHandler, and each item's content
                    // receives list, intParam and both callbacks.
                    scope.items(
                        list.size,
                        `MediaLibraryListViewKt$MediaLibraryListView$lambda$7$lambda$6$lambda$5$$inlined$items$1`(keyFactory, list),
                        `MediaLibraryListViewKt$MediaLibraryListView$lambda$7$lambda$6$lambda$5$$inlined$items$2`(contentTypeFactory, list),
                        composableLambdaInstance(
                            -632812321, true,
                            `MediaLibraryListViewKt$MediaLibraryListView$lambda$7$lambda$6$lambda$5$$inlined$items$3`(
                                list, intParam, firstCallback, secondCallback
                            )
                        )
                    )
                }
                return Unit
            }
            else -> {
                val listener = first as SeekBarChangeListener
                val maxState = second as MutableLongState
                val progressState = third as MutableLongState
                val context = o as Context
                val list: ArrayList<*> = SeekBarDialog.list
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_speed, null)
                val seekBar = view.findViewById<View>(R.id.dialog_select_speed_sb) as SeekBar
                seekBar.setOnSeekBarChangeListener(listener)
                // max is set before min and progress last, so the progress is clamped against the
                // final range rather than the defaults; toInt keeps only the low 32 bits of each
                // Long.
                seekBar.max = maxState.longValue.toInt()
                if (Build.VERSION.SDK_INT >= 26) {
                    seekBar.min = intParam
                } else {
                    // setMin is public only from API 26; try it reflectively on older devices
                    try {
                        val method = SeekBar::class.java.getMethod("setMin", Int::class.javaPrimitiveType)
                        method.invoke(seekBar, intParam)
                    } catch (e: Exception) {
                        Log.e("SeekBarCompat", "setMin not supported", e)
                    }
                }
                seekBar.progress = progressState.longValue.toInt()
                // Returns the inflated root rather than the SeekBar itself, so the whole dialog
                // layout becomes the created view.
                return view
            }
        }
    }

    /**
     * Builds kind 0; firstCallback is stored in second and secondCallback in third, the slots the
     * kind 0 branch reads them from.
     */
    constructor(list: List<*>, intParam: Int, firstCallback: Lambdas.OneArg, secondCallback: Lambdas.OneArg) {
        kind = 0
        this.first = list
        this.intParam = intParam
        this.second = firstCallback
        this.third = secondCallback
    }
}
