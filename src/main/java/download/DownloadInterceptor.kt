package download

import com.garvovex.quick.edit.music.ui.fragment.UpdateErrorHandler
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the update download: hands the body on through ProgressResponseBody.
 */
class DownloadInterceptor(val handler: UpdateErrorHandler) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressResponseBody(body)).build()
    }
}
