/*
 * Describes one user row that Gson fills from a JSON object, with each property bound through
 * SerializedName to the key of the same name.
 */
package com.jalvelor.insureme.APIService.ResponseModels.User

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves its
 * property null. Flags such as UserEmailVerified, UserMobileVerified and Deleted are typed as Int
 * rather than Boolean, so they are read as numbers.
 */
data class UserTable(
    @SerializedName("UserID")
    val UserID: Int? = null,
    @SerializedName("UserApiKey")
    val UserApiKey: String? = null,
    @SerializedName("RoleID")
    val RoleID: Int? = null,
    @SerializedName("ServiceStationID")
    val ServiceStationID: Int? = null,
    @SerializedName("UserStatusID")
    val UserStatusID: Int? = null,
    @SerializedName("UserEmail")
    val UserEmail: String? = null,
    @SerializedName("UserFirstName")
    val UserFirstName: String? = null,
    @SerializedName("UserLastName")
    val UserLastName: String? = null,
    @SerializedName("UserImage")
    val UserImage: String? = null,
    @SerializedName("UserIDNumber")
    val UserIDNumber: String? = null,
    @SerializedName("UserMobileNumber")
    val UserMobileNumber: String? = null,
    @SerializedName("UserEmailVerified")
    val UserEmailVerified: Int? = null,
    @SerializedName("UserMobileVerified")
    val UserMobileVerified: Int? = null,
    @SerializedName("UserDeviceToken")
    val UserDeviceToken: String? = null,
    @SerializedName("Deleted")
    val Deleted: Int? = null
)
