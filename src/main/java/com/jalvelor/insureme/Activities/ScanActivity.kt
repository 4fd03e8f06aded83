/*
 * Launches a ZXing PDF417 scan as soon as the screen is created and turns the decoded licence-disk
 * text into a query URL for the Dashboard screen. onCreate reads url, from and apiKey from the
 * starting intent. onActivityResult then splits the scan on "%", picks fields by position and,
 * depending on from, rewrites the Scan path segment into the matching Add segment before appending
 * the fields as query parameters. The built URL travels to Dashboard as an extra, together with
 * apiKey and a "scan" flag. Back navigation also goes to Dashboard, with a login path.
 */
package com.jalvelor.insureme.Activities

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalvelor.insureme.Entities.UserEntity
import com.jalvelor.insureme.R
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import java.net.URLEncoder

class ScanActivity : AppCompatActivity() {

    /**
     * Base path received from the caller. Its Scan segment is rewritten into an Add segment once a
     * scan returns.
     */
    var url = ""
    var userDetails: ArrayList<UserEntity>? = ArrayList<UserEntity>()
    /**
     * Selects which branch of onActivityResult builds the URL. A value that matches none of the
     * four names builds nothing, and the scan is only logged.
     */
    var from = ""
    var apiKey: String? = null
    /**
     * Holds the URL built by the most recent accepted scan until it is passed to Dashboard.
     */
    var newURL = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        userDetails = intent.getParcelableArrayListExtra("userDetails")
        // Calling toString on a missing extra yields the text "null", so url, from and apiKey hold
        // strings rather than null references after this point.
        url = intent.getStringExtra("url").toString()
        from = intent.getStringExtra("from").toString()
        apiKey = intent.getStringExtra("apiKey").toString()

