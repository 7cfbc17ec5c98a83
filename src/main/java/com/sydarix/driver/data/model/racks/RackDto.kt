/*
 * Firebase rack record; every field has a default, giving the no-argument constructor Firebase
 * deserialization needs.
 */
package com.sydarix.driver.data.model.racks

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class RackDto(
    var created_date: String? = null,
    var image_uploaded_date: String? = null,
    var reservationId: Int? = 0
)
