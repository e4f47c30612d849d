/*
 * Plays one video from the launching intent's URI with ExoPlayer and adds play/pause, one-frame
 * stepping and a seek bar that follows playback. The player is built and prepared in onStart and
 * released in onStop. onNewIntent also releases it, so the next onStart builds a new one for the
 * new URI. The activity listens to its own player: a size change sets the seek bar range from the
 * duration, starting playback begins a polling loop on the main handler, and a position jump moves
 * the bar at once. The toolbar menu switches the view between fixed-width and fixed-height resize
 * modes.
 */
package com.my.jump.lab.presentation.ui.tests

import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityExoPlayerBinding
import com.my.jump.lab.domain.model.tests.Test
import java.io.IOException

class ExoPlayerActivity : AppCompatActivity(),
                          Player.Listener,
                          SeekBar.OnSeekBarChangeListener {

    private lateinit var activityExoPlayerBinding: ActivityExoPlayerBinding
    private lateinit var rightMenu: Menu
    /**
     * Frames per second set by retrieveFrameRate. The frame buttons step by 1000 / this in
     * milliseconds using integer division, so 25 fps moves 40 ms per press and 30 fps moves 33 ms.
     */
    private var videoFrameRate = 0
    /**
     * Width-to-height ratios set in onVideoSizeChanged, with scale = videoRatio / screenRatio. For
     * example, a 1920x1080 video in a 1080x1920 view gives 1.78 / 0.5625 ≈ 3.16.
     */
    private var screenRatio = 0f
    private var videoRatio = 0f
    private var scale = 0f
    /**
     * Bound to the main looper so the seek bar updater can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seek bar updater that posts itself again each time it runs. A new one is made each time
     * playback starts, and it is removed when playback stops.
     */
    private lateinit var runnable: Runnable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityExoPlayerBinding = ActivityExoPlayerBinding.inflate(layoutInflater)
        setContentView(activityExoPlayerBinding.root)

        activityExoPlayerBinding.seekBar.setOnSeekBarChangeListener(this)

        activityExoPlayerBinding.playerView.requestFocus()

        // Chooses the action from the player's real state, not from the icon, then shows the icon
        // for the next action.
        activityExoPlayerBinding.playButton.setOnClickListener {
            if (activityExoPlayerBinding.playerView.player!!.isPlaying) {
                activityExoPlayerBinding.playerView.player!!.pause()
                activityExoPlayerBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                activityExoPlayerBinding.playerView.player!!.play()
                activityExoPlayerBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }

        activityExoPlayerBinding.previousFrameButton.setOnClickListener {
            // Steps back one frame length from the current position, in milliseconds.
            activityExoPlayerBinding.playerView.player!!.seekTo(activityExoPlayerBinding.playerView.player!!.currentPosition - 1000 / videoFrameRate)
        }

        activityExoPlayerBinding.nextFrameButton.setOnClickListener {
            activityExoPlayerBinding.playerView.player!!.seekTo(activityExoPlayerBinding.playerView.player!!.currentPosition + 1000 / videoFrameRate)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // initializePlayer reuses any player it finds, so releasing here makes it build a fresh one
        // from the new intent's URI, at once when the screen is already started.
        releasePlayer()
        setIntent(intent)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) initializePlayer()
    }

    override fun onStart() {
        super.onStart()
        // Joins the parent test's description and the selected test's name with a dash.
        title = Test.getDescription(Test.getParent(Test.valueOf(GlobalSettings.selectedTest))) + " - " + Test.getName(Test.valueOf(GlobalSettings.selectedTest))
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        if (activityExoPlayerBinding.playerView.player != null) activityExoPlayerBinding.playerView.onPause()
        // Pairs with initializePlayer in onStart, so each visible period owns a single player.
        releasePlayer()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The updater's programmatic progress changes also reach this callback, so only user drags
        // trigger a seek.
        if (fromUser) activityExoPlayerBinding.playerView.player!!.seekTo(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.video_menu, menu)
        // Kept so onOptionsItemSelected can show or hide items; it exists only after the menu has
        // been created.
        rightMenu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both items flip the resize mode, and then exactly one stays visible: contract while
            // the mode is fixed height, expand while it is fixed width.
            R.id.expand,
            R.id.contract -> {
                resizeVideo()
                rightMenu.findItem(R.id.contract).isVisible = activityExoPlayerBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                rightMenu.findItem(R.id.expand).isVisible = activityExoPlayerBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
            R.id.next -> showResults()
            R.id.info -> showInfo()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showResults() {

    }

    private fun showInfo() {

    }

    fun resizeVideo() {
        // Any mode other than fixed width, including the view's starting mode, changes to fixed
        // width.
        activityExoPlayerBinding.playerView.resizeMode = if (activityExoPlayerBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
    }


    /**
     * Opens the URI through the content resolver and checks every track with MediaExtractor. The
     * last track that has a frame-rate key decides the result. The result is the common 30 fps when no
     * track has one or an IOException is caught. The value is also stored in videoFrameRate.
     */
    private fun retrieveFrameRate(videoUri: Uri) : Int {
        var frameRate = 30
        val extractor = MediaExtractor()
        try {
            val parcelFileDescriptor = contentResolver.openFileDescriptor(videoUri, "r")
            parcelFileDescriptor!!.use { extractor.setDataSource(it.fileDescriptor) }
            for (trackIndex in 0 until extractor.trackCount) {
                val trackFormat = extractor.getTrackFormat(trackIndex)
                if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Releases the extractor on every path, including after an exception.
            extractor.release()
        }
        videoFrameRate = frameRate
        println("video FPS: $frameRate")

        return frameRate
    }


    private fun releasePlayer() {
        // A null player marks the released state, which initializePlayer checks before building a
        // new one.
        if (activityExoPlayerBinding.playerView.player != null) {
            activityExoPlayerBinding.playerView.player!!.release()
            activityExoPlayerBinding.playerView.player = null
        }
        // The seek bar updater reads the player, so it stops with it
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
    }





    /**
     * Builds a player only if none exists, adds an event logger and this activity as listeners,
     * and sets a progressive source for the intent's data URI. The frame-rate lookup and prepare
     * run on every call, even when the player is reused.
     */
    private fun initializePlayer(): Boolean {
        if (activityExoPlayerBinding.playerView.player == null) {
            val player: ExoPlayer = ExoPlayer.Builder(this)
                .build()
            player.addAnalyticsListener(EventLogger())
            player.addListener(this)

            val dataSourceFactory: DefaultDataSource.Factory = DefaultDataSource.Factory(this)
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(intent.data!!))

            player.setMediaSource(videoSource)
            activityExoPlayerBinding.playerView.player = player
        }
        retrieveFrameRate(intent.data!!)
        activityExoPlayerBinding.playerView.player!!.prepare()
        return true
    }

    /**
     * Errors only show a toast; the player is not released or retried here.
     */
    override fun onPlayerError(error: PlaybackException) {
        Toast.makeText(App.instance, "Video error", Toast.LENGTH_LONG).show()
    }


    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Skipping zero sizes keeps the ratio from dividing by zero.
        if (activityExoPlayerBinding.playerView.player!!.videoSize.width != 0 &&
            activityExoPlayerBinding.playerView.player!!.videoSize.height != 0
        ) {
            videoRatio = (activityExoPlayerBinding.playerView.player!!.videoSize.width.toFloat()) / activityExoPlayerBinding.playerView.player!!.videoSize.height
            screenRatio = (activityExoPlayerBinding.playerView.width.toFloat()) / activityExoPlayerBinding.playerView.height
            scale = videoRatio / screenRatio

            // The range is the duration in milliseconds, the same unit the updater and
            // onProgressChanged use.
            activityExoPlayerBinding.seekBar.max = activityExoPlayerBinding.playerView.player!!.duration.toInt()

            println("onVideoSizeChanged --> videoRatio: $videoRatio - screenRatio: $screenRatio - scale: $scale")
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // Start updating the seek bar position periodically
            runnable = Runnable {
                activityExoPlayerBinding.seekBar.progress = activityExoPlayerBinding.playerView.player!!.currentPosition.toInt()
                handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong() / 10)
            }
            // Each start replaces runnable with a new instance, and the else branch removes the
            // most recent one. While it runs, it fires every tenth of App.MILLIS_OF_SECOND.
            handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            // Stop the seek bar updater
            if (::runnable.isInitialized) handler.removeCallbacks(runnable)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Seeks and other jumps move the bar right away instead of waiting for the next poll.
        activityExoPlayerBinding.seekBar.progress = activityExoPlayerBinding.playerView.player!!.currentPosition.toInt()
    }

}
