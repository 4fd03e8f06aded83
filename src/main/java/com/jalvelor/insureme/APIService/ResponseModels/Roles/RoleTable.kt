/*
 * Holds one role row as Gson reads it from a "Table1" entry.
 */
package com.jalvelor.insureme.APIService.ResponseModels.Roles

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON leaves its
 * field null.
 */
data class RoleTable  (
    @SerializedName("RoleID")
    var RoleID :Int? = null,
    @SerializedName("RoleName")
    var RoleName : String? = null,
    @SerializedName("RoleDescription")
    var RoleDescription : String? = null,
    @SerializedName("RoleProcedures")
    var RoleProcedures : String? = null,
    @SerializedName("Deleted")
    var Deleted : Int?= null

)
