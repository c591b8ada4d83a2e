package version;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version of the app that runs the code. */
public final class VersionHelper {
    private VersionHelper() {
    }

    /** The version code from the package manager, or 0 if it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
