/*
 * Plays the video whose URI arrives in the launching intent and lays a transparent canvas over it.
 * On that canvas the user double-taps to place up to three markers and can drag them. From the
 * three marker positions the code computes a Nordics angle and force, and stores them on the view
 * model's nordics object. On creation the code sets up playback controls and asks for an external
 * load. Starting the activity picks bilateral or unilateral mode and builds the player. A video
 * size change computes the ratios and calls resizeVideo, which sizes the canvas and re-places the
 * markers. In unilateral mode showResults runs twice: asymCounter 0 is the left leg, then the
 * markers are cleared and asymCounter 1 is the right leg.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.iterator
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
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
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.sin

/**
 * Registers itself as both the player listener and the seek bar listener, so playback events and
 * scrubbing arrive in the override methods below.
 */
@AndroidEntryPoint
class NordicsActivity : Hilt_NordicsActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned in onCreate. Every listener and callback below reads views through it, so none may
     * run before onCreate.
     */
    private lateinit var activityMarkersBinding: ActivityMarkersBinding

    private val usersViewModel: UsersViewModel by viewModels()
    private val nordicsViewModel: NordicsViewModel by viewModels()

    /**
     * Created and placed into summary_container in onCreate. showResults calls its updateResult
     * only after the results have been written to nordicsViewModel.nordics.
     */
    internal lateinit var nordicsSummaryFragment: NordicsSummaryFragment

    /**
     * Set only in onCreateOptionsMenu. onOptionsItemSelected and showResults read it, so they rely
     * on the options menu already being created.
     */
    private lateinit var rightMenu: Menu

    /**
     * Main-looper handler, so the posted runnable can touch the seek bar directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the current seek bar polling task, so that onIsPlayingChanged and onStop can cancel
     * it.
     */
    private var runnable: Runnable? = null

    /**
     * Pixel size of the area the video covers, written by resizeVideo. Marker dragging divides
     * pixel moves by these values to update relative positions, and addMarker uses videoWidth in
     * the fill-height case.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Written by retrieveFrameRate. The frame buttons step by 1000 / videoFrameRate milliseconds
     * with integer division, for example 30 fps gives 33 ms and 25 fps gives 40 ms.
     */
    private var videoFrameRate = 0

    /**
     * Video width over height, set in onVideoSizeChanged, for example 1920x1080 gives 1.778.
     */
    private var videoRatio = 0f
    /**
     * Player view width over height, for example a 1080x1920 view gives 0.5625.
     */
    private var screenRatio = 0f
    /**
     * videoRatio / screenRatio, so 1.778 / 0.5625 ≈ 3.16. A value of 1 or more selects the first
     * pair of branches in resizeVideo and the offset correction in addMarker.
     */
    private var scale = 0f
    /**
     * Time of the last touch event on the canvas that did not add a marker. It starts at
     * construction time, so a tap within 300 ms of creation already counts as a double tap.
     */
    private var firstMarkerTouchTime = Calendar.getInstance().timeInMillis

    /**
     * Holds at most three entries, and each entry's position in the list equals its ImageView's
     * tag. The whole list is replaced when the second leg of a unilateral test starts.
     */
    private var markers: MutableList<Marker> = ArrayList()
    /**
     * 0 while measuring the first (or only) leg, and 1 once the right leg of a unilateral test is
     * being marked.
     */
    private var asymCounter = 0
    /**
     * Whole number entered in the load dialog. It stays 0 when nothing valid has been entered, and
     * is added unchanged to the body-mass share in showResults.
     */
    private var externalLoad = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityMarkersBinding = ActivityMarkersBinding.inflate(layoutInflater)
        setContentView(activityMarkersBinding.root)

        nordicsSummaryFragment = NordicsSummaryFragment()
        // The fragment is created fresh on every onCreate and replaces whatever is in
        // summary_container.
        supportFragmentManager.beginTransaction().replace(R.id.summary_container, nordicsSummaryFragment).commit()
        activityMarkersBinding.seekBar.setOnSeekBarChangeListener(this)
        activityMarkersBinding.playerView.requestFocus()
        activityMarkersBinding.playButton.setOnClickListener {
            // Toggles play and pause and swaps the icon to show the action the next click will
            // perform.
            if (activityMarkersBinding.playerView.player!!.isPlaying) {
                activityMarkersBinding.playerView.player!!.pause()
                activityMarkersBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                activityMarkersBinding.playerView.player!!.play()
                activityMarkersBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }
        activityMarkersBinding.previousFrameButton.setOnClickListener {
            // Moves back one frame's duration in milliseconds, using the integer frame step from
            // retrieveFrameRate.
            activityMarkersBinding.playerView.player!!.seekTo(
                activityMarkersBinding.playerView.player!!.currentPosition - (1000 / videoFrameRate)
            )
        }
        activityMarkersBinding.nextFrameButton.setOnClickListener {
            // Moves forward one frame's duration, which is the same step as the previous-frame
            // button.
            activityMarkersBinding.playerView.player!!.seekTo(
                activityMarkersBinding.playerView.player!!.currentPosition + (1000 / videoFrameRate)
            )
        }
        // A marker is placed on a quick double tap on the canvas
        activityMarkersBinding.canvas.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN
                && Calendar.getInstance().timeInMillis - firstMarkerTouchTime < 300L
            ) {
                // Only an ACTION_DOWN within 300 ms of the previous recorded event adds a marker.
                // Every other event, including the first tap's ACTION_UP, resets the timestamp, so
                // the window is measured from the end of the first tap.
                addMarker(event.x, event.y)
            } else {
                firstMarkerTouchTime = Calendar.getInstance().timeInMillis
            }
            // Consumes every canvas event so that the ACTION_DOWN is followed by the rest of the
            // gesture.
            true
        }

        lifecycleScope.launchWhenStarted {
            // Collection is suspended whenever the activity drops below the started state.
            nordicsViewModel.viewState.collect(NordicsActivityOnCreateClosure2x1(this@NordicsActivity))
        }

        // The load prompt opens on every creation, before any marker can be placed.
        askAdditionalMass()

        // showResults later reads bodyMass and lever from usersViewModel.loggedUser.
        usersViewModel.loadLoggedUser()
    }

    override fun onStart() {
        super.onStart()

        // The stored test name is resolved with enum valueOf, so a name that matches no Test
        // constant throws. Any test other than NORDICS_BILATERAL is treated as unilateral,
        // starting with the left leg.
        if (Test.valueOf(GlobalSettings.selectedTest) == Test.NORDICS_BILATERAL) {
            title = Test.getDescription(Test.getParent(Test.valueOf(GlobalSettings.selectedTest))) + " - " +
                    Test.getName(Test.valueOf(GlobalSettings.selectedTest))
            // The test type is stored as the enum ordinal.
            nordicsViewModel.nordics.typeId = Test.NORDICS_BILATERAL.ordinal
        } else {
            title = Test.getName(Test.valueOf(GlobalSettings.selectedTest)) + " - " +
                    getString(R.string.LEFT).uppercase()
            nordicsViewModel.nordics.typeId = Test.NORDICS_UNILATERAL.ordinal
        }
        nordicsViewModel.getPreviousNordics()

        // Runs on every start because onStop releases the player.
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()

        // Stops the view, cancels the seek bar polling and releases the player, so that onStart
        // can build a fresh one.
        if (activityMarkersBinding.playerView.player != null) {
            activityMarkersBinding.playerView.onPause()
        }
        runnable?.let { handler.removeCallbacks(it) }
        releasePlayer()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek the player. Progress is in milliseconds because seekBar.max is set
        // to the duration and the polling task writes currentPosition.
        if (fromUser) {
            activityMarkersBinding.playerView.player!!.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater

        inflater.inflate(R.menu.video_menu, menu)

        // Kept so that the menu items can be shown or hidden later.
        rightMenu = menu

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.expand, R.id.contract -> {
                // Both items call the same toggle. Afterwards the item that switches back is
                // shown: contract when the mode is now FIXED_HEIGHT, expand when it is now
                // FIXED_WIDTH.
                resizeVideo()
                rightMenu.findItem(R.id.contract).isVisible =
                    activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                rightMenu.findItem(R.id.expand).isVisible =
                    activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
            R.id.info -> showInfo()
            R.id.save -> saveTest()
            R.id.next -> showResults()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Once results are on screen, leaving asks for confirmation first. Otherwise back is
        // handed straight to the dispatcher.
        if (activityMarkersBinding.summaryContainer.visibility == View.VISIBLE) {
            val alertDialogBuilder = MaterialAlertDialogBuilder(this@NordicsActivity)
            alertDialogBuilder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE)).setPositiveButton(
                getString(R.string.YES)
            ) { dialog, _ ->
                dialog.dismiss()
                onBackPressedDispatcher.onBackPressed()
            }
                .setNegativeButton(getString(R.string.NO)) { dialog, _ -> dialog.dismiss() }

            val alert = alertDialogBuilder.create()
            alert.setTitle(getString(R.string.ARE_YOU_SURE))
            alert.show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun releasePlayer() {
        // Clearing the view's player after release is what makes initializePlayer build a new one.
        if (activityMarkersBinding.playerView.player != null) {
            activityMarkersBinding.playerView.player!!.release()
            activityMarkersBinding.playerView.player = null
        }
    }

    /**
     * Builds the player only when the view has none; an existing player is kept along with its
     * media source. The intent must carry a data URI, because the !! throws otherwise. The frame
     * rate is read again and prepare is called on every call. The method always returns true.
     */
    private fun initializePlayer(): Boolean {
        if (activityMarkersBinding.playerView.player == null) {
            val player = ExoPlayer.Builder(this@NordicsActivity).build()
            player.addAnalyticsListener(EventLogger())
            player.addListener(this)
            val mediaDataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this@NordicsActivity)
            val mediaSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(intent.data!!))
            player.setMediaSource(mediaSource)
            activityMarkersBinding.playerView.player = player
        }
        retrieveFrameRate(intent.data!!)
        activityMarkersBinding.playerView.player!!.prepare()
        return true
    }

    private fun retrieveFrameRate(videoUri: Uri): Int {
        // 30 fps when no track reports a rate, so a frame step never divides by -1
        var frameRate = 30
        val extractor = MediaExtractor()
        try {
            // Opened read-only and closed by use once the extractor has its data source.
            val pfd: ParcelFileDescriptor = contentResolver.openFileDescriptor(videoUri, "r")!!
            pfd.use { extractor.setDataSource(it.fileDescriptor) }
            // When several tracks report a frame rate, the last one's value is kept. When none
            // does, the default stays in place.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE)
                }
            }
        } catch (e: IOException) {
            // An IOException, which includes a missing file, is printed, and the method returns
            // the default.
            e.printStackTrace()
        } finally {
            // The extractor is released whether or not reading succeeded.
            extractor.release()
        }
        videoFrameRate = frameRate
        return frameRate
    }

    /**
     * Toggles the player between fill-width and fill-height, sizes the canvas to the area the
     * video then covers, and re-places every marker from its stored relative position. There are
     * four branches, chosen by whether scale is at least 1 and by the current mode. The final
     * videoWidth and videoHeight feed addMarker and marker dragging.
     */
    private fun resizeVideo() {
        // Half the marker size, subtracted from the margins so that the image is centred on its
        // point.
        val markerSide = resources.getDimension(R.dimen.test_marker).toInt() / 2
        if (scale >= 1) {
            if (activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
                activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

                // The wider video fills the height and overflows horizontally. For example, a 1920
                // px tall view at ratio 1.778 gives 3413 px.
                val videoVirtualWidth = (activityMarkersBinding.playerView.height * videoRatio).toInt()
                activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                    videoVirtualWidth, activityMarkersBinding.playerView.height
                )
                for (marker in markers) {
                    val layoutParams = FrameLayout.LayoutParams(
                        marker.image.width, marker.image.height
                    )
                    // The overflow is centred, so half of it is subtracted. With a 3413 px canvas
                    // and a 1080 px view the shift is 1166 px, and a marker at 0.5 lands at 1706 -
                    // 1166 - markerSide.
                    layoutParams.marginStart = (marker.xRelative * videoVirtualWidth -
                            ((videoVirtualWidth - activityMarkersBinding.playerView.width) / 2)).toInt() -
                            markerSide
                    layoutParams.topMargin = (marker.yRelative * activityMarkersBinding.playerView.height).toInt() -
                            markerSide
                    marker.image.layoutParams = layoutParams
                }

                videoWidth = videoVirtualWidth
                videoHeight = activityMarkersBinding.playerView.height
            } else {
                activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

                // The video fills the width, so the height is width / ratio, for example 1080 /
                // 1.778 ≈ 607 px.
                val videoVirtualHeight = (activityMarkersBinding.playerView.width / videoRatio).toInt()
                activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                    activityMarkersBinding.playerView.width, videoVirtualHeight
                )
                for (marker in markers) {
                    val layoutParams = FrameLayout.LayoutParams(
                        marker.image.width, marker.image.height
                    )
                    // x is scaled by the canvas's current measured width, and y by the new virtual
                    // height.
                    layoutParams.marginStart = (marker.xRelative * activityMarkersBinding.canvas.width).toInt() -
                            markerSide
                    layoutParams.topMargin = (marker.yRelative * videoVirtualHeight).toInt() - markerSide
                    marker.image.layoutParams = layoutParams
                }

                videoWidth = activityMarkersBinding.playerView.width
                videoHeight = videoVirtualHeight
            }
        } else {
            if (activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
                activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

                // The video is relatively narrower than the view and fills the height. width ×
                // scale equals height × videoRatio, for example 1920 × 0.316 ≈ 607 px for a
                // portrait video in a 1920x1080 view.
                val videoVirtualWidth = (activityMarkersBinding.playerView.width * scale).toInt()
                activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                    videoVirtualWidth, activityMarkersBinding.playerView.height
                )
                for (marker in markers) {
                    val layoutParams = FrameLayout.LayoutParams(
                        marker.image.width, marker.image.height
                    )
                    layoutParams.marginStart = (marker.xRelative * videoVirtualWidth).toInt() - markerSide
                    layoutParams.topMargin = (marker.yRelative * activityMarkersBinding.playerView.height).toInt() -
                            markerSide
                    marker.image.layoutParams = layoutParams
                }

                videoWidth = videoVirtualWidth
                videoHeight = activityMarkersBinding.playerView.height
            } else {
                activityMarkersBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

                // The video fills the width and overflows vertically, for example 1080 / 0.316 ≈
                // 3413 px. Markers are placed with no centring offset.
                val videoVirtualHeight = (activityMarkersBinding.playerView.height / scale).toInt()
                activityMarkersBinding.canvas.layoutParams = RelativeLayout.LayoutParams(
                    activityMarkersBinding.playerView.width, videoVirtualHeight
                )
                for (marker in markers) {
                    val layoutParams = FrameLayout.LayoutParams(
                        marker.image.width, marker.image.height
                    )
                    layoutParams.marginStart = (marker.xRelative * activityMarkersBinding.playerView.width).toInt() -
                            markerSide
                    layoutParams.topMargin = (marker.yRelative * videoVirtualHeight).toInt() - markerSide
                    marker.image.layoutParams = layoutParams
                }

                videoWidth = activityMarkersBinding.playerView.width
                videoHeight = videoVirtualHeight
            }
        }
        // Debug trace of the view, video and canvas sizes after the resize.
        println(
            "resizeVideo --> playerView(${activityMarkersBinding.playerView.width} x ${activityMarkersBinding.playerView.height})" +
                    " - player(${activityMarkersBinding.playerView.player!!.videoSize.width} x ${activityMarkersBinding.playerView.player!!.videoSize.height})" +
                    " - canvas(${activityMarkersBinding.canvas.width} x ${activityMarkersBinding.canvas.height})"
        )
    }

    /**
     * Ignores taps once three markers exist. The stored position is a fraction of the video area,
     * so that resizeVideo can re-place the marker when the mode changes.
     */
    private fun addMarker(positionX: Float, positionY: Float) {
        if (markers.size < 3) {
            var xPer = positionX / activityMarkersBinding.canvas.width
            val yPer = positionY / activityMarkersBinding.canvas.height
            var adjustedPos = positionX
            // In the overflowing fill-height case, the tap is shifted by half the overflow before
            // dividing. For example, with videoWidth 3413 and canvas width 1080 the shift is 1166,
            // and a tap at 540 gives (1166 + 540) / 3413 ≈ 0.5.
            if (scale >= 1 && activityMarkersBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT) {
                adjustedPos = ((videoWidth - activityMarkersBinding.canvas.width) / 2) + positionX
                xPer = adjustedPos / videoWidth
            }
            val markerImage = ImageView(this)
            val layoutParams = FrameLayout.LayoutParams(
                resources.getDimension(R.dimen.test_marker).toInt(),
                resources.getDimension(R.dimen.test_marker).toInt()
            )
            val markerSide = resources.getDimension(R.dimen.test_marker).toInt() / 2
            // The image is centred on the tap point in canvas pixels.
            layoutParams.marginStart = positionX.toInt() - markerSide
            layoutParams.topMargin = positionY.toInt() - markerSide

            markerImage.layoutParams = layoutParams
            // The drawable reflects placement order. The first marker gets mark1, the second mark2
            // and the third mark3.
            markerImage.setImageResource(
                when (markers.size) {
                    0 -> R.drawable.mark1
                    1 -> R.drawable.mark2
                    else -> R.drawable.mark3
                }
            )
            // Dragging works in raw screen coordinates. ACTION_DOWN stores the offset between the
            // finger and the view's left and top. ACTION_MOVE sets the margins so that the grabbed
            // point stays under the finger. The marker is looked up through the view's tag, which
            // must equal its list index.
            markerImage.setOnTouchListener { view, event ->
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        markers[view.tag.toString().toInt()].xDelta = x - view.left
                        markers[view.tag.toString().toInt()].yDelta = y - view.top
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val newLayoutParams = FrameLayout.LayoutParams(
                            resources.getDimension(R.dimen.test_marker).toInt(),
                            resources.getDimension(R.dimen.test_marker).toInt()
                        )
                        val oldPosX = view.x
                        val oldPosY = view.y
                        newLayoutParams.marginStart = x - markers[view.tag.toString().toInt()].xDelta
                        newLayoutParams.topMargin = y - markers[view.tag.toString().toInt()].yDelta
                        view.layoutParams = newLayoutParams
                        // The relative position moves by the pixel shift over the video area. For
                        // example, 34 px with videoWidth 1080 adds about 0.031.
                        markers[view.tag.toString().toInt()].xRelative +=
                            (newLayoutParams.marginStart - oldPosX) / videoWidth
                        markers[view.tag.toString().toInt()].yRelative +=
                            (newLayoutParams.topMargin - oldPosY) / videoHeight
                    }
                }
                // Consumes the event so that the marker keeps receiving the drag, and the canvas's
                // double-tap listener does not see it.
                true
            }

            // The tag equals the index this marker is about to occupy in markers.
            markerImage.tag = markers.size
            activityMarkersBinding.canvas.addView(markerImage)

            markers.add(
                Marker(
                    xPer,
                    yPer,
                    markerImage
                )
            )
        }
    }

    private fun showInfo() {
        // Builds an illustration dialog with the example image in a 260 px tall row.
        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.VERTICAL
        ll.setPadding(50, 30, 50, 10)

        val image = ImageView(this)
        image.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            260
        )
        image.setImageResource(R.drawable.nordics_example)
        image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        ll.addView(image)

        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setMessage(getString(R.string.ZERO_DESC)).setPositiveButton(
            getString(R.string.ok)
        ) { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.setView(ll)

        val alert = alertDialogBuilder.create()
        alert.setTitle(Test.getName(Test.NORDICS))
        alert.setMessage(getString(R.string.NPOPUP_MAIN2))

        alert.show()
    }

    private fun saveTest() {
        // Sets the review flag, then saves whatever angle, force and asymmetry fields showResults
        // has already written.
        GlobalSettings.requestReview = true
        nordicsViewModel.addNordics()
    }

    /**
     * Requires exactly three markers. Marker 1 is the vertex of the angle, and positions come from
     * the marker views' x and y. All three images share one size, so their offsets cancel in the
     * differences. total is 65 % of body mass plus the external load, for example 70 × 0.65 + 0 =
     * 45.5.
     */
    private fun showResults() {
        if (markers.size == 3) {
            val total = (usersViewModel.loggedUser.bodyMass * 0.65) + externalLoad
            val lever = usersViewModel.loggedUser.lever
            nordicsViewModel.nordics.bodyMass = usersViewModel.loggedUser.bodyMass
            nordicsViewModel.nordics.lever = lever
            nordicsViewModel.nordics.externalLoad = externalLoad
            if (asymCounter == 0) {
                // Picks the formula by which side marker 0 lies on. In this branch % keeps the
                // sign of the dividend, while the other branch uses mod, which returns a value in
                // [0, 360). Mirrored example: vertex (0,0), marker 0 at (100,0) and marker 2 at
                // (-100,-100) give atan2 values of -135° and 180°, so (495 - 0) % 360 = 135°.
                if (markers[0].image.x > markers[2].image.x) {
                    nordicsViewModel.nordics.angle = ((360 - Math.atan2(
                        markers[2].image.y.toDouble() - markers[1].image.y,
                        markers[2].image.x.toDouble() - markers[1].image.x
                    ) * 180 / Math.PI) -
                            (180 - Math.atan2(
                                markers[1].image.y.toDouble() - markers[0].image.y,
                                markers[1].image.x.toDouble() - markers[0].image.x
                            ) * 180 / Math.PI)) % 360
                    // Reduces to sin(270° - a), where a is the angle of marker 2 from the vertex.
                    // In the mirrored example sin(405°) ≈ 0.707, so force = 45.5 × 9.81 × lever ×
                    // 0.707 ≈ 315.6 × lever.
                    nordicsViewModel.nordics.force = total * 9.81 * lever *
                            sin(Math.toRadians((90 - (180 - (360 - (Math.atan2(
                                markers[2].image.y.toDouble() - markers[1].image.y,
                                markers[2].image.x.toDouble() - markers[1].image.x
                            ) * 180 / Math.PI)))).toDouble()))
                } else {
                    // Equals a21 - a01 reduced to [0, 360). Example: vertex (0,0), marker 0 at
                    // (-100,0) and marker 2 at (100,-100) give -45° and 180°, so -225 mod 360 =
                    // 135°.
                    nordicsViewModel.nordics.angle = ((Math.atan2(
                        markers[2].image.y.toDouble() - markers[1].image.y,
                        markers[2].image.x.toDouble() - markers[1].image.x
                    ) * 180 / Math.PI) - 180 +
                            (180 - Math.atan2(
                                markers[0].image.y.toDouble() - markers[1].image.y,
                                markers[0].image.x.toDouble() - markers[1].image.x
                            ) * 180 / Math.PI)).mod(360.0)
                    // Reduces to sin(a21 - 270°). For a21 = -45° this is sin(-315°) ≈ 0.707, which
                    // matches the mirrored branch.
                    nordicsViewModel.nordics.force = total * 9.81 * lever *
                            sin(Math.toRadians((90 - (180 - ((Math.atan2(
                                markers[2].image.y.toDouble() - markers[1].image.y,
                                markers[2].image.x.toDouble() - markers[1].image.x
                            ) * 180 / Math.PI) - 180))).toDouble()))
                }
                // A bilateral test ends here: the summary is shown and every menu item except the
                // one titled Save is hidden. A unilateral test keeps the left results in angle and
                // force, clears the markers and their views, and moves on to the right leg.
                if (Test.valueOf(GlobalSettings.selectedTest) == Test.NORDICS_BILATERAL) {
                    activityMarkersBinding.summaryContainer.visibility = View.VISIBLE
                    nordicsSummaryFragment.updateResult()
                    for (menuItem in rightMenu) {
                        menuItem.isVisible = menuItem.title == getString(R.string.save)
                    }
                } else {
                    activityMarkersBinding.canvas.removeAllViews()
                    markers = ArrayList()
                    title = Test.getName(Test.valueOf(GlobalSettings.selectedTest)) + " - " +
                            getString(R.string.RIGHT).uppercase()
                    asymCounter = 1
                }
            } else {
                // Second unilateral pass. It uses the same formulas as above but writes the
                // right-leg fields.
                if (markers[0].image.x > markers[2].image.x) {
                    nordicsViewModel.nordics.angleRight = ((360 -
                            Math.atan2(
                                markers[2].image.y.toDouble() - markers[1].image.y,
                                markers[2].image.x.toDouble() - markers[1].image.x
                            ) * 180 / Math.PI) -
                            (180 - (Math.atan2(
                                markers[1].image.y.toDouble() - markers[0].image.y,
                                markers[1].image.x.toDouble() - markers[0].image.x
                            ) * 180 / Math.PI))) % 360
                    nordicsViewModel.nordics.forceRight = total * 9.81 * lever *
                            sin(Math.toRadians((90 - (180 - (360 - (Math.atan2(
                                markers[2].image.y.toDouble() - markers[1].image.y,
                                markers[2].image.x.toDouble() - markers[1].image.x
                            ) * 180 / Math.PI)))).toDouble()))
                } else {
                    nordicsViewModel.nordics.angleRight = ((Math.atan2(
                        markers[2].image.y.toDouble() - markers[1].image.y,
                        markers[2].image.x.toDouble() - markers[1].image.x
                    ) * 180 / Math.PI) - 180 +
                            (180 - (Math.atan2(
                                markers[0].image.y.toDouble() - markers[1].image.y,
                                markers[0].image.x.toDouble() - markers[1].image.x
                            ) * 180 / Math.PI))).mod(360.0)
                    nordicsViewModel.nordics.forceRight = total * 9.81 * lever *
                            sin(Math.toRadians((90 - (180 - ((Math.atan2(
                                markers[2].image.y.toDouble() - markers[1].image.y,
                                markers[2].image.x.toDouble() - markers[1].image.x
                            ) * 180 / Math.PI) - 180))).toDouble()))
                }
                // Asymmetry is how far the smaller angle falls short of the larger, as a
                // percentage. For example, 120° and 135° give 100 - 88.9 = 11.1.
                if (nordicsViewModel.nordics.angle < nordicsViewModel.nordics.angleRight) {
                    nordicsViewModel.nordics.asymmetry = abs(100 - (nordicsViewModel.nordics.angle * 100 /
                            nordicsViewModel.nordics.angleRight))
                } else {
                    nordicsViewModel.nordics.asymmetry = abs(100 - (nordicsViewModel.nordics.angleRight * 100 /
                            nordicsViewModel.nordics.angle))
                }
                activityMarkersBinding.summaryContainer.visibility = View.VISIBLE
                nordicsSummaryFragment.updateResult()
                // Only Save is made visible here, and the other items keep their state.
                rightMenu.findItem(R.id.save).isVisible = true
            }
            GlobalSettings.trial = false
        } else {
            // Fewer or more than three markers shows an error, and nothing is computed.
            val alertDialogBuilder = MaterialAlertDialogBuilder(this)
            alertDialogBuilder.setMessage(getString(R.string.ERROR_MARKERS)).setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ -> dialog.dismiss() }

            val alert = alertDialogBuilder.create()
            alert.setTitle(getString(R.string.ERROR))
            alert.show()
        }
    }

    private fun showWrongInputWarning() {
        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setMessage(getString(R.string.ERROR_HEIGHT)).setPositiveButton(
            getString(R.string.ok)
        ) { dialog, _ ->
            dialog.dismiss()
            // Reopens the load prompt, so the user is asked again until a whole number is entered.
            askAdditionalMass()
        }

        val alert = alertDialogBuilder.create()
        alert.setTitle(getString(R.string.ERROR))

        alert.show()
    }

    /**
     * Prompts for an extra load as digits only. The unit shown in the hint follows the metric
     * setting, and the value is stored without conversion. Empty input, or a number outside the
     * Int range, throws NumberFormatException, which leads to the warning and then back to this
     * prompt.
     */
    private fun askAdditionalMass() {
        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.VERTICAL
        ll.setPadding(50, 30, 50, 10)

        val params = RelativeLayout.LayoutParams(
            200,
            LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        params.setMargins(0, 20, 0, 20)
        val heightLayout = RelativeLayout(this)
        heightLayout.layoutParams = RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // This local name shadows the field, which is why the OK handler writes through
        // this@NordicsActivity.
        val externalLoad = EditText(this)
        externalLoad.layoutParams = params
        externalLoad.textAlignment = View.TEXT_ALIGNMENT_CENTER
        externalLoad.inputType = InputType.TYPE_CLASS_NUMBER
        externalLoad.isSingleLine = true
        externalLoad.hint = getString(R.string.LOAD) + " " + if (GlobalSettings.useMetricSystem()) "(kg)" else "(lb)"
        externalLoad.setPadding(10, 10, 10, 10)

        heightLayout.addView(externalLoad)
        ll.addView(heightLayout)

        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            try {
                this@NordicsActivity.externalLoad = externalLoad.text.toString().toInt()
            } catch (e: NumberFormatException) {
                showWrongInputWarning()
            }
            dialog.dismiss()
        }
        alertDialogBuilder.setView(ll)

        val alert = alertDialogBuilder.create()
        alert.setTitle(Test.getName(Test.NORDICS))

        alert.show()

        // Attached after show, with the created dialog passed in.
        externalLoad.addTextChangedListener(NordicsActivityAskAdditionalMassClosure2(alert))
    }

    /**
     * Skips zero sizes, since dividing by them would give an infinite or NaN ratio. Because
     * resizeVideo toggles the mode, each call here flips between fill-width and fill-height. The
     * seek bar range is set to the duration in milliseconds.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        if (activityMarkersBinding.playerView.player!!.videoSize.width != 0 &&
            activityMarkersBinding.playerView.player!!.videoSize.height != 0
        ) {
            videoRatio = activityMarkersBinding.playerView.player!!.videoSize.width.toFloat() /
                    activityMarkersBinding.playerView.player!!.videoSize.height.toFloat()
            screenRatio = activityMarkersBinding.playerView.width.toFloat() / activityMarkersBinding.playerView.height
            scale = videoRatio / screenRatio
            resizeVideo()
            activityMarkersBinding.seekBar.max = activityMarkersBinding.playerView.player!!.duration.toInt()
            println(
                "onVideoSizeChanged --> videoRatio: $videoRatio - " +
                        "screenRatio: $screenRatio - " +
                        "scale: $scale"
            )
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // Keeps the seek bar in step with playback while the video is playing
            runnable = Runnable {
                activityMarkersBinding.seekBar.progress = activityMarkersBinding.playerView.player!!.currentPosition.toInt()
                handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
            }
            handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            // Pausing or stopping cancels the pending update, so the seek bar freezes at its last
            // position.
            if (runnable != null) {
                handler.removeCallbacks(runnable!!)
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Seeks from the frame buttons or the seek bar update the progress at once, even while
        // playback is paused.
        activityMarkersBinding.seekBar.progress = activityMarkersBinding.playerView.player!!.currentPosition.toInt()
    }
}
