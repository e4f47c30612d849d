/*
 * Holds a handle to a native TensorFlow Lite GPU delegate. Each constructor calls
 * GpuDelegateNative.zza() and then createDelegate with every option value, storing the returned
 * handle; getNativeHandle returns it and close releases it.
 */
package com.google.android.gms.tflite.gpu;

import org.tensorflow.lite.Delegate;
import org.tensorflow.lite.gpu.GpuDelegateFactory;

public class GpuDelegate implements Delegate {
    private long zza;

    private static native long createDelegate(boolean precisionLossAllowed, boolean quantizedModelsAllowed, int inferencePreference, String serializationDir, String modelToken, int forceBackend);

    private static native void deleteDelegate(long handle);

    @Override
    public final long getNativeHandle() {
        return this.zza;
    }

    @Override
    public final void close() {
        long j = this.zza;
        if (j != 0) {
            deleteDelegate(j);
            // Zeroing the handle makes a repeat close skip deleteDelegate, and getNativeHandle
            // returns 0 afterwards.
            this.zza = 0L;
        }
    }

    public GpuDelegate() {
        this(new GpuDelegateFactory.Options());
    }

    public GpuDelegate(GpuDelegateFactory.Options options) {
        GpuDelegateNative.zza();
        // The forced backend is passed to native code as its int value.
        this.zza = createDelegate(options.isPrecisionLossAllowed(), options.areQuantizedModelsAllowed(), options.getInferencePreference(), options.getSerializationDir(), options.getModelToken(), options.getForceBackend().value());
    }
}
