package com.sydarix.driver.domain.entity.error.survey

/**
 * Holds no message or cause; catch sites tell it apart solely by type.
 */
class CompleteSurveyException: Throwable()
