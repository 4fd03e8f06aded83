/*
 * Sign-in screen that pre-fills credentials saved in the "LoginDetails" preferences and, on login,
 * saves or clears them according to the checkbox. It then asks the view model to fetch users and
 * observes the result. Rows from the result are mapped into userDetails. When at least one exists,
 * the first user's API key is used to post this device's FCM token and to open Dashboard with a
 * login URL. The register button opens Dashboard at a registration path. Two back presses within
 * two seconds end the process. myEdit is assigned in onCreate and used by login, so login must not
 * run before onCreate.
 */
package com.jalvelor.insureme.Activities

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.jalvelor.insureme.Entities.UserEntity
import com.jalvelor.insureme.R
import com.jalvelor.insureme.ViewModel.assetTypeViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import kotlin.system.exitProcess

class LoginActivity : AppCompatActivity() {
    /**
     * Source of the user fetch (callGetUsers, then the getUser LiveData) and the target of
     * postDeviceToken.
     */
    lateinit var dbViewModel: assetTypeViewModel
    /**
     * Users mapped from the latest response. It is cleared at creation and at the start of each
     * observed emission, and only element 0 is ever read.
     */
    var userDetails: java.util.ArrayList<UserEntity>? = java.util.ArrayList<UserEntity>()
    /**
     * Editor for the "LoginDetails" file. Because it is lateinit, touching it before onCreate
     * throws.
     */
    lateinit var myEdit: SharedPreferences.Editor
    private var backToast: Toast? = null
    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press can never
     * exit.
     */
    private var backPressedTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        dbViewModel = ViewModelProviders.of(this).get(assetTypeViewModel::class.java)
        userDetails!!.clear()
        val sharedPreferences: SharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        myEdit = sharedPreferences.edit()
        val spUserEmail = sharedPreferences.getString("userEmail", "")
        val spUserIDNumber = sharedPreferences.getString("userIDNumber", "")
        // The fields are filled and the box ticked whenever an email was saved, or when only an ID
        // number was. For example, email "" with ID "123" gives a blank username, ID 123 and a
        // checked box. When both are empty the fields are left alone.
        if (spUserEmail.isNullOrEmpty()) {
            if (!spUserIDNumber.isNullOrEmpty()) {
                findViewById<EditText>(R.id.txtUserName).setText(spUserEmail.toString())
                findViewById<EditText>(R.id.txtIDNumber).setText(spUserIDNumber.toString())
                findViewById<CheckBox>(R.id.checkbox).isChecked = true
            }
        } else {
            findViewById<EditText>(R.id.txtUserName).setText(spUserEmail.toString())
            findViewById<EditText>(R.id.txtIDNumber).setText(spUserIDNumber.toString())
            findViewById<CheckBox>(R.id.checkbox).isChecked = true
        }

        findViewById<AppCompatButton>(R.id.btnLogin).setOnClickListener {
            // Login only runs once CAMERA is granted. Otherwise CAMERA and WRITE_EXTERNAL_STORAGE
            // are requested with code 0, and that click does not log in, so the user must tap
            // again.
            if (ContextCompat.checkSelfPermission(
                    this@LoginActivity,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@LoginActivity, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 0
                )
            } else {
                // The values are passed exactly as typed, without trimming.
                val username: String = findViewById<EditText>(R.id.txtUserName).getText().toString()
                val idnumber: String = findViewById<EditText>(R.id.txtIDNumber).getText().toString()
                login(username, idnumber)
            }

        }

