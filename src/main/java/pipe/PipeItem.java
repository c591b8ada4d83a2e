package pipe;

import android.graphics.drawable.Drawable;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 能够提供View和Drawable内容的实现类.
 * <p>
 */
public interface PipeItem {
    /**
     * @return 返回一个View对象.
     */
    @NotNull View getView();

    /**
     * @return 返回一个Drawable. 这个值可以为null.
     */
    @Nullable Drawable getDrawable();
}
