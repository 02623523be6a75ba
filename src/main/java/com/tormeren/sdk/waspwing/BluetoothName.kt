/*
 * Holds the advertised Bluetooth names of the supported models. DeviceCode matches names against
 * these exact strings, and the list gathers all six.
 */
package com.tormeren.sdk.waspwing

object BluetoothName {

    const val BLUETOOTH_NAME_B3 = "Tormeren Waspwing2 Pro"

    const val BLUETOOTH_NAME_B5 = "Tormeren B5"

    const val BLUETOOTH_NAME_B5P = "Tormeren B5Pro"

    const val BLUETOOTH_NAME_B5X = "Tormeren B5X"

    const val BLUETOOTH_NAME_B6 = "Tormeren B6"

    const val BLUETOOTH_NAME_B6X = "Tormeren B6X"

    val BLUETOOTH_NAME_LIST = arrayListOf(BLUETOOTH_NAME_B3, BLUETOOTH_NAME_B5, BLUETOOTH_NAME_B5P, BLUETOOTH_NAME_B5X, BLUETOOTH_NAME_B6, BLUETOOTH_NAME_B6X)
}
