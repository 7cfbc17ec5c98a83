/*
 * Logging contract with three severities, implemented by the Logger object.
 */
package com.sydarix.core.utils.log

interface ULog {
     fun error(text : String)
     fun debug(text : String)
     fun info(text : String)
}
