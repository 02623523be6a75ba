/*
 * Receives GATT connection stages and RSSI reads, and every method has an empty default.
 * Disconnect hands over the BluetoothGatt, while the other stages hand over only the device.
 */
package com.tormeren.sdk.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt

/**
 * GATT 连接回调
 */
interface GattCallback {

    fun onGattConnecting(device: BluetoothDevice) {}

    fun onGattConnected(device: BluetoothDevice) {}

    fun onGattConnectFailed(device: BluetoothDevice) {}

    fun onGattConnectTimeout(device: BluetoothDevice) {}

    fun onGattDisconnected(gatt: BluetoothGatt) {}

    fun onReadRemoteRssi(rssi: Int) {}
}
