/*
 * Wraps a buffered source in an Okio ForwardingSource whose read hands every call straight to the
 * delegate and adds no behavior.
 */
package download;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class DelegatingSource extends ForwardingSource {

    public DelegatingSource(BufferedSource delegate) {
        super(delegate);
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        return super.read(sink, byteCount);
    }
}
