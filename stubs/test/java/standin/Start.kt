/*
 * The start: Robolectric stands in for the Android host. It creates App from the manifest, with the
 * device stand-in present, launches the activity that the manifest marks MAIN/LAUNCHER and writes a
 * PNG of the screen to target/start.png. Run it with the README's start command.
 */
package standin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.tormeren.sdk.waspwing.BluetoothName
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        WaspWingDevice(BluetoothName.BLUETOOTH_NAME_B6)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val root = Robolectric.buildActivity(launcher, launch).setup().get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${png.absolutePath}")
    }
}
