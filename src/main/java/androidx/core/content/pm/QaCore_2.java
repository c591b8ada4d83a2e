package androidx.core.content.pm;

import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class QaCore_2 {
    /**
     * Sets the MIME types that the editor accepts as inserted content.
     *
     * @param info EditorInfo to update.
     * @param contentMimeTypes MIME types represented as String array.
     */
    public static void q_fx_20(EditorInfo info, String[] contentMimeTypes) {
        // Replaces any previous array rather than merging with it.
        info.contentMimeTypes = contentMimeTypes;
    }

    /**
     * Adds the listed shortcuts to the manager's dynamic set; the raw List is passed through as
     * is, with no element check here.
     */
    public static void q_fx_27(ShortcutManager shortcutManager,
            List shortcutInfoList) {
        shortcutManager.addDynamicShortcuts(shortcutInfoList);
    }
}
