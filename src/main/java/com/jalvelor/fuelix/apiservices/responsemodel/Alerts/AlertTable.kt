/*
 * Gson model for one alert row. Each property is filled from the JSON key of the same name, and a
 * key that is absent leaves it null.
 */
package com.jalvelor.fuelix.apiservices.responsemodel.Alerts

import com.google.gson.annotations.SerializedName

data class AlertTable(

    @SerializedName("AlertID")
    val AlertID: Int? = null,

    @SerializedName("AlertDate")
    val AlertDate: String? = null,

    @SerializedName("UserID")
    val UserID: Int? = null,

    @SerializedName("SeverityID")
    val SeverityID: Int? = null,

    @SerializedName("AlertIconClass")
    val AlertIconClass: String? = null,

    @SerializedName("Heading")
    val Heading: String? = null,

    @SerializedName("Message")
    val Message: String? = null,

    @SerializedName("AlertRead")
    val AlertRead: Int? = null,

    @SerializedName("AlertReadDate")
    val AlertReadDate: String? = null
)
