package com.my.jump.lab.presentation.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView

object BitmapUtils {

    /** Copies what the surface shows into a bitmap; the callback gets null when the copy fails. */
    fun takeScreenshotWithPixelCopy(surfaceView: SurfaceView, callback: (Bitmap?) -> Unit) {
        val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(surfaceView, bitmap, { result ->
            callback(if (result == PixelCopy.SUCCESS) bitmap else null)
        }, Handler(Looper.getMainLooper()))
    }

    /** The overlay drawn over the base, at the base's size. */
    fun mergeBitmaps(base: Bitmap, overlay: Bitmap): Bitmap {
        val merged = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        canvas.drawBitmap(base, 0f, 0f, null)
        canvas.drawBitmap(overlay, 0f, 0f, null)
        return merged
    }
}
