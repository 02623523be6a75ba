package com.example.extool

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormeren.sdk.bluetooth.BluetoothStateCallback
import com.tormeren.sdk.bluetooth.ConnectionStateCallback
import com.tormeren.sdk.bluetooth.ScanDeviceCallback
import com.tormeren.sdk.bluetooth.data.BleDevice

/**
 * Base view model that turns Bluetooth SDK callbacks into LiveData for the UI and leaves the
 * actual scan, stop, connect and disconnect calls to subclasses. The expected cycle is that
 * tryConnect starts a scan and onDeviceFound stops it and connects the first device.
 * onDeviceConnected then publishes its name, its address and a true connection flag, and
 * onDeviceDisconnected resets them. All updates go through postValue, so callbacks may arrive on
 * any thread. Values are delivered on the main thread, and only the last of several quick posts is
 * seen.
 */
abstract class BluetoothViewModel : ViewModel(), ScanDeviceCallback, ConnectionStateCallback,
    BluetoothStateCallback {

    private val _bluetoothNameLiveData = MutableLiveData<String>()
    val bluetoothNameLiveData: LiveData<String> = _bluetoothNameLiveData

    private val _macLiveData = MutableLiveData<String>()
    val macLiveData: LiveData<String> = _macLiveData

    protected val _connectLiveData = MutableLiveData<Boolean>()
    val connectLiveData: LiveData<Boolean> = _connectLiveData

    protected val _scanFailedLiveData = MutableLiveData<Int>()
    val scanFailedLiveData: LiveData<Int> = _scanFailedLiveData

    /**
     * Acts as a toggle: a true state disconnects, while false or a never-set null value starts a
     * scan.
     */
    fun tryConnect() {
        if (connectLiveData.value == true) {
            disconnect()
        } else {
            scan()
        }
    }

    override fun onBluetoothState(enabled: Boolean) {
        super.onBluetoothState(enabled)
        // Enabling Bluetooth starts a connection attempt, or a disconnect if a connection is still
        // reported.
        if (enabled) {
            tryConnect()
        }
    }

    override fun onBluetoothOpenDeny() {
        super.onBluetoothOpenDeny()
    }

    override fun onBluetoothOpenFailed() {
        super.onBluetoothOpenFailed()
    }

    override fun onBluetoothNotSupported() {
        super.onBluetoothNotSupported()
    }

    override fun onBluetoothProfileOpened(profile: Int) {
        super.onBluetoothProfileOpened(profile)
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        _scanFailedLiveData.postValue(errorCode)
    }

    override fun onDeviceFound(devices: List<BleDevice>) {
        super.onDeviceFound(devices)
        stopScan()
        // Only the first reported device is used, and first() throws on an empty list.
        connect(devices.first().device)
    }

    override fun onScanStarted() {
        super.onScanStarted()
        _bluetoothNameLiveData.postValue("扫描中")
        _macLiveData.postValue("")
    }

    override fun onScanStopped() {
        super.onScanStopped()
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        // A null name or address leaves the values set when scanning started in place.
        device.name?.let {
            _bluetoothNameLiveData.postValue(it)
        }
        device.address?.let {
            _macLiveData.postValue(it)
        }
        _connectLiveData.postValue(true)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)
        _connectLiveData.postValue(false)
        _bluetoothNameLiveData.postValue("")
        _macLiveData.postValue("")
    }

    abstract fun scan()

    abstract fun stopScan()

    abstract fun connect(device: BluetoothDevice)

    abstract fun disconnect()
}
