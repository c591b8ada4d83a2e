/*
 * Describes an index entry whose type, set by the constructor chosen, decides what the other
 * fields hold. Type 0 copies a Header and attaches an LruCache of 100 entries, type 1 takes raw
 * values and a 5-byte array, and type 3 fills fixed size defaults.
 */
package common;

import android.util.LruCache;

public final class IndexInfo {
    public int type;
    public int version;
    public long durationMs;
    public Object attachment;

    public IndexInfo(Header header) {
        this.type = 0;
        this.version = header.version;
        this.durationMs = header.durationMs;
        attachment = new LruCache<>(100);
    }

    public IndexInfo(Header header, int i) {
        // The int argument is ignored, so this acts exactly like the Header-only constructor and
        // gives type 0.
        this(header);
    }

    public IndexInfo(int version, long durationMs) {
        this.type = 1;
        this.version = version;
        this.durationMs = durationMs;
        attachment = new byte[5];
    }

    @Override
    public final String toString() {
        // Only type 1 gets a custom string; other types fall back to Object.toString.
        switch (type) {
            case 1:
                return  "IndexInfoHeader{version=" +version+", durationMs="+durationMs+'}';
        }
        return super.toString();
    }

    public IndexInfo(int i) {
        type = i;
        // For any type other than 3, version and durationMs stay 0 and attachment stays null.
        switch (i) {
            case 3:
                //默认 5M 的存储空间
                durationMs = 5 * 1024 * 1024L;
                //默认 20K
                version = ((int) 20480);
                break;
        }
    }

}
