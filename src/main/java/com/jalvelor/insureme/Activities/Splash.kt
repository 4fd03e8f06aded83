/*
 * Checks network connectivity at launch. When online, it opens LoginActivity and asks for coarse
 * location permission; when offline, it shows a Retry button that repeats the same check.
 * checkConn drives this flow, using isNetworkConnected for the answer and showToast for messages.
 */
package com.jalvelor.insureme.Activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.jalvelor.insureme.R

class Splash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The check runs on every creation, and Retry reruns it, so a user can try again after
        // reconnecting without restarting the app.
        checkConn()
        findViewById<Button>(R.id.btnRetry).setOnClickListener {
            checkConn()
        }
    }

    fun checkConn() {
        if (isNetworkConnected()) {
            findViewById<ProgressBar>(R.id.progressBarSplash).visibility = View.VISIBLE
            showToast("Connected")
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            // Location permission is requested only when it is not already granted, using request
            // code 1, after LoginActivity has already been started. finish is not called on this
            // path.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION),
                    1)
            }
        } else {
            // On the offline path, isNetworkConnected has already shown its own toast, so two
            // messages appear in turn. The progress bar is hidden and Retry is made visible.
            showToast("No Internet Connection, Please check your connection and try again")
            findViewById<Button>(R.id.btnRetry).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressBarSplash).visibility = View.GONE
        }
    }

    /**
     * A null active network, or one that is not connected, counts as offline. The toast is shown
     * here, before the caller acts on the result.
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
}
