package com.my.jump.lab.presentation.ui.tests.run

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import com.my.jump.lab.databinding.ActivityMarkersBinding
import com.my.jump.lab.presentation.utils.BitmapUtils

import java.io.ByteArrayOutputStream
import java.io.IOException

internal class SprintingMarkersActivityGenerateScreenshotClosure1x1(
    private val binding: ActivityMarkersBinding,
    private val callback: (ByteArray?) -> Unit
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        try {
            // Calculate the coordinates and dimensions for cropping
            val x = (bitmap!!.width - binding.canvas.width) / 2 // Get the x coordinate for cropping
            val y =
                ((binding.canvas.height - binding.canvas.width) / 2).coerceAtLeast(0) // Get the y coordinate for cropping (none for a landscape canvas)
            val cropHeight = binding.canvas.height - y * 2 // Get the height of the cropped bitmap
            val croppedBitmap = Bitmap.createBitmap(
                bitmap,
                x,
                y,
                binding.canvas.width,
                cropHeight
            ) // Create a cropped bitmap from the original bitmap
            val overlayResult = Bitmap.createBitmap(
                binding.canvas.width,
                binding.canvas.height,
                Bitmap.Config.ARGB_8888
            ) // Create a new bitmap for the overlay result
            val overlayCanvas = Canvas(overlayResult) // Create a canvas for the overlay bitmap
            overlayCanvas.drawColor(Color.TRANSPARENT) // Set the background color to transparent
            binding.canvas.draw(overlayCanvas) // Draw the canvas onto the overlay bitmap
            val croppedOverlayResult = Bitmap.createBitmap(
                overlayResult,
                0,
                y,
                binding.canvas.width,
                cropHeight
            ) // Create a cropped overlay bitmap from the overlay result
            val resultBitmap =
                BitmapUtils.mergeBitmaps(croppedBitmap, croppedOverlayResult) // Merge the cropped overlay onto the cropped bitmap
            val byteArrayOutputStream = ByteArrayOutputStream()
            resultBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                80,
                byteArrayOutputStream
            ) // Compress the result bitmap to a byte array
            callback(byteArrayOutputStream.toByteArray()) // Invoke the callback with the byte array
        } catch (e: Exception) {
            callback(null) // If the screenshot cannot be processed, invoke the callback with null
            e.printStackTrace()
        }
    }
}
