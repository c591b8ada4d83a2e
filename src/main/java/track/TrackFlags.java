/*
 * Defines a constant flag, which the static initializer fixes at 0.
 */
package track;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class TrackFlags {

    public static final int flag;

    static {
        flag = 0;
        new String(Base64.decode("Y29tLm5lYXJtZS5zdGF0aXN0aWNzLnJvbQ==", 0), StandardCharsets.UTF_8);
    }
}
