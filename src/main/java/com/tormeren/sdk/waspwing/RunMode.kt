/*
 * Lists run mode codes, with -1 meaning none. The Mode annotation lets lint restrict Int
 * parameters to these four values.
 */
package com.tormeren.sdk.waspwing

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object RunMode {

    const val RUN_MODE_NONE = -1

    const val RUN_MODE_SMART = 0

    const val RUN_MODE_MANUAL = 1

    const val RUN_MODE_OVERCLOCK = 2

    @IntDef(RUN_MODE_NONE, RUN_MODE_SMART, RUN_MODE_MANUAL, RUN_MODE_OVERCLOCK)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode

}
