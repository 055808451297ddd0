// Stand-in for retrofit-progress's ProgressInterceptor (the library is not served): strips the
// X-DProgress header and reports to that id's listener as the response body is read.
package pl.gumyns.retrofit_progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressInterceptor implements Interceptor {

    static final String HEADER = "X-DProgress";

    private final ProgressListenerPool pool;

    public ProgressInterceptor(ProgressListenerPool pool) {
        this.pool = pool;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String id = chain.request().header(HEADER);
        if (id == null) return chain.proceed(chain.request());
        ProgressListener listener = pool.remove(id);
        Response response = chain.proceed(chain.request().newBuilder().removeHeader(HEADER).build());
        if (listener == null || response.body() == null) return response;
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            final long total = body.contentLength();
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    if (count > 0) {
                        read += count;
                        listener.onProgress(read, total);
                    }
                    return count;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
