/*
 * Bridges the WaspWing control screen to WaspWingManager and receives the device's state back
 * through the GATT callbacks. The instance registers with the manager when created and unregisters
 * when cleared. Incoming device info is posted to a LiveData that the UI observes. Most control
 * methods read the latest posted info and call setRunMode with the current mode and temperature,
 * changing only one value. Before any info has arrived, those methods send nothing.
 */
package com.example.extool

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanSettings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.tormeren.sdk.waspwing.RunMode
import com.tormeren.sdk.waspwing.WaspWingGattCallback
import com.tormeren.sdk.waspwing.WaspWingInfo
import com.tormeren.sdk.waspwing.WaspWingManager

class WaspWingViewModel : BluetoothViewModel(), WaspWingGattCallback {

    /**
     * Written only with postValue, so it can be set from any thread, but waspWingInfo.value keeps
     * the old info until the post is dispatched.
     */
    private val _waspWingInfo = MutableLiveData<WaspWingInfo>()

    val waspWingInfo: LiveData<WaspWingInfo> = _waspWingInfo

    /**
     * Paired with the unregister call in onCleared, so device callbacks stop reaching this
     * instance once it is cleared.
     */
    init {
        WaspWingManager.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        WaspWingManager.unregister(this)
    }

    /**
     * Posts info the same way as onDeviceInfoUpdate but does not resend the experimental run mode.
     */
    fun update(waspWingInfo: WaspWingInfo) {
        _waspWingInfo.postValue(waspWingInfo)
    }

    /**
     * 开关LED灯
     */
    fun switchLed(state: Boolean) {
        if (state) {
            // 开灯
            WaspWingManager.setLightOn()
        } else {
            // 关灯
            WaspWingManager.setLightOff()
        }
    }

    /**
     * 设置默认模式
     */
    fun updateDefaultMode(checkedId: Int, isChecked: Boolean) {
        // A call with isChecked false sends nothing, so only the button that becomes checked
        // produces a command.
        if (isChecked) {
            // rb_smart maps to the smart mode, any other checked button to overclock; 10 is used
            // until the first device info arrives.
            val runMode =
                if (R.id.rb_smart == checkedId) RunMode.RUN_MODE_SMART else RunMode.RUN_MODE_OVERCLOCK
            WaspWingManager.setRunMode(runMode,
                waspWingInfo.value?.targetTemperature ?: 10)
        }
    }

    /**
     * 设置默认温度
     */
    fun updateDefaultTemperature(value: Int, fromUser: Boolean) {
        // Changes not made by the user send nothing, so setting the control from code does not
        // send a command back to the device.
        if (!fromUser) {
            return
        }
        // Setting a temperature always sends the smart mode, so it leaves overclock.
        WaspWingManager.setRunMode(RunMode.RUN_MODE_SMART, value)
    }

    fun downTargetTemperature() {
        // Steps from the device's reported target and always sends smart mode; a target of 6 sends
        // 5, and a target of 5 sends nothing.
        waspWingInfo.value?.let {
            if (it.targetTemperature <= TEMPERATURE_ADJUST_MIN) {
                return
            }
            WaspWingManager.setRunMode(RunMode.RUN_MODE_SMART, it.targetTemperature - 1)
        }
    }

    fun upTargetTemperature() {
        // A target of 34 sends 35; at 35 nothing is sent.
        waspWingInfo.value?.let {
            if (it.targetTemperature >= TEMPERATURE_ADJUST_MAX) {
                return
            }
            WaspWingManager.setRunMode(RunMode.RUN_MODE_SMART, it.targetTemperature + 1)
        }
    }

    /**
     * 设置风扇转速
     */
    fun updateWindPwm(value: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        // Keeps the reported run mode and target temperature, so only the fan value changes.
        waspWingInfo.value?.let {
            WaspWingManager.setRunMode(it.runMode, it.targetTemperature,
                windPwm = value)
        }
    }

    /**
     * 设置冷热比例
     */
    fun updateColdPwm(value: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        waspWingInfo.value?.let {
            WaspWingManager.setRunMode(it.runMode, it.targetTemperature,
                coldPwm = value)
        }
    }

