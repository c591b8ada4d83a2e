/*
 * FilenameFilter that forwards each directory and name to one ConfigDirManager check, with the
 * mode choosing the check and how target is read.
 */
package com.heytap.nearx.tangramconfig.delay;

import java.io.File;
import java.io.FilenameFilter;

public final class ConfigNameFilter implements FilenameFilter {

    // a String in mode 0, a ConfigDirManager otherwise
    public final Object target;
    public final int mode;

    public ConfigNameFilter(Object obj, int i) {
        this.mode = i;
        target = obj;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (mode) {
            case 0:
                // If target is not a String in mode 0, this cast throws ClassCastException while
                // listing files.
                return ConfigDirManager.isConfigFileOf(file, (String) this.target, str);
            default:
                return ConfigDirManager.isSharePrefFile((ConfigDirManager) target, file, str);
        }
    }
}
