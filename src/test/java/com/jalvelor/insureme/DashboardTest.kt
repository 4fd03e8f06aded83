/*
 * Drives the Dashboard web screen under Robolectric and checks, through the WebView's shadow, what
 * it loads and where visited pages send the user. It also covers how back behaves, how
 * file-chooser results and location prompts are answered, and that MainActivity forwards to it.
 * Every dashboard is built by dashboard with apiKey k plus the given extras, then taken through
 * setup. web exposes the recorded loads, clients and back calls. Started intents are read with
 * started or startedFor, which also empty Robolectric's list, so each check sees only the intents
 * started since the last one.
 */
package com.jalvelor.insureme

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewFactory
import android.webkit.WebViewFactoryProvider
import com.jalvelor.insureme.Activities.BlinkScan
import com.jalvelor.insureme.Activities.Dashboard
import com.jalvelor.insureme.Activities.LoginActivity
import com.jalvelor.insureme.Activities.MainActivity
import com.jalvelor.insureme.Activities.ScanActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Relative urls in the assertions resolve against this prefix, and its origin is the one
     * granted location.
     */
    private val base = "https://api.example/"

    private fun dashboard(vararg extras: Pair<String, String>): Dashboard {
        val intent = Intent().putExtra("apiKey", "k")
        for ((name, value) in extras) intent.putExtra(name, value)
        return Robolectric.buildActivity(Dashboard::class.java, intent).setup().get()
    }

    private fun web(dashboard: Dashboard) = shadowOf(dashboard.findViewById<WebView>(R.id.webView))

    @Test
    fun loadsTheRelativeUrlOrAfterAScanOnlyAnHttpUrl() {
        assertEquals(base + "Mobile/UserPolicies", web(dashboard("url" to "Mobile/UserPolicies")).lastLoadedUrl)
        // With scan set, an absolute http url loads unchanged, while a javascript url loads
        // nothing at all and leaves lastLoadedUrl null.
        val scanned = "http://portal.example/Mobile/StaffAddAction?VIN=1"
        assertEquals(scanned, web(dashboard("url" to scanned, "scan" to "true")).lastLoadedUrl)
        assertNull(web(dashboard("url" to "javascript:alert(1)", "scan" to "true")).lastLoadedUrl)
        // A login url that carries the key must leave no log message containing the key.
        dashboard("url" to "Mobile/UserLogin?UserApiKey=secret-key")
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { "secret-key" in it })
    }

    @Test
    fun visitedPagesRouteToTheNativeScreens() {
        val dashboard = dashboard("url" to "Mobile/UserLogin?UserApiKey=k")
        val webView = dashboard.findViewById<WebView>(R.id.webView)
        val client = web(dashboard).webViewClient
        // Feeding doUpdateVisitedHistory is how a page visit reaches the routing, and each visit
        // must start exactly one screen.
        fun visit(url: String): Intent {
            client.doUpdateVisitedHistory(webView, url, false)
            return started(dashboard).single()
        }

        val menu = visit(base + "Mobile/UserMainMenu")
        assertEquals(MainActivity::class.java.name, menu.component!!.className)
        assertEquals("k", menu.getStringExtra("apiKey"))
        // All four scan pages open ScanActivity and pass the page name as from and the full
        // visited url as url.
        for (from in listOf("StaffScanAction", "StaffScanPolicy", "StaffScanVehicle", "UserScanVehicle")) {
            val scan = visit(base + "Mobile/$from?Id=3")
            assertEquals(ScanActivity::class.java.name, scan.component!!.className)
            assertEquals(from, scan.getStringExtra("from"))
            assertEquals(base + "Mobile/$from?Id=3", scan.getStringExtra("url"))
        }
        val customer = visit(base + "Mobile/StaffScanCustomer?Id=3")
        assertEquals(BlinkScan::class.java.name, customer.component!!.className)
        assertEquals("Drivers", customer.getStringExtra("scanType"))
        assertEquals(LoginActivity::class.java.name, visit(base + "Account/Login").component!!.className)
        // The menu url with the key in its query is exactly what MainActivity opens. It starts
        // nothing, so the menu does not bounce back to MainActivity.
        client.doUpdateVisitedHistory(webView, base + "Mobile/UserMainMenu?UserApiKey=k", false)
        assertEquals(emptyList<Intent>(), started(dashboard))
    }

    @Test
    fun backUnwindsWebHistoryThenLeaves() {
        val dashboard = dashboard("url" to "Mobile/UserPolicies")
        // While the WebView has history, back only steps it back once. Without history it opens
        // MainActivity, or LoginActivity when the screen was opened with reg set to true.
        web(dashboard).setCanGoBack(true)
        dashboard.onBackPressed()
        assertEquals(1, web(dashboard).goBackInvocations)
        assertEquals(emptyList<Intent>(), started(dashboard))

        web(dashboard).setCanGoBack(false)
        dashboard.onBackPressed()
        assertEquals("k", startedFor(dashboard, MainActivity::class.java)!!.getStringExtra("apiKey"))

        val registering = dashboard("url" to "Mobile/UserRegister", "reg" to "true")
        registering.onBackPressed()
        assertEquals(LoginActivity::class.java.name, started(registering).single().component!!.className)
    }

    @Test
    fun aChosenFileOrACancelReachesThePage() {
        val dashboard = dashboard("url" to "Mobile/UserDocuments")
        val chrome = web(dashboard).webChromeClient
        val picker = Intent(Intent.ACTION_GET_CONTENT)
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = picker
        }
        val answers = mutableListOf<Array<Uri>?>()
        val file = Uri.parse("content://media/external/images/1")
        // A result with no chooser waiting, as after the screen was made anew, answers nothing.
        shadowOf(dashboard).callOnActivityResult(111, Activity.RESULT_OK, Intent().setData(file))
        // The device's WebView provider reads the picker's result: its uri, or null when cancelled.
        val loader = javaClass.classLoader
        // Answers any Statics call by reading its first argument as the result code and its second
        // as the picker intent. It returns the intent's uri on RESULT_OK and null otherwise.
        val statics = Proxy.newProxyInstance(loader, arrayOf(WebViewFactoryProvider.Statics::class.java)) { _, _, args ->
            if (args[0] == Activity.RESULT_OK) arrayOf((args[1] as Intent).data) else null
        }
        val webViews = Proxy.newProxyInstance(loader, arrayOf(WebViewFactoryProvider::class.java)) { _, _, _ -> statics }
        // Installed as WebViewFactory's static provider, the proxy answers for the device's
        // WebView. The finally block clears the field so later tests get no leftover provider.
        ReflectionHelpers.setStaticField(WebViewFactory::class.java, "sProviderInstance", webViews)
        try {
            // First a chosen file, then a cancel with no data. Each round opens the chooser afresh
            // and must start its picker for result code 111, the same code the stray result above
            // used.
            for ((result, data) in listOf(Activity.RESULT_OK to Intent().setData(file), Activity.RESULT_CANCELED to null)) {
                chrome.onShowFileChooser(dashboard.findViewById(R.id.webView), ValueCallback { answers.add(it) }, params)
                val request = shadowOf(dashboard).nextStartedActivityForResult
                assertEquals(111, request.requestCode)
                shadowOf(dashboard).receiveResult(request.intent, result, data)
            }
        } finally {
            ReflectionHelpers.setStaticField(WebViewFactory::class.java, "sProviderInstance", null)
        }
        // Only the two rounds were answered, so the earlier stray result added nothing: first the
        // file's uri, then null.
        assertArrayEquals(arrayOf(file), answers[0])
        assertNull(answers[1])
    }

    @Test
    fun locationIsGrantedToTheBaseOriginOnly() {
        val dashboard = dashboard("url" to "Mobile/UserServiceStations")
        val chrome = web(dashboard).webChromeClient
        val answers = mutableListOf<String>()
        val callback = GeolocationPermissions.Callback { origin, allow, retain -> answers.add("$origin $allow $retain") }

        // Only the base url's origin, without its slash, is allowed, and neither answer asks to
        // retain the decision. The screen also requests fine location.
        chrome.onGeolocationPermissionsShowPrompt("https://api.example", callback)
        chrome.onGeolocationPermissionsShowPrompt("https://elsewhere.example", callback)
        assertEquals(listOf("https://api.example true false", "https://elsewhere.example false false"), answers)
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(dashboard).lastRequestedPermission.requestedPermissions
        )
    }

    @Test
    fun mainMenuOpensTheMenuPageWithTheKey() {
        val intent = Intent().putExtra("apiKey", "k")
        val menu = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // MainActivity finishes at once and leaves only this intent, whose url puts the key into
        // the menu page's query.
        val dashboard = startedFor(menu, Dashboard::class.java)!!
        assertEquals("Mobile/UserMainMenu?UserApiKey=k", dashboard.getStringExtra("url"))
        assertEquals("k", dashboard.getStringExtra("apiKey"))
    }
}
