package com.tormeren.sdk.waspwing

/**
 * 设备信息：连接信息加上设备最近一次上报的状态
 */
data class WaspWingInfo(
    val name: String?,
    val address: String?,
    var isConnected: Boolean,
    val deviceCode: String,
    val firmwareVersion: String? = null,
    val runMode: Int = 0,
    val targetTemperature: Int = 0,
    val realWindLevel: Int = 0,
    val realColdLevel: Int = 0,
    val overClockUsable: Boolean = false,
    val experimentalRunModeValue: Int? = null,
    val speed: Int = 0,
    val temperature: Int = 0,
    val temperatureDecimal: Int = 0,
    val hotSurfaceTemperature: Float = 0f,
    val coldRunLevel: Int = 0
)
