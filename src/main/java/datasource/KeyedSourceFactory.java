/*
 * Returns a new SwitchingDataSource on each call, built from the stored key, the application
 * context and a fresh source from the upstream factory. The listener is attached to it when one
 * was given.
 */
package datasource;

import factories.UpstreamSourceFactory;

import transfer.BufferHolder;
import transfer.SourceFactory;
import transfer.TrackListener;

import android.content.Context;

import com.oplus.tbl.exoplayer2.upstream.DataSource;

/**
 * {@link SourceFactory} 实现。
 */
public final class KeyedSourceFactory implements SourceFactory {
    public final String key;

    public final TrackListener listener;
    public final SourceFactory sourceFactory;

    public final Context appContext;

    public KeyedSourceFactory(
            String key, Context appContext,
            BufferHolder listener,
            UpstreamSourceFactory dataSourceFactory) {
        this.key = key;
        // Only the application context is kept; a null appContext throws NullPointerException
        // here.
        this.appContext = appContext.getApplicationContext();
        this.listener = listener;
        sourceFactory = dataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        DataSource upstream = sourceFactory.createDataSource();
        SwitchingDataSource cacheDataSource =
                new SwitchingDataSource(key, appContext, upstream);
        // A null listener is allowed and leaves the new source without one.
        if (listener != null) {
            cacheDataSource.addTransferListener(listener);
        }
        return cacheDataSource;
    }
}
