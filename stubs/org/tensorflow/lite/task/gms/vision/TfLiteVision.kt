// Stand-in for TfLiteVision of the Play-services TFLite task vision library
// (org.tensorflow.lite.task.gms.vision): the stand-in detector needs no runtime, so initialising
// succeeds at once (its listeners run later on the main thread, as with the real task).
package org.tensorflow.lite.task.gms.vision

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object TfLiteVision {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context): Task<Void?> {
        initialized = true
        return Tasks.forResult(null)
    }

    @JvmStatic
    fun isInitialized() = initialized
}
