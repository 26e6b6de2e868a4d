/*
 * Builds the JSON and HTTP stack: one Moshi, two OkHttp clients and two Retrofit instances held in
 * arrays whose index is the contract, then one API service per Retrofit. Index 0 has its requests
 * rewritten to the scheme, host and port of config.redCacheUrl and backs ApiDetailServices; index
 * 1 talks to config.mainApiUrl and backs ApiServices. Both clients share the same token and
 * logging interceptors.
 */
package tv.melnolia.android.di

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.network.InterceptorFactoryDefault
import tv.melnolia.common.data.network.TokenInterceptor
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.JSONObjectAdapter

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
@Module
class NetworkModule {

    /**
     * JSONObjectAdapter is registered ahead of the Kotlin reflection factory, so it is asked first
     * for the types it handles.
     */
    @Provides
    @Singleton
    internal fun provideMoshi(): Moshi =
            Moshi.Builder().add(JSONObjectAdapter()).addLast(KotlinJsonAdapterFactory()).build()

    @Provides
    @Singleton
    internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // Installed on both clients but set to log nothing; raising this level turns on logging
        // for every request.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    @Provides
    @Singleton
    internal fun provideTokenInterceptor(config: Config) = TokenInterceptor(config)

    @Provides
    @Singleton
    internal fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                                     tokenInterceptor: TokenInterceptor,
                                     config: Config,
                                     context: Context): Array<OkHttpClient> {
        // The first client redirects requests to the scheme, host and port of the cache URL
        return arrayOf<OkHttpClient>(OkHttpClient.Builder().addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val newUrl: HttpUrl
                // redCacheUrl is read on every request; if it does not parse, the URL is left
                // unchanged. Only scheme, host and port are replaced while path and query are
                // kept, and a cache URL with no explicit port yields 443 for https or 80 for http.
                val scheme = config.redCacheUrl.toHttpUrlOrNull()?.scheme
                val host = config.redCacheUrl.toHttpUrlOrNull()?.host
                newUrl = if (scheme != null && host != null) {
                    request.url.newBuilder().scheme(scheme).host(host).port(config.redCacheUrl.toHttpUrlOrNull()!!.port).build()
                } else {
                    request.url.newBuilder().build()
                }
                // Because this interceptor is added first, the token and logging interceptors see
                // the rewritten URL.
                return chain.proceed(request.newBuilder().url(newUrl).build())
            }
        }).addInterceptor(tokenInterceptor).addInterceptor(loggingInterceptor).addNetworkInterceptor(InterceptorFactoryDefault(context).create())
            .build(), OkHttpClient.Builder().addInterceptor(tokenInterceptor).addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(InterceptorFactoryDefault(context).create()).build())
    }

    @Provides
    @Singleton
    internal fun provideRetrofitBuilder(moshi: Moshi): Retrofit.Builder =
            Retrofit.Builder()
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(
                            Schedulers.io()))

    /**
     * Both Retrofit instances come from the same builder, and each build() takes the client and
     * base URL set just before it. mainApiUrl must end in '/' or Retrofit rejects it.
     */
    @Provides
    @Singleton
    internal fun provideRetrofit(retrofitBuilder: Retrofit.Builder,
                                 okHttpClient: Array<OkHttpClient>,
                                 config: Config): Array<Retrofit> =
            arrayOf<Retrofit>(retrofitBuilder
                .client(okHttpClient[0])
                .baseUrl("http://localhost/")
                .build(), retrofitBuilder
                .client(okHttpClient[1]).baseUrl(config.mainApiUrl).build())

    @Provides
    @Singleton
    internal fun provideApiServices(retrofit: Array<Retrofit>): ApiServices =
            retrofit[1].create(ApiServices::class.java)

    /**
     * Uses index 0, so these calls go to the cache host whatever the localhost base URL says.
     */
    @Provides
    @Singleton
    internal fun provideApiDetailServices(retrofit: Array<Retrofit>): ApiDetailServices =
            retrofit[0].create(ApiDetailServices::class.java)
}
