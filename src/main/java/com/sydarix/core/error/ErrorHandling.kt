/*
 * Turns failures from an RxJava stream into app-specific throwables. It is a Function from
 * Throwable to ObservableSource, the shape onErrorResumeNext takes, and it always re-emits the
 * error through Observable.error. HTTP failures go to the subclass's getResponseState, and
 * getErrorByHttpCode is a code-based fallback.
 */
package com.sydarix.core.error

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class ErrorHandling<T> : Function<Throwable, ObservableSource<T>>{
    companion object {
        const val HTTP_DEFAULT = "The specific HTTP request has been interrupted"
    }

    override fun apply(t: Throwable): ObservableSource<T> {
        return if (t is HttpException) {
            // The error body may be null here; the subclass receives it unchanged along with the
            // status code.
            Observable.error<T>(getResponseState(t.response()?.errorBody()?.string(), t.code()))
        } else if (t is SocketTimeoutException) {
            Observable.error<T>(TimeoutException(TimeoutException.TIMEOUT_MESSAGE))
        } else if (t is NullPointerException) {
            Observable.error<T>(NullPointerException())
        } else if (t is UnknownHostException) {
            Observable.error<T>(NetwotkException(NetwotkException.NETWORK_EXCEPTION, t))
        } else {
            Observable.error<T>(t)
        }
    }

    abstract fun getResponseState(errorBody: String?, code: Int): Throwable?

    fun getErrorByHttpCode(code: Int): Throwable {
        // For example, 503 gives a ServerException with "[503]" in its message, while 404 gives a
        // plain Exception with HTTP_DEFAULT followed by 404.
        return if (code >= 500) {
            ServerException("Ocurrió un error en el servidor.[$code]")
        } else Exception("$HTTP_DEFAULT $code")
    }
}
