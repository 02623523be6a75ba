package com.tormeren.sdk.bluetooth.util

/**
 * Writes the low byte of the sum of the first 19 bytes into the last byte of a 20-byte packet.
 */
fun generateCRCByte(value:ByteArray){
    // Arrays of any other length are left unchanged.
    if (value.size == 20){
        var crc = 0
        for (i in 0 until value.size - 1){
            // Bytes are summed as signed values. The low byte still matches an unsigned sum: -1
            // and 0xFF both give 0xFF.
            crc += value[i]
        }
        value[value.size - 1] = (crc and 0xFF).toByte()
    }
}
