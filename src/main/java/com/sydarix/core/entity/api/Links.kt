/*
 * Gson-mapped previous and next pagination links, both nullable and private to the class.
 */
package com.sydarix.core.entity.api

import com.google.gson.annotations.SerializedName

data class Links(
    @SerializedName("previous")
    private val previous: String?,

    @SerializedName("next")
    private val next: String?
)
