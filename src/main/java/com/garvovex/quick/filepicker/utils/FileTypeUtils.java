package com.garvovex.quick.filepicker.utils;

import com.garvovex.quick.edit.music.R;

/**
 * The kinds of entry the file picker tells apart, each with its list icon and file extensions
 * (lower case, without the dot).
 */
public final class FileTypeUtils {

    private FileTypeUtils() {
    }

    public enum FileType {
        DIRECTORY(R.drawable.ic_file_folder),
        MUSIC(R.drawable.ic_all_music, "mp3", "wav", "flac", "aac", "m4a", "ogg", "opus", "amr", "wma", "ape", "mid"),
        VIDEO(R.drawable.ic_file_video, "mp4", "mkv", "avi", "mov", "3gp", "flv", "webm", "wmv", "ts"),
        FILE(R.drawable.ic_file_other);

        private final int icon;
        private final String[] extensions;

        FileType(int icon, String... extensions) {
            this.icon = icon;
            this.extensions = extensions;
        }

        public int getIcon() {
            return icon;
        }

        public String[] getExtensions() {
            return extensions;
        }
    }
}
