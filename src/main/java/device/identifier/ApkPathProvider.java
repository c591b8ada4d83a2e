/*
 * Returns the file path of the host app's APK, read from its ApplicationInfo through the context
 * held in AppContextHolder.
 */
package device.identifier;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

final class ApkPathProvider extends ValueProviders.Provider {

    @Override
    public final Object provide(String key, Object arg) throws PackageManager.NameNotFoundException {
        Context context = AppContextHolder.instance.context;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        String str = applicationInfo.sourceDir;
        // Falls back to publicSourceDir only when sourceDir is null; key and arg are ignored, and
        // NameNotFoundException reaches the caller.
        return str == null ? applicationInfo.publicSourceDir : str;
    }

    public ApkPathProvider() {
    }
}
