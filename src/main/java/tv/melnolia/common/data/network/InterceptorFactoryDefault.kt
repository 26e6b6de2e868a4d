/*
 * Supplies the default interceptor setup. It exposes the injected Context and creates an OkHttp
 * interceptor that forwards each request as it is, so this factory adds no headers or rewriting.
 */
package tv.melnolia.common.data.network

import android.content.Context

import okhttp3.Interceptor

internal class InterceptorFactoryDefault(
    private val context: Context
) : InterceptorFactory() {
    override fun getContext(): Context {
        return context
    }

    // Pass-through interceptor that leaves the request unchanged
    override fun create(): Interceptor {
        return Interceptor { chain ->
            chain.proceed(chain.request())
        }
    }
}
