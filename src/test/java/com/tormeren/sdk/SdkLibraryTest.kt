/*
 * Robolectric checks of SDK helpers against fixed inputs. They cover device-code lookup from
 * Bluetooth names, hex formatting, the trailing checksum byte, version comparison, LedData
 * parcelling, and the WchOtaFactory packet split, end command and characteristic lookup. The last
 * test builds a shadow GATT that offers a chosen service, so setupOta runs on platform objects.
 */
package com.tormeren.sdk

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Parcel
import com.tormeren.sdk.bluetooth.ota.WchOtaFactory
import com.tormeren.sdk.bluetooth.toHexString
import com.tormeren.sdk.bluetooth.util.VersionUtils
import com.tormeren.sdk.bluetooth.util.generateCRCByte
import com.tormeren.sdk.waspwing.BluetoothName
import com.tormeren.sdk.waspwing.DeviceCode
import com.tormeren.sdk.waspwing.LedData
import com.tormeren.sdk.waspwing.isValid
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SdkLibraryTest {

    @Test
    fun deviceCodesAndValidNames() {
        val codes = mapOf(
            BluetoothName.BLUETOOTH_NAME_B3 to DeviceCode.DEVICE_CODE_B3,
            BluetoothName.BLUETOOTH_NAME_B5 to DeviceCode.DEVICE_CODE_B5,
            BluetoothName.BLUETOOTH_NAME_B5P to DeviceCode.DEVICE_CODE_B5P,
            BluetoothName.BLUETOOTH_NAME_B5X to DeviceCode.DEVICE_CODE_B5P,
            BluetoothName.BLUETOOTH_NAME_B6 to DeviceCode.DEVICE_CODE_B6,
            BluetoothName.BLUETOOTH_NAME_B6X to DeviceCode.DEVICE_CODE_B6X,
            "Tormeren B7" to DeviceCode.DEVICE_CODE_ALL,
            null to DeviceCode.DEVICE_CODE_ALL
        )
        // Each row's message is its name, so a failing row names itself. B5X shares B5P's code,
        // and an unknown name or null falls back to DEVICE_CODE_ALL.
        codes.forEach { (name, code) -> assertEquals(name, code, DeviceCode.getDeviceCodeFromBtName(name)) }
        assertTrue(BluetoothName.BLUETOOTH_NAME_B6X.isValid())
        assertFalse("tormeren b6".isValid())
    }

    @Test
    fun hexStringAndChecksum() {
        // Each byte becomes two upper-case hex digits, with -1 printed as FF, joined by commas.
        assertEquals("0A,FF", byteArrayOf(0x0A, -1).toHexString())

        val packet = ByteArray(20) { (it * 20).toByte() }
        generateCRCByte(packet)
        // On 20 bytes, the last becomes the truncated sum of the first 19: 20 × (0+…+18) = 3420,
        // and 3420 mod 256 = 92.
        assertEquals((0 until 19).sumOf { it * 20 }.toByte(), packet[19])

        val other = byteArrayOf(1, 2, 3)
        generateCRCByte(other)
        // A 3-byte array comes back unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3), other)
    }

    @Test
    fun versionRules() {
        // These asserts pin the current results for later, earlier and equal versions, for unequal
        // segment counts and for a non-numeric segment.
        assertTrue(VersionUtils.isVersionNew("1.2.3", "1.2.4"))
        assertFalse(VersionUtils.isVersionNew("1.2.4", "1.2.3"))
        assertFalse(VersionUtils.isVersionNew("1.2.3", "1.2.3"))
        assertTrue(VersionUtils.isVersionNew("1.0", "0.9.9"))
        assertFalse(VersionUtils.isVersionNew("1.2.3", "1.3"))
        assertTrue(VersionUtils.isVersionNew("1.0", "1.x"))

        // Segments compare as numbers, so 10 beats 2 and 02 equals 2. Identical non-numeric
        // strings count as equal, but 1.x against 1.0 throws NumberFormatException.
        assertTrue(VersionUtils.isVersionNewOrEquals("1.2.3", "1.2.3"))
        assertTrue(VersionUtils.isVersionNewOrEquals("beta", "beta"))
        assertTrue(VersionUtils.isVersionNewOrEquals("1.2.3", "1.10.0"))
        assertTrue(VersionUtils.isVersionNewOrEquals("1.02", "1.2"))
        assertThrows(NumberFormatException::class.java) { VersionUtils.isVersionNewOrEquals("1.0", "1.x") }
    }

    @Test
    fun ledDataSurvivesAParcel() {
        val led = LedData(3, 7, arrayListOf(0xFF0000, 0x00FF00))
        val parcel = Parcel.obtain()
        led.writeToParcel(parcel, 0)
        // Writing leaves the position at the end and reading starts there, so it is rewound before
        // createFromParcel.
        parcel.setDataPosition(0)
        assertEquals(led, LedData.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun wchOtaPacketsAndEndCommands() {
        val image = ByteArray(45) { it.toByte() }
        // A 45-byte image splits by packet index into 20, 20 and 5 bytes, and the slices rejoin
        // into the image. The target UUID is checked on the first packet.
        val packets = (0..2).map { WchOtaFactory.fillData(image, it) }
        assertEquals(listOf(20, 20, 5), packets.map { it.second.size })
        assertArrayEquals(image, packets.fold(ByteArray(0)) { all, p -> all + p.second })
        assertEquals(UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb"), packets[0].first)

        val end = WchOtaFactory.getOtaEndCmd(0).second
        // The end command is three two-byte frames.
        assertEquals(listOf("55,55", "55,AA", "AA,AA"), end.map { it.toHexString() })
    }

    /**
     * The interceptor runs when connectGatt creates the GATT and registers the service, if any, as
     * discoverable. discoverServices then makes it visible to setupOta.
     */
    private fun gattOffering(service: BluetoothGattService?): BluetoothGatt {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:02")
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            service?.let { shadowOf(gatt).addDiscoverableService(it) }
        }
        return device.connectGatt(RuntimeEnvironment.getApplication(), false, object : BluetoothGattCallback() {})
            .also { it.discoverServices() }
    }

    @Test
    fun wchOtaSetupFindsItsCharacteristic() {
        val service = BluetoothGattService(WchOtaFactory.serviceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val characteristic = BluetoothGattCharacteristic(
            WchOtaFactory.characteristicUUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0
        )
        service.addCharacteristic(characteristic)
        // A service with one characteristic yields that same object as both members of the pair.
        val pair = WchOtaFactory.setupOta(0, gattOffering(service))!!
        assertSame(characteristic, pair.first)
        assertSame(characteristic, pair.second)

        // Without the service, setupOta returns null rather than throwing.
        assertNull(WchOtaFactory.setupOta(0, gattOffering(null)))
    }
}
