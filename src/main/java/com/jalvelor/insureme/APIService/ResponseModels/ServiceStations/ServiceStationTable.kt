/*
 * Holds one service station row from a "Table1" entry, with its name, description, contact
 * details, address and map coordinates.
 */
package com.jalvelor.insureme.APIService.ResponseModels.ServiceStations

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key leaves it null; latitude and
 * longitude are Float, which keeps about seven significant digits, and Deleted stays a raw Int.
 */
data class ServiceStationTable(
    @SerializedName("ServiceStationID")
    var ServiceStationID: Int?=null,
    @SerializedName("ServiceStationName")
    var ServiceStationName: String?=null,
    @SerializedName("ServiceStationDescription")
    var ServiceStationDescription: String?=null,
    @SerializedName("ServiceStationContactPerson")
    var ServiceStationContactPerson: String?=null,
    @SerializedName("ServiceStationContactNumber")
    var ServiceStationContactNumber: String?=null,
    @SerializedName("ServiceStationAddress")
    var ServiceStationAddress: String?=null,
    @SerializedName("ServiceStationLatitude")
    var ServiceStationLatitude: Float?=null,
    @SerializedName("ServiceStationLongitude")
    var ServiceStationLongitude: Float?=null,
    @SerializedName("Deleted")
    var Deleted: Int?=null
)
