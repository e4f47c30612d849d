/*
 * Holds one MediaStore entry's id, display name, date added and content Uri, plus a shared
 * DiffUtil callback so list adapters can diff old and new lists.
 */
package com.android.samples.mediastore

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import java.util.Date

/**
 * One video of the device's MediaStore, as the gallery grid shows it.
 */
data class MediaStoreImage(
    val id: Long,
    val displayName: String,
    val dateAdded: Date,
    val contentUri: Uri
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MediaStoreImage>() {
            // Identity is the id alone, so an entry with a new name but the same id counts as
            // changed, not removed and re-added.
            override fun areItemsTheSame(oldItem: MediaStoreImage, newItem: MediaStoreImage) =
                oldItem.id == newItem.id

            // Data-class equality compares all four fields, so any field change rebinds the row.
            override fun areContentsTheSame(oldItem: MediaStoreImage, newItem: MediaStoreImage) =
                oldItem == newItem
        }
    }
}
