/*
 * Robolectric checks of WaspWingManager and both view models against a WaspWingDevice. That device
 * advertises, accepts a connection, records each frame it receives and sends status frames. The
 * tests pin the scan filter, the adapter checks, the byte layout of each command, how status
 * frames update the posted WaspWingInfo, and the experimental-mode resend rule. Permissions and a
 * FragmentActivity are set up in init, before each test body.
 */
package com.tormeren.sdk.waspwing

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.example.extool.WaspWingViewModel
import com.tormeren.sdk.bluetooth.BluetoothStateCallback
import com.tormeren.sdk.bluetooth.toHexString
import com.tormeren.sdk.bluetooth.util.generateCRCByte
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import standin.WaspWingDevice

@RunWith(RobolectricTestRunner::class)
class WaspWingManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity: FragmentActivity

    /**
     * The enable-Bluetooth request is later read from this activity's started-for-result queue.
     */
    init {
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN, ACCESS_FINE_LOCATION)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Runs only the tasks already due, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun scanner() = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)

    /** The first [length] bytes of the last frame that the stand-in received. */
    private fun WaspWingDevice.lastCommand(length: Int) = received.last().copyOf(length).toHexString()

    /**
     * Returns after the scan has met the advertised device and posted work has run. Whether it
     * connected depends on the name passing the filter.
     */
    private fun connected(name: String = BluetoothName.BLUETOOTH_NAME_B6): Pair<WaspWingDevice, WaspWingViewModel> {
        val device = WaspWingDevice(name)
        val viewModel = WaspWingViewModel()
        viewModel.tryConnect()
        device.advertise()
        idle()
        return device to viewModel
    }

    @Test
    fun theFilterKeepsOtherDevicesUnconnected() {
        val (device, viewModel) = connected(BluetoothName.BLUETOOTH_NAME_B5)
        // One low-latency scan runs, yet the B5 device is never connected and receives no frame,
        // and connectLiveData keeps its initial null.
        assertEquals(ScanSettings.SCAN_MODE_LOW_LATENCY, scanner().activeScans.single().scanSettings()!!.scanMode)
        assertEquals(0, shadowOf(device.device).connectCount)
        assertTrue(device.received.isEmpty())
        assertEquals(null, viewModel.connectLiveData.value)
    }

    @Test
    fun adapterChecks() {
        val events = mutableListOf<String>()
        val recorder = object : BluetoothStateCallback {
            override fun onBluetoothNotSupported() { events += "not supported" }
            override fun onBluetoothOpenDeny() { events += "deny" }
        }
        val device = WaspWingDevice(BluetoothName.BLUETOOTH_NAME_B6)
        val viewModel = WaspWingViewModel()
        WaspWingManager.register(recorder)

        // Static shadow state, so it is set back to true at once for the steps below.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        viewModel.tryConnect()
        assertEquals(listOf("not supported"), events)
        ShadowBluetoothAdapter.setIsBluetoothSupported(true)

        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        viewModel.tryConnect()
        // With the adapter off, tryConnect asks the system to enable it instead of scanning.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.action)
        // Cancelling reports deny and leaves no scan running.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("not supported", "deny"), events)
        assertTrue(scanner().activeScans.isEmpty())

        shadowOf(adapter).setEnabled(true)
        // The state broadcast is sent by hand. After it exactly one scan runs and the advertised
        // device ends up connected.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        idle()
        assertEquals(1, scanner().activeScans.size)
        device.advertise()
        idle()
        assertEquals(true, viewModel.connectLiveData.value)
    }

    @Test
    fun commandsFollowTheWireFormat() {
        val (device, viewModel) = connected()
        // The first frame after connecting starts with 01.
        assertEquals("01", device.lastCommand(1))

        WaspWingManager.setRunMode(0, 20)
        // Traced: 02, mode, target 0x14 = 20, wind as two big-endian bytes (0x0BB8 = 3000 when not
        // given), 0x64 = 100, then three zero bytes.
        assertEquals("02,00,14,0B,B8,64,00,00,00", device.lastCommand(9))
        WaspWingManager.setRunMode(1, 22, windPwm = 4000)
        assertEquals("02,01,16,0F,A0,64,00,00,00", device.lastCommand(9))
        WaspWingManager.setRunMode(2, 22, 0, 0, 5500, 178)
        // In mode 2 bytes 3 to 5 are zero, and the last two arguments fill bytes 6 to 8: 5500 =
        // 0x157C and 178 = 0xB2.
        assertEquals("02,02,16,00,00,00,15,7C,B2", device.lastCommand(9))
        val frame = device.received.last()
        assertEquals(20, frame.size)
        // Frames are 20 bytes long, and the last byte is the checksum that generateCRCByte
        // computes over the rest.
        assertEquals(frame.copyOf().also { generateCRCByte(it) }.last(), frame.last())
        WaspWingManager.setExperimentalRunMode(true, 179)
        assertEquals("03,01,B3", device.lastCommand(3))
        viewModel.switchLed(true)
        // LED frames are 04 followed by 01 or 00, and the device's light state follows.
        assertEquals("04,01", device.lastCommand(2))
        assertTrue(device.lightOn)
        viewModel.switchLed(false)
        assertEquals("04,00", device.lastCommand(2))
        assertFalse(device.lightOn)
    }

    @Test
    fun statusFramesAndTheExperimentalResendRule() {
        val (device, viewModel) = connected()
        assertEquals(12, viewModel.waspWingInfo.value!!.temperature)

        device.temperature = 30
        // A frame with a bad checksum is dropped, so the posted temperature stays at the 12
        // reported on connecting.
        device.sendStatus(validChecksum = false)
        idle()
        assertEquals(12, viewModel.waspWingInfo.value!!.temperature)

        val sent = device.received.size
        // The resend check runs while the frame is handled, before any idle. A value of 0 sends
        // nothing, and 7 is answered with 03,01,65, after which the device holds 101.
        device.experimentalValue = 0
        device.sendStatus()
        assertEquals(sent, device.received.size)

        device.experimentalValue = 7
        device.sendStatus()
        assertEquals("03,01,65", device.lastCommand(3))
        assertEquals(101, device.experimentalValue)
        idle()
        assertEquals(101, viewModel.waspWingInfo.value!!.experimentalRunModeValue)
    }

    @Test
    fun sdkViewModelFollowsTheDevice() {
        val device = WaspWingDevice(BluetoothName.BLUETOOTH_NAME_B6X)
        // The SDK's WaspwingViewModel, which differs from the app's WaspWingViewModel by case,
        // observed forever to record every post.
        val viewModel = WaspwingViewModel()
        val posts = mutableListOf<WaspWingInfo>()
        viewModel.mWaspwingInfo.observeForever { posts += it }
        // Connects straight to the device without scanning.
        WaspWingManager.connectGattWith(device.device)
        idle()
        // Equals a WaspWingInfo with only name, address, the connected flag and the code set, and
        // every other field at its default.
        assertEquals(
            WaspWingInfo(BluetoothName.BLUETOOTH_NAME_B6X, device.address, true, DeviceCode.DEVICE_CODE_B6X),
            viewModel.mConnectedLiveData.value
        )
        assertEquals("1.2.3", posts.single().firmwareVersion)

        device.sendStatus()
        idle()
        // An unchanged status posts nothing new, while a changed speed does.
        assertEquals(1, posts.size)
        device.speed = 3100
        device.sendStatus()
        idle()
        assertEquals(3100, posts.last().speed)

        viewModel.updateManualMode(0f)
        // Inputs 0 and 1 send run mode 1 with target 25, cold 0x7D = 125 and wind 4000 = 0x0FA0 or
        // 4500 = 0x1194. Input 2 sends run mode 2 with 5500 and 178 in bytes 6 to 8.
        assertEquals("02,01,19,0F,A0,7D", device.lastCommand(6))
        viewModel.updateManualMode(1f)
        assertEquals("02,01,19,11,94,7D", device.lastCommand(6))
        viewModel.updateManualMode(2f)
        assertEquals("02,02,19,00,00,00,15,7C,B2", device.lastCommand(9))

        device.dropLink()
        idle()
        // A dropped link posts info with isConnected false.
        assertFalse(posts.last().isConnected)
    }
}
