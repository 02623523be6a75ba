/*
 * Drives one BLE device at a time. startScan checks the adapter, permission and location before
 * scanning, and connectGattWith opens a GATT link. The gattCallback chain then discovers services,
 * enables notifications and asks for status. send packs commands into fixed frames, and onStatus
 * checks and parses status notifications into a WaspWingInfo, which is cached for the setRunMode
 * defaults. Every event goes out through each, which picks from one shared registry the registered
 * objects that implement the needed callback interface. init must run before any other call,
 * because context and deviceFilter are lateinit.
 */
package com.tormeren.sdk.waspwing

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.tormeren.sdk.bluetooth.BluetoothStateCallback
import com.tormeren.sdk.bluetooth.ConnectionStateCallback
import com.tormeren.sdk.bluetooth.DeviceFilter
import com.tormeren.sdk.bluetooth.GattCallback
import com.tormeren.sdk.bluetooth.ScanDeviceCallback
import com.tormeren.sdk.bluetooth.data.BleDevice
import com.tormeren.sdk.bluetooth.toHexString
import com.tormeren.sdk.bluetooth.util.Logger
import com.tormeren.sdk.bluetooth.util.generateCRCByte
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * True only for an exact, case-sensitive match with an entry of BluetoothName.BLUETOOTH_NAME_LIST.
 */
fun String.isValid(): Boolean {
    return BluetoothName.BLUETOOTH_NAME_LIST.contains(this)
}

/**
 * 设备的蓝牙 LE 管理：扫描、连接、收发指令，并把结果分发给注册的回调。
 *
 * Wire format: every frame is 20 bytes, zero-padded, its last byte the low byte of the sum of the
 * first 19 ([generateCRCByte]). Byte 0 is the command.
 * - App to device, written to [WRITE_CHARACTERISTIC_UUID]: 0x01 ask for status; 0x02 run mode:
 *   1 runMode, 2 targetTemperature, 3-4 windPwm (high byte first), 5 coldPwm, 6-7 overClockWindPwm,
 *   8 overClockColdPwm; 0x03 experimental run mode: 1 enabled (0/1), 2 value; 0x04 light: 1 on (0/1).
 * - Device to app, notified on [NOTIFY_CHARACTERISTIC_UUID]: 0x81 status: 1 runMode,
 *   2 targetTemperature, 3-4 realWindLevel, 5 realColdLevel, 6 overClockUsable (0/1),
 *   7 experimentalRunModeValue, 8-9 speed, 10 temperature (signed), 11 temperatureDecimal,
 *   12 hotSurfaceTemperature (signed), 13 coldRunLevel, 14-16 firmware version major, minor, patch.
 *   A frame with a wrong checksum is dropped.
 */
@SuppressLint("MissingPermission")
object WaspWingManager {

    /**
     * Looked up afresh on the live gatt in send and in onServicesDiscovered; a device that lacks
     * it is disconnected during service discovery.
     */
    val SERVICE_UUID: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    val WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    val NOTIFY_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it makes the device push frames on the notify characteristic.
     */
    private val CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** 位置服务未开启 */
    const val SCAN_FAILED_LOCATION_DISABLED = 8

    /** 缺少定位权限 */
    const val SCAN_FAILED_LOCATION_PERMISSION = 9

    /**
     * Both directions use this size, and onStatus drops any notification of another length.
     */
    private const val FRAME_LENGTH = 20
    private const val CMD_STATUS = 0x01
    private const val CMD_RUN_MODE = 0x02
    private const val CMD_EXPERIMENTAL_RUN_MODE = 0x03
    private const val CMD_LIGHT = 0x04
    private const val FRAME_STATUS = 0x81

    private lateinit var context: Context
    private lateinit var deviceFilter: DeviceFilter
    /**
     * Holds objects of any type, and each() picks out those implementing a given interface, so one
     * object can receive several kinds of events. Copy-on-write lets callbacks register or
     * unregister from any thread, even during dispatch.
     */
    private val callbacks = CopyOnWriteArrayList<Any>()
    private var gatt: BluetoothGatt? = null
    /**
     * Set only once STATE_CONNECTED arrives; on disconnect it tells a failed attempt (never
     * connected) from a dropped link.
     */
    private var linked = false
    /**
     * Last parsed status. setRunMode reads it for its default wind and cold values, and it is null
     * until the first valid status frame.
     */
    private var waspWingInfo: WaspWingInfo? = null

