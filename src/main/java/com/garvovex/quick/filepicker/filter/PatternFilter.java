package com.garvovex.quick.filepicker.filter;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Accepts files whose name matches the pattern; folders pass unless directoriesFilter is set, so
 * the user can still browse into them.
 */
public class PatternFilter implements FileFilter {

    private final Pattern pattern;
    private final boolean directoriesFilter;

    public PatternFilter(Pattern pattern, boolean directoriesFilter) {
        this.pattern = pattern;
        this.directoriesFilter = directoriesFilter;
    }

    @Override
    public boolean accept(File file) {
        return (file.isDirectory() && !directoriesFilter) || pattern.matcher(file.getName()).matches();
    }
}
