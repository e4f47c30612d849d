/*
 * Contract for fragments that handle a freshly captured photo or a chosen gallery item.
 */
package com.my.jump.lab.presentation.ui

import android.net.Uri

interface ImageFragment {

    /**
     * Companion fields are process-wide, so every implementer reads and overwrites the same
     * values.
     */
    companion object {
        var photoUri : Uri? = null
        var photoByteArray: ByteArray? = null
        var videoPath = ""
    }

    fun processCapturedPhoto()

    fun manageGalleryMedia(mediaUri: Uri)
}
