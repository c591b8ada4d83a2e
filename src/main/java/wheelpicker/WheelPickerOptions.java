/*
 * Holds the settings for a wheel picker: sizes, colors, cyclic and linkage flags, visible item
 * count, layout resource, and the container and context. Every field except typeface and
 * dividerType is mutable.
 */
package wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.garvovex.quick.edit.music.ui.activity.ActivityHolder;
import com.garvovex.quick.edit.music.ui.activity.CallbackActivityPair;

public final class WheelPickerOptions {
    public int itemHeight;
    public int itemWidth;
    public int textSize;
    /**
     * loadingView and selectedView start null until they are assigned.
     */
    public CallbackActivityPair loadingView;
    public ActivityHolder selectedView;
    public ViewGroup container;
    public Context context;
    public boolean cyclic;
    public int textColorOut = -1;
    public int textColorCenter = -14013910;
    public int dividerColor = -2763307;
    /**
     * Linkage is on and cyclic scrolling is off unless they are changed.
     */
    public boolean linkage = true;
    /**
     * The monospace typeface and FILL divider type are final, so these two settings cannot be
     * changed per instance.
     */
    public final Typeface typeface = Typeface.MONOSPACE;
    public final WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * Nine items are visible by default.
     */
    public int itemsVisible = 9;
    public int layoutRes = 2131624581;
}
