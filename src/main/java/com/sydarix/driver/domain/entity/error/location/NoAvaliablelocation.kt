/*
 * Subclasses Throwable without a message, so its class name is its only information.
 */
package com.sydarix.driver.domain.entity.error.location

class NoAvaliablelocation: Throwable()
