/*
 * Checks that the asset-type view model's five lookup calls each publish exactly one value to
 * their LiveData, with the values served by an ApiServer built from a JSON data file, and that a
 * failed call publishes null. Each test sets the system property insureme.baseURL before building
 * the model, subscribes to the LiveData through heard, and makes the calls. It then pumps the main
 * looper with waitUntil until values arrive. clear removes the property after every test.
 */
package com.jalvelor.insureme

import androidx.lifecycle.LiveData
import com.jalvelor.insureme.APIService.APIClient
import com.jalvelor.insureme.APIService.APIService
import com.jalvelor.insureme.ViewModel.assetTypeViewModel
import insurerapi.ApiServer
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetTypeViewModelTest {

    @After
    fun clear() {
        System.clearProperty("insureme.baseURL")
    }

    /**
     * Observes forever, so no lifecycle owner is needed and delivery starts at once. Every value,
     * null included, is added in arrival order, which lets single() prove there was exactly one
     * publish.
     */
    private fun <T> heard(data: LiveData<T>): List<T?> = mutableListOf<T?>().also { data.observeForever(it::add) }

    @Test
    fun lookUpsFillTheirLiveDataFromTheServer() {
        val server = ApiServer(File("stubs/insurerapi/data.json"), 0)
        System.setProperty("insureme.baseURL", server.baseURL)
        val model = assetTypeViewModel()
        val fuelTypes = heard(model.getFuelType())
        val policies = heard(model.getPolicies())
        val roles = heard(model.getRoles())
        val stations = heard(model.getServiceStation())
        val statuses = heard(model.getUserStatus())
        model.callGetFuelTypes()
        model.callGetPolicies()
        model.callGetRoles()
        model.callGetServiceStations()
        model.callGetUserStatus()
        waitUntil { listOf(fuelTypes, policies, roles, stations, statuses).all { it.isNotEmpty() } }
        server.stop()

        assertEquals(listOf("Petrol", "Diesel"), fuelTypes.single()!!.table1!!.map { it.FuelTypeTitle })
        assertEquals(listOf("Comprehensive"), policies.single()!!.table1!!.map { it.PolicyTitle })
        assertEquals(listOf("Staff", "Client"), roles.single()!!.table1.map { it.RoleName })
        assertEquals(listOf(-33.9249f), stations.single()!!.table1!!.map { it.ServiceStationLatitude })
        assertEquals(listOf("Active", "Pending"), statuses.single()!!.table1!!.map { it.UserStatusTitle })
    }

    @Test
    fun aFailedCallPublishesNull() {
        // Binding port 0 and closing the socket gives a free port with nothing listening on it, so
        // the call fails to connect.
        System.setProperty("insureme.baseURL", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
        val model = assetTypeViewModel()
        val fuelTypes = heard(model.getFuelType())
        model.callGetFuelTypes()
        waitUntil { fuelTypes.isNotEmpty() }
        // An I/O error that carries no message publishes null the same way.
        model.client = APIClient.retroFit().newBuilder()
            .client(OkHttpClient.Builder().addInterceptor { throw IOException() }.build()).build().create(APIService::class.java)
        model.callGetFuelTypes()
        // Each failure adds one entry, so a size of two means the second call has been answered
        // too.
        waitUntil { fuelTypes.size == 2 }
        assertEquals(listOf(null, null), fuelTypes)
    }
}
