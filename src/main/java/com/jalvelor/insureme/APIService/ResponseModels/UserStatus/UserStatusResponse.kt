/*
 * Gson fills table1 from the JSON "Table1" array, leaving it null when that key is absent.
 */
package com.jalvelor.insureme.APIService.ResponseModels.UserStatus

import com.google.gson.annotations.SerializedName

data class UserStatusResponse(
    @SerializedName("Table1")
    val table1: List<UserStatusTable>? = null
)
