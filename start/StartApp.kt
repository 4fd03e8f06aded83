package com.jalvelor.insureme

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import insurerapi.ApiServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app as a phone would, under Robolectric: the launcher activity of the manifest, with
 * the insurer's API stand-in (stubs/insurerapi) as its server, and prints what each screen shows.
 * Given -Demail=... -Didnumber=..., it signs in on the login screen as a user would.
 * Run: mvn -q test -Dtest=StartApp [-Demail=... -Didnumber=...]
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private var toasts = 0

    @Test
    fun start() {
        // Port 0 lets the system pick a free port; baseURL reports the one chosen.
        val server = ApiServer(File("stubs/insurerapi/data.json"), 0)
        // Set before the first screen opens, so that its requests can reach this server.
        System.setProperty("insureme.baseURL", server.baseURL)
        println("Insurer API stand-in at " + server.baseURL)
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var intent = next(screen)
        // Follows each screen to the one it opens, and stops at the first screen that opens none
        // within ten seconds.
        while (intent != null) {
            screen = open(intent)
            intent = next(screen)
        }
        val email = System.getProperty("email")
        if (screen.javaClass.simpleName == "LoginActivity" && email != null) {
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            screen.findViewById<EditText>(R.id.txtUserName).setText(email)
            // Without -Didnumber the field is left empty.
            screen.findViewById<EditText>(R.id.txtIDNumber).setText(System.getProperty("idnumber", ""))
            println("Signing in as $email")
            screen.findViewById<AppCompatButton>(R.id.btnLogin).performClick()
            // Opens the screen started after sign-in, but follows no further.
            next(screen)?.let { open(it) }
        }
        server.stop()
    }

    /** Starts the screen that the intent names, and prints it with the page it loads. */
    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        println("Screen: " + type.simpleName)
        screen.findViewById<WebView?>(R.id.webView)?.let { println("Page: " + shadowOf(it).lastLoadedUrl) }
        return screen
    }

    /** Waits up to ten seconds for the screen to open another of the app's screens; prints toasts. */
    private fun next(screen: Activity): Intent? {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            // Robolectric holds main-looper work until it is idled, so this runs what has been
            // posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount()
                println("Toast: " + ShadowToast.getTextOfLatestToast())
            }
            // Drains every started intent so none returns on a later pass; intents with no
            // component in this app, such as a bare action, are dropped.
            val started = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
            started.lastOrNull { it.component?.packageName == app.packageName }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
