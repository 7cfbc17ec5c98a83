/*
 * start reports the current state at once on the caller's thread, then registers a default-network
 * callback whose answers are posted to the main looper. stop unregisters that callback, so it
 * should follow exactly one start, because unregistering a callback that is not registered throws.
 */
package com.sydarix.driver.domain.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Follows the default network between start and stop and tells the handler, on the main thread,
 * whether the device is online.
 */
class NetworkStatusManager(
    context: Context,
    private val connectivityManager: ConnectivityManager,
    private val handler: NetworkHandler
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The system calls these off the main thread; posting keeps every handler call on the main
     * thread.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { handler.onNetworkUpdate(true) }
        }

        override fun onLost(network: Network) {
            mainHandler.post { handler.onNetworkUpdate(false) }
        }
    }

    fun start() {
        handler.onNetworkUpdate(connectivityManager.activeNetwork != null)
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    fun stop() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    interface NetworkHandler {
        fun onNetworkUpdate(isOnline: Boolean)
    }
}
