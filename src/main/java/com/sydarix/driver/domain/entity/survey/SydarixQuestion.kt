/*
 * Declares the mutable fields shared by the picker, single-choice and scale question classes.
 */
package com.sydarix.driver.domain.entity.survey

interface SydarixQuestion {

    var id: String
    var title: String
    var question: String
    var questionType: String
    var isOptional: Boolean
    var buttonText: String

}
