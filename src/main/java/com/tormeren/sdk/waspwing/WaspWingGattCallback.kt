/*
 * Extends GattCallback with device-info and tempHistory callbacks. Only onTempHistoryUpdate has an
 * empty default.
 */
package com.tormeren.sdk.waspwing

import com.tormeren.sdk.bluetooth.GattCallback

interface WaspWingGattCallback: GattCallback {

    fun onDeviceInfoUpdate(waspWingInfo: WaspWingInfo)

    fun onTempHistoryUpdate(tempHistory:ByteArray){

    }
}
