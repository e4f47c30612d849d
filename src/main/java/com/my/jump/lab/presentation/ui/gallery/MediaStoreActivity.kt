/*
 * Shows the device's videos in a three-column grid and, when one is tapped, passes its content URI
 * to the test screen for the currently selected test, then closes itself. Storage permission
 * controls loading. onCreate either shows the welcome view or loads at once. Both buttons go
 * through openMediaStore, and onRequestPermissionsResult then loads, shows the rationale view or
 * opens app settings. The view model publishes the video list, which is fed to the adapter, and an
 * IntentSender when a deletion needs user consent. A successful result for that sender tells the
 * view model to finish the pending deletion.
 */
package com.my.jump.lab.presentation.ui.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.android.samples.mediastore.MediaStoreImage
import com.android.samples.mediastore.MediaStoreViewModel
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityMediaStoreBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.ExoPlayerActivity
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpActivity
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpHorizontalActivity
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftActivity
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsActivity
import com.my.jump.lab.presentation.ui.tests.run.RedirectionActivity
import com.my.jump.lab.presentation.ui.tests.run.RunningActivity
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersActivity
import com.my.jump.lab.presentation.ui.tests.run.SprintingActivity
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersActivity
import com.my.jump.lab.presentation.utils.setVisible

/**
 * Request code for the delete-consent IntentSender; onActivityResult acts only on results that
 * carry it.
 */
private const val DELETE_PERMISSION_REQUEST = 0x1033

class MediaStoreActivity : AppCompatActivity() {
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and the
     * observers below reattach to it after recreation.
     */
    private val viewModel: MediaStoreViewModel by viewModels()
    /**
     * Assigned first thing in onCreate; any read before that throws because it is lateinit.
     */
    private lateinit var mediaStoreBinding: ActivityMediaStoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mediaStoreBinding = DataBindingUtil.setContentView(this, R.layout.activity_media_store)

        // Test.valueOf throws IllegalArgumentException if GlobalSettings.selectedTest is not the
        // exact name of a Test constant. For example, "MYLIFT_QUICK" opens the tapped video in
        // MyLiftActivity, and any constant not listed below falls through to ExoPlayerActivity.
        val adapter =
            GalleryAdapter { image ->

				val cls = when (Test.valueOf(GlobalSettings.selectedTest)) {
					Test.NORDICS_BILATERAL, Test.NORDICS_UNILATERAL -> NordicsActivity::class.java

					Test.MYJUMP_VERTICAL_CMJ, Test.MYJUMP_VERTICAL_SJ, Test.MYJUMP_VERTICAL_CMJFREE,
					Test.MYJUMP_VERTICAL_DJ, Test.MYJUMP_VERTICAL_RSI, Test.MYJUMP_FORCE_CMJ,
					Test.MYJUMP_FORCE_SJ, Test.MYJUMP_ASYMMETRY, Test.MYJUMP_REPEATED,
					-> MyJumpActivity::class.java

					Test.MYJUMP_HORIZONTAL -> MyJumpHorizontalActivity::class.java

					Test.MYLIFT_FULL, Test.MYLIFT_QUICK -> MyLiftActivity::class.java

					Test.RUNMATIC_RUNNING_ASYMMETRY, Test.RUNMATIC_RUNNING_BIOMECHANICAL -> RunningActivity::class.java
					Test.RUNMATIC_RUNNING_TECHNIQUE -> RunningMarkersActivity::class.java

					Test.RUNMATIC_SPRINTING_FLIGHT, Test.RUNMATIC_SPRINTING_STOPWATCH -> SprintingActivity::class.java
					Test.RUNMATIC_SPRINTING_KINOGRAM -> SprintingMarkersActivity::class.java

					Test.RUNMATIC_REDIRECTION_5ZERO5, Test.RUNMATIC_REDIRECTION_5PLUS5,
					Test.RUNMATIC_REDIRECTION_VCUT, Test.RUNMATIC_REDIRECTION_ILLINOIS,
					-> RedirectionActivity::class.java

					else -> ExoPlayerActivity::class.java
				}
				// The chosen screen receives the video only as the intent's data URI.
				val intent = Intent(this@MediaStoreActivity, cls)
                intent.data = image.contentUri
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
				// Finishing removes the gallery, so Back from the test screen does not return
				// here.
				finish()
            }
        mediaStoreBinding.gallery.run {
            // Three columns per row.
            layoutManager = GridLayoutManager(this@MediaStoreActivity, 3)
            this.adapter = adapter
        }

