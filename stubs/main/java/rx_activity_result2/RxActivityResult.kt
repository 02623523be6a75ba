/*
 * Stand-in for the rx_activity_result2 library (RxActivityResult), which no registry reached here
 * serves. Own code written from this project's one caller: on(activity).startIntent(intent) starts
 * the intent for a result and emits once when that activity returns, whatever its result.
 */
package rx_activity_result2

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

object RxActivityResult {

    private val nextKey = AtomicInteger()

    @JvmStatic
    fun on(activity: ComponentActivity): Builder = Builder(activity)

    class Builder(private val activity: ComponentActivity) {

        // Emits androidx's ActivityResult, unlike the library, whose startIntent emits its own
        // Result giving the result code, the data and the target activity.
        fun startIntent(intent: Intent): Observable<ActivityResult> = Observable.create { emitter ->
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                "rx_activity_result_" + nextKey.incrementAndGet(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                emitter.onNext(result)
                emitter.onComplete()
            }
            launcher.launch(intent)
        }
    }
}
