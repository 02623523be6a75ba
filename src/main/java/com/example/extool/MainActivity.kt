/*
 * Entry screen whose button opens B6ExperimentalActivity. On API 31 and above it first requests
 * the Bluetooth scan and connect runtime permissions.
 */
package com.example.extool

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.PermissionUtils

class MainActivity : AppCompatActivity() {

    private lateinit var btnSetup: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        btnSetup = findViewById<Button>(R.id.btn_setup)!!
        btnSetup.setOnClickListener {
            // Above 30 means API 31 or newer, where these two Bluetooth permissions must be
            // granted at runtime. Older versions open the screen directly.
            if (Build.VERSION.SDK_INT > 30) {
                PermissionUtils.permission(
                    BLUETOOTH_CONNECT,
                    BLUETOOTH_SCAN
                ).callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        showDetail()
                    }

                    // A denial does nothing, so the user stays on this screen and can press the
                    // button to ask again.
                    override fun onDenied() {

                    }
                }).request()
            } else {
                showDetail()
            }
        }
    }

    private fun showDetail() {
        startActivity(Intent(this, B6ExperimentalActivity::class.java))
    }

}
