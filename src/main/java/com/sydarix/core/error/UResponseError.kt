/*
 * A callback contract with one handler for each error type defined in this package: API, network,
 * server and timeout.
 */
package com.sydarix.core.error

interface UResponseError
{
    fun onApiException(errorApiException: SydarixApiException)
    fun onNetworkException(errorNetwotkException: NetwotkException)
    fun onServerException(errorServerException: ServerException)
    fun onTimeOutException(errorTimeoutException: TimeoutException)
}
