/*
 * Lists the LED effect codes 0 to 12. The Type annotation lets lint restrict annotated Int
 * parameters to these values. LedData stores its type as a Byte, so these Int codes must be
 * converted before use there; all of them fit in one byte.
 */
package com.tormeren.sdk.waspwing

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object LedType {

    const val LED_TYPE_OFF = 0

    /**
     * 开机闪一次
     */
    const val LED_TYPE_STARTING = 1

    /**
     * 关机时闪一次
     */
    const val LED_TYPE_SHUTDOWN = 2

    /**
     * 彩虹流水灯效(默认灯效）
     */
    const val LED_TYPE_RAINBOW = 3

    /**
     * 日冕（日晕）
     */
    const val LED_TYPE_CORONA = 4

    /**
     * 呼吸
     */
    const val LED_TYPE_BREATH = 5

    /**
     * 渐变
     */
    const val LED_TYPE_GRADUAL = 6

    /**
     * 闪烁
     */
    const val LED_TYPE_BLINKING = 7

    /**
     * 开机两灯闪烁
     */
    const val LED_TYPE_TWO_STARTING = 8

    /**
     * 关机两灯闪烁
     */
    const val LED_TYPE_TWO_SHUTDOWN = 9

    /**
     * 关灯
     */
    const val LED_TYPE_BLACK = 10

    /**
     * 开机常亮，一段时间后关闭
     */
    const val LED_TYPE_LONG = 11

    /**
     * 独立智能彩虹
     */
    const val LED_TYPE_RAINBOW_SMART = 12

    /**
     * The order of this list doesn't matter, and it includes all thirteen constants. With SOURCE
     * retention, the check happens in lint only and leaves nothing at run time.
     */
    @IntDef(
        LED_TYPE_OFF,
        LED_TYPE_BLINKING,
        LED_TYPE_BLACK,
        LED_TYPE_SHUTDOWN,
        LED_TYPE_GRADUAL,
        LED_TYPE_TWO_STARTING,
        LED_TYPE_TWO_SHUTDOWN,
        LED_TYPE_STARTING,
        LED_TYPE_RAINBOW,
        LED_TYPE_CORONA,
        LED_TYPE_BREATH,
        LED_TYPE_LONG,
        LED_TYPE_RAINBOW_SMART
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

}
