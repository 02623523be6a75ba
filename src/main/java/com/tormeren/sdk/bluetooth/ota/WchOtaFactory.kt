/*
 * Implements the OtaFactory contract for a GATT service whose single characteristic carries both
 * writes and notifications. setupOta must run first, because it caches the service that
 * getOtaCharacteristic reads from and turns on notifications. fillData cuts the firmware image
 * into packetLength-byte packets by index, and getOtaEndCmd supplies three two-byte frames for the
 * same characteristic. The readiness check and handleCharacteristic accept any value.
 */
package com.tormeren.sdk.bluetooth.ota

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID

object WchOtaFactory : OtaFactory {
    override val serviceUUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb")
    override val descriptorUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    override val characteristicUUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")
    /**
     * Stays null until setupOta finds the service. Because this is a singleton object, the cached
     * value is shared by every later call.
     */
    private var otaService: BluetoothGattService? = null
    override val packetLength: Int = 20

    override fun setupOta(
        chipType: Int,
        gatt: BluetoothGatt
    ): Pair<BluetoothGattCharacteristic, BluetoothGattCharacteristic>? {
        val service = gatt.getService(serviceUUID)
        if (service != null) {
            otaService = service
            val characteristic = service.getCharacteristic(characteristicUUID)
            // 启用 OTA 响应通知
            gatt.setCharacteristicNotification(characteristic, true)
            // The same characteristic fills both slots of the pair, so writes and notifications
            // use one handle.
            return Pair(characteristic, characteristic)
        }
        return null
    }

    override fun checkOtaReadyCmd(file: ByteArray): Pair<UUID, List<ByteArray>?> {
        // The ready check sends one empty payload to the OTA characteristic.
        return Pair(characteristicUUID, listOf(byteArrayOf()))
    }

    override fun isOtaReady(value: ByteArray): Boolean {
        return true
    }

    override fun requestOtaDataCheckSize(): Pair<UUID, List<ByteArray>?> {
        return Pair(TelinkOtaFactory.characteristicUUID, emptyList())
    }

    override fun checkCallback(first: UUID): Boolean {
        return false
    }

    override fun getOtaCharacteristic(uuid: UUID?): BluetoothGattCharacteristic? {
        // A null uuid falls back to TelinkOtaFactory's characteristic UUID. The result is null
        // until setupOta has cached a service.
        return otaService?.getCharacteristic(
            uuid ?: TelinkOtaFactory.characteristicUUID
        )
    }

    override fun fillData(total: ByteArray, index: Int): Pair<UUID, ByteArray> {
        val totalLen = total.size
        // Ceiling division. For 45 bytes, 45/20 gives 2.25, plus 1 gives 3.25, and the floor is 3
        // packets. For 40 bytes, the exact branch gives 2.
        val pktCount =
            if (totalLen % packetLength == 0)
                totalLen / packetLength
            else
                Math.floor((totalLen / packetLength.toFloat() + 1).toDouble())
                    .toInt()

        // Only the last index gets the remainder. With 45 bytes, index 2 takes 45-40=5 bytes and
        // the other indexes take 20.
        val len = if (index + 1 == pktCount) {
            totalLen - index * packetLength
        } else {
            packetLength
        }

        val buffer = ByteArray(len)
        System.arraycopy(total, index * packetLength, buffer, 0, len)
        return Pair(characteristicUUID, buffer)
    }

    override fun getOtaEndCmd(idx: Int): Pair<UUID, List<ByteArray>> {
        // The three frames are returned in list order.
        return Pair(
            characteristicUUID, listOf(
                byteArrayOf(
                    0x55.toByte(),
                    0x55.toByte()
                ),
                byteArrayOf(
                    0x55.toByte(),
                    0xAA.toByte()
                ),
                byteArrayOf(
                    0xAA.toByte(),
                    0xAA.toByte()
                )
            )
        )
    }

    override fun isEndCmd(value: ByteArray): Boolean {
        TODO("Not yet implemented")
    }

    override fun isOtaResultCmd(value: ByteArray): Boolean {
        TODO("Not yet implemented")
    }

    override fun isOtaSuccess(value: ByteArray): Boolean {
        TODO("Not yet implemented")
    }

    override fun getOtaResultCode(value: ByteArray): Byte? {
        TODO("Not yet implemented")
    }

    override fun handleCharacteristic(value: ByteArray): Boolean {
        return true
    }

}
