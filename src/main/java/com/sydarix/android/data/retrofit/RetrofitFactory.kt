/*
 * Builds the networking stack: OkHttp clients with equal read and connect timeouts and an optional
 * logging interceptor, and a Retrofit instance on top of one of them. The builders without a
 * timeout argument fix it at 60 seconds and forward to the timed versions. The authorization
 * variant also attaches an interceptor that adds the given token as an Authorization header to
 * each request. buildClient takes whichever client was built plus a base URL and adds RxJava 2
 * call adapters and a Gson converter.
 */
package com.sydarix.android.data.retrofit

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun buildClient(
    client: OkHttpClient,
    host: String
): Retrofit {
   return Retrofit.Builder()
       .baseUrl(host)
       .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
       .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
       .client(client)
       .build()
}


fun buildHTTPClient(interceptor: HttpLoggingInterceptor?): OkHttpClient {
    return buildHttpClient(
        timeOutSeconds = 60,
        interceptor = interceptor
    )
}


fun buildHttpClient(
    timeOutSeconds: Long,
    interceptor: HttpLoggingInterceptor?
): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
        .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)

    // A null interceptor yields a client with timeouts only and no logging.
    return if (interceptor != null) builder
        .addInterceptor(interceptor).build()
    else builder.build()


}


fun buildHTTPAuthorizationClient(
    token: String,
    interceptor: HttpLoggingInterceptor?
): OkHttpClient {
    return buildHTTPAuthorizationClient(
        token,
        timeOutSeconds = 60,
        interceptor = interceptor
    )

}

fun buildHTTPAuthorizationClient(
    token: String,
    timeOutSeconds: Long,
    interceptor: HttpLoggingInterceptor?
): OkHttpClient {

    // Adds the Authorization header to every outgoing request
    val authzInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest: Request = chain.request().newBuilder()
                .addHeader("Authorization", token)
                .build()
            return chain.proceed(newRequest)
        }
    }
    val builder = OkHttpClient.Builder()
        .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
        .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
        .addInterceptor(authzInterceptor)
    // The auth interceptor is registered first, so a logging interceptor added here sees requests
    // that already carry the header.
    return if (interceptor != null) {
        builder.addInterceptor(interceptor).build()
    } else {
        builder.build()
    }
}
