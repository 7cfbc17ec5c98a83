package com.sydarix.driver.utils;

/**
 * Wraps a LiveData value that is to be handled once: the first getContentIfNotHandled call takes
 * the content, every later call gets null.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Marked as handled before returning, so a second observer of the same Event gets null. The
     * content itself may also be null.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
