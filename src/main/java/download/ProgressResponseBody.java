/*
 * Wraps an OkHttp ResponseBody, passing length and media type through unchanged, and builds a
 * buffered source over a DelegatingSource around the original source.
 */
package download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
    public BufferedSource bufferedSource;
    public final ResponseBody responseBody;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }


    @Override
    public final long contentLength() {
        return responseBody.contentLength();
    }


    @Override
    public final MediaType contentType() {
        return responseBody.contentType();
    }


    @Override
    public final BufferedSource source() {
        // Built on the first call and cached, so repeated source() calls share one buffer; a fresh
        // buffer per call would drop bytes already read into the earlier one.
        if (bufferedSource == null) {
            // Wrap the original source in a ForwardingSource
            BufferedSource source = responseBody.source();
            bufferedSource = Okio.buffer(new DelegatingSource(source));
        }
        return bufferedSource;
    }
}
