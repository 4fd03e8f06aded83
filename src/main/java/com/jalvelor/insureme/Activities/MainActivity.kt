package com.jalvelor.insureme.Activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The main menu: the portal's own menu page, opened in Dashboard with the user's API key.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiKey = intent.getStringExtra("apiKey")
        // Dashboard loads this path against the base URL, as DashboardTest shows.
        val intent = Intent(this, Dashboard::class.java)
        intent.putExtra("apiKey", apiKey)
        intent.putExtra("url", "Mobile/UserMainMenu?UserApiKey=" + apiKey)
        startActivity(intent)
        // Finishing keeps this relay screen off the back stack, so back from Dashboard does not
        // return here.
        finish()
    }
}
