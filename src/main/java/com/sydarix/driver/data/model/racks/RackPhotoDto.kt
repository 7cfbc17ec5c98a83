/*
 * A rack photo whose upload time defaults to construction time; toMap flattens it for Firebase
 * writes.
 */
package com.sydarix.driver.data.model.racks

import com.google.firebase.database.Exclude
import com.sydarix.core.utils.dateToSingleFormat
import com.sydarix.core.utils.getNowDate

data class RackPhotoDto(
    var image_url: String,
    var image_uploaded_date: String = dateToSingleFormat(getNowDate(),"yyyy-MM-dd'T'HH:mm:ssZ")
){
    /**
     * Excluded so Firebase does not read toMap as a property.
     */
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "image_uploaded_date" to image_uploaded_date,
            "image_url" to image_url
        )
    }
}
