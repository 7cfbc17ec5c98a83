/*
 * Base for API errors, where subclasses supply errorMessageApi. The companion's token-invalid
 * codes can be read from anywhere but set only here.
 */
package com.sydarix.core.error

abstract class SydarixApiException(val errorApiCode: Int?) : Throwable(){

    abstract val errorMessageApi: Int

    companion object {
        var HTTP_TOKEN_INVALID = 401
            private set
        var API_TOKEN_INVALID = 100
            private set
    }


}
