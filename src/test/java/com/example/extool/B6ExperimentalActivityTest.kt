/*
 * Drives B6ExperimentalActivity under Robolectric against a WaspWingDevice. That device answers
 * scans, records every frame it gets in received, and reports status on sendStatus. Each test
 * opens the screen the way MainActivity does, then checks one of three things: the texts shown for
 * reported values, the command bytes written for taps and drags, or the dialogs and settings
 * requests raised when scanning cannot start. Every action is followed by idling the main looper,
 * so posted updates land before the asserts.
 */
package com.example.extool

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.example.extool.databinding.ActivityExperimentalB6Binding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.tormeren.sdk.bluetooth.toHexString
import com.tormeren.sdk.waspwing.BluetoothName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.WaspWingDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class B6ExperimentalActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val device = WaspWingDevice(BluetoothName.BLUETOOTH_NAME_B6)
    private lateinit var screen: ActivityController<B6ExperimentalActivity>
    private lateinit var activity: B6ExperimentalActivity
    private lateinit var binding: ActivityExperimentalB6Binding

    /**
     * Unlike a plain idle, this advances the looper clock and also runs tasks posted up to 100 ms
     * ahead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Opens the screen as MainActivity opens it, and lets the stand-in answer its scan. */
    private fun open(grantLocation: Boolean = true, advertise: Boolean = true) {
        // Granted before MainActivity is built, because its setup button opens this screen only
        // with both permissions, as AppTest shows.
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        if (grantLocation) {
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .findViewById<Button>(R.id.btn_setup)!!.performClick()
        idle()
        val intent = shadowOf(app).nextStartedActivity
        // Reuses the intent that MainActivity started, so this screen is launched as in the normal
        // flow.
        screen = Robolectric.buildActivity(B6ExperimentalActivity::class.java, intent).setup()
        activity = screen.get()
        idle()
        // The layout is the content frame's first child, and findBinding returns the binding
        // attached to it.
        binding = DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Failed-scan tests skip this, so no device is found while the dialog is checked.
        if (advertise) {
            device.advertise()
            idle()
        }
    }

    /**
     * Pre-order walk that visits each view before its children, so first() and destructuring
     * follow layout order.
     */
    private fun views(view: View = binding.root): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * isShown also needs every ancestor to be visible, so text in a hidden group counts as absent.
     * The match is exact, including the \r\n breaks.
     */
    private fun shown(text: String) = views().any { it is TextView && it.isShown && it.text.toString() == text }

    /** The six plain buttons: target temperature down, up; fan down, up; cold down, up. */
    private fun buttons() = views().filter { it is Button && it !is CompoundButton }

    /**
     * The first SeekBar in layout order, and not sbCold, since the two are shown in opposite
     * modes.
     */
    private fun temperatureBar() = views().filterIsInstance<SeekBar>().first()

    private fun drag(bar: SeekBar, progress: Int) {
        // Calls the listener the screen set on the bar directly, with fromUser true as a touch
        // would report it. setProgress would report false.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, progress, true)
        idle()
    }

    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Compares only the first length bytes, so trailing bytes and the checksum are ignored. copyOf
     * pads with zeros if the frame is shorter.
     */
    private fun lastCommand(length: Int) = device.received.last().copyOf(length).toHexString()

    private fun scanner() = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)

    @Test
    fun connectsShowsTheDeviceAndReconnectsAfterADrop() {
        open()
        assertTrue(shown("连接状态：已连接"))
        assertTrue(shown("Mac：${device.address}"))
        assertTrue(shown("固件版本：1.2.3"))

        // After a drop the screen scans again, shows placeholder readings and keeps exactly one
        // scan running.
        device.dropLink()
        idle()
        assertTrue(shown("连接状态：扫描中"))
        assertTrue(shown("冷面温度\r\n--°"))
        assertTrue(shown("风扇转速\r\n--"))
        assertEquals(1, scanner().activeScans.size)

        // Advertising again must be enough to reconnect, with no tap.
        device.advertise()
        idle()
        assertTrue(shown("连接状态：已连接"))
    }

    @Test
    fun showsTheReadings() {
        // Set before open, so the very first status frame carries a negative reading.
        device.temperature = -3
        open()
        listOf("冷面温度\r\n-3.5°", "热面温度\r\n41°", "风扇转速\r\n2600", "制冷片强度\r\n3", "超频功能：可用", "目标温度：25")
            .forEach { assertTrue(it, shown(it)) }

        // A later status frame must replace a shown value, not only set it the first time.
        device.overClockUsable = false
        device.sendStatus()
        idle()
        assertTrue(shown("超频功能：不可用"))
    }

    @Test
    fun aClosedScreenSendsNothingMore() {
        open()
        // 50 is a nonzero experimental value, like the 7 that WaspWingManagerTest shows being
        // answered with a resend. After destroy the count must not grow.
        screen.pause().stop().destroy()
        val sent = device.received.size
        device.experimentalValue = 50
        device.sendStatus()
        idle()
        assertEquals(sent, device.received.size)
    }

    /**
     * Shared flow for a blocked scan. No scan runs while the dialog shows, and its positive button
     * opens a settings screen for result. After the passed block changes the condition, even a
     * cancelled result starts one scan, so the screen rechecks the state on return instead of
     * trusting the result code.
     */
    private fun dialogLeadsTo(action: String, fix: () -> Unit): Intent {
        assertTrue(scanner().activeScans.isEmpty())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(action, request.action)
        fix()
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(1, scanner().activeScans.size)
        return request
    }

    @Test
    fun missingLocationPermissionOpensTheAppSettings() {
        // Location is withheld and nothing advertises, so the dialog stays up for dialogLeadsTo.
        open(grantLocation = false, advertise = false)
        val request = dialogLeadsTo(Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        }
        assertEquals("package:com.example.extool", request.dataString)
    }

    @Test
    fun locationOffOpensTheLocationSettings() {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Turned off before open, so the first scan attempt already sees it.
        shadowOf(locationManager).setLocationEnabled(false)
        open(advertise = false)
        dialogLeadsTo(Settings.ACTION_LOCATION_SOURCE_SETTINGS) {
            shadowOf(locationManager).setLocationEnabled(true)
        }
    }

    @Test
    fun otherScanFailuresShowScanFailed() {
        open(advertise = false)
        // The callbacks are copied first, so one that stops the scan cannot change the collection
        // mid-loop.
        scanner().scanCallbacks.toList().forEach { it.onScanFailed(2) }
        idle()
        assertEquals("扫描失败", binding.tvConnectState.text.toString())
    }

    @Test
    fun modeRadiosSwitchRunMode() {
        open()
        // Manual sends run mode 2 and swaps the visible bar from the target temperature bar to the
        // cold bar. Smart sends 0 and swaps them back.
        tap(binding.rbManual)
        assertEquals(2, device.runMode)
        assertTrue(binding.sbCold.isShown)
        assertFalse(temperatureBar().isShown)

        tap(binding.rbSmart)
        assertEquals(0, device.runMode)
        assertFalse(binding.sbCold.isShown)
        assertTrue(temperatureBar().isShown)
    }

    @Test
    fun targetTemperatureStepsWithinItsRange() {
        open()
        val (down, up) = buttons()
        // Each tap moves the target by one from the reported 25.
        tap(up)
        assertEquals(26, device.targetTemperature)
        tap(down)
        assertEquals(25, device.targetTemperature)

        // At 35 and at 5 the matching button sends no frame, so the button range is 5 to 35.
        for ((end, button) in listOf(35 to up, 5 to down)) {
            device.targetTemperature = end
            device.sendStatus()
            idle()
            val sent = device.received.size
            tap(button)
            assertEquals(sent, device.received.size)
        }

        // 18 is sent as 0x12 in byte 2, after command 02 and run mode 00.
        drag(temperatureBar(), 18)
        assertEquals("02,00,12", lastCommand(3))
    }

    @Test
    fun fanAndColdKeepModeAndTarget() {
        // Set before open, so the first status frame already puts the screen in manual mode.
        device.runMode = 2
        open()
        val (_, _, windDown, windUp, coldDown, coldUp) = buttons()
        // Traced: 02, mode 02, target 0x19 = 25, wind 0x0BB9 = 3001 as two big-endian bytes, cold
        // 0x64 = 100. So one tap adds 1 to the wind of 3000 and resends mode and target unchanged.
        tap(windUp)
        assertEquals("02,02,19,0B,B9,64", lastCommand(6))
        tap(windDown)
        tap(coldUp)
        // The earlier wind tap was undone, so wind is back at 0x0BB8 = 3000 while cold becomes
        // 0x65 = 101.
        assertEquals("02,02,19,0B,B8,65", lastCommand(6))
        tap(coldDown)
        assertEquals(100, device.coldPwm)
        // Drags send the bar value itself, 4500 = 0x1194 and 150 = 0x96, and the last frame
        // carries both.
        drag(binding.sbWind, 4500)
        drag(binding.sbCold, 150)
        assertEquals("02,02,19,11,94,96", lastCommand(6))

        // At the top (6000, 229) and bottom (2000, 0) of each range, the matching buttons send
        // nothing.
        for ((wind, cold, buttons) in listOf(Triple(6000, 229, listOf(windUp, coldUp)), Triple(2000, 0, listOf(windDown, coldDown)))) {
            device.windPwm = wind
            device.coldPwm = cold
            device.sendStatus()
            idle()
            val sent = device.received.size
            buttons.forEach { tap(it) }
            assertEquals(sent, device.received.size)
        }
    }

    @Test
    fun experimentalSwitchInOverclockMode() {
        open()
        val switch = views().filterIsInstance<SwitchMaterial>().single()
        // Hidden in the default mode 0, and shown once a status frame reports mode 2.
        assertFalse(switch.isShown)

        device.runMode = 2
        device.sendStatus()
        idle()
        assertTrue(switch.isShown)
        tap(switch)
        // On sends 03,01 with 0x65 = 101, and the device then holds 101.
        assertEquals("03,01,65", lastCommand(3))
        assertEquals(101, device.experimentalValue)
        tap(switch)
        // Off sends 03,00 with the same last byte, and the device then holds 0.
        assertEquals("03,00,65", lastCommand(3))
        assertEquals(0, device.experimentalValue)
    }
}

/**
 * Kotlin's List provides componentN only up to component5, so this adds the sixth for
 * destructuring six buttons.
 */
private operator fun <T> List<T>.component6() = this[5]
