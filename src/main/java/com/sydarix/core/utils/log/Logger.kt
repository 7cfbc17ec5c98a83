/*
 * Single shared logger that filters Android log output against one threshold; it starts at NONE,
 * so nothing prints until setLevel raises it.
 */
package com.sydarix.core.utils.log

import android.util.Log

object Logger : ULog {
    private var TAG : String = "ULogger"

    private var LEVEL: Int = NONE

    fun setLevel(level : Int){
        LEVEL = level
    }

    override fun error(text: String) {
        // Example: after setLevel(ERROR), this check passes (3 >= 3) and debug passes (3 >= 1),
        // but info is blocked (3 < 4).
        if (LEVEL >= ERROR) {
            Log.e(TAG, "[$text]")
        }
    }

    override fun debug(text: String) {
        if (LEVEL >= DEBUG) {
            Log.i(TAG, "[$text]")
        }
    }

    override fun info(text: String) {
        if (LEVEL >= INFO) {
            Log.i(TAG, "[$text]")
        }
    }
}
