/*
 * Robolectric checks of the launcher screen. The app's launch intent must resolve to MainActivity.
 * Its setup button must open the B6 screen only once both Bluetooth runtime permissions are
 * granted.
 */
package com.example.extool

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.os.Looper
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Fails early if the launcher entry is not MainActivity, then runs the activity through
     * create, start and resume.
     */
    private fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun tapSetup(): String? {
        launch().findViewById<Button>(R.id.btn_setup)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each call sees only what the
        // latest tap started, and null means nothing was started.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun appStartsOnTheSetupButton() {
        assertTrue(app is App)
        assertEquals(View.VISIBLE, launch().findViewById<Button>(R.id.btn_setup)!!.visibility)
    }

    @Test
    fun setupOpensTheB6ScreenOnlyWithBluetoothPermissions() {
        // Before the grant the tap must not reach the B6 screen, and whatever it does start is
        // consumed here.
        assertNotEquals(B6ExperimentalActivity::class.java.name, tapSetup())
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        assertEquals(B6ExperimentalActivity::class.java.name, tapSetup())
    }
}
