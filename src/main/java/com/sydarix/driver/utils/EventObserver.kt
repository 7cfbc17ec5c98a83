/*
 * Observes LiveData that carries Event wrappers and calls the handler only when
 * getContentIfNotHandled returns content, skipping null events.
 */
package com.sydarix.driver.utils

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
