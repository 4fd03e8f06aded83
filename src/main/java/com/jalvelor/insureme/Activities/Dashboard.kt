/*
 * Shows the web app in a WebView and turns certain page navigations into native screens. onCreate
 * reads the launch extras, configures the WebView and loads either rdURL joined with a relative
 * path or, for scan returns, a full http/https URL. MyWebViewClient checks each history update
 * against URL patterns and starts MainActivity, ScanActivity, BlinkScan or LoginActivity.
 * GeoWebChromeClient starts file pickers for result and stores the page's pending callback in a
 * field, which onActivityResult later answers and clears. It grants geolocation only to the origin
 * of rdURL.
 */
package com.jalvelor.insureme.Activities

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.jalvelor.insureme.Common.Constants
import com.jalvelor.insureme.R

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class Dashboard : AppCompatActivity() {
    /**
     * Taken from the "url" extra. It is a path relative to rdURL unless the "scan" extra is set,
     * in which case it must be a full URL.
     */
    private var url: String? = null
    private var apiKey: String? = null
    /**
     * A non-empty value switches onCreate from joining rdURL with url to loading url as given.
     */
    private var scanActivity: String? = null
    /**
     * A non-empty value makes the back button leave to LoginActivity instead of MainActivity.
     */
    private var reg: String? = null
    private  var rdURL: String? = null
    private var mCameraPhotoPath: String? = ""
    private var INPUT_FILE_REQUEST_CODE = 1
    /**
     * Request code of the older chooser that onActivityResult matches. It is 1, so it never
     * collides with the 111 used by onShowFileChooser.
     */
    private var FILECHOOSER_RESULTCODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        // Base address that relative paths, the main-menu check and isBaseOrigin all depend on.
        rdURL= Constants().baseURL
         url = intent.getStringExtra("url")
        apiKey = intent.getStringExtra("apiKey")
        try {
            scanActivity= intent.getStringExtra("scan")
            reg= intent.getStringExtra("reg")
        }catch (e:Exception){

        }

        val vebView = findViewById<WebView>(R.id.webView)
        vebView.getSettings().setJavaScriptEnabled(true)
        vebView.getSettings().setLoadWithOverviewMode(true)
        vebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        vebView.getSettings().setSupportMultipleWindows(true)
        vebView.setWebViewClient(MyWebViewClient())
        vebView.setWebChromeClient(GeoWebChromeClient())
        vebView.getSettings().setGeolocationEnabled(true);
        vebView.getSettings().setBuiltInZoomControls(true)
        vebView.getSettings().setDisplayZoomControls(false)
        vebView.getSettings().setAppCacheEnabled(true);
        vebView.getSettings().setDatabaseEnabled(true);
        vebView.getSettings().setDomStorageEnabled(true);
        vebView.getSettings().setAllowFileAccess(false);
        vebView.getSettings().setSupportZoom(true);


        // Logs the address without its query string.
        Log.e("URL",rdURL+url?.substringBefore("?"))
        if(scanActivity.isNullOrEmpty()){
            vebView.loadUrl(rdURL+url!!)

        }else{
            // Only http and https are loaded. A url such as "javascript:x" has the scheme
            // "javascript", so it leaves the view empty.
            val scheme = Uri.parse(url!!).scheme
            if (scheme.equals("https", true) || scheme.equals("http", true)) {
                vebView.loadUrl(url!!)
            }
        }
    }

    private fun isBaseOrigin(origin: String): Boolean {
        val base = Uri.parse(rdURL ?: return false)
        val requested = Uri.parse(origin)
        return base.scheme.equals(requested.scheme, true) &&
                base.host.equals(requested.host, true) &&
                base.port == requested.port
    }
    /**
     * Builds a name like "JPEG_20240101_120000_" in the public pictures folder. createTempFile
     * adds a unique suffix and creates the empty file, and it throws IOException if the folder
     * cannot be written.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Pending answer for onShowFileChooser, held from when the picker starts until its result
     * arrives.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Where the camera is told to write, used by onActivityResult when the picker returns no data.
     */
    private var mCapturedImageURI: Uri? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the code used in onShowFileChooser. parseResult yields null when the picker is
        // cancelled, which still answers the page; with no callback waiting, nothing is answered.
        if (requestCode == 111 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    data
                )
            )
            // Cleared so the page's callback is answered once and a later result cannot reach it.
            filePathCallback = null
        }
        // The older chooser's answer: the picked file, or else the camera's photo.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Example: the camera returns RESULT_OK with no data because it wrote to EXTRA_OUTPUT,
            // so the page gets mCapturedImageURI. Any other result code sends null.
            mUploadMessage?.onReceiveValue(if (resultCode == RESULT_OK) data?.data ?: mCapturedImageURI else null)
            mUploadMessage = null
        }
    }

    override fun onBackPressed() {

        // Web history is used up first. Only on the first page does the back button start a native
        // screen.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        }else{
            // The "reg" extra decides the exit: MainActivity keeps apiKey, while LoginActivity
            // gets no extras.
            if(reg.isNullOrEmpty()){
                var intent = Intent(applicationContext, MainActivity::class.java)
                intent.putExtra("apiKey", apiKey)
                startActivity(intent)
            }else{
                var intent = Intent(applicationContext, LoginActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            // Exact match, so the main menu address with a query string or trailing slash does not
            // trigger this branch.
            if (url == rdURL + "Mobile/UserMainMenu") {
                Log.e("Main Menu URL", url)
                var intent = Intent(applicationContext, MainActivity::class.java)
                intent.putExtra("apiKey", apiKey)
                startActivity(intent)

            }else if(url.contains("/StaffScanAction")){
                var intent = Intent(applicationContext, ScanActivity::class.java)
                intent.putExtra("apiKey", apiKey)
                intent.putExtra("url", url)
                intent.putExtra("from", "StaffScanAction")
                startActivity(intent)
                Log.e("Scan URL", url.replace("StaffScanAction", "StaffAddAction"))
            }else if(url.contains("/StaffScanPolicy")){
                var intent = Intent(applicationContext, ScanActivity::class.java)
                intent.putExtra("apiKey", apiKey)
                intent.putExtra("url", url)
                intent.putExtra("from", "StaffScanPolicy")
                startActivity(intent)
                Log.e("Scan URL", url.replace("StaffScanPolicy", "StaffAddPolicy"))
            }else if(url.contains("/StaffScanVehicle")){
                var intent = Intent(applicationContext, ScanActivity::class.java)
                intent.putExtra("apiKey", apiKey)
                intent.putExtra("url", url)
                intent.putExtra("from", "StaffScanVehicle")
                startActivity(intent)
                Log.e("Scan URL", url.replace("StaffScanVehicle", "StaffAddVehicle"))
            }else if(url.contains("/UserScanVehicle")){
                var intent = Intent(applicationContext, ScanActivity::class.java)
                intent.putExtra("apiKey", apiKey)
                intent.putExtra("url", url)
                intent.putExtra("from", "UserScanVehicle")
                startActivity(intent)
                Log.e("Scan URL", url.replace("UserScanVehicle", "UserAddVehicle"))
            }else if(url.contains("/StaffScanCustomer")){
                // Customer scans go to BlinkScan with a fixed scanType of "Drivers" instead
                // of a "from" tag.
                var intent = Intent(applicationContext, BlinkScan::class.java)
                intent.putExtra("apiKey", apiKey)
                intent.putExtra("url", url)
                intent.putExtra("scanType", "Drivers")
                startActivity(intent)

                // Nothing is launched from this log, which records url with "Drivers" replaced.
                Log.e("Scan URL", url.replace("Drivers", "UserAddVehicle"))
            }
            else if(url.contains("/Login")){
                var intent = Intent(applicationContext, LoginActivity::class.java)
                startActivity(intent)
                Log.e("Scan URL", url)
            }
            // Runs after any branch, so the WebView records the visit even when a native screen
            // was started.
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Handles file upload and geolocation prompts from pages, and reports results back through the
     * Dashboard fields.
     */
    inner class GeoWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            view: WebView,
            filePath: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Stored before the picker starts, because onActivityResult answers through this
                // field once request code 111 returns.
                filePathCallback = filePath
                try {
                    // The intent is built from the page's accept types and multiple-selection
                    // flags. It throws if no app can handle it.
                    val pic = fileChooserParams.createIntent()
                    startActivityForResult(pic, 111)

                } catch (ex: Exception) {
                    // No picker could be started: the page is answered with nothing.
                    filePathCallback = null
                    filePath.onReceiveValue(null)
                }
            }
            // true tells the WebView the callback now belongs to this code and will be answered.
            return true
        }

        /**
         * These overloads all forward to the two-argument form. The capture hint is dropped.
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            openFileChooser(uploadMsg, "")
        }

        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri>, acceptType: String,
            capture: String
        ) {
            openFileChooser(uploadMsg, acceptType)
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
            // Held until onActivityResult answers it for FILECHOOSER_RESULTCODE.
            mUploadMessage = uploadMsg
            //Create AndroidExampleFolder in the public pictures directory
            val imageStorageDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "AndroidExampleFolder"
            )
            if (!imageStorageDir.exists()) {
                // The mkdirs result is not checked, so a failure only shows up when the camera
                // cannot write.
                imageStorageDir.mkdirs()
            }
            //Create camera captured image file path and name
            val file = File(
                imageStorageDir.toString() + File.separator + "IMG_"
                        + System.currentTimeMillis().toString() + ".jpg"
            )
            // Example name: "IMG_1700000000000.jpg". The millisecond timestamp keeps names apart
            // between calls.
            mCapturedImageURI = Uri.fromFile(file)
            //Camera capture image intent
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI)
            // Create file chooser intent
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "image/*"
            // The chooser offers gallery content plus the camera, added as an extra initial
            // choice.
            val chooserIntent = Intent.createChooser(i, "Image Chooser")
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf<Parcelable>(captureIntent)
            )
            startActivityForResult(
                chooserIntent,
                FILECHOOSER_RESULTCODE
            )
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // Other origins are refused without remembering the choice, so they are asked again
            // next time.
            if (!isBaseOrigin(origin)) {
                callback.invoke(origin, false, false)
                return
            }
            // The page origin is granted for this request at once, before the app's own location
            // permission is checked.
            callback.invoke(origin, true, false)
            // Location permission not granted

            if (ContextCompat.checkSelfPermission(
                    this@Dashboard,
                    ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //chek Reviewed previously?
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@Dashboard,
                        ACCESS_FINE_LOCATION
                    )
                ) {
                    // The rationale dialog runs only after an earlier denial. Pressing ok requests
                    // the permission and grants the origin again, this time remembering the grant.
                    AlertDialog.Builder(this@Dashboard)
                        .setMessage("Location Permission Required")
                        .setNeutralButton(
                            "ok"
                        ) { dialog, which ->
                            ActivityCompat.requestPermissions(
                                this@Dashboard,
                                arrayOf(ACCESS_FINE_LOCATION),
                                1000
                            )
                            callback.invoke(origin, true, true)
                        }.show()
                } else {
                    //requesting for the permission
                    ActivityCompat.requestPermissions(
                        this@Dashboard,
                        arrayOf(ACCESS_FINE_LOCATION),
                        1000
                    )
                }
            } else {
                //location permission granted
                callback.invoke(origin, true, true)
            }

        }


    }


}
