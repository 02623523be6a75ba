package com.tormeren.sdk.waspwing

/**
 * True only when BluetoothName.BLUETOOTH_NAME_LIST contains this exact name.
 */
fun String.isValid(): Boolean {
    return BluetoothName.BLUETOOTH_NAME_LIST.contains(this)
}
