/*
 * One policy row from Table1, with each JSON key mapped to the property of the same name. All
 * fields are nullable and mutable, so absent keys stay null.
 */
package com.jalvelor.insureme.APIService.ResponseModels.Policies

import com.google.gson.annotations.SerializedName

/**
 * Deleted is an Int, so it keeps whatever number the server sends.
 */
data class PolicyTable(
    @SerializedName("PolicyID")
    var PolicyID: Int? = null,
    @SerializedName("PolicyTypeID")
    var PolicyTypeID: Int? = null,
    @SerializedName("PolicyAction")
    var PolicyAction: String? = null,
    @SerializedName("PolicyTitle")
    var PolicyTitle: String? = null,
    @SerializedName("PolicyDescription")
    var PolicyDescription: String? = null,
    @SerializedName("PolicyTerms")
    var PolicyTerms: String? = null,
    @SerializedName("PolicyFileURL")
    var PolicyFileURL: String? = null,
    @SerializedName("PolicyLimit")
    var PolicyLimit: Int? = null,
    @SerializedName("PolicyActionExtendDays")
    var PolicyActionExtendDays: Int? = null,
    @SerializedName("Deleted")
    var Deleted: Int? = null
)
