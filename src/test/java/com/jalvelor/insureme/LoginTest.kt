/*
 * Exercises LoginActivity against an ApiServer built from the JSON data file. It covers sign-in
 * opening the Dashboard and posting the device token, refusals, the remember-me details, the
 * camera permission gate, and the register and back-to-exit buttons. JUnit makes a new instance,
 * and so a new server, for each test. The Before step points insureme.baseURL at that server, and
 * the After step clears the property and stops the server. login types the email and ID number,
 * sets the checkbox and clicks login, on a new screen unless one is passed in.
 */
package com.jalvelor.insureme

import android.Manifest
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.google.firebase.messaging.FirebaseMessaging
import com.jalvelor.insureme.Activities.Dashboard
import com.jalvelor.insureme.Activities.LoginActivity
import insurerapi.ApiServer
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.security.Permission
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = ApiServer(File("stubs/insurerapi/data.json"), 0)

    @Before
    fun pointAtStandIn() {
        System.setProperty("insureme.baseURL", server.baseURL)
    }

    @After
    fun stop() {
        System.clearProperty("insureme.baseURL")
        server.stop()
    }

    private fun login(
        email: String, idNumber: String, remember: Boolean = false,
        login: LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    ): LoginActivity {
        login.findViewById<EditText>(R.id.txtUserName).setText(email)
        login.findViewById<EditText>(R.id.txtIDNumber).setText(idNumber)
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = remember
        login.findViewById<AppCompatButton>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun signInOpensDashboardAndPostsTheToken() {
        // Granting the camera first matters: without it the screen only asks for permissions, as
        // the permission test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val login = login("thandi@example.com", "8001015009087")
        var dashboard: android.content.Intent? = null
        // startedFor drains the started list on every try, so the loop keeps polling until the
        // Dashboard intent turns up.
        waitUntil { dashboard = startedFor(login, Dashboard::class.java); dashboard != null }

        // The key comes from this user's record in the data file. It goes both into the login
        // page's query and into its own extra.
        assertEquals("Mobile/UserLogin?UserApiKey=4f1c2a9e-demo-key-thandi", dashboard!!.getStringExtra("url"))
        assertEquals("4f1c2a9e-demo-key-thandi", dashboard!!.getStringExtra("apiKey"))
        val token = FirebaseMessaging.getInstance().token.result
        // Reads the user back from the server's Security endpoint, with the @ percent-encoded, and
        // polls until the stored record holds this device's Firebase token.
        val user = server.baseURL + "api/Security?email=thandi%40example.com&idnumber=8001015009087"
        waitUntil { URL(user).readText().contains("\"UserDeviceToken\":\"$token\"") }
        // Neither the ID number nor any demo key may appear in a log message.
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { "8001015009087" in it || "demo-key" in it })

        // Signing in again on the same screen as another user opens that user's page.
        login("pieter@example.com", "7505055123081", login = login)
        waitUntil { dashboard = startedFor(login, Dashboard::class.java); dashboard != null }
        assertEquals("9b7d3e51-demo-key-pieter", dashboard!!.getStringExtra("apiKey"))
    }

    @Test
    fun wrongIdNumberMissingFieldOrFailedCallIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val nothingListening = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/"
        // Three refusals in turn: a wrong ID number, the account the test name counts as missing a
        // field, and a call to a free port with nothing listening. Each must show the same toast
        // and start nothing.
        for ((baseURL, email, idNumber) in listOf(
            Triple(server.baseURL, "thandi@example.com", "1"),
            Triple(server.baseURL, "norole@example.com", "9002025800083"),
            Triple(nothingListening, "thandi@example.com", "8001015009087")
        )) {
            System.setProperty("insureme.baseURL", baseURL)
            // Toasts from earlier cases are cleared so that showedToast sees only this case's
            // toast.
            ShadowToast.reset()
            val login = login(email, idNumber)
            waitUntil { ShadowToast.showedToast("Invalid Login Details") }
            assertEquals(emptyList<Any>(), started(login))
        }
    }

    @Test
    fun rememberMeStoresOrClearsTheDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The test does not wait after the click, so the details are stored before the click
        // returns. A new screen then shows them with the box ticked.
        login("thandi@example.com", "8001015009087", remember = true)
        var next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("thandi@example.com", next.findViewById<EditText>(R.id.txtUserName).text.toString())
        assertEquals("8001015009087", next.findViewById<EditText>(R.id.txtIDNumber).text.toString())
        assertTrue(next.findViewById<CheckBox>(R.id.checkbox).isChecked)

        // Signing in with the box unticked clears the details: the next screen shows an empty
        // email and an unticked box.
        login("thandi@example.com", "8001015009087", remember = false)
        next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("", next.findViewById<EditText>(R.id.txtUserName).text.toString())
        assertFalse(next.findViewById<CheckBox>(R.id.checkbox).isChecked)
    }

    @Test
    fun withoutCameraPermissionItAsksAndDoesNotSignIn() {
        // With no camera grant, the screen requests camera and storage. Even with remember ticked,
        // nothing is written under userEmail in LoginDetails, so the check comes before the
        // details are saved.
        val login = login("thandi@example.com", "8001015009087", remember = true)

        assertArrayEquals(
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(login).lastRequestedPermission.requestedPermissions
        )
        val details = login.getSharedPreferences("LoginDetails", 0)
        assertFalse(details.contains("userEmail"))
    }

    @Test
    fun registerOpensTheFormAndBackTwiceExits() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<AppCompatButton>(R.id.btnRegister).performClick()
        val register = startedFor(login, Dashboard::class.java)!!
        assertEquals("Mobile/UserRegister", register.getStringExtra("url"))
        assertEquals("true", register.getStringExtra("reg"))

        login.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        // The second press ends the process: the exit is caught here to keep the test's JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            login.onBackPressed()
            fail("the app did not exit")
        } catch (exit: SecurityException) {
            assertEquals("exit 0", exit.message)
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(login.isFinishing)
    }
}
