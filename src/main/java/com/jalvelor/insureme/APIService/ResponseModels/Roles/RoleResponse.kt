/*
 * Gson reads the JSON "Table1" array into a list of role rows.
 */
package com.jalvelor.insureme.APIService.ResponseModels.Roles

import com.google.gson.annotations.SerializedName

data class RoleResponse(
    @SerializedName("Table1")
    val table1: List<RoleTable>
)
