/*
 * Stand-in for the rx_activity_result2 library (RxActivityResult), which no registry reached here
 * serves. Own code written from this project's one caller: on(activity).startIntent(intent) starts
 * the intent for a result and emits once when that activity returns, whatever its result.
 */
package rx_activity_result2

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

object RxActivityResult {

    private val nextKey = AtomicInteger()

    @JvmStatic
    fun <T : ComponentActivity> on(activity: T): Builder<T> = Builder(activity)

    class Builder<T : ComponentActivity>(private val activity: T) {

        fun startIntent(intent: Intent): Observable<Result<T>> = Observable.create { emitter ->
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                "rx_activity_result_" + nextKey.incrementAndGet(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                emitter.onNext(Result(activity, result.resultCode, result.data))
                emitter.onComplete()
            }
            launcher.launch(intent)
        }
    }

    class Result<T>(val targetUI: T, val resultCode: Int, val data: Intent?)
}
