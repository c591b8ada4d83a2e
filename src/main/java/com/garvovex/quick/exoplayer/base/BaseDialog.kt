/*
 * Base for dialog fragments built on view binding. onCreateView inflates the binding class given
 * as the subclass's generic argument. onViewCreated sets the cancel behaviour and calls
 * onInitFastData. Each onStart copies the overridable background, animation, size, dim, gravity
 * and offset values into the dialog window, and the first onResume runs onLazyInit once. The
 * top-level functions find the binding class by reflection and call its static inflate.
 */
package com.garvovex.quick.exoplayer.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.garvovex.quick.exoplayer.utils.CommonUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseDialog<V : ViewBinding> : DialogFragment(), View.OnTouchListener {
    lateinit var binding: V

    /**
     * Simple name of the subclass, used as the prefix of every lifecycle log line.
     */
    val TAG = javaClass.simpleName

    var mOnTouchListener: View.OnTouchListener? = null
    /**
     * Set to false after the first onResume, so onLazyInit runs once per fragment instance; a
     * recreated instance starts at true again.
     */
    var isFistInit = true

    ///弹窗背景色
    open fun getBackgroundDrawable(): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * 当前样式的动画
     */
    @StyleRes
    open fun animRes(): Int = 0;

    ///0-1  0代表没有阴影  1代表有黑色阴影
    open fun dimAmount(): Float = 0.3f;

    /**
     * Both sizes are written into the window attributes in onStart; a subclass may return pixels
     * instead, for example from screenRatio.
     */
    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    //弹窗在屏幕中的位置
    open fun getGravity(): Int = Gravity.CENTER

    //Gravity的偏移量
    open fun getX(): Int = 0

    //Gravity的偏移量
    open fun getY(): Int = 0

    /** 是否能在点击空白处取消 */
    open fun isCancelableOutside(): Boolean = true

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.i("BaseDialog", "${TAG} onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needs the subclass to fix V to a concrete binding class; the root is returned
        // unattached, because attachToParent is false.
        binding = inflateBindingGeneric(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("BaseDialog", "${TAG} onDestroy")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.i("BaseDialog", "${TAG} onDismiss")
    }

    override fun onResume() {
        super.onResume()
        Log.i("BaseDialog", "${TAG} onResume")
        if (isFistInit) {
            onLazyInit()
            isFistInit = false
        }
    }

    override fun onStart() {
        super.onStart()
        Log.i("BaseDialog", "${TAG} onStart")
        dialog?.let {
            val window = it.window ?: return@let
            window.setBackgroundDrawable(getBackgroundDrawable())
            // The default of 0 means no animation, so only positive style ids are applied.
            if (animRes() > 0) {
                window.setWindowAnimations(animRes())
            }
            // The attributes are edited and then reassigned, since assigning window.attributes is
            // what applies the changes to the window.
            val layoutParams = window.attributes
            layoutParams.width = getDialogWidth()
            layoutParams.height = getDialogHeight()
            layoutParams.dimAmount = dimAmount()
            layoutParams.gravity = getGravity()
            layoutParams.y = getY()
            layoutParams.x = getX()
            window.attributes = layoutParams
        }
    }

    override fun onStop() {
        super.onStop()
        Log.i("BaseDialog", "${TAG} onStop")
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Forwards the event to the registered listener with a null view and returns its result;
        // with no listener the touch is not consumed.
        mOnTouchListener?.apply {
            return onTouch(null, event)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            //消失
            it.setCancelable(isCancelable())
            //是否能点击外部取消
            it.setCanceledOnTouchOutside(isCancelableOutside())
            // Returning true consumes the back key; this happens only on ACTION_DOWN while the
            // dialog is not cancelable, so otherwise back is handled as usual.
            it.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                return@OnKeyListener keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && !isCancelable
            })
        }
        // Runs after the binding exists and the cancel settings are applied, and before onStart
        // configures the window.
        onInitFastData()
    }

    //弹窗初始化，在vie创建和view初始化之后
    abstract fun onInitFastData()

    //弹窗的懒加载初始化，在vie创建和view初始化之后，并且只会加载一次
    open fun onLazyInit() {}

    /** ---------------- 以下为功能性函数 ------------- */

    fun screenRatio(ratio: Float): Int {
        // For example, a screen width of 1080 with a ratio of 0.8 gives 864; toInt truncates any
        // fraction.
        return (CommonUtils.getScreenWidth(requireContext()) * ratio).toInt()
    }

    /** 为布局设置点击监听器 */
    fun setOnTouchListener(l: View.OnTouchListener) {
        mOnTouchListener = l
    }


    /**
     * Returns false when the fragment has no dialog.
     */
    open fun isShowing(): Boolean {
        dialog?.let {
            return it.isShowing
        }
        return false
    }

}

/**
 * Activity variant, which calls the binding's static inflate(LayoutInflater).
 */
@JvmName("inflateBindingGeneric")
fun <VB : ViewBinding> AppCompatActivity.inflateBindingGeneric(layoutInflater: LayoutInflater): VB =
    withBindingClass<VB>(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

/**
 * Fragment variant, which calls inflate(LayoutInflater, ViewGroup, boolean); Boolean::class.java
 * is the primitive boolean type, so it matches that signature.
 */
@JvmName("inflateBindingGeneric")
fun <VB : ViewBinding> Fragment.inflateBindingGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB =
    withBindingClass<VB>(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, parent, attachToParent) as VB
    }

// 沿继承链查找第一个泛型参数作为 ViewBinding 类并交给 block 创建实例
private fun <VB : ViewBinding> withBindingClass(any: Any, block: (Class<VB>) -> VB): VB {
    // Starts at the runtime class's own generic supertype and goes one level up per pass, so the
    // nearest parameterized ancestor is tried first.
    var genericSuperclass = any.javaClass.genericSuperclass
    var superclass: Class<*>? = any.javaClass.superclass
    while (superclass != null) {
        if (genericSuperclass is ParameterizedType) {
            try {
                // A first type argument that is not a Class gives ClassCastException, and a class
                // with no matching inflate gives NoSuchMethodException; both are printed and the
                // search continues upward.
                return block.invoke(genericSuperclass.actualTypeArguments[0] as Class<VB>)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: ClassCastException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                // Exceptions thrown inside inflate are rethrown without the reflection wrapper.
                throw e.targetException
            }
        }
        genericSuperclass = superclass.genericSuperclass
        superclass = superclass.superclass
    }
    // Reached when no ancestor yields a binding instance.
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}
