/*
 * Holds policy rows from the Table1 array; null when absent.
 */
package com.jalvelor.insureme.APIService.ResponseModels.Policies

import com.google.gson.annotations.SerializedName

data class PolicyResponse(

    @SerializedName("Table1")
    val table1: List<PolicyTable> ? = null
)
