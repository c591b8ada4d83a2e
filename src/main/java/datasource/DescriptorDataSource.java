/*
 * Reads bytes from an already open file descriptor, starting at a fixed byte offset. open works
 * out how many bytes remain and where reading starts. Each read seeks the descriptor to that
 * position before reading from a FileInputStream over it. close releases the stream and ends the
 * transfer. Because every read seeks first, the position field decides where data comes from, not
 * the stream's own file pointer.
 */
package datasource;

import support.DescriptorSeeker;
import support.NullChecks;

import transfer.SourceSpec;

import android.net.Uri;
import android.system.OsConstants;

import androidx.annotation.Nullable;

import com.oplus.tbl.exoplayer2.upstream.BaseDataSource;
import com.oplus.tblplayer.upstream.b$a;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DescriptorDataSource extends BaseDataSource {
    public final FileDescriptor fileDescriptor;
    public final long startOffset;
    public final long endOffset;

    @Nullable
    public FileInputStream stream;

    @Nullable
    public Uri uri;

    /**
     * Bytes still to read, or -1 when the length is unknown; read caps each request by it and
     * returns -1 once it reaches zero.
     */
    public long bytesRemaining;
    /**
     * Absolute offset in the descriptor of the next byte to read; after open it equals startOffset
     * plus the spec's position.
     */
    public long position;
    public boolean opened;

    public DescriptorDataSource(
            FileDescriptor fileDescriptor, long offset, long length) {
        super(/* isNetwork= */ false);
        NullChecks.checkNotNull(fileDescriptor);
        this.fileDescriptor = fileDescriptor;
        startOffset = offset;
        endOffset = length;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(SourceSpec dataSpec) throws b$a {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);

        if (!fileDescriptor.valid()) {
            throw new b$a(
                    new IOException("File descriptor is invalid."));
        }
        // 获取文件输入流
        stream = new FileInputStream(fileDescriptor);

        long bytesRemaining = dataSpec.length;
        long offset = dataSpec.position;
        // With an unknown requested length, endOffset decides the count. If it is -1 the length
        // stays unknown; otherwise the rest is endOffset minus the requested position. For
        // example, endOffset 1000 and position 200 leave 800 bytes.
        if (bytesRemaining == -1) {
            if (endOffset == -1) {
                this.bytesRemaining = -1;
            } else {
                // endOffset 是总长度
                this.bytesRemaining = endOffset - offset;
            }
        } else {
            this.bytesRemaining = bytesRemaining;
        }

        position = startOffset + offset;
        opened = true;

        transferStarted(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public void close() throws b$a {
        uri = null;
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            throw new b$a(e);
        } finally {
            stream = null;
            // transferEnded runs only if open got far enough to set opened, so a close after a
            // failed open reports no end.
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public int read(byte[] buffer,
                    int offset, int readLength) throws b$a {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }

        // For example, with 100 bytes remaining, a request for 4096 reads at most 100.
        if (bytesRemaining != -1) {
            readLength = (int) Math.min(bytesRemaining, readLength);
        }

        int bytesRead;
        try {
            // 每次读取前定位到当前位置
            try {
                DescriptorSeeker.seek(fileDescriptor,
                        position, OsConstants.SEEK_SET);
            } catch (Exception e) {
                throw new IOException("Failed to seek the file descriptor", e);
            }
            InputStream stream = this.stream;
            NullChecks.checkNotNull(stream);
            bytesRead = stream.read(buffer, offset, readLength);
        } catch (IOException e) {
            throw new b$a(e);
        }
        // End of stream is an error while a known length still has bytes left, but a normal -1
        // when the length is unknown.
        if (bytesRead == -1) {
            if (bytesRemaining != -1) {
                throw new b$a(new EOFException());
            }
            return -1;
        }
        position += bytesRead;
        if (bytesRemaining != -1) {
            bytesRemaining -= bytesRead;
        }
        bytesTransferred(bytesRead);
        return bytesRead;
    }
}
