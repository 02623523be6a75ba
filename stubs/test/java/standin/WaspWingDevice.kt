/*
 * Stand-in for the WaspWing cooling device, which is not rebuilt here: a Bluetooth LE peripheral
 * on Robolectric's Bluetooth shadows. It advertises under a name when told, answers a connection,
 * offers WaspWingManager's service with its write and notify characteristics, keeps the state that
 * commands set and answers each command with a status frame in the manager's wire format.
 */
package standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.tormeren.sdk.bluetooth.util.generateCRCByte
import com.tormeren.sdk.waspwing.WaspWingManager
import org.robolectric.Shadows.shadowOf
import java.util.UUID

class WaspWingDevice(name: String, val address: String = "C0:FF:EE:00:00:01") {

    // State that commands set.
    var runMode = 0
    var targetTemperature = 25
    var windPwm = 3000
    var coldPwm = 100
    var overClockWindPwm = 0
    var overClockColdPwm = 0
    var experimentalValue = 0
    var lightOn = false

    // Readings that a test sets.
    var temperature = 12
    var temperatureDecimal = 5
    var hotSurfaceTemperature = 41
    var speed = 2600
    var coldRunLevel = 3
    var overClockUsable = true
    var firmware = intArrayOf(1, 2, 3)

    /** Every frame that the app wrote, in order. */
    val received = mutableListOf<ByteArray>()

    val device: BluetoothDevice
    private val scanResult: ScanResult
    private var gatt: BluetoothGatt? = null
    private lateinit var app: BluetoothGattCallback
    private lateinit var notify: BluetoothGattCharacteristic

    init {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        val advertisement = byteArrayOf(2, 1, 6, (name.length + 1).toByte(), 9) + name.toByteArray()
        scanResult = ScanResult(device, ScanRecord.parseFromBytes(advertisement), -50, 0L)
        shadowOf(device).setGattConnectionInterceptor { connect(it) }
    }

    /** Advertises once: each scan under way finds the device. */
    fun advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.toList()
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult) }
    }

    private fun connect(gatt: BluetoothGatt) {
        val service = BluetoothGattService(WaspWingManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(
            WaspWingManager.WRITE_CHARACTERISTIC_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        notify = BluetoothGattCharacteristic(
            WaspWingManager.NOTIFY_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0
        )
        notify.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        app = shadow.gattCallback
        // Robolectric has no write listener: see each write on its way to the app's callback.
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                app.onConnectionStateChange(gatt, status, newState)

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
                app.onServicesDiscovered(gatt, status)

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(gatt, descriptor, status)

            @Deprecated("Deprecated in Java")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(gatt, characteristic, status)
                receive(characteristic.value)
            }
        })
        this.gatt = gatt
        shadow.notifyConnection(address)
    }

    private fun receive(frame: ByteArray) {
        received += frame.copyOf()
        fun unsigned(i: Int) = frame[i].toInt() and 0xFF
        when (unsigned(0)) {
            0x02 -> {
                runMode = unsigned(1)
                targetTemperature = unsigned(2)
                windPwm = unsigned(3) shl 8 or unsigned(4)
                coldPwm = unsigned(5)
                overClockWindPwm = unsigned(6) shl 8 or unsigned(7)
                overClockColdPwm = unsigned(8)
            }
            0x03 -> experimentalValue = if (unsigned(1) == 1) unsigned(2) else 0
            0x04 -> lightOn = unsigned(1) == 1
        }
        sendStatus()
    }

    /** Notifies a status frame; a wrong checksum when [validChecksum] is false. */
    fun sendStatus(validChecksum: Boolean = true) {
        val gatt = gatt ?: return
        val wind = if (runMode == 2 && overClockWindPwm != 0) overClockWindPwm else windPwm
        val cold = if (runMode == 2 && overClockColdPwm != 0) overClockColdPwm else coldPwm
        val frame = intArrayOf(
            0x81, runMode, targetTemperature, wind shr 8, wind, cold, if (overClockUsable) 1 else 0,
            experimentalValue, speed shr 8, speed, temperature, temperatureDecimal, hotSurfaceTemperature,
            coldRunLevel, firmware[0], firmware[1], firmware[2], 0, 0, 0
        ).map { it.toByte() }.toByteArray()
        generateCRCByte(frame)
        if (!validChecksum) {
            frame[19]++
        }
        notify.value = frame
        app.onCharacteristicChanged(gatt, notify, frame)
    }

    /** Drops the link, as a device that goes out of range. */
    fun dropLink() {
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
        gatt = null
    }

    companion object {
        private val CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
