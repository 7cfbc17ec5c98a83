/*
 * Pairs a driver id with the push registration token that MainViewModel.updateTokenOneSignal
 * sends.
 */
package com.sydarix.driver.presentation.model

data class OneSignalTokenParam(var userId: String?, var registration_token: String?)