        // Show the videos in a grid
        viewModel.videos.observe(this) { images: List<MediaStoreImage> ->
            adapter.submitList(images)
        }
        // A null sender is ignored. A non-null one launches the system consent prompt, whose
        // result comes back to onActivityResult under DELETE_PERMISSION_REQUEST.
        viewModel.permissionNeededForDelete.observe(this) { intentSender: IntentSender? ->
            intentSender?.let { sender ->
                startIntentSenderForResult(
                    sender,
                    DELETE_PERMISSION_REQUEST,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            }
        }
        // Both buttons share one path: load if already permitted, otherwise request permission.
        mediaStoreBinding.openAlbum.setOnClickListener { openMediaStore() }
        mediaStoreBinding.grantPermissionButton.setOnClickListener { openMediaStore() }
        // Without permission only the welcome view is shown, and the list loads later through the
        // buttons.
        if (!App.hasStoragePermission()) {
            mediaStoreBinding.welcomeView.visibility = View.VISIBLE
        } else {
            showImages()
        }
    }

    /**
     * Only grantResults[0] is checked, which is READ_EXTERNAL_STORAGE because requestPermission
     * puts it first. An empty result, as when the request is interrupted, falls through to the
     * rationale check.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == App.READ_EXTERNAL_STORAGE_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                showImages()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // User has denied the permission but not permanently
                showNoAccess()
            } else {
                // User has permanently denied the permission
                goToSettings()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as the user cancelling, leaves the pending deletion unfinished.
        if (resultCode == Activity.RESULT_OK && requestCode == DELETE_PERMISSION_REQUEST) {
            viewModel.deletePendingImage()
        }
    }

    /**
     * The grid does not fill here directly; loadImages makes the view model post to videos, and
     * that observer submits the list.
     */
    private fun showImages() {
        viewModel.loadImages()
        mediaStoreBinding.welcomeView.setVisible(false)
        mediaStoreBinding.permissionRationaleView.setVisible(false)
    }

    /**
     * Shown after a denial that can still be asked again, in place of the welcome view.
     */
    private fun showNoAccess() {
        mediaStoreBinding.welcomeView.setVisible(false)
        mediaStoreBinding.permissionRationaleView.setVisible(true)
    }

    private fun openMediaStore() {
        if (App.hasStoragePermission()) {
            showImages()
        } else {
            requestPermission()
        }
    }

    /**
     * Reached only after a permanent denial. It opens this app's system details page so the user
     * can grant storage access by hand, and NEW_TASK starts that page in its own task.
     */
    private fun goToSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            val uri: Uri = Uri.parse("package:$packageName")
            intent.data = uri
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Read and write are requested together under one request code. The guard makes a call while
     * access is already granted do nothing.
     */
    private fun requestPermission() {
        if (!App.hasStoragePermission()) {
            val permissions =
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ActivityCompat.requestPermissions(this, permissions, App.READ_EXTERNAL_STORAGE_REQUEST)
        }
    }

    private fun deleteImage(image: MediaStoreImage) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.delete_dialog_title)
            .setMessage(getString(R.string.delete_dialog_message, image.displayName))
            .setPositiveButton(R.string.delete_dialog_positive) { _, _ ->
                viewModel.deleteImage(image)
            }
            .setNegativeButton(R.string.delete_dialog_negative) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * ListAdapter uses MediaStoreImage.diffCallback to work out the changes between submitted
     * lists, so submitList only rebinds the items that changed.
     */
    private class GalleryAdapter(val onClick: (MediaStoreImage) -> Unit) :
        ListAdapter<MediaStoreImage, ImageViewHolder>(MediaStoreImage.diffCallback) {
        /**
         * Every holder receives the same onClick callback.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.gallery_layout, parent, false),
                onClick
            )

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val mediaStoreImage = getItem(position)
            // Stores the bound item on the root view's tag, replacing whatever an earlier binding
            // of this recycled holder left there.
            holder.rootView.tag = mediaStoreImage
            // Glide first shows a one-third size thumbnail while the full image loads, and
            // centerCrop fills the square cell.
            Glide.with(holder.imageView)
                .load(mediaStoreImage.contentUri)
                .thumbnail(0.33f)
                .centerCrop()
                .into(holder.imageView)
        }
    }
}
