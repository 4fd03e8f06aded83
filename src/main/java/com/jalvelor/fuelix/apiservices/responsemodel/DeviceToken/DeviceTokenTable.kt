/*
 * A single result row, whose JSON key Success is read into ResponseMessage.
 */
package com.jalvelor.fuelix.apiservices.responsemodel.DeviceToken

import com.google.gson.annotations.SerializedName

data class DeviceTokenTable(

    @SerializedName("Success")
    val ResponseMessage: String? = null
) {
}
