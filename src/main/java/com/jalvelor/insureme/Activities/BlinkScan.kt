package com.jalvelor.insureme.Activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import java.net.URLEncoder

import androidx.appcompat.app.AppCompatActivity

import com.jalvelor.insureme.R
import com.microblink.MicroblinkSDK
import com.microblink.entities.recognizers.Recognizer
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.uisettings.ActivityRunner
import com.microblink.uisettings.BlinkIdUISettings

/**
 * Starts a BlinkID scan straight away. Then it either sends the parsed ID fields on to Dashboard
 * or shows the driver's face and details.
 */
class BlinkScan : AppCompatActivity() {
    private var mRecognizer: BlinkIdCombinedRecognizer? = null
    private var mRecognizerBundle: RecognizerBundle? = null
    var scanType = "";
    var apiKey:String?=null
    var url:String?=null
    private var scanCode=0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blink_scan)
        MicroblinkSDK.setLicenseKey("YOUR_MICROBLINK_LICENSE_KEY",this)
        mRecognizer = BlinkIdCombinedRecognizer()
        mRecognizer!!.setReturnFaceImage(true)
        // The bundle wraps mRecognizer, so results loaded into the bundle are read back through
        // mRecognizer.
        mRecognizerBundle = RecognizerBundle(mRecognizer)
        scanType = intent.getStringExtra("scanType").toString()
        apiKey=intent.getStringExtra("apiKey")
        url =intent.getStringExtra("url").toString()
        // Request code 1 takes the ID path in onActivityResult. Any other scanType uses 2, the
        // driver path.
        if(scanType=="Drivers")
        {
            scanCode=1
        }
        else
        {
            scanCode=2
        }
        startScanning()

    }
    fun startScanning() {
        val settings = BlinkIdUISettings(mRecognizerBundle)
        // Activity Runner will start new activity in which user
        // should scan the document.
        ActivityRunner.startActivityForResult(this, scanCode, settings)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {

            if (resultCode == RESULT_OK && data != null) {
                // load the data into all recognizers bundled within this RecognizerBundle
                mRecognizerBundle!!.loadFromIntent(data)
                var out = ""

                // now every recognizer in mRecognizerBundle is updated with scanning results
                // you can get results by invoking getResult on each
                // Don't forget to check type of each result
                val result: BlinkIdCombinedRecognizer.Result =
                    mRecognizer!!.result as BlinkIdCombinedRecognizer.Result
                // Only Valid results are used. Any other state does nothing.
                if (result.resultState == Recognizer.Result.State.Valid) {
                    // result is valid, you can use it however you wish


                   var firstName= result.fullName.substringBefore(" ")
                    // Everything after the first space, or empty if there is none. For example,
                    // "ANNA MARIE SMITH" gives "ANNA" and "MARIE SMITH".
                    var lastName= result.fullName.substringAfter(" ", "")
                   var gender= result.sex
                    var race = result.race
                    var IDNumber = result.documentAdditionalNumber
                    // Drops the first three characters. A value shorter than that becomes empty.
                    IDNumber = IDNumber.drop(3)
                    out += "$firstName "+lastName+" "
                    out += "$gender "
                    out += "$race "
                    out += "$IDNumber "
                    // Swaps the scan path for the add path and appends query parameters starting
                    // with "&", so url must already carry a query string.
                    var newURL:String =url!!.replace("/StaffScanCustomer","/StaffAddCustomer")+"&UserApiKey="+apiKey+"&firstname="+URLEncoder.encode(firstName)+"&lastname="+URLEncoder.encode(lastName)+"&gender="+URLEncoder.encode(gender)+"&race="+URLEncoder.encode(race)+"&idnumber="+URLEncoder.encode(IDNumber)
                    // Dashboard receives the rebuilt URL with scan set to "true".
                    var intent= Intent(this,Dashboard::class.java)
                    intent.putExtra("apiKey",apiKey)
                    intent.putExtra("scan","true")
                    intent.putExtra("url",newURL)
                    startActivity(intent)
                    val txtHeader = findViewById<TextView>(R.id.txtScanHeader)
                    txtHeader.text = out
                    Log.e("scan",out)

                }
            }
        }
        else
        {
            if (resultCode == RESULT_OK && data != null) {
                // load the data into all recognizers bundled within this RecognizerBundle
                mRecognizerBundle!!.loadFromIntent(data)
                var out = ""

                // now every recognizer in mRecognizerBundle is updated with scanning results
                // you can get results by invoking getResult on each
                // Don't forget to check type of each result
                val result: BlinkIdCombinedRecognizer.Result =
                    mRecognizer!!.result as BlinkIdCombinedRecognizer.Result
                if (result.resultState == Recognizer.Result.State.Valid) {
                    // result is valid, you can use it however you wish
                    out += "${result.fullName} "
                    out += "${result.age} "
                    out += "${result.sex} "
                    val imgDriver = findViewById<ImageView>(R.id.imgDriver)
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // image view empty.
                    val bmp =
                        BitmapFactory.decodeByteArray(result.encodedFaceImage, 0, result.encodedFaceImage.size)
                    imgDriver.setImageBitmap(bmp)
                    val txtHeader = findViewById<TextView>(R.id.txtScanHeader)
                    txtHeader.text = out
                    Log.e("scan",out)
                }
            }

            }
        }
    }
