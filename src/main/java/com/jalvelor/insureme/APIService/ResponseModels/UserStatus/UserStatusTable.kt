/*
 * Holds one user-status row that Gson reads from JSON keys spelled like each property.
 */
package com.jalvelor.insureme.APIService.ResponseModels.UserStatus

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key missing from the JSON leaves that field null.
 */
data class UserStatusTable(
    @SerializedName("UserStatusID")
    var UserStatusID: Int? = null,

    @SerializedName("UserStatusTitle")
    var UserStatusTitle: String? = null,

    @SerializedName("UserStatusDescription")
    var UserStatusDescription: String? = null,

    @SerializedName("Deleted")
    var Deleted: Int? = null

)
