/*
 * Declares one callback, onActive, that takes no arguments and returns nothing.
 */
package com.sydarix.driver.presentation.ui.customviews

interface OnActiveListener {
    fun onActive()
}
