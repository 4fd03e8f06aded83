/*
 * Declares the server endpoints as Retrofit methods. Each method returns a Call, and Gson maps the
 * JSON reply into the named response class. Nothing is sent until the caller executes or enqueues
 * the Call.
 */
package com.jalvelor.insureme.APIService

import com.jalvelor.fuelix.apiservices.responsemodel.DeviceToken.DeviceTokenResponse
import com.jalvelor.insureme.APIService.ResponseModels.FuelTypes.FuelTypeResponse
import com.jalvelor.insureme.APIService.ResponseModels.Policies.PolicyResponse
import com.jalvelor.insureme.APIService.ResponseModels.Roles.RoleResponse
import com.jalvelor.insureme.APIService.ResponseModels.ServiceStations.ServiceStationResponse
import com.jalvelor.insureme.APIService.ResponseModels.User.UserResponse
import com.jalvelor.insureme.APIService.ResponseModels.UserStatus.UserStatusResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface APIService{

    /**
     * The JSON body is sent as given; Content-Type defaults to application/json but a caller may
     * pass another value.
     */
    @POST("api/DeviceToken")
    fun sendDeviceToken(@Body json: JsonObject, @Header("Content-Type") authHeaderAccept: String ="application/json") : Call<DeviceTokenResponse>

    @GET("api/Roles")
    fun getRolesAPI() : Call<RoleResponse>

    @GET("api/UserStatus")
    fun getUserStatusAPI() : Call<UserStatusResponse>

    /**
     * Both values become query parameters, giving a URL such as api/Security?email=X&idnumber=Y,
     * so they appear in the request line.
     */
    @GET("api/Security")
    fun getUserAPI(@Query("email") userEmail: String,@Query("idnumber") userIDNumber: String) : Call<UserResponse>

    @GET("api/FuelTypes")
    fun getFuelTypesAPI() : Call<FuelTypeResponse>

    @GET("api/Policies")
    fun getPoliciesAPI() : Call<PolicyResponse>

    @GET("api/ServiceStation")
    fun getServiceStationsAPI() : Call<ServiceStationResponse>

}
