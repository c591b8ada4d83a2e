package datasource;

import transfer.SourceFactory;

import com.oplus.tbl.exoplayer2.upstream.DataSource;

import java.io.FileDescriptor;

/**
 * Creates {@link DescriptorDataSource}s.
 *
 */
public final class DescriptorSourceFactory implements SourceFactory {
    public final FileDescriptor fileDescriptor;
    public final long offset;
    public final long length;

    /**
     * @param fileDescriptor The {@link FileDescriptor}.
     * @param offset The offset in bytes where data to be read from the file descriptor starts.
     * @param length The length of the data in bytes, or -1 if unknown.
     */
    public DescriptorSourceFactory(FileDescriptor fileDescriptor, long offset, long length) {
        this.fileDescriptor = fileDescriptor;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public DataSource createDataSource() {
        return new DescriptorDataSource(fileDescriptor, offset, length);
    }
}
