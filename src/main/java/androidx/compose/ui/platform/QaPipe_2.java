/*
 * Builds the recomposer for a view by delegating to the static helper on
 * WindowRecomposerFactory.Companion.
 */
package androidx.compose.ui.platform;

import android.view.View;

import androidx.compose.runtime.Recomposer;

public final class QaPipe_2 implements WindowRecomposerFactory {
    @Override
    public final Recomposer createRecomposer(final View view) {
        return WindowRecomposerFactory.Companion.q_fx_10(view);
    }
}
