/*
 * Exposes device state to the UI as LiveData. The ViewModel registers itself with WaspWingManager
 * on creation and turns status updates and GATT connect and disconnect events into posted
 * WaspWingInfo values. It also maps a manual-mode value to setRunMode commands built from the last
 * received status.
 */
package com.tormeren.sdk.waspwing

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import androidx.core.util.ObjectsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormeren.sdk.bluetooth.ConnectionStateCallback

class WaspwingViewModel : ViewModel(), WaspWingGattCallback, ConnectionStateCallback {

    /**
     * Holds the latest full status. postValue is used because manager callbacks arrive on
     * Bluetooth binder threads, not the main thread.
     */
    private val _mWaspwingInfo = MutableLiveData<WaspWingInfo>()

    val mWaspwingInfo: LiveData<WaspWingInfo>
        get() = _mWaspwingInfo

    /**
     * Gets a bare info on each GATT connect, before services and status are known.
     */
    private val _connectedLiveData = MutableLiveData<WaspWingInfo>()

    val mConnectedLiveData: LiveData<WaspWingInfo>
        get() = _connectedLiveData

    init {
        // Stays registered for the ViewModel's whole life; a later WaspWingManager.init clears all
        // callbacks, and this registration with them.
        WaspWingManager.register(this)
    }

    /**
     * These overrides only forward to the interface defaults; the explicit super<...> picks which
     * interface's default runs.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        super<ConnectionStateCallback>.onDeviceConnected(device)
    }
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super<ConnectionStateCallback>.onDeviceDisconnected(device)
    }
    override fun onGattConnectFailed(device: BluetoothDevice) {
        super<WaspWingGattCallback>.onGattConnectFailed(device)
    }
    override fun onGattConnectTimeout(device: BluetoothDevice) {
        super<WaspWingGattCallback>.onGattConnectTimeout(device)
    }
    override fun onGattConnecting(device: BluetoothDevice) {
        super<WaspWingGattCallback>.onGattConnecting(device)
    }
    override fun onReadRemoteRssi(rssi: Int) {
        super<WaspWingGattCallback>.onReadRemoteRssi(rssi)
    }
    override fun onDeviceInfoUpdate(waspWingInfo: WaspWingInfo) {
        updateDeviceInfo(waspWingInfo)
    }
    fun updateDeviceInfo(waspWingInfo: WaspWingInfo){
        // Posting is skipped when the new info equals the current value, so observers see no
        // repeated updates. A copy is posted, so changes to the caller's object do not reach
        // observers.
        if (!ObjectsCompat.equals(_mWaspwingInfo.value, waspWingInfo)) {
            _mWaspwingInfo.postValue(waspWingInfo.copy())
        }
    }
    override fun onTempHistoryUpdate(tempHistory: ByteArray) {
        super<WaspWingGattCallback>.onTempHistoryUpdate(tempHistory)
    }
    override fun onGattConnected(device: BluetoothDevice) {
        super<WaspWingGattCallback>.onGattConnected(device)
        // Only name, address, connected flag and device code are set; the other fields are left to
        // WaspWingInfo's defaults.
        val waspWingInfo = WaspWingInfo(
            device.name,
            device.address,
            true,
            DeviceCode.getDeviceCodeFromBtName(device.name)
        )
        _connectedLiveData.postValue(waspWingInfo)
    }

    override fun onGattDisconnected(gatt: BluetoothGatt) {
        super<WaspWingGattCallback>.onGattDisconnected(gatt)

        // Works on a copy, so the object held by LiveData is not changed in place. Only a
        // disconnect of the device the status came from marks it disconnected.
        val waspWingInfo = _mWaspwingInfo.value?.copy()
        if (waspWingInfo != null && ObjectsCompat.equals(gatt.device.address, waspWingInfo.address)) {
            waspWingInfo.isConnected = false
            _mWaspwingInfo.postValue(waspWingInfo.copy())
        }
    }
    /**
     * Does nothing until device info has arrived. Only exactly 0, 1 or 2 send a command; 0 and 1
     * set the manual mode and differ only in 4000 vs 4500, and 2 switches to overclock.
     */
    fun updateManualMode(value: Float) {
        val info = _mWaspwingInfo.value?.copy()
        if (info != null) {
            when (value) {
                // Wind 4000 is sent as bytes 0x0F, 0xA0 and cold 125 as 0x7D. The overclock values
                // default to 0, and targetTemperature is kept from the last status.
                0f -> {
                    WaspWingManager.setRunMode(
                        RunMode.RUN_MODE_MANUAL,
                        info.targetTemperature,
                        4000,
                        125
                    )
                }

                // Wind 4500 is sent as bytes 0x11, 0x94 (17 × 256 + 148).
                1f -> {
                    WaspWingManager.setRunMode(
                        RunMode.RUN_MODE_MANUAL,
                        info.targetTemperature,
                        4500,
                        125
                    )
                }

                // Normal wind and cold are 0, overclock wind 5500 is sent as 0x15, 0x7C, and
                // overclock cold 178 as byte 0xB2.
                2f -> {
                    WaspWingManager.setRunMode(
                        RunMode.RUN_MODE_OVERCLOCK,
                        info.targetTemperature,
                        0,
                        0,
                        5500,
                        178
                    )
                }

            }
        }

    }
}