    fun downWindPwm() {
        waspWingInfo.value?.let {
            // Steps from the reported realWindLevel rather than the last value sent; 2001 sends
            // 2000, and 2000 sends nothing.
            if (it.realWindLevel <= WIND_ADJUST_MIN) {
                return
            }
            WaspWingManager.setRunMode(it.runMode, it.targetTemperature,
                windPwm = it.realWindLevel - 1)
        }
    }

    fun upWindPwm() {
        waspWingInfo.value?.let {
            // 5999 sends 6000; at 6000 nothing is sent.
            if (it.realWindLevel >= WIND_ADJUST_MAX) {
                return
            }
            WaspWingManager.setRunMode(it.runMode, it.targetTemperature,
                windPwm = it.realWindLevel + 1)
        }
    }

    fun downColdPwm() {
        waspWingInfo.value?.let {
            // Same stepping as the fan, within 0 to 229, starting from realColdLevel.
            if (it.realColdLevel <= COLD_ADJUST_MIN) {
                return
            }
            WaspWingManager.setRunMode(it.runMode, it.targetTemperature,
                coldPwm = it.realColdLevel - 1)
        }
    }

    fun upColdPwm() {
        waspWingInfo.value?.let {
            if (it.realColdLevel >= COLD_ADJUST_MAX) {
                return
            }
            WaspWingManager.setRunMode(it.runMode, it.targetTemperature,
                coldPwm = it.realColdLevel + 1)
        }
    }

    /**
     * 开启/关闭实验模式
     */
    fun enableExperimentalMode(enabled: Boolean) {
        // Sends realColdLevel + 1 for both enabling and disabling; a cold level of 0 sends 1, the
        // same offset that onDeviceInfoUpdate checks.
        waspWingInfo.value?.let {
            WaspWingManager.setExperimentalRunMode(enabled, it.realColdLevel + 1)
        }
    }

    /**
     * 发现设备
     */
    override fun scan() {
        // Throws if the top activity is null or is not a FragmentActivity.
        WaspWingManager.startScan(ActivityUtils.getTopActivity() as FragmentActivity,
            ScanSettings.SCAN_MODE_LOW_LATENCY)
    }

    /**
     * 停止搜索设备
     */
    override fun stopScan() {
        WaspWingManager.stopScan()
    }

    /**
     * 连接设备
     */
    override fun connect(device: BluetoothDevice) {
        WaspWingManager.connectGattWith(device)
    }

    /**
     * 断开连接
     */
    override fun disconnect() {
        WaspWingManager.disconnect()
    }

    override fun onDeviceInfoUpdate(waspWingInfo: WaspWingInfo) {
        _waspWingInfo.postValue(waspWingInfo)
        // Resend the experimental run mode unless it is 0 or already matches the cold level
        if (waspWingInfo.experimentalRunModeValue == null
            || (waspWingInfo.experimentalRunModeValue != 0
                    && waspWingInfo.experimentalRunModeValue != waspWingInfo.realColdLevel + 1)) {
            // With realColdLevel 10, a null or 7 value resends 11, while 0 or 11 sends nothing.
            // The resend always enables the mode.
            WaspWingManager.setExperimentalRunMode(true,
                waspWingInfo.realColdLevel + 1)
        }
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        // Runs the base class handling first, then updates the posted info.
        super.onDeviceDisconnected(device)
        _waspWingInfo.postValue(_waspWingInfo.value?.let {
            // Marks the info disconnected and keeps all other values. Posts null if no info
            // arrived yet.
            it.copy(isConnected = false)
        })
    }

    /**
     * Only the step methods check these bounds; the slider setters pass their values through
     * unchecked.
     */
    companion object {

        /**
         * 最小的目标温度值
         */
        const val TEMPERATURE_ADJUST_MIN = 5
        /**
         * 最大的目标温度值
         */
        const val TEMPERATURE_ADJUST_MAX = 35
        /**
         * 最小手动调节冷热比值
         */
        const val COLD_ADJUST_MIN = 0
        /**
         * 最大手动调节冷热比值
         */
        const val COLD_ADJUST_MAX = 229
        /**
         * 最小手动调节风扇PWM值
         */
        const val WIND_ADJUST_MIN = 2000
        /**
         * 最大手动调节风扇PWM值
         */
        const val WIND_ADJUST_MAX = 6000
    }
}
