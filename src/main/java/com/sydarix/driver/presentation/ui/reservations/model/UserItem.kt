/*
 * Data class holding a user's identity and display fields, where only companyId may be null.
 */
package com.sydarix.driver.presentation.ui.reservations.model

data class UserItem(
    var id: Int,
    var name: String,
    var company: String,
    var image: String,
    var code: String,
    var companyId: Int?,
    var user_type: String,
)
