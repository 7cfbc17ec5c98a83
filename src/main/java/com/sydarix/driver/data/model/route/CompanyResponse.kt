/*
 * A company with its reservation count; without annotations, Gson matches fields by property name.
 */
package com.sydarix.driver.data.model.route

data class CompanyResponse(
        var name: String,
        var num_reservations: Int,
        var id: Int)