        // The scanner starts at once, with no button press. Only PDF_417 codes are accepted, and
        // turning off the orientation lock lets the capture screen rotate.
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats("PDF_417")
        integrator.setPrompt("Scan a License Disk")
        integrator.setOrientationLocked(false)
        integrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // parseActivityResult returns null when the request code belongs to another request, which
        // falls to the final else. A non-null result with null contents means the user left the
        // scanner without a code.
        val result: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents == null) {
                Toast.makeText(baseContext, "Cancelled", Toast.LENGTH_SHORT).show()
            } else if (result.contents.split("%").size < 15) {
                Toast.makeText(baseContext, "Unrecognised License Disk", Toast.LENGTH_SHORT).show()
            } else {
                if (from == "StaffScanAction") {
                    // URLEncoder.encode turns spaces into "+" and escapes reserved characters, so
                    // a field such as "AB 12&3" becomes "AB+12%263" and cannot split the query
                    // string. This branch forwards only the licence number and the VIN.
                    val bits: Array<String> = result.contents.split("%").toTypedArray()
                    val vehicleLicenceDiskNo = URLEncoder.encode(bits[5])
                    val vehicleLicenceNo = URLEncoder.encode(bits[6])
                    val vehicleLicenceDate = URLEncoder.encode(bits[7])
                    val vehicleVehicleId = URLEncoder.encode(bits[12])
                    val vehicleEngineNo = URLEncoder.encode(bits[13])
                    val vehicleDesc = URLEncoder.encode(bits[9])
                    val vehicleReg = URLEncoder.encode(bits[8])
                    val vehicleModel = URLEncoder.encode(bits[10])
                    val vehicleColour = URLEncoder.encode(bits[11])
                    val vehicleExpiryDate = URLEncoder.encode(bits[14])
                    // A url that already has a query is extended with "&". For example,
                    // "Mobile/StaffScanAction?Id=3" becomes
                    // "Mobile/StaffAddAction?Id=3&UserApiKey=K&LicenseNumber=...&VIN=...". Without
                    // "?", the first parameter opens with "?" instead. If the path lacks
                    // "/StaffScanAction", it stays unchanged and only the parameters are added.
                    if (url.contains("?")) {
                        newURL =
                            url.replace("/StaffScanAction", "/StaffAddAction") + "&UserApiKey=" + apiKey + "&LicenseNumber=" + vehicleLicenceNo + "&VIN=" + vehicleVehicleId
                    } else
                    {
                        newURL =
                            url.replace("/StaffScanAction", "/StaffAddAction") + "?UserApiKey=" + apiKey + "&LicenseNumber=" + vehicleLicenceNo + "&VIN=" + vehicleVehicleId
                    }

                    // Dashboard receives the built URL as "url", and "scan" as the string "true"
                    // rather than a boolean. finish is not called here, so this screen is not
                    // closed by this code.
                    val intent = Intent(this, Dashboard::class.java)
                    intent.putExtra("apiKey", apiKey)
                    intent.putExtra("scan", "true")
                    intent.putExtra("url", newURL)
                    startActivity(intent)
                } else if (from == "StaffScanVehicle") {
                    // Uses the same positional split as the first branch, but this branch forwards
                    // all ten encoded fields instead of two.
                    val bits: Array<String> = result.contents.split("%").toTypedArray()
                    val vehicleLicenceDiskNo = URLEncoder.encode(bits[5])
                    val vehicleLicenceNo = URLEncoder.encode(bits[6])
                    val vehicleLicenceDate = URLEncoder.encode(bits[7])
                    val vehicleVehicleId = URLEncoder.encode(bits[12])
                    val vehicleEngineNo = URLEncoder.encode(bits[13])
                    val vehicleDesc = URLEncoder.encode(bits[9])
                    val vehicleReg = URLEncoder.encode(bits[8])
                    val vehicleModel = URLEncoder.encode(bits[10])
                    val vehicleColour = URLEncoder.encode(bits[11])
                    val vehicleExpiryDate = URLEncoder.encode(bits[14])

                    // Uses the same "?" or "&" choice as the first branch. The path is rewritten
                    // from StaffScanVehicle to StaffAddVehicle, and every field is appended in a
                    // fixed parameter order.
                    if (url.contains("?")) {
                        newURL =
                            url.replace("/StaffScanVehicle", "/StaffAddVehicle") + "&UserApiKey=" + apiKey + "&LicenseDiskNumber=" + vehicleLicenceDiskNo +
                                    "&LicenseNumber=" + vehicleLicenceNo + "&VehicleRegNumber=" + vehicleLicenceDate + "&VIN=" + vehicleVehicleId + "&EngineNumber=" + vehicleEngineNo +
                                    "&VehicleMake=" + vehicleDesc + "&VehicleDesc=" + vehicleReg + "&VehicleModel=" + vehicleModel +
                                    "&VehicleColor=" + vehicleColour + "&ExpiryDate=" + vehicleExpiryDate
                    } else
                    {
                        newURL =
                            url.replace("/StaffScanVehicle", "/StaffAddVehicle") + "?UserApiKey=" + apiKey + "&LicenseDiskNumber=" + vehicleLicenceDiskNo +
                                    "&LicenseNumber=" + vehicleLicenceNo + "&VehicleRegNumber=" + vehicleLicenceDate + "&VIN=" + vehicleVehicleId + "&EngineNumber=" + vehicleEngineNo +
                                    "&VehicleMake=" + vehicleDesc + "&VehicleDesc=" + vehicleReg + "&VehicleModel=" + vehicleModel +
                                    "&VehicleColor=" + vehicleColour + "&ExpiryDate=" + vehicleExpiryDate
                    }

                    val intent = Intent(this, Dashboard::class.java)
                    intent.putExtra("apiKey", apiKey)
                    intent.putExtra("scan", "true")
                    intent.putExtra("url", newURL)
                    startActivity(intent)
                } else if (from == "StaffScanPolicy") {
                    // Mirrors the StaffScanAction branch, sending only the licence number and the
                    // VIN, with StaffScanPolicy mapped to StaffAddPolicy.
                    val bits: Array<String> = result.contents.split("%").toTypedArray()
                    val vehicleLicenceDiskNo = URLEncoder.encode(bits[5])
                    val vehicleLicenceNo = URLEncoder.encode(bits[6])
                    val vehicleLicenceDate = URLEncoder.encode(bits[7])
                    val vehicleVehicleId = URLEncoder.encode(bits[12])
                    val vehicleEngineNo = URLEncoder.encode(bits[13])
                    val vehicleDesc = URLEncoder.encode(bits[9])
                    val vehicleReg = URLEncoder.encode(bits[8])
                    val vehicleModel = URLEncoder.encode(bits[10])
                    val vehicleColour = URLEncoder.encode(bits[11])
                    val vehicleExpiryDate = URLEncoder.encode(bits[14])
                    if (url.contains("?")) {
                        newURL =
                            url.replace("/StaffScanPolicy", "/StaffAddPolicy") + "&UserApiKey=" + apiKey + "&LicenseNumber=" + vehicleLicenceNo + "&VIN=" + vehicleVehicleId
                    } else
                    {
                        newURL =
                            url.replace("/StaffScanPolicy", "/StaffAddPolicy") + "?UserApiKey=" + apiKey + "&LicenseNumber=" + vehicleLicenceNo + "&VIN=" + vehicleVehicleId
                    }

                    val intent = Intent(this, Dashboard::class.java)
                    intent.putExtra("apiKey", apiKey)
                    intent.putExtra("scan", "true")
                    intent.putExtra("url", newURL)
                    startActivity(intent)
                } else if (from == "UserScanVehicle") {
                    // User-side counterpart of the staff vehicle branch: it sends the same ten
                    // fields, with UserScanVehicle mapped to UserAddVehicle.
                    val bits: Array<String> = result.contents.split("%").toTypedArray()
                    val vehicleLicenceDiskNo = URLEncoder.encode(bits[5])
                    val vehicleLicenceNo = URLEncoder.encode(bits[6])
                    val vehicleLicenceDate = URLEncoder.encode(bits[7])
                    val vehicleVehicleId = URLEncoder.encode(bits[12])
                    val vehicleEngineNo = URLEncoder.encode(bits[13])
                    val vehicleDesc = URLEncoder.encode(bits[9])
                    val vehicleReg = URLEncoder.encode(bits[8])
                    val vehicleModel = URLEncoder.encode(bits[10])
                    val vehicleColour = URLEncoder.encode(bits[11])
                    val vehicleExpiryDate = URLEncoder.encode(bits[14])

                    // Applies the same "?" or "&" rule as the other branches. The parameter names
                    // are written out separately in each branch, so a change to one branch does
                    // not carry over to the others.
                    if (url.contains("?")) {
                        newURL =
                            url.replace("/UserScanVehicle", "/UserAddVehicle") + "&UserApiKey=" + apiKey + "&LicenseDiskNumber=" + vehicleLicenceDiskNo +
                                    "&LicenseNumber=" + vehicleLicenceNo + "&VehicleRegNUmber=" + vehicleLicenceDate + "&VIN=" + vehicleVehicleId + "&EngineNumber=" + vehicleEngineNo +
                                    "&VehicleMake=" + vehicleDesc + "&VehicleDesc=" + vehicleReg + "&VehicleModel=" + vehicleModel +
                                    "&VehicleColor=" + vehicleColour + "&ExpiryDate=" + vehicleExpiryDate
                    } else
                    {
                        newURL =
                            url.replace("/UserScanVehicle", "/UserAddVehicle") + "?UserApiKey=" + apiKey + "&LicenseDiskNumber=" + vehicleLicenceDiskNo +
                                    "&LicenseNumber=" + vehicleLicenceNo + "&VehicleRegNUmber=" + vehicleLicenceDate + "&VIN=" + vehicleVehicleId + "&EngineNumber=" + vehicleEngineNo +
                                    "&VehicleMake=" + vehicleDesc + "&VehicleDesc=" + vehicleReg + "&VehicleModel=" + vehicleModel +
                                    "&VehicleColor=" + vehicleColour + "&ExpiryDate=" + vehicleExpiryDate
                    }
                    val intent = Intent(this, Dashboard::class.java)
                    intent.putExtra("apiKey", apiKey)
                    intent.putExtra("scan", "true")
                    intent.putExtra("url", newURL)
                    startActivity(intent)
                }
                // Runs after whichever branch matched, or none, and writes the raw decoded text to
                // the log at error level.
                Log.e("PDF417 Scan", result.contents)
            }
        } else {
            // Reached only for results the scanner integrator did not produce.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reports whether the active network is connected, and shows a toast when it is not. A null
     * activeNetworkInfo counts as offline.
     */
    fun isNetworkConnected(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            isConnected = true
        }
        if (!isConnected) showToast("No Internet Connection Found")
        return isConnected
    }

    fun showToast(message: String) {
        val toast = Toast.makeText(
            this,
            message,
            Toast.LENGTH_LONG
        )
        toast.show()
    }

    /**
     * Back opens Dashboard with a login path built from apiKey instead of returning to the
     * previous screen. Because super is not called, the default back action does not run.
     */
    override fun onBackPressed() {
        val intent = Intent(this, Dashboard::class.java)
        intent.putExtra("apiKey", apiKey)
        intent.putExtra("url", "Mobile/UserLogin?UserApiKey="+apiKey)
        startActivity(intent)
    }
}
