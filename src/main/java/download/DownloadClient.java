/*
 * Keeps one process-wide OkHttpClient shared by every DownloadClient, plus per-instance maps, one
 * of them returned by getCall as calls keyed by string. The first constructor call fixes the
 * client: a non-null argument is adopted, otherwise a default client is built, and later arguments
 * are ignored.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class DownloadClient {

    public static OkHttpClient client;

    public final HashMap calls;

    public final HashMap callTags;

    static {
        new Handler(Looper.getMainLooper());
    }

    public HashMap<String, Call> getCall() {
        return this.calls;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public DownloadClient(OkHttpClient client_) {
        calls = new HashMap();
        callTags = new HashMap();
        // The shared client is created only once
        if (client == null) {
            synchronized (DownloadClient.class) {
                if (client == null) {
                    if (client_ != null) {
                        client = client_;
                    } else {
                        client = new OkHttpClient();
                    }
                }
            }
        }

    }
}
