/*
 * Sends Android log output under one fixed tag, but only while the mutable inDebugMode flag is
 * true, so callers can log freely and nothing is written until that flag is set.
 */
package com.tormeren.sdk.bluetooth.util

import android.util.Log

object Logger {

    private const val TAG = "FlyBle"

    var inDebugMode = false

    var logRawData = false

    @JvmStatic
    fun logd(message: String) {
        if (inDebugMode) {
            Log.d(TAG, message)
        }
    }

    @JvmStatic
    fun logi(message: String) {
        if (inDebugMode) {
            Log.i(TAG, message)
        }
    }

    @JvmStatic
    fun logw(message: String) {
        if (inDebugMode) {
            Log.w(TAG, message)
        }
    }

    @JvmStatic
    fun loge(throwable: Throwable) {
        // Logs only the throwable's message, not its stack trace, and writes nothing when the
        // message is null.
        inDebugMode.takeIf { it }?.apply { throwable.message?.let { Log.e(TAG, it) } }
    }
}
