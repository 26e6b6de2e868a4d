package tv.melnolia.common.data.network

import android.content.Context

import okhttp3.Interceptor

/**
 * Makes the network interceptor that NetworkModule adds to each OkHttp client.
 */
abstract class InterceptorFactory {
    abstract fun getContext(): Context

    /**
     * Called for each client, so clients do not share one interceptor instance.
     */
    abstract fun create(): Interceptor
}
