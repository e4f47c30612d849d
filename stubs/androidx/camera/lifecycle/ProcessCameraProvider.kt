// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): binds use cases
// to a lifecycle owner until unbindAll() or the owner's destruction.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<UseCase>()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        check(lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "The lifecycle is destroyed" }
        val added = useCases.filterNotNull().filter { it !in bound }
        bound += added
        // Use cases start at binding, in any owner state, and stop only on unbind or destruction;
        // CameraX runs them only while the owner is started.
        added.forEach { it.onBind() }
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) unbind(added)
        })
        return Camera()
    }

    fun unbindAll() = unbind(bound.toList())

    private fun unbind(useCases: List<UseCase>) {
        useCases.filter { bound.remove(it) }.forEach { it.onUnbind() }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
