/*
 * Builds the log line in a fixed order: method, every header, the body's content type, the body
 * text, then the quoted URL. It logs at debug level under the tag CurlInterceptor before the call
 * proceeds.
 */
package ru.evvelio.service.api.curl

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request as a curl command line, then passes it on unchanged.
 */
class CurlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curl = StringBuilder("curl -X ${request.method()}")
        val headers = request.headers()
        for (i in 0 until headers.size()) curl.append(" -H '${headers.name(i)}: ${headers.value(i)}'")
        request.body()?.let { body ->
            body.contentType()?.let { curl.append(" -H 'Content-Type: $it'") }
            val buffer = Buffer()
            // The body is written into a separate in-memory buffer so it can be read as UTF-8
            // text; the request itself is then proceeded with as received.
            body.writeTo(buffer)
            curl.append(" --data '${buffer.readUtf8()}'")
        }
        curl.append(" '${request.url()}'")
        Log.d("CurlInterceptor", curl.toString())
        return chain.proceed(request)
    }
}