        findViewById<AppCompatButton>(R.id.btnRegister).setOnClickListener {
            val intent = Intent(this@LoginActivity, Dashboard::class.java)
            // Both extras are plain strings, so "reg" carries the text "true" rather than a
            // boolean.
            intent.putExtra("url", "Mobile/UserRegister");
            intent.putExtra("reg", "true");
            this.startActivity(intent)
        }


    }

    fun login(username: String, idnumber: String) {

        // Credentials are saved or wiped before the fetch, so a ticked box stores them even if the
        // login then fails. Clearing removes every key in the file, not just these two.
        if (findViewById<CheckBox>(R.id.checkbox).isChecked) {
            myEdit.clear()
            myEdit.putString("userEmail", username)
            myEdit.putString("userIDNumber", idnumber)
            myEdit.commit()
        } else {
            myEdit.clear()
            myEdit.commit()
        }

        // The fetch is started first; results arrive through the LiveData observed below, tied to
        // this activity's lifecycle.
        dbViewModel.callGetUsers(username, idnumber)

        dbViewModel.getUser().observe(this) { response ->
            try {
                // Cleared so that rows from an earlier emission are not counted again.
                userDetails!!.clear()

                if (response != null) {
                    if (response.table1 != null && response.table1?.isNotEmpty() == true) {
                        for (userTable in response.table1) {
                            val userEntity = UserEntity();
                            // UserID, RoleID, email, names and both verification flags are forced
                            // non-null. A null in any of them throws, and the catch below reports
                            // it as invalid login details.
                            userEntity.User_ID = userTable?.UserID!!
                            if (userTable?.UserApiKey != null) {
                                userEntity.User_APIKey = userTable?.UserApiKey!!
                            }
                            userEntity.User_RoleID = userTable?.RoleID!!
                            userEntity.User_ServiceStationID =
                                userTable?.ServiceStationID
                            userEntity.User_StatusID = userTable?.UserStatusID
                            userEntity.User_Email = userTable?.UserEmail!!
                            userEntity.User_FirstName = userTable?.UserFirstName!!
                            userEntity.User_LastName = userTable?.UserLastName!!
                            // Optional fields keep UserEntity's defaults when absent, except the
                            // device token, which falls back to "N/A".
                            if (userTable?.UserImage != null) {
                                userEntity.User_Image = userTable?.UserImage!!
                            }
                            if (userTable?.UserIDNumber != null) {
                                userEntity.User_IDNumber = userTable?.UserIDNumber!!
                            }
                            if (userTable?.UserMobileNumber != null) {
                                userEntity.User_MobileNumber = userTable?.UserMobileNumber!!
                            }
                            userEntity.User_EmailVerified = userTable?.UserEmailVerified!!
                            userEntity.User_MobileVerified = userTable?.UserMobileVerified!!
                            if (userTable?.UserDeviceToken != null) {
                                userEntity.User_DeviceToken = userTable?.UserDeviceToken!!
                            } else {
                                userEntity.User_DeviceToken = "N/A"
                            }
                            userEntity.Deleted = userTable?.Deleted
                            userDetails?.add(userEntity)
                        }
                        // Since table1 was non-empty and each row either adds an entity or throws,
                        // this check holds whenever it is reached.
                        if (userDetails?.size!! > 0) {

                            // The token request is asynchronous, so Dashboard is started below
                            // without waiting for it. On failure the error is logged and nothing
                            // is posted.
                            FirebaseMessaging.getInstance().token
                                .addOnCompleteListener(OnCompleteListener { task ->
                                    if (!task.isSuccessful) {
                                        Log.w(
                                            "Firebase Error",
                                            "Fetching FCM registration token failed",
                                            task.exception
                                        )
                                        return@OnCompleteListener
                                    }
                                    val token = task.result
                                    val msg = token.toString()
                                    val json = JsonObject()
                                    // The JSON body has two properties: the first user's API key
                                    // and the new FCM token.
                                    json.addProperty("UserApiKey", userDetails!!.get(0).User_APIKey)
                                    json.addProperty("UserDeviceToken", token)
                                    dbViewModel.postDeviceToken(json)
                                    Log.e("Device token", msg)
                                })

                            val intent = Intent(this@LoginActivity, Dashboard::class.java)
                            // Built by plain concatenation without encoding, e.g. key "abc" gives
                            // "Mobile/UserLogin?UserApiKey=abc".
                            intent.putExtra("url", "Mobile/UserLogin?UserApiKey=" + userDetails!!.get(0).User_APIKey);
                            Log.e(
                                "UserLogin",
                                "Mobile/UserLogin"
                            )
                            intent.putExtra("apiKey", userDetails!!.get(0).User_APIKey);
                            this.startActivity(intent)
                        } else {
                            showToast("Invalid Login Details")
                        }
                    } else {
                        showToast("Invalid Login Details")
                    }
                } else {
                    showToast("Invalid Login Details")
                }
            } catch (E: Exception) {
                // Any exception while mapping, including a missing required field, shows the same
                // message as an empty result.
                showToast("Invalid Login Details")
            }
        }
    }

    fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.show()
    }

    // A second back press within two seconds exits the app
    override fun onBackPressed() {

        // If the last press was at 10000 ms, a press at 11500 exits because 12000 > 11500, while a
        // press at 12500 shows the toast again. finishAffinity closes this task's activities
        // before exitProcess ends the process.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            backToast!!.cancel()
            finishAffinity()
            exitProcess(0)
        } else {
            backToast = Toast.makeText(baseContext, "Press back again to exit", Toast.LENGTH_SHORT)
            backToast!!.show()
        }
        // Updated on both branches, so each press restarts the two-second window.
        backPressedTime = System.currentTimeMillis()
    }


}
