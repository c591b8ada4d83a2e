/*
 * Contract for a layout that draws a foreground behind system bar insets, set by color or
 * drawable. It also toggles status and navigation bar tinting and system UI visibility, and holds
 * an insets callback.
 */
package insets;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public interface InsetsLayout {
   Drawable getInsetForeground();

   void setTintStatusBar(boolean tint);

   void setTintNavigationBar(boolean tint);

   void setFitsSystemWindows(boolean fits);

   void setInsetForeground(int color);

   void setInsetForeground(Drawable drawable);

   void setSystemUIVisible(boolean visible);

   OnInsetsCallback getOnInsetsCallback();

   void setOnInsetsCallback(OnInsetsCallback callback);

   ViewGroup getView();
}
