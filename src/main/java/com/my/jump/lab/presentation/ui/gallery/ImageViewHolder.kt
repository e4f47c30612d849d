/*
 * Gallery list holder that passes the clicked item to a callback.
 */
package com.my.jump.lab.presentation.ui.gallery

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.android.samples.mediastore.MediaStoreImage
import com.my.jump.lab.R

/**
 * Cache of the children views for a media image list item.
 */
class ImageViewHolder(view: View, onClick: (MediaStoreImage) -> Unit) :
    RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.image)!!
    val rootView: View = view

    init {
        this.imageView.setOnClickListener {
            // The item comes from the root view's tag at click time, so binding must set that tag.
            // A missing or non-MediaStoreImage tag makes the click do nothing.
            val media = (rootView.tag as? MediaStoreImage) ?: return@setOnClickListener
            onClick(media)
        }
    }
}
