/*
 * A plain Throwable subclass with no message, distinguishable only through type checks.
 */
package com.sydarix.driver.domain.entity.error.incidence

class NotFoundIncidenceHistoryException: Throwable()
