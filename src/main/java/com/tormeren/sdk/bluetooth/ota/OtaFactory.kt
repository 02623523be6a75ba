/*
 * Contract for one chip's firmware-update protocol. setupOta finds a pair of characteristics on a
 * connected GATT, or gives null. The command builders return the target characteristic UUID paired
 * with the frames to write, and the is… checks classify the bytes that come back. fillData returns
 * the slice of the image for a given packet index.
 */
package com.tormeren.sdk.bluetooth.ota

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

/**
 * 各芯片厂商的 OTA 升级协议
 */
interface OtaFactory {

    val serviceUUID: UUID

    val descriptorUUID: UUID

    val characteristicUUID: UUID

    val packetLength: Int

    fun setupOta(
        chipType: Int,
        gatt: BluetoothGatt
    ): Pair<BluetoothGattCharacteristic, BluetoothGattCharacteristic>?

    fun checkOtaReadyCmd(file: ByteArray): Pair<UUID, List<ByteArray>?>

    fun isOtaReady(value: ByteArray): Boolean

    fun requestOtaDataCheckSize(): Pair<UUID, List<ByteArray>?>

    fun checkCallback(first: UUID): Boolean

    fun getOtaCharacteristic(uuid: UUID?): BluetoothGattCharacteristic?

    fun fillData(total: ByteArray, index: Int): Pair<UUID, ByteArray>

    fun getOtaEndCmd(idx: Int): Pair<UUID, List<ByteArray>>

    fun isEndCmd(value: ByteArray): Boolean

    fun isOtaResultCmd(value: ByteArray): Boolean

    fun isOtaSuccess(value: ByteArray): Boolean

    fun getOtaResultCode(value: ByteArray): Byte?

    fun handleCharacteristic(value: ByteArray): Boolean
}