    /**
     * Reports only the final ON and OFF states; TURNING_ON, TURNING_OFF and a missing extra
     * (ERROR) are ignored.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> each<BluetoothStateCallback> { it.onBluetoothState(true) }
                BluetoothAdapter.STATE_OFF -> each<BluetoothStateCallback> { it.onBluetoothState(false) }
            }
        }
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            // The scan runs without platform filters, so name and signal-strength filtering
            // happens only here. Each match is delivered alone as a one-element list, and nothing
            // here removes duplicates.
            if (deviceFilter.isValidDevice(device.name, result.rssi)) {
                each<ScanDeviceCallback> { it.onDeviceFound(listOf(BleDevice(device))) }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            each<ScanDeviceCallback> { it.onScanFailed(errorCode) }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            val device = gatt.device
            // Marking linked here lets the disconnect branch tell a dropped link from an attempt
            // that never came up.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                this@WaspWingManager.gatt = gatt
                linked = true
                each<GattCallback> { it.onGattConnected(device) }
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing frees the client, and gatt is then cleared so connectGattWith accepts a
                // new device.
                gatt.close()
                val wasLinked = linked
                linked = false
                this@WaspWingManager.gatt = null
                // A disconnect before any STATE_CONNECTED counts as a failed connect.
                // onGattDisconnected and onDeviceDisconnected are still sent after it in both
                // cases.
                if (!wasLinked) {
                    each<GattCallback> { it.onGattConnectFailed(device) }
                }
                each<GattCallback> { it.onGattDisconnected(gatt) }
                each<ConnectionStateCallback> { it.onDeviceDisconnected(device) }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val notify = gatt.getService(SERVICE_UUID)?.getCharacteristic(NOTIFY_CHARACTERISTIC_UUID)
            val config = notify?.getDescriptor(CLIENT_CONFIG_UUID)
            // A missing service, characteristic or descriptor, or a refused local subscription,
            // ends the link. The resulting disconnect is reported as a drop, because linked is
            // already true.
            if (config == null || !gatt.setCharacteristicNotification(notify, true)) {
                gatt.disconnect()
                return
            }
            config.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // Notifications take effect only once the device accepts this write, which leads to
            // onDescriptorWrite.
            gatt.writeDescriptor(config)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Clients hear of a usable connection only here, after notifications are set up. The
            // first status request follows at once, so waspWingInfo gets filled in.
            each<ConnectionStateCallback> { it.onDeviceConnected(gatt.device) }
            send(CMD_STATUS)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (characteristic.uuid == NOTIFY_CHARACTERISTIC_UUID) {
                onStatus(gatt.device, characteristic.value)
            }
        }
    }

    /**
     * The application context is stored so that the singleton holds no Activity.
     */
    fun init(context: Context, deviceFilter: DeviceFilter, debug: Boolean) {
        this.context = context.applicationContext
        this.deviceFilter = deviceFilter
        Logger.inDebugMode = debug
        // A new init starts afresh: no callbacks or connection of an earlier application remain.
        callbacks.clear()
        gatt = null
        linked = false
        waspWingInfo = null
        this.context.registerReceiver(stateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * 注册回调：它实现的每个回调接口都会收到对应的事件
     */
    fun register(callback: Any) {
        // Registering the same object twice has no effect, so it gets each event once.
        callbacks.addIfAbsent(callback)
    }

    /**
     * 注销回调
     */
    fun unregister(callback: Any) {
        callbacks.remove(callback)
    }

    /**
     * filterIsInstance builds a new list, so callbacks that change the registry while handling an
     * event do not affect this dispatch.
     */
    private inline fun <reified T> each(action: (T) -> Unit) {
        callbacks.filterIsInstance<T>().forEach(action)
    }

    fun startScan(activity: FragmentActivity, scanMode: Int) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The checks run in order and stop at the first failure. A disabled adapter triggers the
        // enable prompt and no scan, so the caller must call startScan again after
        // onBluetoothState(true).
        when {
            adapter == null -> each<BluetoothStateCallback> { it.onBluetoothNotSupported() }
            !adapter.isEnabled -> requestEnable(activity)
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ->
                each<ScanDeviceCallback> { it.onScanFailed(SCAN_FAILED_LOCATION_PERMISSION) }
            !LocationManagerCompat.isLocationEnabled(
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager) ->
                each<ScanDeviceCallback> { it.onScanFailed(SCAN_FAILED_LOCATION_DISABLED) }
            else -> {
                each<ScanDeviceCallback> { it.onScanStarted() }
                val settings = ScanSettings.Builder().setScanMode(scanMode).build()
                // A null filter list scans for all devices. scanMode goes straight to
                // ScanSettings, so it must be one of the ScanSettings SCAN_MODE constants.
                adapter.bluetoothLeScanner.startScan(null, settings, scanCallback)
            }
        }
    }

    /**
     * 请用户打开蓝牙；打开后由 ACTION_STATE_CHANGED 通知 onBluetoothState(true)
     */
    private fun requestEnable(activity: FragmentActivity) {
        // Declared first so that the result lambda can unregister the launcher it belongs to. A
        // registry registration without a lifecycle owner stays until it is unregistered.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "waspwing_enable_bluetooth", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            // Only a refusal is reported here; on success, stateReceiver sends
            // onBluetoothState(true).
            if (result.resultCode != Activity.RESULT_OK) {
                each<BluetoothStateCallback> { it.onBluetoothOpenDeny() }
            }
        }
        try {
            launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } catch (e: Exception) {
            Logger.loge(e)
            // If launching throws, the launcher is freed at once, since the result callback will
            // never run.
            launcher.unregister()
            each<BluetoothStateCallback> { it.onBluetoothOpenFailed() }
        }
    }

