/*
 * Checks two separate things under Robolectric. First, that the Firebase messaging service
 * forwards a push as a local broadcast with action MyData only when the push has a notification.
 * Second, that the generated view binding classes find their views by id, attach to a parent when
 * asked, and name the id of a view they cannot find.
 */
package com.jalvelor.insureme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.jalvelor.insureme.databinding.ActivityBlinkScanBinding
import com.jalvelor.insureme.databinding.ActivityLoginBinding
import com.jalvelor.insureme.databinding.ActivityPolicyBinding
import com.jalvelor.insureme.databinding.ActivityServiceStationBinding
import com.jalvelor.insureme.databinding.PolicyLayoutBinding
import com.jalvelor.insureme.databinding.ServiceStationLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingAndBindingsTest {

    @Test
    fun aPushWithANotificationIsBroadcastAsMyData() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val heard = mutableListOf<Intent>()
        // Registered on the service's own context, the receiver records every MyData intent in
        // order.
        LocalBroadcastManager.getInstance(service).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard.add(intent)
            }
        }, IntentFilter("MyData"))
        val data = mapOf("text" to "Your policy was renewed", "header" to "Renewal")

        service.onMessageReceived(RemoteMessage(data))
        service.onMessageReceived(RemoteMessage(data, RemoteMessage.Notification("Your policy was renewed")))
        // LocalBroadcastManager hands broadcasts to receivers on the main looper, so the looper is
        // idled before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // The data-only push is dropped, leaving one broadcast with the text as message and the
        // data's header as header.
        assertEquals(listOf("Your policy was renewed" to "Renewal"), heard.map { it.getStringExtra("message") to it.getStringExtra("header") })
    }

    @Test
    fun bindingsBindTheirLayoutsAndNameAMissingView() {
        // The layouts are inflated through the app's theme, as they would be inside an activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val parent = FrameLayout(inflater.context)
        assertEquals(R.id.imgDriver, ActivityBlinkScanBinding.inflate(inflater).imgDriver.id)
        assertEquals(androidx.appcompat.R.id.checkbox, ActivityLoginBinding.inflate(inflater).checkbox.id)
        assertEquals(R.id.txtPolicyHeader, ActivityPolicyBinding.inflate(inflater).txtPolicyHeader.id)
        assertEquals(R.id.camera_view, ActivityServiceStationBinding.inflate(inflater).cameraView.id)
        assertEquals(R.id.ll_Policy_Item, PolicyLayoutBinding.inflate(inflater).llPolicyItem.id)
        val station = ServiceStationLayoutBinding.inflate(inflater, parent, true)
        assertSame(parent, station.root.parent)

        val missing = assertThrows(NullPointerException::class.java) {
            // The blink-scan layout has no view with the LinLayoutPolicy id that the policy
            // binding needs, so bind throws and names that id by its resource name.
            ActivityPolicyBinding.bind(inflater.inflate(R.layout.activity_blink_scan, null))
        }
        assertEquals("Missing required view with ID: com.jalvelor.insureme:id/LinLayoutPolicy", missing.message)
    }
}
