/*
 * Single-method contract handing out a View that must not be null.
 */
package provider;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 用于提供View视图.
 */
public interface ViewProvider {
    @NotNull
    View getView();
}
