/*
 * Checks the typed name and password, passes valid credentials to LoginViewModel, and reacts when
 * its driver LiveData gets a value. On that value it stores the token, logs an event and replaces
 * itself with MainScreen. The view model makes the network call; this activity only reads the
 * inputs and observes the result.
 */
package com.sydarix.driver.presentation.ui.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.lifecycle.Observer

import com.sydarix.core.utils.isPasswordValid
import com.sydarix.core.utils.validateUserName
import com.sydarix.driver.R
import com.sydarix.driver.data.model.auth.Credentials
import com.sydarix.driver.presentation.base.DriverBaseActivity
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.utils.trackEvent

import kotlinx.android.synthetic.main.activity_login.*

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class LoginScreen: DriverBaseActivity<LoginViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun attachObservers() {
        viewModel.driver.observe(this, Observer { driver ->
            driver!!.token?.let {
                saveTokenInStorage(it) }

            trackEvent("drivers_login")
            startActivity(MainScreen.provideIntent(this))
            // Finishing removes the login screen, so Back from MainScreen does not return to it.
            finish()
        })
    }

    fun saveTokenInStorage(token: String) {
        var sharedPref = getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("auth_token", token)
        // commit writes synchronously, so the token is stored before the next activity starts.
        // Anything reading it must use the same file name and key.
        editor.commit()
    }
    override fun initView() {
        btn_login.setOnClickListener {
            val validName = validateUserName(input_name.text.toString())
            val validPass = isPasswordValid(input_password.text.toString())
            if (validName && validPass) {
                viewModel.login(Credentials(input_name.text.toString(), input_password.text.toString()))
            } else if(!validName) {
                showError(Throwable(this.getString(R.string.code4)))
            } else {
                showError(Throwable(this.getString(R.string.code3)))
            }
        }

        input_name.setText("@staff.example")
        txt_version.text = "v8.1.6"
    }

    companion object {
        /**
         * NEW_TASK with CLEAR_TASK clears the existing task and leaves this screen as its only
         * activity, which is why logging out from ProfileScreen drops every screen behind it.
         */
        fun provideIntent(context: Context): Intent =
            Intent(context, LoginScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

    }
}
