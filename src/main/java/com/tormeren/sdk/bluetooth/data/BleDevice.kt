package com.tormeren.sdk.bluetooth.data

import android.bluetooth.BluetoothDevice

/**
 * 扫描到的设备
 */
data class BleDevice(val device: BluetoothDevice)
