/*
 * Opens each request through a KeyedDataSource built from the key's bytes. For URIs with no scheme
 * or the file scheme, it wraps a FileDataSource; for all other URIs it wraps the given upstream.
 * Transfer listeners are kept in a list and added to the upstream, the file source and the keyed
 * source, so sources created later still get every listener. read and close go through
 * currentSource, which open sets and close clears.
 */
package datasource;

import checks.Assertions2;

import sources.KeyedDataSource;

import transfer.SourceSpec;
import transfer.TrackListener;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.oplus.tbl.exoplayer2.upstream.DataSource;
import com.oplus.tbl.exoplayer2.upstream.FileDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * {@link DataSource} 实现。
 */
public final class SwitchingDataSource implements DataSource {
    public FileDataSource fileSource;
    public final ArrayList listeners;

    public final String key;
    public KeyedDataSource cacheSource;
    /**
     * The source that the current cacheSource wraps; createCacheSource compares against it to
     * decide whether a new wrapper is needed.
     */
    private DataSource cacheWrappedSource;
    public DataSource currentSource;
    public final DataSource upstream;

    public SwitchingDataSource(
            String key, Context appContext,
            DataSource upstream) {
        this.key = key;
        appContext.getApplicationContext();

        // Fails with NullPointerException when upstream is null.
        upstream.getClass();
        this.upstream = upstream;
        listeners = new ArrayList<>();
    }

    @Override
    public void addTransferListener(TrackListener transferListener) {
        upstream.addTransferListener(transferListener);
        listeners.add(transferListener);
        if (fileSource != null) {
            fileSource.addTransferListener(transferListener);
        }
        if (cacheSource != null) {
            cacheSource.addTransferListener(transferListener);
        }
    }

    @Nullable
    @Override
    public Uri getUri() {
        return currentSource == null ? null : currentSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return currentSource == null
                ? DataSource.super.getResponseHeaders()
                : currentSource.getResponseHeaders();
    }

    @Override
    public long open(SourceSpec dataSpec) throws IOException {
        // Only one open is allowed at a time: a second open without a close in between fails this
        // check.
        Assertions2.checkState(currentSource == null);

        DataSource dataSource;
        String scheme = dataSpec.uri.getScheme();
        if (TextUtils.isEmpty(scheme)
                ||
                "file".equals(scheme)) {

            if (fileSource == null) {
                fileSource = new FileDataSource();
                for (int i = 0; i < listeners.size(); i++) {
                    fileSource.addTransferListener((TrackListener) listeners.get(i));
                }
            }
            dataSource = fileSource;
        } else {
            dataSource = upstream;
        }
        DataSource cacheDataSource = createCacheSource(key, dataSource);
        currentSource = cacheDataSource;
        return cacheDataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = currentSource.read(buffer, offset, readLength);
        // Any negative count from the inner source is returned as -1.
        return bytesRead < 0 ? -1 : bytesRead;
    }

    @Override
    public void close() throws IOException {
        if (currentSource != null) {
            try {
                currentSource.close();
            } finally {
                // Clearing currentSource in finally allows a new open even if closing the inner
                // source threw.
                currentSource = null;
            }
        }
    }

    // 创建带密钥的数据源，并注册已有的监听器
    public DataSource createCacheSource(String key, DataSource dataSource) {
        // A wrapper is reused while it wraps the same source. Switching between file and network
        // requests builds a new one; for example, a file open after a network open replaces the
        // network wrapper.
        if (cacheSource == null || cacheWrappedSource != dataSource) {
            cacheSource = new KeyedDataSource(key.getBytes(), dataSource);
            cacheWrappedSource = dataSource;
            for (int i = 0; i < listeners.size(); i++) {
                cacheSource.addTransferListener((TrackListener) listeners.get(i));
            }
        }
        return cacheSource;
    }
}
