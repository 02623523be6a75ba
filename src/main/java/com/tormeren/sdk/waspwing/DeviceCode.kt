/*
 * Maps an exact Bluetooth device name from BluetoothName to a short model code string.
 */
package com.tormeren.sdk.waspwing

object DeviceCode {

    const val DEVICE_CODE_B3 = "b3"

    const val DEVICE_CODE_B5 = "b5"

    const val DEVICE_CODE_B5P = "b5p"

    const val DEVICE_CODE_ALL = "all"

    const val DEVICE_CODE_B6 = "b6"

    const val DEVICE_CODE_B6X = "b6x"

    /**
     * Matching uses string equality, so it is exact and case-sensitive. A null or unknown name
     * yields "all".
     */
    fun getDeviceCodeFromBtName(btName:String?) : String{


        return when(btName){
            BluetoothName.BLUETOOTH_NAME_B3 ->{
                DEVICE_CODE_B3
            }
            BluetoothName.BLUETOOTH_NAME_B5 ->{
                DEVICE_CODE_B5
            }
            BluetoothName.BLUETOOTH_NAME_B5P ->{
                DEVICE_CODE_B5P
            }
            // B5X shares the B5 Pro code, so both names yield "b5p". No separate B5X code exists.
            BluetoothName.BLUETOOTH_NAME_B5X ->{
                DEVICE_CODE_B5P
            }
            BluetoothName.BLUETOOTH_NAME_B6 ->{
                DEVICE_CODE_B6
            }
            BluetoothName.BLUETOOTH_NAME_B6X ->{
                DEVICE_CODE_B6X
            }
            else ->{
                DEVICE_CODE_ALL
            }
        }

    }
}
