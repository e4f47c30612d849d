/*
 * Plays the video named by the launching intent's data URI on a SurfaceView, with play/pause, 100
 * ms stepping, a seek bar and a fill-or-fit zoom toggle. onCreate wires the listeners.
 * surfaceCreated sets the data source once and starts an asynchronous prepare. onPrepared then
 * measures the aspect ratios, scales the view and starts polling the position into the seek bar.
 * The menu flips zoomedVideo and calls resizeVideo again, and onDestroy stops the polling and
 * releases the shared MediaPlayer.
 */
package com.my.jump.lab.presentation.ui.tests

import android.media.MediaExtractor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceHolder
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityTestBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.setVisible

import java.io.IOException

class TestActivity : AppCompatActivity(), MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback {
    private lateinit var activityTestBinding: ActivityTestBinding
    private lateinit var rightMenu: Menu
    private lateinit var runnable: Runnable
    /**
     * Both ratios are width divided by height, set in onPrepared and compared by resizeVideo.
     */
    private var screenRatio = 0f
    private var videoRatio = 0f
    private val mediaPlayer = MediaPlayer()
    private var handler = Handler(Looper.getMainLooper())
    /**
     * True means the video fills the view and is cropped; false means it fits inside with empty
     * bands.
     */
    private var zoomedVideo = true
    /**
     * Keeps setDataSource to a single call even if the surface is created again; a second call on
     * a prepared player throws IllegalStateException.
     */
    private var dataSourceSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTestBinding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(activityTestBinding.root)
        // Registered before surfaceCreated calls prepareAsync, so the prepare result always
        // reaches onPrepared.
        mediaPlayer.setOnPreparedListener(this)
        with(activityTestBinding) {
            videoView.holder.addCallback(this@TestActivity)
            seekBar.setOnSeekBarChangeListener(this@TestActivity)
            playButton.setOnClickListener {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                    playButton.setImageResource(android.R.drawable.ic_media_play)
                } else {
                    mediaPlayer.start()
                    playButton.setImageResource(android.R.drawable.ic_media_pause)
                }
            }
            // Step back roughly one frame
            previousFrameButton.setOnClickListener {
                if (Build.VERSION.SDK_INT >= 26) {
                    // SEEK_CLOSEST lands on the frame nearest the target time; the one-argument
                    // seekTo on older APIs may stop at a nearby sync frame instead.
                    mediaPlayer.seekTo((mediaPlayer.currentPosition - 100).toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer.seekTo(mediaPlayer.currentPosition - 100)
                }
            }
            // Step forward roughly one frame
            nextFrameButton.setOnClickListener {
                if (Build.VERSION.SDK_INT >= 26) {
                    mediaPlayer.seekTo((mediaPlayer.currentPosition + 100).toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer.seekTo(mediaPlayer.currentPosition + 100)
                }
            }
            // Resets the icon after playback ends, so the next tap calls start again.
            mediaPlayer.setOnCompletionListener {
                playButton.setImageResource(android.R.drawable.ic_media_play)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Title is the parent test's description, " - ", then the name of the test stored in
        // GlobalSettings.selectedTest.
        val str = Test.getDescription(Test.getParent(Test.valueOf(GlobalSettings.selectedTest))) + " - " + Test.getName(Test.valueOf(GlobalSettings.selectedTest))
        setTitle(str)
    }

    override fun onDestroy() {
        super.onDestroy()
        // runnable is assigned only in updateSeekBar after prepare, so an activity destroyed
        // earlier would otherwise hit an uninitialized lateinit.
        if (::runnable.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        mediaPlayer.release()
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        // A surface recreated later only needs the display reattached, because the player already
        // holds its source.
        if (dataSourceSet) {
            mediaPlayer.setDisplay(surfaceHolder)
            return
        }
        dataSourceSet = true
        // Logs the rate from retrieveFrameRate, which is -1 if no track reports one; a null intent
        // or URI makes the !! throw.
        println(" video FPS: " + retrieveFrameRate(intent!!.data!!))
        mediaPlayer.setDataSource(applicationContext, intent!!.data!!)
        mediaPlayer.setDisplay(surfaceHolder)
        // Returns at once; the setup continues in onPrepared once the player is ready.
        mediaPlayer.prepareAsync()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer!!.seekTo(1)
        // Video dimensions are known only after prepare; the view must already be laid out with a
        // nonzero height for screenRatio to be finite.
        videoRatio = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight
        screenRatio = activityTestBinding.videoView.width.toFloat() / activityTestBinding.videoView.height
        resizeVideo()
        initializeSeekBar()
        updateSeekBar()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // The polling runnable sets progress with fromUser false, so only drags seek and the
            // updates never loop back into seekTo.
            mediaPlayer.seekTo(progress)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_menu, menu)
        // Kept so onOptionsItemSelected can swap the contract and expand items later.
        rightMenu = menu
        // MYROM tests have no frame stepping, info or results
        if (GlobalSettings.selectedTest.contains("MYROM")) {
            activityTestBinding.previousFrameButton.setVisible(false)
            activityTestBinding.nextFrameButton.setVisible(false)
            rightMenu.findItem(R.id.info).setVisible(false)
            rightMenu.findItem(R.id.next).setVisible(false)
            // Starting from true this switches to fit mode and shows expand; the new scale is
            // applied when resizeVideo next runs.
            zoomedVideo = !zoomedVideo
            rightMenu.findItem(R.id.contract).setVisible(zoomedVideo)
            rightMenu.findItem(R.id.expand).setVisible(!zoomedVideo)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Only one of contract and expand is visible at a time; either flips the mode and rescales
        // at once.
        if (itemId == R.id.contract || itemId == R.id.expand) {
            zoomedVideo = !zoomedVideo
            rightMenu.findItem(R.id.contract).setVisible(zoomedVideo)
            rightMenu.findItem(R.id.expand).setVisible(!zoomedVideo)
            resizeVideo()
        } else if (itemId == R.id.info) {
            showInfo()
        } else if (itemId == R.id.next) {
            showResults()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initializeSeekBar() {
        // Seek bar units are milliseconds, since max is the duration and progress is
        // currentPosition.
        activityTestBinding.seekBar.max = mediaPlayer.duration
        activityTestBinding.playButton.isEnabled = true
    }

    private fun updateSeekBar() {
        // Reposts itself every App.MILLIS_OF_SECOND ms on the main looper until onDestroy removes
        // it.
        runnable = Runnable {
            activityTestBinding.seekBar.progress = mediaPlayer.currentPosition
            handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong())
        }
        handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong())
    }

    // Scales the surface so the video either fills the view or fits inside it
    fun resizeVideo() {
        // Example: a 16:9 video (1.778) in a 9:16 view (0.5625) gives f ≈ 3.16; zoomed sets scaleX
        // 3.16 to fill the height and crop the sides, fit sets scaleY ≈ 0.316 to letterbox.
        val f = videoRatio / screenRatio
        if (f >= 1.0f) {
            if (zoomedVideo) {
                activityTestBinding.videoView.scaleX = f
                activityTestBinding.videoView.scaleY = 1.0f
                return
            }
            activityTestBinding.videoView.scaleX = 1.0f
            activityTestBinding.videoView.scaleY = 1.0f / f
        } else if (zoomedVideo) {
            activityTestBinding.videoView.scaleY = 1.0f / f
            activityTestBinding.videoView.scaleX = 1.0f
        } else {
            activityTestBinding.videoView.scaleY = 1.0f
            activityTestBinding.videoView.scaleX = f
        }
    }

    private fun retrieveFrameRate(videoUri: Uri): Int {
        val mediaExtractor = MediaExtractor()
        var frameRate = -1
        try {
            // Opens the URI read-only; use closes the descriptor once the extractor has read it.
            contentResolver.openFileDescriptor(videoUri, "r")!!.use { mediaExtractor.setDataSource(it.fileDescriptor) }
            val trackCount = mediaExtractor.trackCount
            // Scans every track; a later track with "frame-rate" overwrites an earlier one, and -1
            // stays if none has the key.
            for (i in 0 until trackCount) {
                val trackFormat = mediaExtractor.getTrackFormat(i)
                if (trackFormat.containsKey("frame-rate")) {
                    frameRate = trackFormat.getInteger("frame-rate")
                }
            }
        } catch (e: IOException) {
            // A read failure is only printed, and the method then returns -1.
            e.printStackTrace()
        } finally {
            mediaExtractor.release()
        }
        return frameRate
    }

    private fun showInfo() {
    }

    private fun showResults() {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
    }
}
