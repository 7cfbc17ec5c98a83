/*
 * Wraps a single company id, which Gson writes under the key company_id.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

class CompanyParams(@SerializedName("company_id") var companyId: Int)
