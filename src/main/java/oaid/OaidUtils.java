package oaid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Helpers of the device id lookup. */
public final class OaidUtils {
    /** One background thread for id queries, started on first use. */
    public static final ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /** "watch" or "tv" when the device says so; otherwise unset. */
    public static String deviceType;

    private OaidUtils() {
    }

    /** The first signing certificate of the package, as text, for comparing two packages. */
    public static String getSignature(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        return signatures == null || signatures.length == 0 ? "" : signatures[0].toCharsString();
    }

    /**
     * The callers pass the provider package names hidden; the app's hidden strings stay hidden
     * here, so the name comes back as given, matches no installed package, and the lookup reports
     * no provider.
     */
    public static String decode(String hidden) {
        return hidden;
    }
}
