/*
 * Answers configuration lookups for one package: getConfigValue tries values set with setPathValue
 * first, then a regional gateway URL for paths registered in ProcessorRegistry, then a
 * DefaultConfigReader, whose bracketed encrypted values go through the key held by encryptImpl.
 * initConfig builds the reader and encryptImpl lazily under lock2, then runs updateRoutePolicy to
 * turn AUTO into a region taken from the loaded config. getRoutePolicy and getConfigValue both
 * trigger this setup on first use, so callers need no explicit init.
 */
package prividex;

import agc.ConfigProcessor;
import agc.ProcessorRegistry;
import agc.RoutePolicy;

import beltalor.AgcServiceConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;

import kotlinx.coroutines.Qa22_2;

/**
 * Service configuration backed by a config reader, with path overrides, route resolution and
 * decryption of encrypted values.
 */
public final class AgcServiceConfigImpl extends AgcServiceConfig {
    public final Context context;

    /**
     * Volatile so the double-checked null test in initConfig sees a fully built reader; null until
     * initConfig runs.
     */
    public volatile DefaultConfigReader options;

    public final Object lock2 = new Object();

    /**
     * Stays AUTO until updateRoutePolicy finds a region or setRoutePolicy sets one; a non-AUTO
     * value is never replaced from config.
     */
    public RoutePolicy routePolicy = RoutePolicy.AUTO;

    public final String packageName;

    /**
     * Built from the same reader in initConfig; getConfigValue reads its q_fx_29 key.
     */
    public volatile com.airbnb.lottie.parser.moshi.QaCore_2 encryptImpl;

    /**
     * Keyed by paths normalized to a single leading slash, so getConfigValue matches them however
     * many slashes the caller used.
     */
    public final HashMap overrides = new HashMap();

