/*
 * FileFilter that forwards each file to one ConfigDirManager check chosen at construction.
 */
package com.heytap.nearx.tangramconfig.delay;

import java.io.File;
import java.io.FileFilter;

public final class ConfigFileFilter implements FileFilter {

    // selects which check of ConfigDirManager is applied
    public final int mode;

    public ConfigFileFilter(int i) {
        this.mode = i;
    }

    @Override
    public final boolean accept(File file) {
        // Mode 1 uses isTcgFile; every other value, including 0, falls through to isNamedTcg.
        switch (mode) {
            case 1:
                return ConfigDirManager.isTcgFile(file);
            default:
                return ConfigDirManager.isNamedTcg(file);
        }
    }
}