    fun stopScan() {
        // The scanner call is skipped when the adapter is off or missing, but onScanStopped is
        // still reported.
        BluetoothAdapter.getDefaultAdapter()?.takeIf { it.isEnabled }
            ?.bluetoothLeScanner?.stopScan(scanCallback)
        each<ScanDeviceCallback> { it.onScanStopped() }
    }

    /**
     * 连接设备；已有连接或正在连接时忽略
     */
    fun connectGattWith(device: BluetoothDevice) {
        // gatt is set as soon as the attempt starts, so a second call while connecting or
        // connected does nothing until the disconnect callback clears it.
        if (gatt != null) {
            return
        }
        each<GattCallback> { it.onGattConnecting(device) }
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun disconnect() {
        // Only requests the disconnect; the close, state reset and callbacks happen when
        // onConnectionStateChange reports STATE_DISCONNECTED.
        gatt?.disconnect()
    }

    /**
     * 设置运行模式；不传的风扇、制冷值沿用设备当前值，不传的超频值为 0
     */
    fun setRunMode(
        runMode: Int,
        targetTemperature: Int,
        windPwm: Int = waspWingInfo?.realWindLevel ?: 0,
        coldPwm: Int = waspWingInfo?.realColdLevel ?: 0,
        overClockWindPwm: Int = 0,
        overClockColdPwm: Int = 0
    ) {
        // send truncates each value to a byte: windPwm 4000 gives 4000 shr 8 = 15 (0x0F) and low
        // byte 160 (0xA0). The default windPwm and coldPwm are read at call time, so before any
        // status frame they are 0.
        send(
            CMD_RUN_MODE, runMode, targetTemperature, windPwm shr 8, windPwm, coldPwm,
            overClockWindPwm shr 8, overClockWindPwm, overClockColdPwm
        )
    }

    fun setExperimentalRunMode(enabled: Boolean, value: Int) {
        // value is written as one byte, so only its low 8 bits reach the device.
        send(CMD_EXPERIMENTAL_RUN_MODE, if (enabled) 1 else 0, value)
    }

    fun setLightOn() {
        send(CMD_LIGHT, 1)
    }

    fun setLightOff() {
        send(CMD_LIGHT, 0)
    }

    private fun send(vararg bytes: Int) {
        // With no connection or no write characteristic, the command is dropped without notice;
        // nothing is queued.
        val gatt = gatt ?: return
        val characteristic = gatt.getService(SERVICE_UUID)?.getCharacteristic(WRITE_CHARACTERISTIC_UUID) ?: return
        val frame = ByteArray(FRAME_LENGTH)
        // Callers pass at most 19 values, because the checksum overwrites index 19 and a 21st
        // value would throw. Unused bytes stay zero, and toByte keeps the low 8 bits, so 200
        // becomes byte 0xC8.
        bytes.forEachIndexed { i, b -> frame[i] = b.toByte() }
        generateCRCByte(frame)
        Logger.logd("write ${frame.toHexString()}")
        characteristic.value = frame
        gatt.writeCharacteristic(characteristic)
    }

    private fun onStatus(device: BluetoothDevice, frame: ByteArray?) {
        // Anything other than a full 20-byte frame starting with 0x81 is ignored without logging.
        if (frame == null || frame.size != FRAME_LENGTH || frame[0] != FRAME_STATUS.toByte()) {
            return
        }
        // The checksum is recomputed on a copy, so the received frame keeps its own last byte for
        // the comparison.
        val check = frame.copyOf().also { generateCRCByte(it) }
        if (check.last() != frame.last()) {
            Logger.logw("checksum error ${frame.toHexString()}")
            return
        }
        // Masks sign extension, so byte 0xC8 becomes 200, not -56. Two-byte fields join high byte
        // first, so 0x0F, 0xA0 gives realWindLevel 4000.
        fun unsigned(i: Int) = frame[i].toInt() and 0xFF
        // temperature and hotSurfaceTemperature skip the mask and stay signed, so byte 0xF6 reads
        // as -10.
        val info = WaspWingInfo(
            device.name, device.address, true, DeviceCode.getDeviceCodeFromBtName(device.name),
            firmwareVersion = "${unsigned(14)}.${unsigned(15)}.${unsigned(16)}",
            runMode = unsigned(1),
            targetTemperature = unsigned(2),
            realWindLevel = unsigned(3) shl 8 or unsigned(4),
            realColdLevel = unsigned(5),
            overClockUsable = unsigned(6) == 1,
            experimentalRunModeValue = unsigned(7),
            speed = unsigned(8) shl 8 or unsigned(9),
            temperature = frame[10].toInt(),
            temperatureDecimal = unsigned(11),
            hotSurfaceTemperature = frame[12].toFloat(),
            coldRunLevel = unsigned(13)
        )
        // Cached before dispatch, so a callback that calls setRunMode already gets the new
        // defaults.
        waspWingInfo = info
        // Only objects implementing WaspWingGattCallback receive the parsed status.
        each<WaspWingGattCallback> { it.onDeviceInfoUpdate(info) }
    }
}
