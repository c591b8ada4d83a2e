/*
 * Holds the UNSPECIFIED constant and a factory that turns a pixel count into a Dimension. Its
 * static initializer touches the coroutine main dispatcher once, when the class loads.
 */
package spec;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

import size.Dimension;
import size.PixelDimension;
import size.UnboundedDimension;

public abstract class Spec {

    public static final int UNSPECIFIED;

    static {
        UNSPECIFIED = 0;
        // 预先访问主线程调度器, 不可用时退回到Unconfined调度器
        try {
            Dispatchers.getMain().getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE);
        } catch (Throwable e) {
            Dispatchers.getUnconfined();
        }
    }

    /** 按像素值创建尺寸, Integer.MAX_VALUE 表示不限大小. */
    public static final Dimension ofPixels(int px) {
        Dimension dimension;
        if (px != Integer.MAX_VALUE) {
            // For example, ofPixels(48) gives PixelDimension(48), while ofPixels(0) or
            // ofPixels(-5) throw.
            if (!(px > 0))
                throw new IllegalArgumentException("px must be > 0.");
            dimension = new PixelDimension(px);
        } else {
            dimension = UnboundedDimension.INSTANCE;
        }
        return dimension;
    }
}
