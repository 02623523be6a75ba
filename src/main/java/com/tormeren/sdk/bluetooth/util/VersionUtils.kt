/*
 * Compares dotted version strings such as "1.2.3" part by part as integers, to tell whether a new
 * version is later than an old one.
 */
package com.tormeren.sdk.bluetooth.util

import androidx.core.util.ObjectsCompat

object VersionUtils {

    /**
     * Returns true when newV is later. A version with more parts always counts as newer, so
     * "1.0.0" beats "2.0", and one with fewer parts counts as older. Any parse failure, such as a
     * non-numeric or empty part, also returns true. Equal versions return false.
     */
    @JvmStatic
    fun isVersionNew(oldV:String, newV:String):Boolean{
        try {
            val oldVArr = oldV.split("\\.".toRegex()).toTypedArray()
            val newVArr = newV.split("\\.".toRegex()).toTypedArray()
            if (newVArr.size > oldVArr.size){
                return true
            }
            if (newVArr.size != oldVArr.size){
                return false
            }
            for (i in newVArr.indices) {
                val old = oldVArr[i].toInt()
                val new = newVArr[i].toInt()
                if (new > old) {
                    return true
                }
                if (new < old){
                    return false
                }
            }
        }catch (e:Exception){
            return true
        }
        return false
    }

    /**
     * Uses the same comparison as isVersionNew, except that identical strings, or parts that are
     * numerically equal, return true.
     */
    @JvmStatic
    fun isVersionNewOrEquals(oldV:String, newV:String):Boolean{
        if(ObjectsCompat.equals(oldV, newV)){
            return true
        }
        // There is no try here, so a non-numeric part throws NumberFormatException. Equal numbers
        // written differently, such as "1.02" and "1.2", count as equal.
        val oldVArr = oldV.split("\\.".toRegex()).toTypedArray()
        val newVArr = newV.split("\\.".toRegex()).toTypedArray()
        if (newVArr.size > oldVArr.size){
            return true
        }
        if (newVArr.size != oldVArr.size){
            return false
        }
        for (i in newVArr.indices) {
            val old = oldVArr[i].toInt()
            val new = newVArr[i].toInt()
            if (new > old) {
                return true
            }
            if (new < old){
                return false
            }
        }
        return true
    }

}
