/*
 * Two integer type codes: 0 is standard and 1 is TYPE_OP_RED.
 */
package com.tormeren.sdk.waspwing

object IpType {

    const val TYPE_STANDARD = 0

    const val TYPE_OP_RED = 1
}
