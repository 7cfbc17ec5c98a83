/*
 * Holds the shared response interceptor that both NetworkFactory builders install, plus the
 * session helpers it calls. For each response, it ends the session when the status is the
 * invalid-token code. Then, whatever the status, it saves any Authorization header value as the
 * new token. The response itself is returned unchanged.
 */
package com.sydarix.driver.di

import android.annotation.SuppressLint
import android.content.Context
import com.sydarix.core.error.SydarixApiException
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverApplication
import com.sydarix.driver.presentation.ui.login.LoginScreen
import okhttp3.Interceptor

class NetworkInterceptor {
    companion object {

        val responseInterceptor = Interceptor { chain ->
            val response = chain.proceed(chain.request())

            // closeSession runs on the network call's thread, before the response reaches the
            // caller.
            if (response.code == SydarixApiException.HTTP_TOKEN_INVALID) {
                closeSession()
            }

            val tokenHeader = response.header("Authorization")
            if (null != tokenHeader) {
                // Keeps the text after the first space, e.g. "Sydarix abc" gives "abc"; a header
                // with no space is stored whole.
                val token = tokenHeader.substringAfter(" ")
                updateTokenInStorage(token)
            }
            return@Interceptor response
        }

        /**
         * Deletes the stored driver, then opens the login screen from the application context.
         */
        fun closeSession() {
            val context = DriverApplication.instance!!.applicationContext
            val driverDataSource = DriverDataSource()
            driverDataSource.deleteDriver()

            context.startActivity(LoginScreen.provideIntent(context))
        }

        @SuppressLint("ApplySharedPref")
        fun updateTokenInStorage(token: String) {
            // The token is saved in two places: through DriverDataSource, and in the
            // LocationServiceStorage preferences under auth_token.
            val driverDataSource = DriverDataSource()
            driverDataSource.updateToken(token)
            val preferences = DriverApplication
                .instance!!
                .applicationContext
                .getSharedPreferences(
                    "LocationServiceStorage",
                    Context.MODE_PRIVATE
                )
            // commit writes synchronously, so the token is stored before the interceptor returns
            // the response; the lint suppression above covers this use of commit.
            preferences.edit().apply {
                putString("auth_token", token)
            }
                .commit()
        }
    }

}
