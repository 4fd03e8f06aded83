/*
 * Checks the Splash screen's connectivity check. With Robolectric's default connected network, it
 * toasts Connected, keeps the progress bar shown, opens LoginActivity and asks for coarse
 * location. With no active network, it shows the retry button, hides the progress bar and opens
 * nothing until a retry finds a connection.
 */
package com.jalvelor.insureme

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.jalvelor.insureme.Activities.LoginActivity
import com.jalvelor.insureme.Activities.Splash
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun connectedOpensLoginAndAsksForLocation() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()

        assertEquals("Connected", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.progressBarSplash).visibility)
        assertNotNull(startedFor(splash, LoginActivity::class.java))
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(splash).lastRequestedPermission.requestedPermissions
        )
    }

    @Test
    fun offlineShowsRetryAndRetryChecksAgain() {
        val controller = Robolectric.buildActivity(Splash::class.java)
        // The network is removed before setup because the check runs while the screen is created.
        // controller.get() gives the activity early only to reach the shadowed
        // ConnectivityManager.
        val connectivity = shadowOf(controller.get().getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        val splash = controller.setup().get()

        assertTrue(ShadowToast.showedToast("No Internet Connection Found"))
        assertTrue(ShadowToast.showedToast("No Internet Connection, Please check your connection and try again"))
        val retry = splash.findViewById<View>(R.id.btnRetry)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progressBarSplash).visibility)
        assertEquals(emptyList<Intent>(), started(splash))

        // A connected Wi-Fi network is set only now, so the click itself must check again to open
        // LoginActivity.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        retry.performClick()
        assertNotNull(startedFor(splash, LoginActivity::class.java))
    }
}
