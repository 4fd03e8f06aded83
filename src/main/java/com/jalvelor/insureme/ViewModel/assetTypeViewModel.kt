/*
 * Fetches a user record and several lookup lists through an API client and publishes each result
 * on its own MutableLiveData. A caller first calls a getX() method, which creates a fresh
 * LiveData, stores it in the matching field and returns it. The caller then calls the matching
 * callX(), which enqueues an asynchronous request. When that request fails, the callback sets the
 * LiveData to null; when it returns a 2xx status, the callback sets the parsed body. Any other
 * status leaves the LiveData unchanged.
 */
package com.jalvelor.insureme.ViewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalvelor.fuelix.apiservices.responsemodel.DeviceToken.DeviceTokenResponse
import com.jalvelor.insureme.APIService.APIClient
import com.jalvelor.insureme.APIService.APIService
import com.jalvelor.insureme.APIService.ResponseModels.FuelTypes.FuelTypeResponse
import com.jalvelor.insureme.APIService.ResponseModels.Policies.PolicyResponse
import com.jalvelor.insureme.APIService.ResponseModels.Roles.RoleResponse
import com.jalvelor.insureme.APIService.ResponseModels.ServiceStations.ServiceStationResponse
import com.jalvelor.insureme.APIService.ResponseModels.User.UserResponse
import com.jalvelor.insureme.APIService.ResponseModels.UserStatus.UserStatusResponse
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class assetTypeViewModel : ViewModel() {
    /**
     * Created with the ViewModel and shared by every request method below.
     */
    var client: APIService = APIClient.Factory.getAPIClient()

    /**
     * Each of these stays null until its getter runs; callbacks assign through ?., so a result
     * that arrives before the getter is called is discarded.
     */
    private var mUsers: MutableLiveData<UserResponse>? = null
    private var mFuelTypes: MutableLiveData<FuelTypeResponse>? = null
    private var mRoles: MutableLiveData<RoleResponse>? = null
    private var mServiceStations: MutableLiveData<ServiceStationResponse>? = null
    private var mPolicies: MutableLiveData<PolicyResponse>? = null
    private var mUserStatus: MutableLiveData<UserStatusResponse>? = null

    private var sendDeviceToken: MutableLiveData<DeviceTokenResponse>? = null

    /**
     * Each call replaces the stored LiveData, so observers of an earlier instance get no later
     * results. Observe the returned object, then call callGetUsers.
     */
    fun getUser(): MutableLiveData<UserResponse> {
        mUsers = MutableLiveData<UserResponse>()
        return mUsers as MutableLiveData<UserResponse>
    }

    fun getFuelType(): MutableLiveData<FuelTypeResponse> {
        mFuelTypes = MutableLiveData<FuelTypeResponse>()
        return mFuelTypes as MutableLiveData<FuelTypeResponse>
    }

    fun getPolicies(): MutableLiveData<PolicyResponse> {
        mPolicies = MutableLiveData<PolicyResponse>()
        return mPolicies as MutableLiveData<PolicyResponse>
    }

    fun getRoles(): MutableLiveData<RoleResponse> {
        mRoles = MutableLiveData<RoleResponse>()
        return mRoles as MutableLiveData<RoleResponse>
    }

    fun getServiceStation(): MutableLiveData<ServiceStationResponse> {
        mServiceStations = MutableLiveData<ServiceStationResponse>()
        return mServiceStations as MutableLiveData<ServiceStationResponse>
    }

    fun getUserStatus(): MutableLiveData<UserStatusResponse> {
        mUserStatus = MutableLiveData<UserStatusResponse>()
        return mUserStatus as MutableLiveData<UserStatusResponse>
    }

    /**
     * Both arguments go unchanged to getUserAPI. For example, after getUser() and a network error,
     * the observer receives null.
     */
    fun callGetUsers(userEmail: String, userIDNumber: String) {
        var call = client.getUserAPI(userEmail, userIDNumber)
        call.enqueue(object : Callback<UserResponse> {
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                // Value is assigned directly rather than posted, which LiveData allows only on the
                // main thread.
                mUsers?.value = null
                Log.e("User API Failure", t.toString());
            }

            override fun onResponse(
                call: Call<UserResponse>,
                response: Response<UserResponse>
            ) {
                // A 2xx reply with an empty body also sets null, so null alone does not tell
                // failure from an empty success. A non-2xx status sets and logs nothing.
                if (response.isSuccessful) {
                    mUsers?.value = response.body()
                    Log.i("User API Success", response.message())
                }
            }

        })
    }

    /**
     * Follows the callGetUsers pattern. Results reach only observers of the LiveData returned by
     * the latest getFuelType().
     */
    fun callGetFuelTypes() {
        var call = client.getFuelTypesAPI()
        call.enqueue(object : Callback<FuelTypeResponse> {
            override fun onFailure(call: Call<FuelTypeResponse>, t: Throwable) {
                mFuelTypes?.value = null
                Log.e("Fuel Type API Failure", t.toString());
            }

            override fun onResponse(
                call: Call<FuelTypeResponse>,
                response: Response<FuelTypeResponse>
            ) {
                if (response.isSuccessful) {
                    mFuelTypes?.value = response.body()
                    Log.i("FuelType API Success", response.message())
                }
            }

        })
    }

    /**
     * Call getPolicies() first, or the result is dropped by the ?. assignment.
     */
    fun callGetPolicies() {
        var call = client.getPoliciesAPI()
        call.enqueue(object : Callback<PolicyResponse> {
            override fun onFailure(call: Call<PolicyResponse>, t: Throwable) {
                mPolicies?.value = null
                Log.e("Policy API Failure", t.toString())
            }

            override fun onResponse(
                call: Call<PolicyResponse>,
                response: Response<PolicyResponse>
            ) {
                if (response.isSuccessful) {
                    mPolicies?.value = response.body()
                    Log.i("Policy API Success", response.message())
                }
            }

        })
    }

    /**
     * Updates only the LiveData created by the most recent getRoles().
     */
    fun callGetRoles() {
        var call = client.getRolesAPI()
        call.enqueue(object : Callback<RoleResponse> {
            override fun onFailure(call: Call<RoleResponse>, t: Throwable) {
                mRoles?.value = null
                Log.e("Roles API Failure", t.toString())
            }

            override fun onResponse(
                call: Call<RoleResponse>,
                response: Response<RoleResponse>
            ) {
                if (response.isSuccessful) {
                    mRoles?.value = response.body()
                    Log.i("Roles API Success", response.message())
                }
            }

        })
    }

    /**
     * Writes to mServiceStations, which getServiceStation() must have created beforehand.
     */
    fun callGetServiceStations() {
        var call = client.getServiceStationsAPI()
        call.enqueue(object : Callback<ServiceStationResponse> {
            override fun onFailure(call: Call<ServiceStationResponse>, t: Throwable) {
                mServiceStations?.value = null
                Log.e("Service API Failure", t.toString())
            }

            override fun onResponse(
                call: Call<ServiceStationResponse>,
                response: Response<ServiceStationResponse>
            ) {
                if (response.isSuccessful) {
                    mServiceStations?.value = response.body()
                    Log.i("Service API Success", response.message())
                }
            }

        })
    }

    /**
     * Same flow as the other lookups, keyed to the LiveData from getUserStatus().
     */
    fun callGetUserStatus() {
        var call = client.getUserStatusAPI()
        call.enqueue(object : Callback<UserStatusResponse> {
            override fun onFailure(call: Call<UserStatusResponse>, t: Throwable) {
                mUserStatus?.value = null
                Log.e("UserStatus API Failure", t.toString())
            }

            override fun onResponse(
                call: Call<UserStatusResponse>,
                response: Response<UserStatusResponse>
            ) {
                if (response.isSuccessful) {
                    mUserStatus?.value = response.body()
                    Log.i("UserStatus API Success", response.message())
                }
            }

        })
    }

    /**
     * The JsonObject is sent unchanged as the request payload.
     */
    fun postDeviceToken(base64: JsonObject) {
        var call = client.sendDeviceToken(base64)
        call.enqueue(object : Callback<DeviceTokenResponse> {
            override fun onFailure(call: Call<DeviceTokenResponse>, t: Throwable) {
                sendDeviceToken?.value = null
                Log.e("Device Token Failure", t.toString())
            }

            override fun onResponse(
                call: Call<DeviceTokenResponse>,
                response: Response<DeviceTokenResponse>
            ) {
                // Unlike the other callbacks, this one does not check isSuccessful. A non-2xx
                // reply therefore sets null, because Retrofit leaves body() null in that case.
                sendDeviceToken?.value = response.body()
                Log.e("Device Token Post", response.message())
            }

        })
    }
}
