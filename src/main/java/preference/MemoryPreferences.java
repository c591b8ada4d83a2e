/*
 * Exposes one shared in-memory store that other classes read and write.
 */
package preference;

import com.google.gson2.a.QaWave_2;

public abstract class MemoryPreferences {

    public static final QaWave_2 store = new QaWave_2();
}
