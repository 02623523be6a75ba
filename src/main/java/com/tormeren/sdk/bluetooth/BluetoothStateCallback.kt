/*
 * Defines Bluetooth state callbacks whose default bodies do nothing, except the state callback,
 * which logs whether Bluetooth was turned on or off. Implementers override only the events they
 * need.
 */
package com.tormeren.sdk.bluetooth

import com.tormeren.sdk.bluetooth.util.Logger

/**
 * 蓝牙状态回调
 */
interface BluetoothStateCallback {

    /**
     * 不支持蓝牙
     */
    fun onBluetoothNotSupported() {}

    /**
     * 蓝牙状态
     *
     * @param enabled true已打开 false已关闭
     */
    fun onBluetoothState(enabled: Boolean) {
        if (enabled) {
            Logger.logi("蓝牙已打开")
        } else {
            Logger.logi("蓝牙已关闭")
        }
    }

    /**
     * 打开蓝牙失败
     */
    fun onBluetoothOpenFailed() {}

    /**
     * 拒绝打开蓝牙
     */
    fun onBluetoothOpenDeny() {}

    /**
     * 打开指定蓝牙连接类型
     */
    fun onBluetoothProfileOpened(profile: Int) {}
}
