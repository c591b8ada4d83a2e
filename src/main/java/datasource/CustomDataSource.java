package datasource;

import com.oplus.tbl.exoplayer2.upstream.DataSource;

/**
 * Marker interface for {@link DataSource} implementations.
 */
public interface CustomDataSource extends DataSource {

}
