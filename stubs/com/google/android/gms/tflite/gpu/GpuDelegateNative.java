// Stand-in for GpuDelegateNative of Play-services TFLite GPU (com.google.android.gms:play-services-tflite-gpu):
// zza() loads the native GPU delegate library that GpuDelegate's native methods need, once.
package com.google.android.gms.tflite.gpu;

final class GpuDelegateNative {
    private static boolean loaded;

    private GpuDelegateNative() {
    }

    static synchronized void zza() {
        if (!loaded) {
            System.loadLibrary("tensorflowlite_gpu_jni");
            loaded = true;
        }
    }
}
