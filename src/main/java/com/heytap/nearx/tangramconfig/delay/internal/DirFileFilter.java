/*
 * FileFilter that accepts exactly the files DelayFileUtils.acceptFile accepts.
 */
package com.heytap.nearx.tangramconfig.delay.internal;

import java.io.File;
import java.io.FileFilter;

public final class DirFileFilter implements FileFilter {
    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        return DelayFileUtils.acceptFile(file);
    }
}
