/*
 * Gson model that wraps the device-token rows found under the JSON key Table1.
 */
package com.jalvelor.fuelix.apiservices.responsemodel.DeviceToken

import com.google.gson.annotations.SerializedName

data class DeviceTokenResponse(

    @field:SerializedName("Table1")
    val table1: List<DeviceTokenTable>? = null
) {
}
