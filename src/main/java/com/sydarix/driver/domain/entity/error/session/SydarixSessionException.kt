/*
 * A bare Throwable subclass carrying no message or cause for handlers.
 */
package com.sydarix.driver.domain.entity.error.session

class SydarixSessionException: Throwable()
