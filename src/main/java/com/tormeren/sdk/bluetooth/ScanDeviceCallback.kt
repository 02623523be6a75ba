/*
 * Scan events with empty defaults, where found devices arrive as a list per call.
 */
package com.tormeren.sdk.bluetooth

import com.tormeren.sdk.bluetooth.data.BleDevice

/**
 * 扫描回调
 */
interface ScanDeviceCallback {

    fun onScanStarted() {}

    fun onScanStopped() {}

    fun onScanFailed(errorCode: Int) {}

    fun onDeviceFound(devices: List<BleDevice>) {}
}
