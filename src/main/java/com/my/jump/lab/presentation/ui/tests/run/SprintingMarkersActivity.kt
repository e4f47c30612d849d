/*
 * Lets the user mark six body points on a frame of the recorded sprint video, connect them into a
 * skeleton, and pass the result on to the next test step. The video comes from the intent's data
 * URI and plays in an ExoPlayer created in onStart and released in onStop. Play, frame-step and
 * seek-bar controls move through the video, and a double tap on the overlay canvas places the next
 * marker. resizeVideo sizes the canvas to the visible video and stores that size in videoWidth and
 * videoHeight. Marker placement, dragging and segment drawing all use that stored size. The next
 * action needs exactly six markers; it removes the marker views and then takes a screenshot of the
 * video surface.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityMarkersBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.model.tests.TestStage
import com.my.jump.lab.presentation.ui.common.Marker
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.BitmapUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Calendar

/**
 * Registered as the player's listener in initializePlayer and as the seek bar's listener in
 * onCreate, so playback, size and seek events arrive in the overrides below.
 */
@AndroidEntryPoint
class SprintingMarkersActivity : Hilt_SprintingMarkersActivity(), Player.Listener,
    SeekBar.OnSeekBarChangeListener {

    private val usersViewModel: UsersViewModel by viewModels()
    internal val runViewModel: RunViewModel by viewModels()

    /**
     * videoRatio divided by screenRatio, set in onVideoSizeChanged. A value of 1 or more means the
     * video is wider, relative to its height, than the player view. It stays 0 until a video size
     * with nonzero width and height arrives.
     */
    private var scale = 0F
    /**
     * Width and height of the canvas area chosen by resizeVideo. Marker dragging divides by them
     * and drawSkeletonSegment offsets by them, so they must be set before markers are moved.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Created on each switch to playing and checked with isInitialized before removal, because the
     * player can stop before it has ever played.
     */
    private lateinit var runnable: Runnable
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stage whose name becomes the title in onStart and whose message and image showInfo displays.
     * It starts as the first declared TestStage.
     */
    internal var testStage: TestStage = TestStage.values().first()

    lateinit var rightMenu: Menu
    lateinit var sprintingMarkersSummaryFragment: SprintingMarkersSummaryFragment

    /**
     * A marker's index in this list is also its view tag, its drawable number and its place in the
     * skeleton. The list holds at most six entries.
     */
    internal val markers = mutableListOf<Marker>()
    /**
     * Time of the last touch that did not add a marker. A second ACTION_DOWN within 300 ms of it
     * counts as a double tap.
     */
    private var firstMarkerTouchTime = Calendar.getInstance().timeInMillis

    private var videoRatio = 0F
    private var screenRatio = 0F
    /**
     * Frames per second of the loaded video, set by retrieveFrameRate during onStart. The
     * frame-step buttons divide 1000 by it.
     */
    private var videoFrameRate = 0

    lateinit var activityMarkersBinding: ActivityMarkersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityMarkersBinding = ActivityMarkersBinding.inflate(layoutInflater)
        setContentView(activityMarkersBinding.root)

        sprintingMarkersSummaryFragment =
            SprintingMarkersSummaryFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.summary_container, sprintingMarkersSummaryFragment).commit()

        // Stores the ordinal of the Test whose name is held in GlobalSettings.selectedTest. Enum
        // valueOf throws IllegalArgumentException if that name matches no constant.
        runViewModel.run.typeId = (Test.valueOf(GlobalSettings.selectedTest)).ordinal
        activityMarkersBinding.seekBar.setOnSeekBarChangeListener(this)

        // Give focus to the {PlayerView}
        activityMarkersBinding.playerView.requestFocus()

        // Control the playback of the {PlayerView} via buttons
        activityMarkersBinding.playButton.setOnClickListener {
            // Toggles playback and swaps the icon to show the action the next tap will take. The
            // player exists only between onStart and onStop, so this handler relies on that
            // window.
            if (activityMarkersBinding.playerView.player!!.isPlaying) {
                activityMarkersBinding.playerView.player!!.pause()
                activityMarkersBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                activityMarkersBinding.playerView.player!!.play()
                activityMarkersBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }

        // Steps back by one frame duration in milliseconds, using integer division. At 30 fps this
        // is 1000 / 30 = 33 ms, at 60 fps it is 16 ms.
        activityMarkersBinding.previousFrameButton.setOnClickListener {
            activityMarkersBinding.playerView.player!!.seekTo(
                activityMarkersBinding.playerView.player!!.currentPosition - (1000 / videoFrameRate)
            )
        }

        activityMarkersBinding.nextFrameButton.setOnClickListener {
            activityMarkersBinding.playerView.player!!.seekTo(
                activityMarkersBinding.playerView.player!!.currentPosition + (1000 / videoFrameRate)
            )
        }

        // Returning true consumes every touch on the overlay, so later events of the gesture keep
        // coming here.
        activityMarkersBinding.canvas.setOnTouchListener { _, event ->
            // Double-tap to place markers on player
            if (event.action == MotionEvent.ACTION_DOWN &&
                Calendar.getInstance().timeInMillis - firstMarkerTouchTime < 300
            ) {
                // Only an ACTION_DOWN inside the window adds a marker. The timestamp is not reset
                // here, so another quick tap can add one more.
                addMarker(event.x, event.y)
            } else {
                // Every other event, including moves and ups, restarts the double-tap window. A
                // second tap therefore counts only if it lands within 300 ms of the previous
                // gesture's last event.
                firstMarkerTouchTime = Calendar.getInstance().timeInMillis
            }

            return@setOnTouchListener true
        }

        // launchWhenStarted suspends collection while the activity is below STARTED, so view-state
        // updates reach the collector built from this activity only while it is visible.
        lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect(SprintingMarkersActivityOnCreateClosure2x1(this@SprintingMarkersActivity))
        }
    }

    override fun onStart() {
        super.onStart()
        // The title is refreshed on every start, so a change to testStage made while stopped shows
        // on return.
        title = TestStage.getName(testStage)
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Paired with initializePlayer in onStart, so the decoder is held only while the activity
        // is visible.
        releasePlayer()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek. Programmatic progress updates from the polling runnable and from
        // onPositionDiscontinuity would otherwise start a seek loop. Progress is in milliseconds
        // because the max is set to the duration.
        if (fromUser) {
            activityMarkersBinding.playerView.player!!.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_menu, menu)
        rightMenu = menu
        // Keeps rightMenu for onOptionsItemSelected, which toggles contract and expand. The menu
        // must therefore be created before those items can be handled.
        rightMenu.findItem(R.id.next).isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both items call resizeVideo, which flips the resize mode. Afterwards, contract shows
            // while the video is fitted to height and expand shows while it is fitted to width.
            R.id.contract, R.id.expand -> {
                resizeVideo()
                rightMenu.findItem(R.id.contract).isVisible =
                    activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

                rightMenu.findItem(R.id.expand).isVisible =
                    activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
            R.id.info -> showInfo()
            R.id.next, R.id.ok -> nextStep()
            R.id.note -> addNote()
            R.id.save -> saveTest()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Confirm back
        if (activityMarkersBinding.summaryContainer.isVisible) {
            val builder = MaterialAlertDialogBuilder(this).setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                .setPositiveButton(getString(R.string.YES)) { dialog, _ ->
                    dialog.dismiss()
                    onBackPressedDispatcher.onBackPressed()
                }
                .setNegativeButton(getString(R.string.NO)) { dialog, _ -> dialog.dismiss() }.create()
            builder.setTitle(getString(R.string.ARE_YOU_SURE))
            builder.show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Add a note to a test.
     */
    private fun addNote() {
        // Create the container for the add-note dialog
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(30, 10, 30, 10)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        lp.setMargins(0, 20, 0, 20)

        val input = RelativeLayout(this)
        input.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // Create the edit-text for the note
        val editTextNote = EditText(this)
        editTextNote.layoutParams = lp
        editTextNote.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        editTextNote.inputType = InputType.TYPE_CLASS_TEXT
        editTextNote.isSingleLine = false
        editTextNote.setText(runViewModel.run.note)
        editTextNote.setPadding(10, 10, 10, 10)
        input.addView(editTextNote)
        container.addView(input)

        val builder = MaterialAlertDialogBuilder(this)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                runViewModel.run.note = editTextNote.text.toString()
                dialog.dismiss()
            }
        builder.setView(container)
        val dialog = builder.create()
        dialog.setTitle(Test.getDescription(Test.RUNMATIC))
        dialog.setMessage(getString(R.string.add_note))
        dialog.show()
    }

    /**
     * Release the [ExoPlayer] for this test trial.
     */
    private fun releasePlayer() {
        // Release the [ExoPlayer] used for this test trial
        val playerView = activityMarkersBinding.playerView
        // Stops the seek-bar polling loop before the player is released, because the runnable
        // reads the player's position.
        if (this::runnable.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        if (playerView.player != null) {
            playerView.player!!.release()
            playerView.player = null
        }
    }

    /**
     * Initialize the [ExoPlayer] for playback of the current recorded test trial.
     * @return {Boolean} Always {true}.
     */
    private fun initializePlayer(): Boolean {
        val playerView = activityMarkersBinding.playerView
        // The player is built only when none exists, so a repeat onStart reuses it. Frame rate
        // extraction and prepare still run every time, and both read intent.data with a non-null
        // assertion, so the activity needs a video URI in its intent.
        if (playerView.player == null) {
            // Create the ExoPlayer instance to view the recorded test trial
            val player = ExoPlayer.Builder(this).build()
            // Initialize the event logger for the player
            player.addAnalyticsListener(EventLogger())
            player.addListener(this)

            // Specify the recorded video as the media source to be played
            val dataSourceFactory = DefaultDataSource.Factory(this)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(intent.data!!))
            player.setMediaSource(mediaSource)
            playerView.player = player
        }

        // Retrieve the frame rate of the video
        retrieveFrameRate(intent.data!!)

        // Prepare the player
        playerView.player!!.prepare()
        return true
    }

    /**
     * Retrieve the frame rate for the test trial video.
     * @param {videoUri} The [Uri] of the saved recording of this test trial.
     * @return {Int} The frame rate {Int} of the test trial video, or 30 if none is found.
     */
    private fun retrieveFrameRate(videoUri: Uri): Int {
        // Default frame rate, kept when the file cannot be read or when no track declares a frame
        // rate.
        var frameRate = 30
        val extractor = MediaExtractor()

        try {
            // Create the file descriptor for the URI and the extractor
            val descriptor = contentResolver.openFileDescriptor(videoUri, "r")!!
            // use closes the descriptor once the extractor has been handed its file descriptor.
            // The extractor itself is released in finally.
            descriptor.use { extractor.setDataSource(it.fileDescriptor) }
            val trackCount: Int = extractor.trackCount

            // The frame rate is a track format
            // in the video, so extract the tracks.
            for (idx in 0 until trackCount) {
                // Every track is checked and a later track with a frame rate overwrites an earlier
                // one, so the last declaring track wins. Audio tracks do not normally carry this
                // key.
                val format: MediaFormat = extractor.getTrackFormat(idx)
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }
        // Stored for the frame-step buttons as well as returned. initializePlayer ignores the
        // return value.
        videoFrameRate = frameRate
        return frameRate
    }

    /**
     * Resize player view for video display
     */
    private fun resizeVideo() {
        // Half the marker drawable size, subtracted from every margin so that each marker image
        // stays centred on its point.
        val markerSize = this.resources.getDimension(R.dimen.test_marker).toInt() / 2
        when {
            // Video wider than the view. This branch toggles between fitting to height, where the
            // canvas overflows sideways and is centred, and fitting to width, where the canvas is
            // shorter than the view.
            scale >= 1F -> {
                if (activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
                    activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    // Example: player view 1080x1500 with 16:9 video (ratio 1.778) gives a canvas
                    // width of 2666 px. That is wider than the view by 1586 px, and half of that,
                    // 793 px, hangs off each side.
                    val width = (activityMarkersBinding.playerView.height * videoRatio).toInt()
                    activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                        width, activityMarkersBinding.playerView.height
                    )

                    for (marker in markers) {
                        val markerLayoutParams = FrameLayout.LayoutParams(
                            marker.image.width, marker.image.height
                        )
                        // Shifts each marker left by half the overflow. In the example above,
                        // xRelative 0.5 gives 0.5 * 2666 - 793 = 540, the centre of the 1080 px
                        // view, before markerSize is subtracted.
                        markerLayoutParams.marginStart =
                            (marker.xRelative * width - ((width - activityMarkersBinding.playerView.width) / 2)).toInt() - markerSize
                        markerLayoutParams.topMargin =
                            (marker.yRelative * activityMarkersBinding.playerView.height).toInt() - markerSize
                        marker.image.layoutParams = markerLayoutParams
                    }

                    // Records the full overflowing width, not the visible width. addMarker and
                    // drawSkeletonSegment use the difference between this and the canvas width as
                    // the side offset.
                    videoWidth = width
                    videoHeight = activityMarkersBinding.playerView.height
                } else {
                    activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    // Despite its name this is the canvas height: view width divided by the aspect
                    // ratio. Example: 1080 / 1.778 = 607 px.
                    val width = (activityMarkersBinding.playerView.width / videoRatio).toInt()
                    activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                        activityMarkersBinding.playerView.width, width
                    )

                    for (marker in markers) {
                        val markerLayoutParams = FrameLayout.LayoutParams(
                            marker.image.width, marker.image.height
                        )
                        markerLayoutParams.marginStart =
                            (marker.xRelative * activityMarkersBinding.canvas.width).toInt() - markerSize
                        markerLayoutParams.topMargin = (marker.yRelative * width).toInt() - markerSize
                        marker.image.layoutParams = markerLayoutParams
                    }

                    videoWidth = activityMarkersBinding.playerView.width
                    videoHeight = width
                }
            }
            // Video narrower than the view, currently fitted to width. It switches to fit height,
            // and the canvas width shrinks by scale. Example: scale 0.5 on a 1080 px wide view
            // gives a 540 px wide canvas.
            activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH -> {
                activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                val width = (activityMarkersBinding.playerView.width * scale).toInt()
                activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                    width, activityMarkersBinding.playerView.height
                )

                for (marker in markers) {
                    val markerLayoutParams = FrameLayout.LayoutParams(
                        marker.image.width, marker.image.height
                    )
                    markerLayoutParams.marginStart = (marker.xRelative * width).toInt() - markerSize
                    markerLayoutParams.topMargin =
                        (marker.yRelative * activityMarkersBinding.playerView.height).toInt() - markerSize
                    marker.image.layoutParams = markerLayoutParams
                }

                videoWidth = width
                videoHeight = activityMarkersBinding.playerView.height
            }
            else -> {
                activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                // Canvas height when fitting a narrow video to width. Example: scale 0.5 on a 1920
                // px tall view gives 3840 px, so the canvas extends below the view.
                val width = (activityMarkersBinding.playerView.height / scale).toInt()
                activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                    activityMarkersBinding.playerView.width, width
                )

                for (marker in markers) {
                    val markerLayoutParams = FrameLayout.LayoutParams(
                        marker.image.width, marker.image.height
                    )
                    markerLayoutParams.marginStart =
                        (marker.xRelative * activityMarkersBinding.playerView.width).toInt() - markerSize
                    markerLayoutParams.topMargin = (marker.yRelative * width).toInt() - markerSize
                    marker.image.layoutParams = markerLayoutParams
                }

                videoWidth = activityMarkersBinding.playerView.width
                videoHeight = width
            }
        }

        println(
            "resizeVideo --> playerView(${activityMarkersBinding.playerView.width} x ${activityMarkersBinding.playerView.height}) - " +
                    "player(${activityMarkersBinding.playerView.player!!.videoSize.width} x ${activityMarkersBinding.playerView.player!!.videoSize.height}) - " +
                    "canvas(${activityMarkersBinding.canvas.width} x ${activityMarkersBinding.canvas.height})"
        )
    }

    /**
     * Add a marker to the canvas over the {PlayerView}
     */
    private fun addMarker(posX: Float, posY: Float) {
        // Placement stops at six markers. Further double taps do nothing.
        if (markers.size < 6) {
            val relX = posX / activityMarkersBinding.canvas.width
            val relY = posY / activityMarkersBinding.canvas.height
            // While a wide video is fitted to height, the touch x is converted from canvas
            // coordinates to the full video width. Example: videoWidth 2000, canvas 1000, tap at
            // 300 gives (300 + 500) / 2000 = 0.4. The offset is computed with integer division.
            val relX2 = if (scale >= 1 && activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT) {
                ((posX + ((videoWidth - activityMarkersBinding.canvas.width) / 2)) / videoWidth).toFloat()
            } else {
                relX
            }

            val image = ImageView(this)
            val markerLayoutParams = FrameLayout.LayoutParams(
                this.resources.getDimension(R.dimen.test_marker).toInt(),
                this.resources.getDimension(R.dimen.test_marker).toInt()
            )
            val markerSize = this.resources.getDimension(R.dimen.test_marker).toInt() / 2
            // Margins place the image's top-left corner so that its centre lands on the touch
            // point.
            markerLayoutParams.marginStart = posX.toInt() - markerSize
            markerLayoutParams.topMargin = posY.toInt() - markerSize
            image.layoutParams = markerLayoutParams

            // The drawable follows the marker's index: the first marker gets mark1 and the sixth
            // gets mark6.
            when (markers.size) {
                0 -> image.setImageResource(R.drawable.mark1)
                1 -> image.setImageResource(R.drawable.mark2)
                2 -> image.setImageResource(R.drawable.mark3)
                3 -> image.setImageResource(R.drawable.mark4)
                4 -> image.setImageResource(R.drawable.mark5)
                else -> image.setImageResource(R.drawable.mark6)
            }

            // Drag handler for this marker. It finds its Marker through the view's integer tag, so
            // the tag must match the list index.
            image.setOnTouchListener { view, event ->
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Records how far the finger is from the view's top-left corner in screen
                        // coordinates, so the view does not jump to the finger when the drag
                        // starts.
                        markers[view.tag.toString().toInt()].xDelta = x - view.left
                        markers[view.tag.toString().toInt()].yDelta = y - view.top
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Reposition marker after move
                        val layoutParams = FrameLayout.LayoutParams(
                            this.resources.getDimension(R.dimen.test_marker).toInt(),
                            this.resources.getDimension(R.dimen.test_marker).toInt(),
                        )
                        val prevX = view.x
                        val prevY = view.y
                        val index = view.tag.toString().toInt()
                        // The new margin keeps the initial grab offset. The previous view position
                        // is read first so the move distance can be found.
                        val newX = x - markers[index].xDelta
                        val newY = y - markers[index].yDelta
                        layoutParams.marginStart = newX
                        layoutParams.topMargin = newY
                        view.layoutParams = layoutParams

                        // Relative positions move by the pixel distance divided by the stored
                        // canvas size. Example: a 60 px move on a 1200 px wide canvas adds 0.05.
                        markers[index].xRelative += (newX - prevX) / videoWidth
                        markers[index].yRelative += (newY - prevY) / videoHeight

                        // Redraw skeleton line
                        when (view.tag.toString().toInt()) {
                            // The skeleton joins markers 0-1, 1-2, 2-3, 1-4 and 4-5, so only the
                            // segments touching the dragged marker are redrawn. Marker 1 belongs
                            // to three of them.
                            0 -> drawSkeletonSegment(1)
                            1 -> {
                                drawSkeletonSegment(1)
                                drawSkeletonSegment(2)
                                drawSkeletonSegment(4)
                            }
                            3 -> drawSkeletonSegment(3)
                            5 -> drawSkeletonSegment(5)
                            else -> {
                                // Reached for markers 2 and 4: marker 2 redraws segments 2 and 3,
                                // and marker 4 redraws segments 4 and 5.
                                drawSkeletonSegment(view.tag.toString().toInt())
                                drawSkeletonSegment(view.tag.toString().toInt() + 1)
                            }
                        }
                    }
                }
                true
            }

            // The tag is set from the size before the add, so it equals the index this marker
            // receives in the list.
            image.tag = markers.size
            activityMarkersBinding.canvas.addView(image)
            // Stores relX2 rather than relX, so x is relative to the full video width when the
            // canvas overflows sideways.
            markers.add(Marker(relX2, relY, image))

            // Draw test segment
            if (markers.size != 1) {
                // Draws the segment that ends at the new marker. Segment 4 is the exception:
                // drawSkeletonSegment links it to marker 1.
                drawSkeletonSegment(markers.size - 1)
            }
        }
    }

    /**
     * Display the [TestStage] information for this test.
     */
    private fun showInfo() {
        // Create the container for the information dialog
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(50, 30, 50, 10)

        // Display the message about test
        val info = TestStage.getMessage(testStage)

        // Initialize the image with the correct drawable for this test stage
        val elbowLogo = ImageView(this)
        // The image resource is chosen per stage by TestStage, so the dialog's picture follows
        // testStage.
        val imageId = TestStage.getImageId(testStage)
        elbowLogo.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 260
        )
        elbowLogo.setImageResource(imageId)
        elbowLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
        layout.addView(elbowLogo)

        val builder = MaterialAlertDialogBuilder(this).setMessage(info)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
        builder.setView(layout)
        val dialog = builder.create()
        dialog.setTitle(TestStage.getName(testStage))
        dialog.setMessage(info)
        dialog.show()
    }

    /**
     * Save the current test run and flag a review request.
     */
    private fun saveTest() {
        // The flag is set before the view model saves the run.
        GlobalSettings.requestReview = true
        runViewModel.addRun()
    }

    /**
     * Draw line segment for bone in skeleton
     */
    private fun drawSkeletonSegment(segment: Int) {
        // Draws nothing until the segment's end marker exists, so a segment index of 6 or more, or
        // one ahead of placement, is ignored.
        if (markers.size > segment) {
            // Half of the sideways overflow, computed in integer pixels. It is zero whenever the
            // stored video width equals the canvas width.
            val xDiff = ((videoWidth - activityMarkersBinding.canvas.width) / 2)
            // Uses the full overflowing video width in the fitted-to-height wide case. This is the
            // same width that addMarker divided by, so x positions match in both directions.
            val finalCanvasWidth = if (scale >= 1 && activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT) {
                (activityMarkersBinding.canvas.height * videoRatio).toInt()
            } else {
                activityMarkersBinding.canvas.width
            }
            val finalCanvasHeight = activityMarkersBinding.canvas.height

            // Each segment gets its own transparent full-canvas bitmap and view. Redrawing one
            // segment then leaves the others untouched, at the cost of one canvas-sized bitmap per
            // segment.
            val bitMap = Bitmap.createBitmap(
                activityMarkersBinding.canvas.width, activityMarkersBinding.canvas.height, Bitmap.Config.ARGB_8888
            )
            val bitmapCanvas = Canvas(bitMap)

            // Create the paint object for drawing the line segments
            val paint = Paint()
            paint.color = Color.YELLOW
            paint.strokeWidth = 6F

            // Removes the previous view for this segment before adding the new one, so each
            // segment shows at most one line.
            activityMarkersBinding.canvas.removeView(activityMarkersBinding.canvas.findViewWithTag("line$segment"))
            val image = ImageView(this)
            image.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            image.setImageBitmap(bitMap)
            image.tag = "line$segment"

            // Segment 4 branches from marker 1 instead of continuing from marker 3.
            if (segment == 4) {
                bitmapCanvas.drawLine(
                    (markers[1].xRelative * finalCanvasWidth) - xDiff,
                    (markers[1].yRelative * finalCanvasHeight),
                    (markers[4].xRelative * finalCanvasWidth) - xDiff,
                    (markers[4].yRelative * finalCanvasHeight),
                    paint
                )
            } else {
                // Every other segment joins the previous marker to this one. For example, segment
                // 3 joins markers 2 and 3.
                bitmapCanvas.drawLine(
                    (markers[segment - 1].xRelative * finalCanvasWidth) - xDiff,
                    (markers[segment - 1].yRelative * finalCanvasHeight),
                    (markers[segment].xRelative * finalCanvasWidth) - xDiff,
                    (markers[segment].yRelative * finalCanvasHeight),
                    paint
                )
            }

            // The line view is added after the marker images, so it is drawn on top of them.
            activityMarkersBinding.canvas.addView(image)
            activityMarkersBinding.canvas.invalidate()
        }
    }

    /**
     * Take a screenshot from the current frame of the {PlayerView}
     * using the {PixelCopy} API.
     */
    private fun generateScreenshot(callback: (ByteArray?) -> Unit) {
        // Use {SurfaceView} from {PlayerView} for PixelCopy API
        val view = activityMarkersBinding.playerView.videoSurfaceView as SurfaceView
        // Removes the marker image views before the capture starts. The markers list itself is
        // kept for the callback.
        clearMarkers()
        // Copies pixels from the player's video surface, so the cast requires the player view to
        // render into a SurfaceView. The callback is built with the binding and the caller's
        // callback.
        BitmapUtils.takeScreenshotWithPixelCopy(
            view,
            SprintingMarkersActivityGenerateScreenshotClosure1x1(activityMarkersBinding, callback)
        )
    }

    /**
     * Remove the [Marker] views from the canvas
     */
    private fun clearMarkers() {
        // Only the index is used, as the integer tag that addMarker gave each image.
        markers.forEachIndexed { idx, _ ->
            activityMarkersBinding.canvas.removeView(activityMarkersBinding.canvas.findViewWithTag(idx))
        }
    }

    /**
     * Clear the drawn skeleton from the canvas
     */
    internal fun clearSkeleton() {
        // Removes all five line views by their string tags. The marker image views are not removed
        // here.
        for (segment in 1..5) {
            activityMarkersBinding.canvas.removeView(activityMarkersBinding.canvas.findViewWithTag("line$segment"))
        }
        // Emptying the list resets placement, so the next double tap adds marker 1 again.
        markers.clear()
    }

    /**
     * Go to the next step once all six markers are placed,
     * otherwise warn the user.
     */
    private fun nextStep() {
        // Continues only when exactly six markers are placed. It passes the current run and this
        // activity to the screenshot callback.
        if (markers.isNotEmpty() && markers.size == 6) {
            generateScreenshot(
                SprintingMarkersActivityNextStepClosure1x1(
                    runViewModel.run, this@SprintingMarkersActivity
                )
            )
        } else {
            // Warn the user to place all markers
            val builder = MaterialAlertDialogBuilder(this).setMessage(getString(R.string.ERROR_MARKERS))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            val dialog = builder.create()
            dialog.setTitle(getString(R.string.ERROR))
            dialog.show()
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Waits for real dimensions so that videoRatio is never computed with a zero height.
        if (
            activityMarkersBinding.playerView.player!!.videoSize.width != 0 &&
            activityMarkersBinding.playerView.player!!.videoSize.height != 0
        ) {
            // Calculate video ratio
            videoRatio = (activityMarkersBinding.playerView.player!!.videoSize.width.toFloat()) / activityMarkersBinding.playerView.player!!.videoSize.height.toFloat()

            // Calculate screen ratio
            screenRatio = (activityMarkersBinding.playerView.width.toFloat()) / activityMarkersBinding.playerView.height.toFloat()

            // Calculate scale
            scale = videoRatio / screenRatio

            // Recomputes the canvas and marker layout for the new ratio. resizeVideo flips
            // whatever resize mode is currently set.
            resizeVideo()
            // Sets the seek bar to milliseconds so that its progress matches currentPosition
            // directly.
            activityMarkersBinding.seekBar.max = activityMarkersBinding.playerView.player!!.duration.toInt()

            println("onVideoSizeChanged --> videoRatio: $videoRatio - screenRatio: $screenRatio - scale: $scale")
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // Show the seek bar progress with .1 second delay
            runnable = Runnable {
                // Copies the playback position to the seek bar and then reposts itself, polling
                // every tenth of App.MILLIS_OF_SECOND until it is removed.
                activityMarkersBinding.seekBar.progress = activityMarkersBinding.playerView.player!!.currentPosition.toInt()
                handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong() / 10)
            }
            // A new runnable is created on each switch to playing. The field is overwritten, so
            // only the latest one can be removed later.
            handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            // Remove scheduled updates
            if (this::runnable.isInitialized) {
                // Stops polling when playback pauses or ends.
                handler.removeCallbacks(runnable)
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Keeps the seek bar in step with seeks and frame steps made while paused, when the
        // polling runnable is not running.
        activityMarkersBinding.seekBar.progress = activityMarkersBinding.playerView.player!!.currentPosition.toInt()
    }
}
