/*
 * Renders a stack frame as one text line in the style of Throwable.printStackTrace, with an
 * optional tag for the archive and package version the frame's class came from. formatFrame builds
 * the "Class.method(File:line)" part, using the native and unknown-source markers in the cases
 * where there is no file. When asked, it then appends the output of describeSource. describeSource
 * loads the class by name through up to three lookups, finds the URL of its .class resource and
 * reads the package's implementation version. Any failure along the way only drops the part it
 * concerns.
 */
package garmevan;

import java.net.URL;

import stacktrace.ElementFormatter;

public final class SourceElementFormatter implements ElementFormatter {

    @Override
    public String getNativeMethodDefinition() {
        return "(Native Method)";
    }

    @Override
    public String getUnknownSourceDefinition() {
        return "(Unknown Source)";
    }

    // Builds " [jar:version]" for the class of the frame, or "" when neither is known.
    public final String describeSource(StackTraceElement stackTraceElement) {
        String str;
        String str2;
        StringBuilder sb = new StringBuilder();
        String className = stackTraceElement.getClassName();
        int configMode = FormatterConfig.mode;
        Class<?> loadClass = null;
        // The class is looked up first through the thread's context class loader, then the system
        // loader, then Class.forName. Each later step runs only while loadClass is still null, so
        // the first loader that finds it wins.
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            if (contextClassLoader != null) {
                loadClass = contextClassLoader.loadClass(className);
            }
        } catch (ClassNotFoundException | SecurityException e) {
            loadClass = null;
        }
        if (loadClass == null) {
            try {
                ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                loadClass = systemClassLoader != null ? systemClassLoader.loadClass(className) : null;
            } catch (ClassNotFoundException | SecurityException | IllegalStateException | Error e2) {
                loadClass = null;
            }
        }
        if (loadClass == null) {
            try {
                loadClass = Class.forName(className);
            } catch (ClassNotFoundException | LinkageError e3) {
                loadClass = null;
            }
        }
        if (loadClass != null) {
            try {
                // The class name becomes a resource path: for example "a.b.C" becomes
                // "a/b/C.class". Any exception here leaves str null, including the
                // NullPointerException thrown when getClassLoader() returns null for a bootstrap
                // class.
                URL resource = loadClass.getClassLoader().getResource(loadClass.getName().replace('.', '/') + ".class");
                if (resource != null) {
                    String url = resource.toString();
                    // The archive name is the last path segment before '!'
                    int lastIndexOf = url.lastIndexOf('!');
                    // With no '!' (or one only at index 0) str is null. Otherwise the text before
                    // '!' is cut twice, each cut keeping what follows the last occurrence of its
                    // character. The whole string is kept when that character is absent or only at
                    // index 0.
                    str = (lastIndexOf <= 0 || (str2 = url.substring(0, lastIndexOf)) == null || (str2 = str2.substring(str2.lastIndexOf(47) > 0 ? str2.lastIndexOf(47) + 1 : 0)) == null || (str2 = str2.substring(str2.lastIndexOf(92) > 0 ? str2.lastIndexOf(92) + 1 : 0)) == null) ? null : str2;
                } else {
                    str = null;
                }
            } catch (Exception e4) {
                str = null;
            }
            int configModeAgain = FormatterConfig.mode;
            Package packageR = null;
            // The package name is the class name up to its last dot: "a.b.C" gives "a.b", and a
            // name without a dot gives "".
            String substring = (className == null || className.lastIndexOf(".") < 0) ? "" : className.substring(0, className.lastIndexOf("."));
            try {
                // Class.getPackage is preferred. Package.getPackage by name is only the fallback,
                // and it too may yield null, which leaves the version null.
                Package packageR2 = loadClass.getPackage();
                if (packageR2 != null) {
                    packageR = packageR2;
                } else {
                    loadClass.getClassLoader();
                    if (substring == null) {
                        substring = "";
                    }
                    packageR = Package.getPackage(substring);
                }
            } catch (Exception e5) {
                packageR = null;
            }
            String implementationVersion = packageR != null ? packageR.getImplementationVersion() : null;
            boolean z = str != null && true;
            boolean z2 = implementationVersion != null && true;
            String str3 = "";
            // Archive "lib-2.1.jar" with version "2.1" gives " [lib-2.1.jar]", because a version
            // already inside the name is not repeated. Version "3.0" gives " [lib-2.1.jar:3.0]". A
            // version alone gives " [3.0]", and neither gives "".
            if (z || z2) {
                StringBuilder sb2 = new StringBuilder(" [");
                if (z) {
                    sb2.append(str);
                }
                if (z2) {
                    if (z) {
                        if (!str.contains(implementationVersion)) {
                            sb2.append(":").append(implementationVersion);
                        }
                    } else {
                        sb2.append(implementationVersion);
                    }
                }
                sb2.append("]");
                str3 = sb2.toString();
            }
            sb.append(str3);
        }
        // A class that none of the three lookups could load yields "".
        return sb.toString();
    }

    public final String formatFrame(StackTraceElement stackTraceElement, boolean z) {
        StringBuilder sb = new StringBuilder();
        sb.append(stackTraceElement.getClassName()).append(".").append(stackTraceElement.getMethodName());
        if (stackTraceElement.isNativeMethod()) {
            sb.append(getNativeMethodDefinition());
        } else if (stackTraceElement.getFileName() == null || stackTraceElement.getFileName().length() <= 0) {
            sb.append(getUnknownSourceDefinition());
        } else {
            sb.append("(").append(stackTraceElement.getFileName());
            if (stackTraceElement.getLineNumber() >= 0) {
                sb.append(":").append(stackTraceElement.getLineNumber());
            }
            sb.append(")");
        }
        if (z) {
            sb.append(describeSource(stackTraceElement));
        }
        return sb.toString();
    }
}
