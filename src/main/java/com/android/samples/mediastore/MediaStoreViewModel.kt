/*
 * Loads the video rows from MediaStore on the IO dispatcher and posts them to videos, and
 * registers a content observer once so any later change in the video collection runs the load
 * again. Deletion also runs on IO. On Android Q and later, when the system answers with a
 * RecoverableSecurityException, the item is stored in pendingDeleteImage and an IntentSender is
 * posted for the UI to launch; once the user consents, the UI calls deletePendingImage to retry
 * the delete. The observer lives until onCleared unregisters it.
 */
package com.android.samples.mediastore

import android.app.Application
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.IntentSender
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

private const val TAG = "MediaStoreViewModel"

/**
 * Registers a [observer] to be called whenever [uri] is changed.
 */
private fun ContentResolver.registerObserver(
    uri: Uri,
    observer: (selfChange: Boolean) -> Unit
): ContentObserver {
    // A Handler built with no arguments uses the calling thread's Looper. loadImages calls this
    // from viewModelScope, which runs on the main dispatcher, so onChange is delivered on the main
    // thread.
    val handler = Handler()
    val contentObserver = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            observer(selfChange)
        }
    }
    // Passing true also reports changes to descendant URIs, so a change to one video's URI under
    // the collection triggers a reload too.
    registerContentObserver(uri, true, contentObserver)
    return contentObserver
}

/**
 * Loads the device's videos from MediaStore, newest first, reloads them when MediaStore changes,
 * and deletes one, asking the user's consent through an IntentSender where the system requires it.
 */
class MediaStoreViewModel(application: Application) : AndroidViewModel(application) {
    private val _videos = MutableLiveData<List<MediaStoreImage>>()
    val videos: LiveData<List<MediaStoreImage>> get() = _videos

    private val _permissionNeededForDelete = MutableLiveData<IntentSender?>()
    val permissionNeededForDelete: LiveData<IntentSender?> get() = _permissionNeededForDelete

    private var contentObserver: ContentObserver? = null
    /**
     * This is set only when a delete needs user consent, and it is cleared by deletePendingImage
     * before the retry.
     */
    private var pendingDeleteImage: MediaStoreImage? = null

    fun loadImages() {
        viewModelScope.launch {
            _videos.postValue(queryVideos())
            // The observer itself calls loadImages. Without this null check, every reload would
            // register one more observer, and each change would then start several reloads.
            if (contentObserver == null) {
                contentObserver = getApplication<Application>().contentResolver.registerObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                ) { loadImages() }
            }
        }
    }

    fun deleteImage(image: MediaStoreImage) {
        viewModelScope.launch { performDeleteImage(image) }
    }

    fun deletePendingImage() {
        pendingDeleteImage?.let { image ->
            pendingDeleteImage = null
            deleteImage(image)
        }
    }

    private suspend fun queryVideos(): List<MediaStoreImage> = withContext(Dispatchers.IO) {
        val videos = mutableListOf<MediaStoreImage>()
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED
        )
        // Rows come back newest first by DATE_ADDED. If query returns null, the use block is
        // skipped and an empty list is posted.
        getApplication<Application>().contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            "${MediaStore.Video.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // A null name becomes an empty string. DATE_ADDED is in seconds, so 90 becomes
                // 90,000 ms. For id 42, the content URI is the collection URI with /42 appended.
                videos += MediaStoreImage(
                    id,
                    cursor.getString(nameColumn) ?: "",
                    Date(TimeUnit.SECONDS.toMillis(cursor.getLong(dateColumn))),
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                )
            }
        }
        Log.v(TAG, "Found ${videos.size} videos")
        videos
    }

    private suspend fun performDeleteImage(image: MediaStoreImage) = withContext(Dispatchers.IO) {
        try {
            // The number of rows deleted is not checked. Success is shown only by the observer's
            // reload.
            getApplication<Application>().contentResolver.delete(
                image.contentUri,
                "${MediaStore.Video.Media._ID} = ?",
                arrayOf(image.id.toString())
            )
        } catch (securityException: SecurityException) {
            // RecoverableSecurityException exists only from API 29 (Q). On older devices, every
            // SecurityException is rethrown.
            val recoverable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                securityException as? RecoverableSecurityException else null
            if (recoverable == null) throw securityException
            // The image is stored before the IntentSender is posted, so it is ready by the time
            // the UI reacts and calls deletePendingImage.
            pendingDeleteImage = image
            _permissionNeededForDelete.postValue(recoverable.userAction.actionIntent.intentSender)
        }
    }

    override fun onCleared() {
        // Unregistering stops change callbacks from calling loadImages after the ViewModel's scope
        // is cancelled.
        contentObserver?.let { getApplication<Application>().contentResolver.unregisterContentObserver(it) }
    }
}
