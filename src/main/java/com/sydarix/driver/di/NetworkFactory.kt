/*
 * Builds OkHttpClient instances whose requests carry identifying headers and whose responses pass
 * through NetworkInterceptor.responseInterceptor. buildClient fills the headers from constants,
 * the device model and the app version. buildDefaultOkClient takes the same values from its caller
 * and adds an Authorization header. In both, interceptors run in the order added: the header
 * interceptor first, then the response interceptor, then the optional logging interceptor. The
 * logger therefore sees the request with the added headers, and it sees the response before the
 * token handling runs.
 */
package com.sydarix.driver.di

import android.os.Build
import com.sydarix.driver.utils.AppVersionUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkFactory {

    fun buildClient(timeOutSeconds: Long, interceptor: HttpLoggingInterceptor?): OkHttpClient {
        // Runs for every request and sends a copy with the headers added. addHeader appends, so a
        // header the caller already set is kept alongside the new value.
        val interceptorApp = Interceptor { chain ->
            val request = chain.request()
                .newBuilder()
                .addHeader("platform", "APP DRIVERS")
                .addHeader("device", Build.MODEL)
                .addHeader("os", "android")
                .addHeader("version", AppVersionUtil.getAppVersionName())
                .build()

            return@Interceptor chain.proceed(request)
        }

        val builder = OkHttpClient.Builder()
            .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
            .writeTimeout(10,TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(interceptorApp)
            .addInterceptor(NetworkInterceptor.responseInterceptor)



        // Logging is optional; with null, the client has only the two app interceptors.
        interceptor?.let { builder.addInterceptor(it) }

        return builder.build()
    }

    fun buildDefaultOkClient(
        timeOutSeconds: Long,
        token: String,
        interceptor: HttpLoggingInterceptor?,
        platform: String,
        device: String,
        os: String,
        version: String
    ): OkHttpClient {
        // Same as buildClient but with caller-given identity values and an "Sydarix <token>"
        // Authorization header.
        val interceptorApp = Interceptor { chain ->
            val request = chain.request()
                .newBuilder()
                .addHeader("platform", platform)
                .addHeader("Authorization", "Sydarix $token")
                .addHeader("device", device)
                .addHeader("os", os)
                .addHeader("version", version)
                .build()
            return@Interceptor chain.proceed(request)
        }

        val builder = OkHttpClient.Builder()
            .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10,TimeUnit.SECONDS)
            .addInterceptor(interceptorApp)
            .addInterceptor(NetworkInterceptor.responseInterceptor)

        interceptor?.let { builder.addInterceptor(it) }

        return builder.build()
    }
}
