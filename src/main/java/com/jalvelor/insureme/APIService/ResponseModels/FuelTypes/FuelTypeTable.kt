/*
 * One fuel type row; every field is nullable, so a missing JSON key leaves it null.
 */
package com.jalvelor.insureme.APIService.ResponseModels.FuelTypes

import com.google.gson.annotations.SerializedName

data class FuelTypeTable(
    @SerializedName("FuelTypeID")
    var FuelTypeID: Int? = null,
    @SerializedName("FuelTypeTitle")
    var FuelTypeTitle: String? = null,
    @SerializedName("FuelTypeDescription")
    var FuelTypeDescription: String? = null
)