    public AgcServiceConfigImpl(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getIdentifier() {
        // Always the same string as AgcInstance.DEFAULT_INSTANCE, whatever the package name.
        return "DEFAULT_INSTANCE";
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public RoutePolicy getRoutePolicy() {
        // A null passed to setRoutePolicy is treated as AUTO.
        if (this.routePolicy == null) {
            this.routePolicy = RoutePolicy.AUTO;
        }
        // Only the first call loads config; once options exists, an unresolved AUTO is returned
        // without retrying.
        if (this.routePolicy == RoutePolicy.AUTO && this.options == null) {
            initConfig();
        }
        return this.routePolicy == null ? RoutePolicy.AUTO : this.routePolicy;
    }

    @Override
    public final void setPathValue(String path, String value) {
        // Stored under the path with its leading slashes reduced to one.
        int len = path.length();
        int st = 0;
        if (len > 0) {
            while (st < len && path.charAt(st) == '/') {
                ++st;
            }
        }
        // Example: "//agcgw/url" is stored under "/agcgw/url" and "" under "/"; a null path throws
        // NullPointerException at length().
        this.overrides.put("/" + path.substring(st), value);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the reader exists, and the inner
     * test stops two threads that both saw null from each building one.
     */
    public final void initConfig() {
        if (options == null) {
            synchronized (lock2) {
                if (options == null) {
                    DefaultConfigReader reader = new DefaultConfigReader(this.context, this.packageName);
                    // encryptImpl is written before the volatile write to options, so any thread
                    // that sees options as non-null also sees encryptImpl.
                    encryptImpl = new com.airbnb.lottie.parser.moshi.QaCore_2(reader);
                    options = reader;
                }
                // Runs inside the lock even when another thread built the reader, so the route is
                // resolved before the lock is released.
                updateRoutePolicy();
            }
        }
    }

    /**
     * Returns null unless the path is a key in ProcessorRegistry; otherwise chooses a gateway key
     * from the processor's q_fx_10 and the current route, and resolves it through getConfigValue.
     */
    public final String resolveProcessorUrl(String path) {
        if (!ProcessorRegistry.getProcessors().containsKey(path)) {
            return null;
        }
        ConfigProcessor processor = ProcessorRegistry.getProcessors().get(path);
        if(processor != null) {
            // Each registered processor must be a QaWave_2, or this cast throws
            // ClassCastException; q_fx_10 of 0 selects the plain per-region key, and any other
            // value selects the _back key, e.g. DE with 1 gives "/agcgw_all/DE_back".
            switch (((com.huawei.agconnect.core.a.QaWave_2) processor).q_fx_10) {
                default:
                    if(this.getRoutePolicy().equals(RoutePolicy.CN)){
                        return this.getConfigValue("/agcgw_all/CN_back");
                    }
                    if(this.getRoutePolicy().equals(RoutePolicy.RU)){
                        return this.getConfigValue("/agcgw_all/RU_back");
                    }
                    if(this.getRoutePolicy().equals(RoutePolicy.DE)){
                        return this.getConfigValue("/agcgw_all/DE_back");
                    }
                    if(this.getRoutePolicy().equals(RoutePolicy.SG)){
                        return this.getConfigValue("/agcgw_all/SG_back");
                    }
                    // Reached when the route is AUTO or any code other than 1 to 4, so the method
                    // returns null.
                    break;
                case 0:
                    if(this.getRoutePolicy().equals(RoutePolicy.CN)){
                        return this.getConfigValue("/agcgw_all/CN");
                    }
                    if(this.getRoutePolicy().equals(RoutePolicy.RU)){
                        return this.getConfigValue("/agcgw_all/RU");
                    }
                    if(this.getRoutePolicy().equals(RoutePolicy.DE)){
                        return this.getConfigValue("/agcgw_all/DE");
                    }
                    if(this.getRoutePolicy().equals(RoutePolicy.SG)){
                        return this.getConfigValue("/agcgw_all/SG");
                    }
                    break;
            }
        }


        return null;
    }

    public final void updateRoutePolicy() {
        // A route set explicitly is kept; only AUTO is replaced.
        if (this.routePolicy == RoutePolicy.AUTO) {
            if (this.options != null) {
                // Region takes precedence: the gateway URL is consulted only when /region is
                // absent.
                String region = this.options.resolve("/region", null);
                String gatewayUrl = this.options.resolve("/agcgw/url", null);
                RoutePolicy parsedRoutePolicy = RoutePolicy.AUTO;
                // An unrecognized region such as "US" leaves AUTO, and the URL is then not
                // checked.
                if (region != null) {
                    switch (region) {

                        case "CN":
                            parsedRoutePolicy = RoutePolicy.CN;
                            break;
                        case "DE":
                            parsedRoutePolicy = RoutePolicy.DE;
                            break;
                        case "RU":
                            parsedRoutePolicy = RoutePolicy.RU;
                            break;
                        case "SG":
                            parsedRoutePolicy = RoutePolicy.SG;
                            break;
                        default:
                            break;
                    }
                } else if (gatewayUrl != null) {

                    // Matches by substring, e.g. a URL containing "connect-dre" gives DE; a URL
                    // matching none of the four leaves AUTO.
                    if (gatewayUrl.contains("connect-drcn")) {
                        parsedRoutePolicy = RoutePolicy.CN;
                    } else if (gatewayUrl.contains("connect-dre")) {
                        parsedRoutePolicy = RoutePolicy.DE;
                    } else if (gatewayUrl.contains("connect-drru")) {
                        parsedRoutePolicy = RoutePolicy.RU;
                    } else if (gatewayUrl.contains("connect-dra")) {
                        parsedRoutePolicy = RoutePolicy.SG;
                    }
                }
                this.routePolicy = parsedRoutePolicy;
            } else {
                // Only reached if this runs before initConfig has built the reader; the route then
                // stays AUTO.
                Log.w("AGConnectServiceConfig", "get route fail , config not ready");
            }
        }
    }

    /**
     * Lookup order is overrides, then processor URL, then the reader; the first non-null result
     * wins, and only reader values are checked for encryption.
     */
    public final String getConfigValue(String path) {
        if (this.options == null) {
            // Builds the reader lazily, so options is non-null for the reader lookup below.
            this.initConfig();
        }

        int len = path.length();
        int i = 0;
        if (len > 0) {
            while (i < len && path.charAt(i) == '/') {
                ++i;
            }
        }

        // Normalized as in setPathValue, e.g. "agcgw/url" and "///agcgw/url" both become
        // "/agcgw/url".
        String normalizedPath = path.substring(i);
        normalizedPath = "/" + normalizedPath;
        String value = (String) this.overrides.get(normalizedPath);
        if (value == null) {
            // For registered paths, a gateway URL takes priority over the reader's own value at
            // that path.
            value = this.resolveProcessorUrl(normalizedPath);
            if (value == null) {
                value = this.options.resolve(normalizedPath, (String) null);
                // Values of the form [!hex] are encrypted and get decrypted here.
                boolean encrypted = !TextUtils.isEmpty(value) && Pattern.matches("^\\[!([A-Fa-f0-9]*)]", value);
                // Pattern.matches requires the whole value to match, so "[!0aF3]" counts as
                // encrypted while "[!0aF3]x" or "[!xyz]" are returned unchanged; an empty value is
                // also returned as is.
                if (encrypted) {
                    com.airbnb.lottie.parser.moshi.QaCore_2 encryptImpl = this.encryptImpl;
                    // Without a key the encrypted value can't be used, so null is returned instead
                    // of the raw bracketed text.
                    if ((SecretKey) encryptImpl.q_fx_29 == null) {
                        Log.e("ExclamationMark", "mKey is null, return default value");
                    } else if (!TextUtils.isEmpty(value) && Pattern.matches("^\\[!([A-Fa-f0-9]*)]", value)) {
                        try {
                            // The value, after QaCore_2.q_fx_23, is hex-decoded and passed with
                            // the key to Qa22_2.q_fx_13; the resulting bytes are read as UTF-8 and
                            // returned directly, skipping the null assignment below.
                            return new String(Qa22_2.q_fx_13((SecretKey) encryptImpl.q_fx_29,
                                    HexUtil.decodeHex(com.airbnb.lottie.parser.moshi.QaCore_2.q_fx_23(value))), "UTF-8");
                        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException e) {
                            // logged below
                        }
                        Log.e("ExclamationMark", "UnsupportedEncodingException||GeneralSecurityException||IllegalArgumentException");
                    }
                    // Reached on a missing key or any caught failure, so callers get null rather
                    // than the encrypted text.
                    value = null;
                }
            }
        }

        return value;
    }

    @Override
    public void setRoutePolicy(RoutePolicy routePolicy) {
        // Takes effect at once; a non-AUTO value set before the first lookup stops
        // updateRoutePolicy from using config, while AUTO set after the reader exists is not
        // derived again.
        this.routePolicy = routePolicy;
    }
}
