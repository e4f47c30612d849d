/*
 * Plays a video chosen by the launching intent's data URI and lets the user measure a horizontal
 * jump on it with tapped markers. ExoPlayer drives playback, the seek bar and one-frame steps,
 * while a quick second tap on the canvas overlay drops a draggable marker. Markers are stored as
 * fractions of the displayed video area, whose pixel size (videoWidth, videoHeight) resizeVideo
 * recomputes each time the fit mode flips. The steps run in a fixed order: two markers spanning
 * the athlete's height come first, then the height prompt turns their vertical gap into a
 * centimetres-per-pixel scale. Two further markers follow, and their horizontal gap becomes the
 * distance shown in the summary fragment and saved through MyJumpViewModel. The player is built in
 * onStart and released in onStop.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import android.content.DialogInterface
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
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.viewModels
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
import com.my.jump.lab.presentation.ui.common.Marker
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs

@AndroidEntryPoint
class MyJumpHorizontalActivity : Hilt_MyJumpHorizontalActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {
    /**
     * Ratio of the video's aspect to the player view's aspect, set in onVideoSizeChanged; 1 or
     * more means the clip is proportionally wider than the view, which picks the branch pair in
     * resizeVideo and the x offset in addMarker.
     */
    private var scale = 0f
    private var videoRatio = 0f
    private var screenRatio = 0f
    /**
     * Pixel size of the video area as last laid out by resizeVideo; marker fractions are
     * multiplied or divided by these in drags and in both distance calculations.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Frames per second from retrieveFrameRate; stays 0 until onStart runs it, and the frame
     * buttons divide 1000 by it.
     */
    private var videoFrameRate = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seek bar updater posted while playing; kept so onIsPlayingChanged and onStop can remove it.
     */
    private var runnable: Runnable? = null
    private lateinit var activityMarkersBinding: ActivityMarkersBinding
    /**
     * A marker's index here equals its image's tag, which the drag listener uses to find it; at
     * most four entries, in placement order.
     */
    private val markers: MutableList<Marker> = ArrayList()
    private lateinit var rightMenu: Menu
    val usersViewModel: UsersViewModel by viewModels()
    lateinit var myJumpSummaryFragment: MyJumpSummaryFragment
    /**
     * Time of the last canvas touch event that did not add a marker, compared against the next
     * ACTION_DOWN.
     */
    private var firstMarkerTouchTime = Calendar.getInstance().timeInMillis
    private val myJumpViewModel: MyJumpViewModel by viewModels()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMarkersBinding = ActivityMarkersBinding.inflate(layoutInflater)
        setContentView(activityMarkersBinding.root)
        myJumpSummaryFragment = MyJumpSummaryFragment()
        // The summary fragment sits in summary_container from the start; showResults only makes
        // the container visible and asks the fragment to refresh.
        supportFragmentManager.beginTransaction().replace(R.id.summary_container, myJumpSummaryFragment).commit()
        activityMarkersBinding.seekBar.setOnSeekBarChangeListener(this)
        activityMarkersBinding.playerView.requestFocus()
        activityMarkersBinding.playButton.setOnClickListener {
            if (activityMarkersBinding.playerView.player!!.isPlaying) {
                activityMarkersBinding.playerView.player!!.pause()
                activityMarkersBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                activityMarkersBinding.playerView.player!!.play()
                activityMarkersBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }
        activityMarkersBinding.previousFrameButton.setOnClickListener {
            // Steps one frame as 1000 / videoFrameRate whole milliseconds, e.g. 33 ms at 30 fps or
            // 16 ms at 60 fps; videoFrameRate must already be set, or the integer division by 0
            // throws.
            activityMarkersBinding.playerView.player!!.seekTo(
                activityMarkersBinding.playerView.player!!.currentPosition - (1000 / videoFrameRate)
            )
        }
        activityMarkersBinding.nextFrameButton.setOnClickListener {
            activityMarkersBinding.playerView.player!!.seekTo(
                activityMarkersBinding.playerView.player!!.currentPosition + (1000 / videoFrameRate)
            )
        }
        // a marker is added on a second touch within 300 ms
        activityMarkersBinding.canvas.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN &&
                Calendar.getInstance().timeInMillis - firstMarkerTouchTime < 300) {
                addMarker(event.x, event.y)
            } else {
                // Every event other than a quick ACTION_DOWN restamps the time, ACTION_UP and
                // ACTION_MOVE included, so the 300 ms gap runs from the last event: down at 0, up
                // at 80, down at 250 gives 170 ms and adds a marker, and a further quick tap adds
                // another.
                firstMarkerTouchTime = Calendar.getInstance().timeInMillis
            }
            // Returning true consumes the event so the canvas keeps receiving the rest of the
            // gesture.
            true
        }
        activityMarkersBinding.infoLabel.setVisible(true)
        activityMarkersBinding.infoLabel.text = getString(R.string.HZT1)
        // launchWhenStarted suspends collection while the activity is below the started state;
        // each state is handed to MyJumpHorizontalActivityOnCreateClosure2x1.
        lifecycleScope.launchWhenStarted {
            myJumpViewModel.viewState.collect(MyJumpHorizontalActivityOnCreateClosure2x1(this@MyJumpHorizontalActivity))
        }
        // Loads the logged user whose height later becomes the hint in askAthleteHeight.
        usersViewModel.loadLoggedUser()
        // Tags the jump record with this test's type, as the enum ordinal, before anything is
        // saved.
        myJumpViewModel.myJump.typeId = Test.MYJUMP_HORIZONTAL.ordinal
    }

    public override fun onStart() {
        super.onStart()
        // The title joins the parent test's description and the selected test's name, both looked
        // up from GlobalSettings.selectedTest.
        this.title = Test.getDescription(Test.getParent(Test.valueOf(GlobalSettings.selectedTest))) + " - " + Test.getName(Test.valueOf(GlobalSettings.selectedTest))
        initializePlayer()
    }

    public override fun onStop() {
        super.onStop()
        if (activityMarkersBinding.playerView.player != null) {
            activityMarkersBinding.playerView.onPause()
        }
        // The pending update is removed before release because the runnable dereferences
        // playerView.player with !!, and releasePlayer sets it to null.
        runnable?.let { handler.removeCallbacks(it) }
        releasePlayer()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Only user drags seek; progress written by the runnable and onPositionDiscontinuity
            // arrives with fromUser false, so it never triggers a seek back.
            activityMarkersBinding.playerView.player!!.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) { /* Ignored */ }

    override fun onStopTrackingTouch(seekBar: SeekBar) { /* Ignored */ }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.video_menu, menu)
        // Next starts disabled; addMarker enables it once two markers exist and again once four
        // exist.
        menu.findItem(R.id.info).isVisible = false
        menu.findItem(R.id.next).isEnabled = false
        rightMenu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Two markers means the height reference is still missing; any other count goes to
            // calculateResults, which shows an error unless exactly four markers exist.
            R.id.next -> if (markers.size == 2) askAthleteHeight() else calculateResults()
            R.id.expand, R.id.contract -> {
                resizeVideo()
                // After the toggle only one of expand and contract is visible: contract while the
                // height is fixed, expand while the width is fixed.
                rightMenu.findItem(R.id.contract).isVisible =
                    activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_HEIGHT
                rightMenu.findItem(R.id.expand).isVisible =
                    activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH
            }
            R.id.save -> saveTest()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // A visible summary means results were computed, so leaving asks for confirmation;
        // otherwise back goes straight to the dispatcher.
        if (activityMarkersBinding.summaryContainer.visibility == View.VISIBLE) {
            val builder = MaterialAlertDialogBuilder(this)
                builder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                    .setPositiveButton(getString(R.string.YES)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        // Going through the dispatcher runs the normal back handling instead of
                        // re-entering this override.
                        onBackPressedDispatcher.onBackPressed()
                    }
                    .setNegativeButton(getString(R.string.NO)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                val alert = builder.create()
                alert.setTitle(getString(R.string.ARE_YOU_SURE))
                alert.show()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
    }

    private fun releasePlayer() {
        // Releasing and detaching lets initializePlayer build a fresh player on the next onStart.
        if (activityMarkersBinding.playerView.player != null) {
            activityMarkersBinding.playerView.player!!.release()
            activityMarkersBinding.playerView.player = null
        }
    }

    private fun initializePlayer(): Boolean {
        // A player is built only when none is attached; its progressive media source reads the
        // intent's data URI, which must be non-null.
        if (activityMarkersBinding.playerView.player == null) {
            val player = ExoPlayer.Builder(this).build()
            player.addAnalyticsListener(EventLogger())
            // The activity itself receives video size, playing state and position discontinuity
            // callbacks.
            player.addListener(this)
            val dataSourceFactory = DefaultDataSource.Factory(this)
            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
            val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(intent.data!!))
            player.setMediaSource(mediaSource)
            activityMarkersBinding.playerView.player = player
        }
        // The frame rate is re-read and prepare is called on every start, even when the player
        // already exists.
        retrieveFrameRate(intent.data!!)
        activityMarkersBinding.playerView.player!!.prepare()
        return true
    }

    private fun retrieveFrameRate(videoUri: Uri): Int {
        // 30 fps when no track reports a rate, so a frame step never divides by -1
        var frameRate = 30
        val mediaExtractor = MediaExtractor()
        try {
            // The descriptor is closed by use once the extractor has it; an IOException skips the
            // track scan and keeps the 30 fps default.
            contentResolver.openFileDescriptor(videoUri, "r")!!.use {
                mediaExtractor.setDataSource(it.fileDescriptor) }
            // Each track that reports a frame rate overwrites the previous value, so the last such
            // track wins.
            for (i in 0 until mediaExtractor.trackCount) {
                val sourceMediaFormat = mediaExtractor.getTrackFormat(i)
                if (sourceMediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = sourceMediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            mediaExtractor.release()
        }
        videoFrameRate = frameRate
        return frameRate
    }

    private fun resizeVideo() {
        // Half the marker size, subtracted from margins so each marker image is centred on its
        // point.
        val dimension = (resources.getDimension(R.dimen.test_marker).toInt()) / 2
        // Each call flips the resize mode and sizes the canvas to the visible video area. Both
        // scale branches give the same sizes: width at fixed height is view height × videoRatio,
        // height at fixed width is view width / videoRatio. E.g. a 2000×1000 view with a 1920×1080
        // clip gives scale 0.889 and a canvas 1777 pixels wide.
        if (scale >= 1) {
            if (activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH) {
                activityMarkersBinding.playerView.resizeMode = RESIZE_MODE_FIXED_HEIGHT
                val w = (activityMarkersBinding.playerView.height * videoRatio).toInt()
                activityMarkersBinding.canvas.layoutParams =
                    RelativeLayout.LayoutParams(w, activityMarkersBinding.playerView.height)
                // This branch repositions every marker and gives hidden ones a zero size, while
                // the other three branches skip hidden markers and leave their layout as it was.
                markers.forEach{
                    val params = FrameLayout.LayoutParams(if (it.visible) it.image.width else 0,
                        if (it.visible) it.image.height else 0)
                    // The canvas overhangs the view here, so half the overhang is taken off: w
                    // 1777 in a 1600-wide view gives (1777 - 1600) / 2 = 88, and xRelative 0.5
                    // lands at 888.5 - 88 = 800, the view's centre, before the half-marker offset.
                    params.marginStart = (it.xRelative * w - (w - activityMarkersBinding.playerView.width) / 2).toInt() - dimension
                    params.topMargin = (it.yRelative * activityMarkersBinding.playerView.height).toInt() - dimension
                    it.image.layoutParams = params
                }
                // These sizes feed marker drags, addMarker and both distance calculations.
                videoWidth = w
                videoHeight = activityMarkersBinding.playerView.height
            } else {
                activityMarkersBinding.playerView.resizeMode = RESIZE_MODE_FIXED_WIDTH
                val h = (activityMarkersBinding.playerView.width / videoRatio).toInt()
                activityMarkersBinding.canvas.layoutParams =
                    RelativeLayout.LayoutParams(activityMarkersBinding.playerView.width, h)
                markers.filter{ it.visible }
                    .forEach {
                        val params = FrameLayout.LayoutParams(if (it.visible) it.image.width else 0,
                            if (it.visible) it.image.height else 0)
                        params.marginStart = (it.xRelative * activityMarkersBinding.canvas.width).toInt() - dimension
                        params.topMargin = (it.yRelative * h).toInt() - dimension
                        it.image.layoutParams = params
                    }
                videoWidth = activityMarkersBinding.playerView.width
                videoHeight = h
            }
        } else {
            if (activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH) {
                activityMarkersBinding.playerView.resizeMode = RESIZE_MODE_FIXED_HEIGHT
                val w = (activityMarkersBinding.playerView.width * scale).toInt()
                activityMarkersBinding.canvas.layoutParams =
                    RelativeLayout.LayoutParams(w, activityMarkersBinding.playerView.height)
                markers.filter{ it.visible }
                    .forEach {
                        val params = FrameLayout.LayoutParams(if (it.visible) it.image.width else 0,
                            if (it.visible) it.image.height else 0)
                        params.marginStart = (it.xRelative * w).toInt() - dimension
                        params.topMargin = (it.yRelative * activityMarkersBinding.playerView.height).toInt() - dimension
                        it.image.layoutParams = params
                    }
                videoWidth = w
                videoHeight = activityMarkersBinding.playerView.height
            } else {
                activityMarkersBinding.playerView.resizeMode = RESIZE_MODE_FIXED_WIDTH
                val h = (activityMarkersBinding.playerView.height / scale).toInt()
                activityMarkersBinding.canvas.layoutParams =
                    RelativeLayout.LayoutParams(activityMarkersBinding.playerView.width, h)
                markers.filter{ it.visible }
                    .forEach {
                        val params = FrameLayout.LayoutParams(if (it.visible) it.image.width else 0,
                            if (it.visible) it.image.height else 0)
                        params.marginStart = (it.xRelative * activityMarkersBinding.playerView.width).toInt() - dimension
                        params.topMargin = (it.yRelative * h).toInt() - dimension
                        it.image.layoutParams = params
                    }
                videoWidth = activityMarkersBinding.playerView.width
                videoHeight = h
            }
        }
        // The canvas size printed is the last measured one, since the new layout params take
        // effect only on the next layout pass.
        println("resizeVideo --> playerView(" + activityMarkersBinding.playerView.width + " x " + activityMarkersBinding.playerView.height + ") - player(" + activityMarkersBinding.playerView.player!!.videoSize.width + " x " + activityMarkersBinding.playerView.player!!.videoSize.height + ") - canvas(" + activityMarkersBinding.canvas.width + " x " + activityMarkersBinding.canvas.height + ")")
    }

    private fun addMarker(posX: Float, posY: Float) {
        // Taps after the fourth marker are ignored.
        if (markers.size < 4) {
            // Positions are kept as fractions of the canvas so they can be re-projected after
            // resizeVideo changes the layout.
            var relativePosX = posX / activityMarkersBinding.canvas.width
            val relativePosY = posY / activityMarkersBinding.canvas.height
            // When the wide clip is shown at fixed height, x is shifted by half of the part of
            // videoWidth beyond the canvas width and divided by videoWidth; e.g. videoWidth 1777,
            // canvas 1600, posX 0 gives (0 + 88) / 1777 ≈ 0.05.
            if (scale >= 1 && activityMarkersBinding.playerView.resizeMode == RESIZE_MODE_FIXED_HEIGHT) {
                relativePosX = (posX + (videoWidth - activityMarkersBinding.canvas.width) / 2) / videoWidth
            }
            val image = ImageView(this)
            val params = FrameLayout.LayoutParams(
                resources.getDimension(R.dimen.test_marker).toInt(),
                resources.getDimension(R.dimen.test_marker).toInt())
            val dimension = (resources.getDimension(R.dimen.test_marker).toInt()) / 2
            params.marginStart = posX.toInt() - dimension
            params.topMargin = posY.toInt() - dimension
            image.layoutParams = params
            image.setImageResource(R.drawable.mark)
            // Dragging: ACTION_DOWN stores the finger's offset from the view's top-left in raw
            // screen coordinates, and each ACTION_MOVE places the view at the raw position minus
            // that offset.
            image.setOnTouchListener { view, event ->
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        markers[view.tag.toString().toInt()].xDelta = x - view.left
                        markers[view.tag.toString().toInt()].yDelta = y - view.top
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams = FrameLayout.LayoutParams(
                            resources.getDimension(R.dimen.test_marker).toInt(),
                            resources.getDimension(R.dimen.test_marker).toInt())
                        val previousX = view.x
                        val previousY = view.y
                        val nextX = x - markers[view.tag.toString().toInt()].xDelta
                        val nextY = y - markers[view.tag.toString().toInt()].yDelta
                        layoutParams.marginStart = nextX
                        layoutParams.topMargin = nextY
                        view.layoutParams = layoutParams
                        // Fractions move by the pixel shift over the current video size, e.g. a
                        // 100-pixel drag on a 1777-wide video adds about 0.056 to xRelative.
                        markers[view.tag.toString().toInt()].xRelative += (nextX - previousX) / videoWidth
                        markers[view.tag.toString().toInt()].yRelative += (nextY - previousY) / videoHeight
                    }
                }
                // Returning true claims the gesture so MOVE events keep reaching this marker.
                true
            }
            // The tag is assigned before the add, so it equals the index this Marker gets in
            // markers.
            image.tag = markers.size
            activityMarkersBinding.canvas.addView(image)
            markers.add(Marker(relativePosX, relativePosY, image))
            // Next is enabled at two markers for the height step and at four for the result;
            // askAthleteHeight disables it in between.
            when (markers.size) {
                2 -> rightMenu.findItem(R.id.next).isEnabled = true
                4 -> rightMenu.findItem(R.id.next).isEnabled = true
            }
        }
    }

    private fun saveTest() {
        // Flags a review request before the view model stores the jump.
        GlobalSettings.requestReview = true
        myJumpViewModel.addMyJump()
    }

    private fun calculateResults() {
        // Distance uses the scale from askAthleteHeight: jump pixels × height cm / height pixels.
        // E.g. a 400-pixel height gap for 180 cm and jump markers 0.3 apart on a 1777-pixel-wide
        // video give 533.1 × 180 / 400 ≈ 239.9 cm.
        if (markers.size == 4) {
            // get horizontal distance between the third and fourth marker
            myJumpViewModel.jumpDistanceInPixels = abs(markers[2].xRelative - markers[3].xRelative).toDouble() * videoWidth
            // calculate distance from ruler: ref_dist [cm] : Y [px] = x : distance [px]
            myJumpViewModel.myJump.distance =
                (myJumpViewModel.jumpDistanceInPixels *
                        myJumpViewModel.marksDistanceInCm /
                        myJumpViewModel.marksDistanceInPixels)
            // Open summary results
            showResults()
        } else {
            // Without exactly four markers an error dialog is shown and nothing is computed.
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(getString(R.string.ERROR_MARKERS))
                .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            val alert = builder.create()
            alert.setTitle(getString(R.string.ERROR))
            alert.show()
        }
    }

    private fun showResults() {
        // Once results show, Save is the only one of these four menu items left visible.
        activityMarkersBinding.summaryContainer.visibility = View.VISIBLE
        myJumpSummaryFragment.updateResult()
        rightMenu.findItem(R.id.contract).isVisible = false
        rightMenu.findItem(R.id.expand).isVisible = false
        rightMenu.findItem(R.id.next).isVisible = false
        rightMenu.findItem(R.id.save).isVisible = true

        // Clears the trial flag once a result has been shown.
        GlobalSettings.trial = false
    }

    private fun showWrongInputWarning() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.ERROR_HEIGHT)).setPositiveButton(getString(R.string.ok))
        /*
         * The Dialog Listener
         */ { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            // Dismissing the warning reopens the height prompt, so the user loops until a parsable
            // number is entered.
            askAthleteHeight()
        }
        val alert = builder.create()
        alert.setTitle(getString(R.string.ERROR))
        alert.show()
    }

    private fun askAthleteHeight() {
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(50, 30, 50, 10)
        val params = RelativeLayout.LayoutParams(200, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        params.setMargins(0, 20, 0, 20)
        val field = RelativeLayout(this)
        field.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val fieldInput = EditText(this)
        fieldInput.layoutParams = params
        fieldInput.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // A number input type without the decimal flag limits entry to whole numbers.
        fieldInput.inputType = InputType.TYPE_CLASS_NUMBER
        fieldInput.isSingleLine = true
        // The hint shows the logged user's height truncated to an integer.
        fieldInput.hint = usersViewModel.loggedUser.height.toInt().toString()
        fieldInput.setPadding(10, 10, 10, 10)
        field.addView(fieldInput)
        container.addView(field)
        val builder = MaterialAlertDialogBuilder(this)
        builder.setPositiveButton(getString(R.string.ok))
        /*
         * The Dialog Listener
         */ { dialog: DialogInterface, _: Int ->
            try {
                // Next stays disabled until markers three and four are placed; addMarker enables
                // it again at four.
                rightMenu.findItem(R.id.next).isEnabled = false
                // The height markers are flagged hidden before the resizes so resizeVideo treats
                // them as invisible.
                markers.forEach { it.visible = false }
                // Two calls flip the resize mode twice, ending in the starting mode with
                // videoWidth and videoHeight recomputed for the pixel gap below.
                resizeVideo()
                resizeVideo()
                activityMarkersBinding.infoLabel.text = getString(R.string.HZT2)
                // calculate resolution: vertical distance in px between the first two markers
                myJumpViewModel.marksDistanceInPixels =
                    abs(markers[0].yRelative - markers[1].yRelative).toDouble() * videoHeight
                // Saving user height, in cm when typed in inches
                myJumpViewModel.marksDistanceInCm = if (GlobalSettings.useMetricSystem()) fieldInput.text.toString().toDouble() else fieldInput.text.toString().toDouble() * 2.54
            }
            catch (e: NumberFormatException) {
                // If we have a wrong input, warn user to input a correct number
                showWrongInputWarning()
            }
            // The prompt is dismissed in both outcomes; after a failure the warning dialog is
            // already showing.
            dialog.dismiss()
        }
        builder.setView(container)
        val dialog = builder.create()
        dialog.setTitle(R.string.HEIGHT)
        dialog.setMessage(if (GlobalSettings.useMetricSystem()) getString(R.string.height_message) else getString(R.string.height_message_in))
        dialog.show()
        // The text watcher is attached after show() and is given the dialog.
        fieldInput.addTextChangedListener(MyJumpHorizontalActivityAskAthleteHeightClosure2(dialog))

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Zero sizes are skipped, which also keeps the ratio from dividing by a zero height.
        if (activityMarkersBinding.playerView.player!!.videoSize.width != 0 &&
            activityMarkersBinding.playerView.player!!.videoSize.height != 0) {
            // E.g. a 1920×1080 clip in a 1600×1000 view gives videoRatio 1.778, screenRatio 1.6
            // and scale ≈ 1.11.
            videoRatio = activityMarkersBinding.playerView.player!!.videoSize.width / activityMarkersBinding.playerView.player!!.videoSize.height.toFloat()
            screenRatio = activityMarkersBinding.playerView.width / activityMarkersBinding.playerView.height.toFloat()
            scale = videoRatio / screenRatio
            // resizeVideo flips the current mode, so each size change lays out the canvas anew.
            resizeVideo()
            // The seek bar range is the duration in milliseconds, matching the units of seekTo and
            // currentPosition.
            activityMarkersBinding.seekBar.max = activityMarkersBinding.playerView.player!!.duration.toInt()
            println("onVideoSizeChanged --> videoRatio: $videoRatio - screenRatio: $screenRatio - scale: $scale" )
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // The runnable writes the position to the seek bar and reposts itself, repeating every
            // tenth of App.MILLIS_OF_SECOND milliseconds until removed.
            runnable = Runnable {
                activityMarkersBinding.seekBar.progress = activityMarkersBinding.playerView.player!!.currentPosition.toInt()
                handler.postDelayed((runnable)!!, (App.MILLIS_OF_SECOND / 10).toLong())
            }
            handler.postDelayed(runnable!!, (App.MILLIS_OF_SECOND / 10).toLong())
        } else {
            // Stopping playback removes the pending update, which ends the loop.
            runnable?.let { handler.removeCallbacks(it) }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Seeks while paused, such as frame steps, happen without the update loop, so the seek bar
        // is synced here.
        activityMarkersBinding.seekBar.progress =
            activityMarkersBinding.playerView.player!!.currentPosition.toInt()
    }
}
