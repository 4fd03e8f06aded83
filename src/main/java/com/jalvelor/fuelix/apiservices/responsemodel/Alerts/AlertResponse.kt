/*
 * Gson model that holds the alert rows found under the JSON key Table1.
 */
package com.jalvelor.fuelix.apiservices.responsemodel.Alerts

import com.google.gson.annotations.SerializedName

data class AlertResponse(

    @field:SerializedName("Table1")
    val table1: List<AlertTable>? = null
)
