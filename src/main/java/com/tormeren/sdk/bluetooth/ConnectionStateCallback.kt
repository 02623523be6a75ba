/*
 * Both events have empty default bodies, so implementers override only what they need.
 */
package com.tormeren.sdk.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * 连接状态回调
 */
interface ConnectionStateCallback {

    fun onDeviceConnected(device: BluetoothDevice) {}

    fun onDeviceDisconnected(device: BluetoothDevice) {}
}
