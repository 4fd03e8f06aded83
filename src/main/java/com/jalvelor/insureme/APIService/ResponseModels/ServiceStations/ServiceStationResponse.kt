/*
 * Gson reads a JSON "Table1" array into service station rows, and an absent array stays null.
 */
package com.jalvelor.insureme.APIService.ResponseModels.ServiceStations

import com.google.gson.annotations.SerializedName

data class ServiceStationResponse(
    @SerializedName("Table1")
    val table1: List<ServiceStationTable>? = null
)
