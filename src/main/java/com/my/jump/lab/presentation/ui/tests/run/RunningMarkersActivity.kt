/*
 * Plays a running video in ExoPlayer and lets the user place draggable markers over it, four per
 * step, to measure running technique. Markers are tapped onto a canvas overlay that resizeVideo
 * keeps sized to the displayed video. Each marker stores its position relative to that canvas, so
 * it can be moved again when the video is expanded or contracted. nextStep turns each complete
 * group of four into angles on runViewModel.run. The first two steps use the first video;
 * loadNextVideo then asks for a second one, which on the camera path comes back through
 * onNewIntent. After sixteen markers the summary fragment is shown, and saveTest stores the run; a
 * Success view state then finishes the activity.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.ContentValues
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityMarkersBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.common.Marker
import com.my.jump.lab.presentation.ui.gallery.MediaStoreActivity
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Calendar
import kotlin.math.abs

@AndroidEntryPoint
class RunningMarkersActivity : Hilt_RunningMarkersActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {
    private lateinit var activityMarkersBinding: ActivityMarkersBinding
    /**
     * Ratio between the video's aspect ratio and the player view's, set in onVideoSizeChanged. A
     * value of 1 or more means the video is relatively wider than the view, which selects the
     * expand branches in resizeVideo and the landscape mapping in addMarker.
     */
    private var scale = 0.0f
    private var videoRatio = 0.0f
    private var screenRatio = 0.0f
    /**
     * Pixel size of the canvas as last chosen by resizeVideo. The drag handler divides by these to
     * turn pixel moves into relative coordinates, so they stay 0 until the first resize.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Frames per second read by retrieveFrameRate, or 30 when no track reports one. The frame
     * buttons step by 1000 / videoFrameRate milliseconds using integer division, e.g. 33 ms at 30
     * fps.
     */
    private var videoFrameRate = 0
    /**
     * Set by clearMarkers after a group is processed so addMarker accepts the first marker of the
     * next group; addMarker clears it again once that marker is placed.
     */
    private var sideChange = false
    /**
     * Current self-reposting seek bar updater, kept so onIsPlayingChanged can cancel it when
     * playback stops.
     */
    private var runnable: Runnable? = null
    private lateinit var rightMenu: Menu
    internal lateinit var runningMarkersSummaryFragment: RunningMarkersSummaryFragment
    private val usersViewModel: UsersViewModel by viewModels()
    private val runViewModel: RunViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Every marker placed during the session, in order. Processed groups are hidden but never
     * removed, so nextStep can address them by fixed indexes 0 to 15 and the list size serves as
     * the step counter.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * Time of the last canvas touch event that did not add a marker; addMarker runs only for an
     * ACTION_DOWN within 300 ms of it.
     */
    private var firstMarkerTouchTime = Calendar.getInstance().timeInMillis
    private lateinit var videoCameraResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Sets up the layout, the summary fragment, the player controls and the marker canvas, then
     * observes the save result and registers the camera launcher, which has to be registered
     * before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMarkersBinding = ActivityMarkersBinding.inflate(layoutInflater)
        setContentView(activityMarkersBinding.root)
        // The fragment takes this activity's RunViewModel instance, so both work on
        // the same run object; nextStep makes its container visible after the last step.
        runningMarkersSummaryFragment = RunningMarkersSummaryFragment()
        supportFragmentManager.beginTransaction().replace(R.id.summary_container, runningMarkersSummaryFragment).commit()
        // Test.valueOf throws if GlobalSettings.selectedTest holds no Test constant name; the run
        // records the matching constant's ordinal as its type.
        runViewModel.run.typeId = Test.valueOf(GlobalSettings.selectedTest).ordinal
        activityMarkersBinding.run {
            seekBar.setOnSeekBarChangeListener(this@RunningMarkersActivity)

            playerView.requestFocus()
            // Toggles playback and swaps the icon to the action the next tap will perform;
            // onIsPlayingChanged starts or stops the seek bar updates in response.
            playButton.setOnClickListener { if (playerView.player == null) return@setOnClickListener
                if (playerView.player!!.isPlaying) {
                playerView.player!!.pause()
                playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                playerView.player!!.play()
                playButton.setImageResource(android.R.drawable.ic_media_pause)
                }
            }
            previousFrameButton.setOnClickListener {
                // Seeks one frame back using the rate from retrieveFrameRate; the seek raises
                // onPositionDiscontinuity, which moves the seek bar to match.
                playerView.player?.let { it.seekTo(it.currentPosition - 1000 / videoFrameRate) } }
            nextFrameButton.setOnClickListener {
                playerView.player?.let { it.seekTo(it.currentPosition + 1000 / videoFrameRate) } }
            // Add markers events
            canvas.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && Calendar.getInstance().timeInMillis - firstMarkerTouchTime < 300)
                    // A marker needs a quick second tap. Any event that does not add a marker,
                    // including the first tap's ACTION_UP, restarts the 300 ms window, so the next
                    // ACTION_DOWN within 300 ms places the marker at the touch point.
                    addMarker(event.x, event.y)
                else
                    firstMarkerTouchTime = Calendar.getInstance().timeInMillis

                // Returning true consumes the whole gesture, so the canvas keeps receiving the
                // later events that reset the timer.
                true
            }
        }
        // Collects only while the activity is at least started; on Success the summary shows the
        // success image and then closes the screen.
        lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect(RunningMarkersActivityOnCreateClosure2x1(this@RunningMarkersActivity))
        }
        /* CAMERA */
        videoCameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs when the camera app returns. The output URI that loadNextVideo saved in
            // ImageFragment.videoPath is sent back to this activity, and REORDER_TO_FRONT brings
            // the existing instance forward so onNewIntent receives it with the markers intact.
            val newVideo = Uri.parse(ImageFragment.videoPath)
            // A cancelled recording removes its empty row and offers the video sources again
            if (it.resultCode != RESULT_OK) {
                contentResolver.delete(newVideo, null, null)
                return@registerForActivityResult loadNextVideo()
            }
            val intent = Intent(this, RunningMarkersActivity::class.java).apply {
                data = newVideo
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            startActivity(intent)
        }
        /* END CAMERA */
        usersViewModel.loadLoggedUser()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is accepted only once exactly eight markers exist, between the right-side
        // step and the second video. The old player is released so the onResume that follows
        // builds a new one from the replaced intent data.
        if (markers.size == 8) {
            releasePlayer()
            setIntent(intent)
        }
    }

    /**
     * initializePlayer is called from both onStart and onResume. It builds a player only when none
     * exists, so the second call reuses the player but reads the frame rate and prepares it again.
     */
    override fun onResume() {
        super.onResume()
        initializePlayer()
    }

    override fun onStart() {
        super.onStart()
        title = getString(R.string.LEFT_TITLE)
        initializePlayer()
    }

    /**
     * Releasing here frees the player while the activity is not visible; onStart builds a fresh
     * one from intent.data.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * Only user drags seek. Progress is in milliseconds because the max is set to the duration in
     * onVideoSizeChanged and the updater writes currentPosition.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser)
            activityMarkersBinding.playerView.player?.seekTo(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // not implemented
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // not implemented
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_menu, menu)
        // Kept so nextStep and the resize items can toggle menu items later; only the next item is
        // forced visible at first.
        rightMenu = menu
        menu.findItem(R.id.next).isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.expand, R.id.contract -> {
                resizeVideo()
                // resizeVideo always flips resizeMode between the two fixed modes, so afterwards
                // exactly one of contract (fixed height) and expand (fixed width) is shown.
                rightMenu.findItem(R.id.contract).isVisible = activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_HEIGHT
                rightMenu.findItem(R.id.expand).isVisible = activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH
            }
            R.id.info -> showInfo()
            R.id.next, R.id.ok -> nextStep()
            R.id.save -> saveTest()
            R.id.note -> addNote()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only the summary screen asks for confirmation; in the earlier steps back leaves
        // immediately.
        if (activityMarkersBinding.summaryContainer.visibility == View.VISIBLE) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                .setPositiveButton(getString(R.string.YES)) { dialog, _ ->
                    dialog.dismiss()
                    // The dispatcher's fallback is the platform's default back handling rather
                    // than this override, so confirming leaves without asking again.
                    onBackPressedDispatcher.onBackPressed()
                }.setNegativeButton(getString(R.string.NO)) { dialog, _ -> dialog.dismiss() }
            val alert = builder.create()
            alert.setTitle(getString(R.string.ARE_YOU_SURE))
            alert.show()
        } else onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Shows a dialog with a multi-line text field prefilled from run.note. Only the OK button
     * writes the edited text back, so closing the dialog any other way keeps the previous note.
     */
    private fun addNote() {
        // Note input
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(30, 10, 30, 10)
        }
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            setMargins(0, 20, 0, 20)
        }
        val relativeLayout = RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
        val noteInput = EditText(this).apply {
            layoutParams = params
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            inputType = InputType.TYPE_CLASS_TEXT
            isSingleLine = false
            setText(runViewModel.run.note)
            setPadding(10, 10, 10, 10)
        }
        relativeLayout.addView(noteInput)
        layout.addView(relativeLayout)
        // Show dialog
        MaterialAlertDialogBuilder(this).apply {
            setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                runViewModel.run.note = noteInput.text.toString()
                dialog.dismiss()
            }
            setView(layout)
        }.create().apply {
            setTitle(Test.getDescription(Test.RUNMATIC))
            setMessage(getString(R.string.add_note))
            show()
        }
    }

    /**
     * Does nothing when there is no player; otherwise it releases the player and clears the view's
     * reference so initializePlayer builds a new one.
     */
    private fun releasePlayer() {
        val playerView = activityMarkersBinding.playerView
        if (playerView.player != null) {
            runnable?.let { handler.removeCallbacks(it) }
            playerView.player!!.release()
            playerView.player = null
        }
    }

    /**
     * Requires intent.data to hold the video URI, or the !! throws. Builds the player once, with a
     * progressive source for that URI and this activity as listener, then reads the frame rate and
     * prepares; it always returns true.
     */
    private fun initializePlayer(): Boolean {
        val playerView = activityMarkersBinding.playerView
        if (playerView.player == null) {
            playerView.player = ExoPlayer.Builder(this).build().apply {
                addAnalyticsListener(EventLogger())
                addListener(this@RunningMarkersActivity)
                setMediaSource(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this@RunningMarkersActivity)).createMediaSource(MediaItem.fromUri(intent.data!!)))
            }
        }
        retrieveFrameRate(intent.data!!)
        playerView.player!!.prepare()
        return true
    }

    private fun retrieveFrameRate(videoUri: Uri): Int {
        // Stays 30 if no track declares KEY_FRAME_RATE or the file cannot be read; when several
        // tracks declare a rate, the last one wins.
        var frameRate = 30
        val retriever = MediaExtractor()
        try {
            // openFileDescriptor must return non-null here. The extractor reads the content URI
            // through that descriptor and is released in finally, even after an IOException.
            contentResolver.openFileDescriptor(videoUri, "r")!!.use { retriever.setDataSource(it.fileDescriptor) }
            val tracks = retriever.trackCount
            for (i in 0 until tracks) {
                val format = retriever.getTrackFormat(i)
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE))
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE)
            }
        } catch (ex: IOException) { ex.printStackTrace() } finally { retriever.release() }
        videoFrameRate = frameRate
        return videoFrameRate
    }

    /**
     * Ignores the callback argument and reads the size from the player. A zero width or height is
     * skipped, so the ratios are never divided by zero.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        activityMarkersBinding.run {
            if (playerView.player!!.videoSize.width != 0 && playerView.player!!.videoSize.height != 0) {
                videoRatio = playerView.player!!.videoSize.width / playerView.player!!.videoSize.height.toFloat()
                screenRatio = playerView.width / playerView.height.toFloat()
                // Example: a 1920x1080 video gives videoRatio 1.78, and a 1080x1920 view gives
                // screenRatio 0.56, so scale is about 3.2 and resizeVideo takes the expand branch.
                scale = videoRatio / screenRatio
                // resizeVideo toggles the current mode, so each size change flips between fixed
                // width and fixed height.
                resizeVideo()
                // The duration is in milliseconds, matching the positions the seek bar shows and
                // sends.
                seekBar.max = playerView.player!!.duration.toInt()
                println("onVideoSizeChanged --> " +
                        "videoRatio: $videoRatio - screenRatio: $screenRatio - scale: $scale")
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // Periodically update the seek bar with the playback position
            runnable = Runnable {
                activityMarkersBinding.seekBar.progress = activityMarkersBinding.playerView.player!!.currentPosition.toInt()
                handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
            }
            // Polls every tenth of App.MILLIS_OF_SECOND. The runnable reposts itself, so polling
            // continues until playback stops and removeCallbacks cancels the pending post.
            handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            if (runnable != null) handler.removeCallbacks(runnable!!)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        activityMarkersBinding.run {
            // Keeps the seek bar in step after seeks, including frame steps while paused, when no
            // updater is running.
            seekBar.progress = playerView.player!!.currentPosition.toInt()
        }
    }

    /**
     * Resize the PlayerView transforming from landscape to portrait or backward respect the right aspect ratio
     */
    private fun resizeVideo() {
        // Half the marker size; subtracting it from a point's margins centers the marker image on
        // that point. Each branch flips resizeMode, sizes the canvas to the video's displayed
        // rectangle, moves every marker to its stored relative position on the new canvas, and
        // records that size in videoWidth and videoHeight.
        val markerOffset = resources.getDimension(R.dimen.test_marker).toInt() / 2
        activityMarkersBinding.run {
            // With scale of 1 or more the video is relatively wider than the view. Fixed height
            // then makes it wider than the view, so it is cropped at the sides, while fixed width
            // fits it.
            if (scale >= 1) { // expands
                // Mode: portrait to landscape
                if (playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH) {
                    playerView.resizeMode = RESIZE_MODE_FIXED_HEIGHT
                    // A full-height canvas keeps the aspect ratio: a 1920 px height times 1.78
                    // gives 3413 px wide, more than a 1080 px view.
                    val canvasWidth = (playerView.height * videoRatio).toInt()
                    canvas.layoutParams = RelativeLayout.LayoutParams(canvasWidth, playerView.height)
                    for (marker in markers) {
                        marker.image.layoutParams = LayoutParams(marker.image.width, marker.image.height).apply {
                            // The canvas overflows equally on both sides, so half the excess is
                            // subtracted. With 3413 and 1080 that excess is 1166, and a marker at
                            // xRelative 0.5 lands at 1706 - 1166 = 540, the view's center, before
                            // the offset.
                            marginStart = (marker.xRelative * canvasWidth - (canvasWidth - playerView.width) / 2).toInt() - markerOffset
                            topMargin = (marker.yRelative * playerView.height).toInt() - markerOffset
                        }
                    }
                    videoWidth = canvasWidth
                    videoHeight = playerView.height
                } else { // Mode: landscape to portrait
                    playerView.resizeMode = RESIZE_MODE_FIXED_WIDTH
                    // canvas adjust to desired size
                    val canvasHeight = (playerView.width / videoRatio).toInt()
                    // For a full-width canvas the height is the width divided by the ratio, e.g.
                    // 1080 / 1.78 gives 607 px.
                    canvas.layoutParams = RelativeLayout.LayoutParams(playerView.width, canvasHeight)
                    for (marker in markers) {
                        marker.image.layoutParams = LayoutParams(marker.image.width, marker.image.height).apply {
                            marginStart = (marker.xRelative * playerView.width).toInt() - markerOffset
                            topMargin = (marker.yRelative * canvasHeight).toInt() - markerOffset
                        }
                    }
                    videoWidth = playerView.width
                    videoHeight = canvasHeight
                }
            } else { // Mode: contracts
                if (playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH) {
                    playerView.resizeMode = RESIZE_MODE_FIXED_HEIGHT
                    // With scale below 1 the video is relatively narrower. playerView.width times
                    // scale equals playerView.height times videoRatio: a 9:16 video in a 1920x1080
                    // view gives 1920 x 0.316 = 607 px, so the canvas fits the height.
                    val canvasWidth = (playerView.width * scale).toInt()
                    canvas.layoutParams = RelativeLayout.LayoutParams(canvasWidth, playerView.height)
                    for (marker in markers) {
                        marker.image.layoutParams = LayoutParams(marker.image.width, marker.image.height).apply {
                            marginStart = (marker.xRelative * canvasWidth).toInt() - markerOffset
                            topMargin = (marker.yRelative * playerView.height).toInt() - markerOffset
                        }
                    }
                    videoWidth = canvasWidth
                    videoHeight = playerView.height
                } else {
                    playerView.resizeMode = RESIZE_MODE_FIXED_WIDTH
                    // canvas adjust to desired size
                    val canvasHeight = (playerView.height / scale).toInt()
                    // playerView.height divided by scale equals playerView.width divided by
                    // videoRatio: 1080 / 0.316 = 3413 px, so the fit-to-width canvas is taller
                    // than the view.
                    canvas.layoutParams = RelativeLayout.LayoutParams(playerView.width, canvasHeight)
                    for (marker in markers) {
                        marker.image.layoutParams = LayoutParams(marker.image.width, marker.image.height).apply {
                            marginStart = (marker.xRelative * playerView.width).toInt() - markerOffset
                            topMargin = (marker.yRelative * canvasHeight).toInt() - markerOffset
                        }
                    }
                    videoWidth = playerView.width
                    videoHeight = canvasHeight
                }
            }
            // The canvas size logged here is still the previous layout, because new layout params
            // take effect only at the next layout pass.
            println("resizeVideo --> " +
                    "playerView(${playerView.width} x ${playerView.height}) - " +
                    "player(${playerView.player!!.videoSize.width} x ${playerView.player!!.videoSize.height}) - " +
                    "canvas(${canvas.width} x ${canvas.height})")
        }
    }

    /**
     * Places a marker at a canvas touch point. Once a group of four is complete, a new marker is
     * refused until nextStep has processed the group and set sideChange, so each group holds
     * exactly four markers.
     */
    private fun addMarker(posX: Float, posY: Float) {
        if (markers.isEmpty() || sideChange || markers.size % 4 != 0) {
            // Relative coordinates are fractions of the canvas, e.g. x 540 on a 1080 px canvas
            // gives 0.5; resizeVideo multiplies them back by the new canvas size.
            var relX = posX / activityMarkersBinding.canvas.width
            val relY = posY / activityMarkersBinding.canvas.height

            // Mode: landscape
            if (scale >= 1 && activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_HEIGHT)
                // In the cropped landscape mode, half the difference between videoWidth and the
                // canvas's laid-out width is added before dividing by videoWidth. This mirrors the
                // centered offset that resizeVideo subtracts when placing markers.
                relX = (posX + (videoWidth - activityMarkersBinding.canvas.width) / 2) / videoWidth

            val imageView = ImageView(this)
            val params = LayoutParams(
                resources.getDimension(R.dimen.test_marker).toInt(),
                resources.getDimension(R.dimen.test_marker).toInt())
            val markerOffset = resources.getDimension(R.dimen.test_marker).toInt() / 2
            // The margins put the image's top-left corner at the touch point minus half its size,
            // so the marker is centered under the finger.
            params.marginStart = posX.toInt() - markerOffset
            params.topMargin = posY.toInt() - markerOffset
            imageView.layoutParams = params

            when {
                // The image shows the marker's position within its group, mark1 to mark4, so the
                // user can tell which point nextStep will read at each index.
                markers.size % 4 == 0 -> imageView.setImageResource(R.drawable.mark1)
                markers.size % 4 == 1 -> imageView.setImageResource(R.drawable.mark2)
                markers.size % 4 == 2 -> imageView.setImageResource(R.drawable.mark3)
                else -> imageView.setImageResource(R.drawable.mark4)
            }

            // Dragging a marker: ACTION_DOWN records the finger's offset from the image's top-left
            // corner, and ACTION_MOVE sets new margins that keep that offset, so the image follows
            // the finger. The tag holds the marker's list index.
            imageView.setOnTouchListener { _, event ->
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        markers[imageView.tag.toString().toInt()].xDelta = x - imageView.left
                        markers[imageView.tag.toString().toInt()].yDelta = y - imageView.top
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams = LayoutParams(
                            resources.getDimension(R.dimen.test_marker).toInt(),
                            resources.getDimension(R.dimen.test_marker).toInt())
                        val previousX = imageView.x
                        val previousY = imageView.y
                        val posXM = x - markers[imageView.tag.toString().toInt()].xDelta
                        val posYM = y - markers[imageView.tag.toString().toInt()].yDelta
                        layoutParams.marginStart = posXM
                        layoutParams.topMargin = posYM
                        // The relative coordinates are adjusted by the pixel move divided by the
                        // canvas size from resizeVideo, e.g. a 54 px move right on a 1080 px
                        // canvas adds 0.05 to xRelative.
                        imageView.layoutParams = layoutParams
                        // Resize relative coordinate
                        markers[imageView.tag.toString().toInt()].xRelative += (posXM - previousX) / videoWidth
                        markers[imageView.tag.toString().toInt()].yRelative += (posYM - previousY) / videoHeight
                    }
                }
                true
            }

            // The tag is the index the marker is about to receive in markers, and the drag handler
            // reads it back.
            imageView.tag = markers.size
            activityMarkersBinding.canvas.addView(imageView)
            markers.add(Marker(relX, relY, imageView))
            // Clearing the flag here means sideChange lets through only the first marker after
            // clearMarkers; the rest of the group passes because the size is not a multiple of
            // four.
            sideChange = false
        }
    }

    private fun showInfo() {
        // Technique illustration
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 30, 50, 10)
        }
        ImageView(this).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 260)
            // The illustration and the message switch once eight markers exist, the point where
            // the second video's steps begin.
            setImageResource(if (markers.size < 8) R.drawable.tec1 else R.drawable.tec2)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layout.addView(this)
        }
        MaterialAlertDialogBuilder(this).apply {
            setMessage(getString(if (markers.size < 8) R.string.POPUP1 else R.string.POPUP2))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            setView(layout)
        }.create().apply {
            setTitle(Test.getName(Test.RUNMATIC_RUNNING_TECHNIQUE))
            setMessage(getString(if (markers.size >= 8) R.string.POPUP2 else R.string.POPUP1))
            show()
        }
    }

    /**
     * Releases the current player and offers two sources for the second video. The gallery choice
     * starts MediaStoreActivity from the application context, which needs FLAG_ACTIVITY_NEW_TASK;
     * the camera choice records into a new MediaStore entry.
     */
    private fun loadNextVideo() {
        releasePlayer()
        MaterialAlertDialogBuilder(this).apply {
            setMessage(getString(R.string.video_source_message))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.videolibrary)) { dialog, _ ->
                    GlobalSettings.videoFromGallery = true
                    App.instance.startActivity(Intent(App.instance, MediaStoreActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    dialog.dismiss() }
                .setNeutralButton(getString(R.string.CAMERA)) { dialog, _ ->
                    GlobalSettings.videoFromGallery = false
                    val values = ContentValues(1)
                    // An empty MediaStore entry is created first, so its URI can be handed to the
                    // camera app as EXTRA_OUTPUT and read back in the launcher callback.
                    val videoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    if (videoIntent.resolveActivity(packageManager) != null) {
                        // Stored before launching because the result callback reads the URI from
                        // ImageFragment.videoPath, not from the returned intent.
                        ImageFragment.videoPath = videoUri.toString()
                        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                        // The grant flags let the camera app read and write the output URI.
                        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        videoCameraResultLauncher.launch(videoIntent)
                    } else {
                        videoUri?.let { contentResolver.delete(it, null, null) }
                    }
                    dialog.dismiss() }
        }.create().apply {
                setTitle(getString(R.string.choose_video))
                show()
            }
    }

    /**
     * Flags a review request and asks the view model to store the run; the activity closes when
     * the view state turns to Success.
     */
    private fun saveTest() {
        GlobalSettings.requestReview = true
        runViewModel.addRun()
    }

    /**
     * Markers are only hidden, so they keep their indexes for later steps; sideChange lets the
     * next group's first marker in.
     */
    private fun clearMarkers() {
        for (marker in markers) marker.hide()
        sideChange = true
    }

    /**
     * Processes the latest complete group of four according to how many markers exist: 4, 8, 12
     * and 16 each fill different fields of runViewModel.run. A count that is zero or not a
     * multiple of four shows the error dialog instead.
     */
    private fun nextStep() {
        if (markers.isNotEmpty() && markers.size % 4 == 0) {
            // Hide markers
            clearMarkers()
            // ---------------
            // Elaborate data
            // ---------------
            val run = runViewModel.run
            when (markers.size) {
                4 -> { // Left strike and tibia
                    // The branch depends on which of the two markers is further right; the order
                    // of the angle arguments and the tibia's reference (90 or -90) change with
                    // it, so a runner filmed from either side gives the same angles. Example: if
                    // markers[0].angle(markers[2]) returns 170 or -170, strikeAngleLeft is
                    // |180 - 170| % 360 = 10.
                    if (markers[0].image.x > markers[2].image.x) {
                        run.strikeAngleLeft = abs(180.0 - abs(markers[0].angle(markers[2]))) % 360
                        run.tibiaAngleLeft = abs(markers[3].angle(markers[1]) - 90f) % 360
                    } else {
                        run.strikeAngleLeft = abs(180.0 - abs(markers[2].angle(markers[0]))) % 360
                        run.tibiaAngleLeft = abs(-90f - markers[1].angle(markers[3])) % 360
                    }
                    // Screen y grows downward, so true means the first marker sits above the
                    // third.
                    run.forefootLeft = markers[0].image.y < markers[2].image.y
                    setTitle(getString(R.string.RIGHT_TITLE))
                }
                8 -> { // Right strike and tibia
                    if (markers[4].image.x > markers[6].image.x) {
                        run.strikeAngleRight = abs(180.0 - abs(markers[4].angle(markers[6]))) % 360
                        run.tibiaAngleRight = abs(markers[7].angle(markers[5]) - 90f) % 360
                    } else {
                        run.strikeAngleRight = abs(180.0 - abs(markers[6].angle(markers[4]))) % 360
                        run.tibiaAngleRight = abs(-90f - markers[5].angle(markers[7])) % 360
                    }
                    run.forefootRight = markers[4].image.y < markers[6].image.y
                    // The first video is done here. loadNextVideo replaces it, and onNewIntent
                    // accepts the new video only while exactly eight markers exist.
                    loadNextVideo()
                }
                12 -> { // Pronation and pelvis left
                    // Example: if markers[9].angle(markers[8]) returns 100, the pronation angle is
                    // |90 - 80| % 360 = 10.
                    run.pronationAngleLeft = abs(90 - (180.0 - markers[9].angle(markers[8]))) % 360.0
                    run.pronatorLeft = markers[8].image.x < markers[9].image.x
                    // The pelvis angle is 0 whenever the right-hand marker of the pair is at or
                    // above the left-hand one; otherwise it comes from the angle between markers
                    // 10 and 11.
                    run.pelvisLeftAngle = (if (markers[10].image.x > markers[11].image.x) {
                        0.0 + if (markers[10].image.y <= markers[11].image.y) .0 else abs(180.0 + markers[10].angle(markers[11]))
                    } else {
                        0.0 + if (markers[11].image.y <= markers[10].image.y) .0 else abs(markers[10].angle(markers[11]))
                    }) % 360.0
                    setTitle(getString(R.string.RIGHT_TITLE))
                    // After this step only one step remains, so next is replaced by ok; both items
                    // call nextStep.
                    rightMenu.findItem(R.id.next).isVisible = false
                    rightMenu.findItem(R.id.ok).isVisible = true
                }
                16 -> { // Pronation and pelvis right
                    run.pronationAngleRight = abs(90 - (180.0 - markers[13].angle(markers[12]))) % 360.0
                    // The x comparison is the reverse of the left side's.
                    run.pronatorRight = markers[12].image.x > markers[13].image.x
                    // Here the angle is 0 whenever the right-hand marker of the pair is at or
                    // below the other; otherwise it is 360 minus the angle, taken as an absolute
                    // value.
                    run.pelvisRightAngle = (if (markers[14].image.x > markers[15].image.x) {
                        0.0 + if (markers[14].image.y >= markers[15].image.y) .0 else abs(360.0 - markers[15].angle(markers[14]))
                    } else {
                        0.0 + if (markers[15].image.y >= markers[14].image.y) .0 else abs(360.0 - markers[14].angle(markers[15]))
                    }) % 360.0
                    // Result
                    GlobalSettings.trial = false
                    // Showing the summary also makes onBackPressed ask for confirmation, and the
                    // menu is reduced to note and save.
                    activityMarkersBinding.summaryContainer.visibility = View.VISIBLE
                    runningMarkersSummaryFragment.updateResult()
                    rightMenu.findItem(R.id.contract).isVisible = false
                    rightMenu.findItem(R.id.expand).isVisible = false
                    rightMenu.findItem(R.id.info).isVisible = false
                    rightMenu.findItem(R.id.note).isVisible = true
                    rightMenu.findItem(R.id.ok).isVisible = false
                    rightMenu.findItem(R.id.save).isVisible = true
                }
            }
        } else MaterialAlertDialogBuilder(this).apply {
            setMessage(getString(R.string.ERROR_MARKERS))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
        }.create().apply {
            setTitle(getString(R.string.ERROR))
            show()
        }
    }
}
