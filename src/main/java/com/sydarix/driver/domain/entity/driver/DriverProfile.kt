/*
 * Driver profile value; as a data class it is equal to another when id, photo and name all match.
 */
package com.sydarix.driver.domain.entity.driver

data class DriverProfile(
        val id: Int?,
        val photo: String?,
        val name: String?)
