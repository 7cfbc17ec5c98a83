/*
 * An empty Throwable subclass; handlers can recognise it only by its type.
 */
package com.sydarix.driver.domain.entity.error.location

class NotAvaliableSettingsLocation: Throwable()
