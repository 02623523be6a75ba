/*
 * Standalone object that holds only an OTA characteristic UUID and does not implement OtaFactory.
 */
package com.tormeren.sdk.bluetooth.ota

import java.util.UUID

/**
 * Telink 芯片的 OTA 协议
 */
object TelinkOtaFactory {

    val characteristicUUID: UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12")
}
