/*
 * Screen that shows the live state of the device held by WaspWingViewModel and keeps trying to
 * connect to it. Data binding puts each waspWingInfo value into the layout. Observers on
 * connectLiveData and scanFailedLiveData handle reconnecting and recovery. A scan failure for
 * disabled location or missing location permission opens the matching system settings page and
 * retries when the user returns; any other code only shows a failure text.
 */
package com.example.extool

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.example.extool.databinding.ActivityExperimentalB6Binding
import com.tormeren.sdk.waspwing.WaspWingManager
import rx_activity_result2.RxActivityResult

class B6ExperimentalActivity : AppCompatActivity(R.layout.activity_experimental_b6) {

    private lateinit var binding: ActivityExperimentalB6Binding
    private val viewModel: WaspWingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_experimental_b6)
        binding.viewModel = viewModel
        // Each new info value replaces the bound data, so the layout always shows the latest
        // reading.
        viewModel.waspWingInfo.observe(this) {
            binding.data = it
        }
        // A false value, whether it is the first one or follows a disconnect, starts another
        // attempt at once, so the screen keeps reconnecting while it is observed.
        viewModel.connectLiveData.observe(this) {
            if (!it) {
                viewModel.tryConnect()
            }
        }

        viewModel.scanFailedLiveData.observe(this) {
            when (it) {
                WaspWingManager.SCAN_FAILED_LOCATION_DISABLED -> {
                    AlertDialog.Builder(this)
                        .setTitle("请开启位置服务")
                        .setMessage("请开启位置服务")
                        .setCancelable(false)
                        .setPositiveButton("去开启") { dialog, _ ->
                            dialog?.dismiss()
                            val intent = Intent().apply {
                                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            }
                            // The settings result is ignored: returning in any way triggers
                            // another attempt, which can fail again and show this dialog again.
                            RxActivityResult.on(this).startIntent(intent).subscribe {
                                viewModel.tryConnect()
                            }
                        }
                        .create()
                        .show()
                }
                WaspWingManager.SCAN_FAILED_LOCATION_PERMISSION -> {
                    AlertDialog.Builder(this)
                        .setTitle("缺少定位权限")
                        .setMessage("请授权定位权限")
                        .setCancelable(false)
                        .setPositiveButton("去开启") { dialog, _ ->
                            dialog?.dismiss()
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The package URI points the settings page at this app's own
                                // details screen.
                                data = Uri.fromParts("package", packageName, null)
                            }
                            RxActivityResult.on(this).startIntent(intent).subscribe {
                                viewModel.tryConnect()
                            }
                        }
                        .create()
                        .show()
                }
                else -> {
                    binding.tvConnectState.text = "扫描失败"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Comparing with != true also covers null, so a resume before any connection report still
        // starts an attempt.
        if (viewModel.connectLiveData.value != true) {
            viewModel.tryConnect()
        }
    }
}
