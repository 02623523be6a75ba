/*
 * Single-method check that takes a possibly null name and a signal strength.
 */
package com.tormeren.sdk.bluetooth

/**
 * 设备过滤器：扫描到的设备只有通过它才会上报
 */
interface DeviceFilter {

    fun isValidDevice(deviceName: String?, rssi: Int): Boolean
}
