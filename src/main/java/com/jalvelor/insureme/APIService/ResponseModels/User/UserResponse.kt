/*
 * Wraps a Gson-parsed JSON body whose "Table1" array holds user rows.
 */
package com.jalvelor.insureme.APIService.ResponseModels.User

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("Table1")
    val table1: List<UserTable>? = null
)
