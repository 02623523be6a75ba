package com.example.extool

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.tormeren.sdk.bluetooth.DeviceFilter
import com.tormeren.sdk.waspwing.WaspWingManager

class App : Application() {


    override fun onCreate() {

        super.onCreate()
        Utils.init(this)
        // Only devices advertising exactly "Tormeren B6" or "Tormeren B6X" pass; a null name never
        // matches.
        WaspWingManager.init(this, object : DeviceFilter {
            override fun isValidDevice(deviceName: String?, rssi: Int): Boolean {
                return deviceName == "Tormeren B6" || deviceName == "Tormeren B6X"
            }

        }, true)
    }
}
