/*
 * A message-less Throwable whose class is the only signal callers receive.
 */
package com.sydarix.driver.domain.entity.error.reservation

class NoSeatsAvailableException: Throwable()
