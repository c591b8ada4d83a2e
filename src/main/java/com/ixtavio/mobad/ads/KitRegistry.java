/*
 * Declares a kit's contract: a name, a support test on a string parameter, a code setter, release,
 * and accessors for an item, an int description and a path. KitItem holds name, code, path and
 * description as final fields.
 */
package com.ixtavio.mobad.ads;

public interface KitRegistry {

    String getName();

    boolean isSupported(String param);

    void setCode(int code);

    void release();

    KitItem getItem();

    int getDesc();

    String getPath();

    class KitItem {
        public final String name;
        public final int code;
        public final String path;
        public final String desc;

        public KitItem(String name, int code, String path, String desc) {
            this.name = name;
            this.code = code;
            this.path = path;
            this.desc = desc;
        }
    }
}
