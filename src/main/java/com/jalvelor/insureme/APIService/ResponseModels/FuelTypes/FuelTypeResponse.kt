/*
 * Holds fuel type rows from the Table1 array; null when absent.
 */
package com.jalvelor.insureme.APIService.ResponseModels.FuelTypes

import com.google.gson.annotations.SerializedName

data class FuelTypeResponse(
    @SerializedName("Table1")
    val table1: List<FuelTypeTable> ? = null
)
