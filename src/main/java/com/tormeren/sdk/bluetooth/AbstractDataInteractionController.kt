/*
 * Formats a byte array as uppercase two-digit hex values joined by a separator.
 */
package com.tormeren.sdk.bluetooth

/**
 * 转换bytes为字符串
 */
fun ByteArray.toHexString(separator: CharSequence = ","): String {
    return joinToString(separator) {
        // Masking with 0xff makes negative bytes print as 0 to 255, so -1 prints FF.
        String.format("%02X", it.toInt() and 0xff)
    }
}
