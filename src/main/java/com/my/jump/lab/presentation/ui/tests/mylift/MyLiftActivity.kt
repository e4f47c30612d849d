/*
 * Plays a recorded or picked lift video with ExoPlayer, lets the user step through it frame by
 * frame and mark where a press starts and ends, asks for the load, and turns those two positions
 * and the load into speed, force and power stored in MyLiftViewModel. The view model's loadCounter
 * carries the flow across videos. Each accepted load raises it, calculateResults picks the result
 * slot from it, and after the fourth load two linear regressions of speed against load give oneRM,
 * rSquare, interceptRM and slopeRM. A new video arrives through onNewIntent, which releases the
 * player and swaps the intent so the next onResume builds a player for the new URI. The player
 * exists only between onResume and onStop, and every handler that reads playerView.player!! relies
 * on that window.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.content.ContentValues
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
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
import com.my.jump.lab.databinding.ActivityMyLiftBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.gallery.MediaStoreActivity
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.Utils
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlin.math.max

/**
 * The activity registers itself as the listener of each player it builds and of the seek bar, and
 * releasePlayer removes it from the player again before the player is released.
 */
@AndroidEntryPoint
class MyLiftActivity : Hilt_MyLiftActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {
    /**
     * Both view models come from viewModels(), so they outlive configuration changes;
     * usersViewModel supplies the logged user's bodyMass that calculateResults reads.
     */
    private val usersViewModel: UsersViewModel by viewModels()
    /**
     * Holds the state shared across the whole multi-video flow: loadCounter, startFrame, endFrame,
     * the four loads, friction, distance and the myLift results.
     */
    private val myLiftViewModel: MyLiftViewModel by viewModels()

    private lateinit var activityMyLiftBinding: ActivityMyLiftBinding
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * activity is started; loadNextVideo launches it for the camera.
     */
    private lateinit var videoCameraResultLauncher: ActivityResultLauncher<Intent>

    /**
     * A new instance is made in each onCreate and placed in summary_container; showResults asks it
     * to refresh and loadNextVideo stops its countdown.
     */
    lateinit var myLiftSummaryFragment: MyLiftSummaryFragment

    /**
     * Stays null until onCreateOptionsMenu runs, so every later use goes through ?. and skips the
     * menu changes when no menu exists yet.
     */
    private var rightMenu: Menu? = null

    /**
     * Main-looper handler that drives the seek bar refresh posted from onIsPlayingChanged;
     * runnable keeps the last posted task so it can be removed later.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null
    /**
     * Recording frame rate typed in by the user, where 0.0 means none was entered; releasePlayer
     * resets it so every new video starts without one. Example: a 240 fps recording stored as a 30
     * fps file gives a ratio of 240 / 30 = 8, so a marker at 8000 ms of playback becomes 1000 ms
     * of real time.
     */
    private var videoRealFrameRate: Double = 0.0
    /**
     * Frame rate read from the file's track metadata by retrieveFrameRate, or 30 when none is
     * found. The frame step buttons divide by it, and initializePlayer sets it in onResume before
     * those buttons can be used.
     */
    private var videoFrameRate: Int = 0

    /**
     * Read once when the activity object is built, so a settings change takes effect only for a
     * later instance; when true, askVideoFPS is never shown.
     */
    private val autoFPS =
        PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext).getBoolean("settings.app.video.auto_fps", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMyLiftBinding = ActivityMyLiftBinding.inflate(layoutInflater)
        setContentView(activityMyLiftBinding.root)

        myLiftSummaryFragment = MyLiftSummaryFragment()
        supportFragmentManager.beginTransaction().replace(R.id.summary_container, myLiftSummaryFragment).commit()

        activityMyLiftBinding.seekBar.setOnSeekBarChangeListener(this)

        activityMyLiftBinding.playerView.requestFocus()

        // Toggles playback and swaps the icon to show the action the next tap will take.
        activityMyLiftBinding.playButton.setOnClickListener {
            val player = activityMyLiftBinding.playerView.player!!
            if (player.isPlaying) {
                player.pause()
                activityMyLiftBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                player.play()
                activityMyLiftBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }
        // One frame is 1000 / videoFrameRate milliseconds in integer division, so each step is the
        // frame time rounded down: 33 ms at 30 fps, 16 ms at 60 fps.
        activityMyLiftBinding.previousFrameButton.setOnClickListener {
            val player = activityMyLiftBinding.playerView.player!!
            player.seekTo(player.currentPosition - 1000 / videoFrameRate)
        }
        activityMyLiftBinding.nextFrameButton.setOnClickListener {
            val player = activityMyLiftBinding.playerView.player!!
            player.seekTo(player.currentPosition + 1000 / videoFrameRate)
        }
        // Records the start marker, then toggleEnabledButton disables this button and enables
        // rightButton, so the end can only be marked after the start.
        activityMyLiftBinding.leftButton.setOnClickListener {
            val player = activityMyLiftBinding.playerView.player!!
            // currentPosition is in milliseconds, so startFrame and endFrame hold times in ms, not
            // frame indexes; calculateResults divides their difference by 1000 to get seconds.
            val startTime = player.currentPosition.toDouble()
            // Rescale the position when the real recording frame rate was entered
            myLiftViewModel.startFrame = startTime / if (videoRealFrameRate != 0.0) {
                videoRealFrameRate / videoFrameRate
            } else {
                1.0
            }

            toggleEnabledButton()
        }
        // Records the end marker with the same rescaling as the start, then askAdditionalMass asks
        // for the load and computes the results once a value is accepted.
        activityMyLiftBinding.rightButton.setOnClickListener {
            val player = activityMyLiftBinding.playerView.player!!
            val endTime = player.currentPosition.toDouble()
            myLiftViewModel.endFrame = endTime / if (videoRealFrameRate != 0.0) {
                videoRealFrameRate / videoFrameRate
            } else {
                1.0
            }

            askAdditionalMass()
        }

        // Collection runs only while the activity is at least started and is suspended otherwise;
        // the collector is given this activity to update.
        lifecycleScope.launchWhenStarted {
            myLiftViewModel.viewState.collect(MyLiftActivityOnCreateCollector(this@MyLiftActivity))
        }

        // The result intent is not read. The video URI comes from ImageFragment.videoPath, which
        // loadNextVideo sets before launching the camera.
        videoCameraResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val videoUri = Uri.parse(ImageFragment.videoPath)
                // A cancelled recording removes its empty row and offers the video sources again
                if (it.resultCode != RESULT_OK) {
                    contentResolver.delete(videoUri, null, null)
                    return@registerForActivityResult loadNextVideo()
                }
                // REORDER_TO_FRONT brings the running instance forward, so the video is delivered
                // to this activity's onNewIntent instead of a fresh copy.
                val videoIntent = Intent(this, MyLiftActivity::class.java)
                videoIntent.data = videoUri
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(videoIntent)
            }

        // The logged user must be loaded before calculateResults reads bodyMass, and the previous
        // lifts fill previousFullLifts, which decides the save and ok items in showResults.
        usersViewModel.loadLoggedUser()
        myLiftViewModel.getPreviousLifts(false)
    }

    /**
     * A video is only taken over when loadCounter is above -1. releasePlayer first drops the old
     * player, and setIntent replaces the intent that initializePlayer reads in the following
     * onResume, so a new player is built for the new URI.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (myLiftViewModel.loadCounter > -1) {
            releasePlayer()
            setIntent(intent)
            activityMyLiftBinding.summaryContainer.setVisible(false)
            // Only one of contract and expand is shown, the one that matches the current resize
            // mode; skip stays hidden until a later result offers it.
            rightMenu?.apply {
                findItem(R.id.contract).isVisible =
                    activityMyLiftBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                findItem(R.id.expand).isVisible =
                    activityMyLiftBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                findItem(R.id.skip).isVisible = false
            }
        }
        println("tesstId - onNewIntent - loadCounter: ${myLiftViewModel.loadCounter}")
    }

    override fun onStart() {
        super.onStart()

        // The title is "<parent test description> - <test name>" for the test stored in
        // GlobalSettings.selectedTest.
        title = "${Test.getDescription(Test.getParent(Test.valueOf(GlobalSettings.selectedTest)))} - ${Test.getName(Test.valueOf(GlobalSettings.selectedTest))}"

        // For the full test the title shows the load number instead. It uses loadCounter + 1 and
        // never goes below 1, so a counter of 2 shows "#3". A counter still at -1 is raised to 0
        // here, which lets onNewIntent accept later videos.
        if (Test.valueOf(GlobalSettings.selectedTest) == Test.MYLIFT_FULL) {
            title = "${Test.getName(Test.valueOf(GlobalSettings.selectedTest))} - ${getString(R.string.LOAD)} #${max(myLiftViewModel.loadCounter + 1, 1)}"
            if (myLiftViewModel.loadCounter == -1) {
                myLiftViewModel.loadCounter = 0
            }
        }

        // next is hidden at each start; results are reached through the marker buttons and the
        // load dialog.
        rightMenu?.findItem(R.id.next)?.isVisible = false

        println("tesstId - onStart - loadCounter: ${myLiftViewModel.loadCounter}")
    }

    override fun onResume() {
        super.onResume()

        // Paired with releasePlayer in onStop: after a stop the player is null, and this call
        // builds a new one for intent.data.
        initializePlayer()

        println("tesstId - onResume - loadCounter: ${myLiftViewModel.loadCounter}")
    }

    override fun onStop() {
        super.onStop()

        releasePlayer()
    }

    /**
     * Once the results are showing, leaving asks for confirmation first; otherwise back goes
     * through the dispatcher at once.
     */
    override fun onBackPressed() {
        if (activityMyLiftBinding.summaryContainer.visibility == View.VISIBLE) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE)).setPositiveButton(getString(R.string.YES)) { di, _ ->
                di.dismiss()
                onBackPressedDispatcher.onBackPressed()
            }.setNegativeButton(getString(R.string.NO)) { di, _ ->
                di.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.setTitle(getString(R.string.ARE_YOU_SURE))
            alertDialog.show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Only user drags seek. Progress updates from the polling task and from
     * onPositionDiscontinuity arrive with fromUser false, so they do not seek again. The bar's max
     * is the duration in ms, so progress is a position in ms.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val player = activityMyLiftBinding.playerView.player!!
            player.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_menu, menu)
        // Kept so later code can change item visibility; info is hidden on this screen.
        rightMenu = menu
        menu.findItem(R.id.info).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // resizeVideo flips the mode, then the item that matches the new mode is shown and the
            // other is hidden, so exactly one toggle is visible.
            R.id.contract, R.id.expand -> {
                resizeVideo()
                rightMenu?.apply {
                    findItem(R.id.contract).isVisible =
                        activityMyLiftBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    findItem(R.id.expand).isVisible =
                        activityMyLiftBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                }
            }
            // skip releases the player and offers the video sources for the next load; ok closes
            // the activity.
            R.id.next -> calculateResults()
            R.id.save -> saveTest()
            R.id.skip -> loadNextVideo()
            R.id.ok -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Swaps which marker button is enabled and inverts the colours, so the enabled button has the
     * primary background. It runs once after the start is marked and again in showResults, which
     * leaves leftButton enabled for the next video.
     */
    private fun toggleEnabledButton() {
        if (activityMyLiftBinding.leftButton.isEnabled) {
            activityMyLiftBinding.leftButton.apply {
                isEnabled = false
                setTextColor(context.getColorFromAttr(R.attr.colorPrimary))
                setBackgroundColor(context.getColorFromAttr(R.attr.colorOnPrimary))
            }
            activityMyLiftBinding.rightButton.apply {
                isEnabled = true
                setTextColor(context.getColorFromAttr(R.attr.colorOnPrimary))
                setBackgroundColor(context.getColorFromAttr(R.attr.colorPrimary))
            }
        } else {
            activityMyLiftBinding.rightButton.apply {
                isEnabled = false
                setTextColor(context.getColorFromAttr(R.attr.colorPrimary))
                setBackgroundColor(context.getColorFromAttr(R.attr.colorOnPrimary))
            }
            activityMyLiftBinding.leftButton.apply {
                isEnabled = true
                setTextColor(context.getColorFromAttr(R.attr.colorOnPrimary))
                setBackgroundColor(context.getColorFromAttr(R.attr.colorPrimary))
            }
        }
    }

    /**
     * Resetting videoRealFrameRate makes the next gallery video ask for its frame rate again. With
     * no player attached only that reset happens, so calling it again after the player is gone
     * changes nothing else.
     */
    private fun releasePlayer() {
        videoRealFrameRate = 0.0

        activityMyLiftBinding.playerView.player?.also { player ->
            player.removeListener(this)
            // The pending seek bar task is removed so it stops reposting itself once the player is
            // gone.
            runnable?.let { handler.removeCallbacks(it) }
            player.release()
            activityMyLiftBinding.playerView.player = null
        }
    }

    /**
     * Builds a player only when none is attached and feeds it a progressive source for
     * intent.data, which must be non-null. The frame rate is read and prepare is called on every
     * call, even when the player already existed.
     */
    private fun initializePlayer(): Boolean {
        val playerView = activityMyLiftBinding.playerView
        if (playerView.player == null) {
            println("tesstId - initializePlayer: player is null")
            val player = ExoPlayer.Builder(this).build().apply {
                addAnalyticsListener(EventLogger())
                addListener(this@MyLiftActivity)
            }

            val mediaSourceFactory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this))
            val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(intent.data!!))

            player.setMediaSource(mediaSource)
            playerView.player = player
        } else {
            println("tesstId: player is NOT null")
        }

        retrieveFrameRate(intent.data!!)

        // The frame rate prompt appears only for gallery videos, with auto FPS off and no rate
        // entered yet. Camera recordings set videoFromGallery to false and skip it.
        if (!autoFPS && GlobalSettings.videoFromGallery && videoRealFrameRate == 0.0) {
            askVideoFPS()
        }

        playerView.player!!.prepare()

        return true
    }

    /**
     * A size with zero width or height is ignored. Once a real size is reported, the seek bar's
     * max is set to the duration in ms and the player seeks to 0 so the first frame is shown.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        val player = activityMyLiftBinding.playerView.player!!
        if (player.videoSize.width == 0 || player.videoSize.height == 0) {
            return
        }

        activityMyLiftBinding.seekBar.max = player.duration.toInt()
        player.seekTo(0)
        println("tesstId - onVideoSizeChanged: fix first frame")
    }

    /**
     * While the video plays, a self-reposting task updates the seek bar every tenth of
     * App.MILLIS_OF_SECOND, and the pending task is removed when playback stops. A new task object
     * is created each time playback starts.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        if (isPlaying) {
            runnable = object : Runnable {
                override fun run() {
                    // The null check covers a task that runs after the player has been detached.
                    if (activityMyLiftBinding.playerView.player != null) {
                        activityMyLiftBinding.seekBar.progress =
                            activityMyLiftBinding.playerView.player!!.currentPosition.toInt()
                    }
                    handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
                }
            }

            handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            if (runnable != null) {
                handler.removeCallbacks(runnable!!)
            }
        }
    }

    /**
     * Seeks and frame steps happen while paused, when the polling task is not running, so the bar
     * is updated here directly.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        activityMyLiftBinding.seekBar.progress = activityMyLiftBinding.playerView.player!!.currentPosition.toInt()
    }

    /**
     * Flips between fixed width and fixed height; any other mode becomes fixed width.
     */
    private fun resizeVideo() {
        activityMyLiftBinding.playerView.resizeMode =
            if (activityMyLiftBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
    }

    /**
     * Opens the URI read-only, hands the descriptor to MediaExtractor and scans every track, so
     * the last track that carries KEY_FRAME_RATE sets the value. If no track has it, or an
     * IOException occurs, the default of 30 is kept. The extractor is released in every case, and
     * the result is both stored in videoFrameRate and returned.
     */
    private fun retrieveFrameRate(videoUri: Uri): Int {
        val extractor = MediaExtractor()
        var frameRate = 30

        try {
            contentResolver.openFileDescriptor(videoUri, "r")!!.use { descriptor ->
                extractor.setDataSource(descriptor.fileDescriptor)
            }

            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }

        videoFrameRate = frameRate

        println("video FPS: $videoFrameRate")

        return videoFrameRate
    }

    /**
     * Shown when a typed value fails to parse. After OK it reopens the dialog that failed: the FPS
     * dialog when fromFPS is true, the load dialog otherwise.
     */
    private fun showWrongInputWarning(fromFPS: Boolean = false) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.ERROR_HEIGHT)).setPositiveButton(getString(R.string.ok)) { di, _ ->
            di.dismiss()
            if (fromFPS) {
                askVideoFPS()
            } else {
                askAdditionalMass()
            }
        }
        val alertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.ERROR))
        alertDialog.show()
    }

    /**
     * Sets the FPS dialog's OK button as the text changes. Empty or null text disables it. A
     * number at or below 0, such as "0", sets an error and disables it, and a positive number such
     * as "25" enables it. Text that does not parse clears the error and enables it, so OK then
     * takes the handler's NumberFormatException path and shows the warning.
     */
    private inner class FpsTextWatcher(val dialog: AlertDialog) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(text: Editable?) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = text?.toString()?.isNotEmpty()?.let {
                if (it.not()) {
                    false
                } else {
                    text.toString().toDoubleOrNull()?.let { value ->
                        if (value <= 0) {
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).error = getString(R.string.ZERO_VALUE)
                            false
                        } else {
                            true
                        }
                    } ?: run {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).error = null
                        true
                    }
                }
            } ?: false
        }
    }

    /**
     * Sets the load dialog's OK button: it is enabled only when the text parses to a value above
     * 0. compareTo returns 1 only for a larger value, so "2.5" enables it, while "0" or a lone "."
     * disables it.
     */
    private inner class AdditionalMassTextWatcher(val dialog: AlertDialog) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(text: Editable?) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = text?.toString()?.isNotEmpty()?.let {
                if (it.not()) {
                    false
                } else {
                    text.toString().toDoubleOrNull()?.compareTo(0.0) == 1
                }
            } ?: false
        }
    }

    /**
     * Cannot be dismissed except with OK, which goes through onBackPressed: that asks for
     * confirmation if the summary is visible and leaves directly otherwise.
     */
    private fun showError() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.ERROR_NAN)).setPositiveButton(getString(R.string.ok)) { di, _ ->
            di.dismiss()
            onBackPressed()
        }
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.setTitle(getString(R.string.ERROR))
        alertDialog.show()
    }

    /**
     * Asks for the recording frame rate in a dialog that back and outside taps cannot dismiss.
     * Cancel finishes the activity. OK stores the number in videoRealFrameRate, and a failed parse
     * shows the warning, which reopens this dialog.
     */
    private fun askVideoFPS() {
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(50, 30, 50, 10)

        // A 200 px wide field centred in a full-width RelativeLayout, inside a padded vertical
        // container that becomes the dialog's view.
        val params = RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        params.setMargins(0, 20, 0, 20)

        val parentLayout = RelativeLayout(this)
        parentLayout.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val metrics = EditText(this)
        metrics.layoutParams = params
        metrics.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Plain number input, so the keyboard offers digits without a decimal point.
        metrics.inputType = InputType.TYPE_CLASS_NUMBER
        metrics.isSingleLine = true
        metrics.setPadding(10, 10, 10, 10)

        parentLayout.addView(metrics)
        container.addView(parentLayout)

        val builder = MaterialAlertDialogBuilder(this)

        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.CANCEL)) { _, _ ->
            finish()
        }
        builder.setPositiveButton(getString(R.string.ok)) { di, _ ->
            try {
                videoRealFrameRate = metrics.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                showWrongInputWarning(true)
            }
            di.dismiss()
        }
        builder.setView(container)

        val alertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.ENTER_FPS_TITLE))
        alertDialog.setMessage(getString(R.string.ENTER_FPS_MESSAGE))
        alertDialog.show()

        // The watcher is attached after show() because it works on the dialog's positive button;
        // until the first edit the OK button keeps its default enabled state.
        metrics.addTextChangedListener(FpsTextWatcher(alertDialog))
    }

    /**
     * Asks for the load in kg or lb, depending on the unit setting, and stores it in the load slot
     * for the current loadCounter. The counter is raised right after show(), so inside the OK
     * handler it already counts this load. Values 2, 3 and 4 fill load2 to load4, and any other
     * value, such as 1 or 0 when starting from -1, fills load1.
     */
    private fun askAdditionalMass() {
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(50, 30, 50, 10)

        val params = RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        params.setMargins(0, 20, 0, 20)

        val parentLayout = RelativeLayout(this)
        parentLayout.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val metrics = EditText(this)
        metrics.layoutParams = params
        metrics.textAlignment = View.TEXT_ALIGNMENT_CENTER
        metrics.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL
        metrics.isSingleLine = true
        metrics.hint = "${getString(R.string.LOAD)} ${if (GlobalSettings.useMetricSystem()) "(kg)" else "(lb)"}"
        metrics.setPadding(10, 10, 10, 10)

        parentLayout.addView(metrics)
        container.addView(parentLayout)

        val builder = MaterialAlertDialogBuilder(this)
        builder.setPositiveButton(getString(R.string.ok)) { di, _ ->
            try {
                when (myLiftViewModel.loadCounter) {
                    2 -> myLiftViewModel.load2 = metrics.text.toString().toDouble()
                    3 -> myLiftViewModel.load3 = metrics.text.toString().toDouble()
                    4 -> myLiftViewModel.load4 = metrics.text.toString().toDouble()
                    else -> myLiftViewModel.load1 = metrics.text.toString().toDouble()
                }

                // Results are computed only after a load parses; calculateResults reads
                // loadCounter to choose its branch.
                calculateResults()
            } catch (e: NumberFormatException) {
                // A parse failure lowers the counter again, so the reopened dialog raises it back
                // to the same value and the load goes into the same slot.
                myLiftViewModel.loadCounter--
                showWrongInputWarning()
            }
            di.dismiss()
        }
        // The dialog is cancelable by default, so back or an outside tap also undoes the
        // increment.
        builder.setOnCancelListener {
            myLiftViewModel.loadCounter--
        }
        builder.setView(container)

        val alertDialog = builder.create()
        alertDialog.setTitle(Test.getDescription(Test.MYLIFT))
        alertDialog.setMessage(getString(R.string.ENTER_LOAD))
        alertDialog.show()

        myLiftViewModel.loadCounter++

        metrics.addTextChangedListener(AdditionalMassTextWatcher(alertDialog))
    }

    /**
     * Turns the two markers and the entered load into results on myLift, in the branch that
     * matches loadCounter. The shared values come first: finalPushoffAccel = (9.81 − friction) +
     * 9.81, so friction 2 gives 17.62, and limbMass for an 80 kg user is 80 × 0.114 = 9.12.
     */
    private fun calculateResults() {
        try {
            myLiftViewModel.apply {
                finalPushoffAccel = (9.81 - friction) + 9.81
                // Upper limb mass as a share of body mass
                limbMass = usersViewModel.loggedUser.bodyMass * 0.114

                when (loadCounter) {
                    1 -> {
                        myLift.apply {
                            // Loads in lb are converted to kg with 0.453592 and then multiplied by
                            // 9.81, so weightLifted holds newtons; the force formula divides by
                            // 9.81 to get the mass back.
                            weightLifted1 =
                                if (GlobalSettings.useMetricSystem()) load1 else load1 * 0.453592

                            weightLifted1 *= 9.81

                            // Worked example: load 20 kg, markers at 1000 and 1800 ms, distance
                            // 0.4, friction 2. Time is 0.8 s, speed is 0.4 / 0.8 = 0.5 and throw
                            // is 2 × 0.25 / 2 = 0.25. Force is (9.12 + 20) × 17.62 × (0.25 / 0.4 +
                            // 1) ≈ 833.8, and power is 0.5 × 833.8 ≈ 416.9. Equal markers give a
                            // time of 0 and an infinite speed.
                            liftTime1 = ((endFrame - startFrame) / 1000)
                            averageSpeed1 = distance / liftTime1
                            throw1 = 2 * averageSpeed1 * averageSpeed1 / friction
                            averageForce1 =
                                (limbMass + (weightLifted1 / 9.81)) * finalPushoffAccel * ((throw1 / distance) + 1)
                            averagePower1 = averageSpeed1 * averageForce1

                            println("MyLift - Press distance: $distance")
                            println("MyLift - Average Speed 1: $averageSpeed1")
                            println("MyLift - Lift Time 1: $liftTime1")
                            println("MyLift - Average Power 1: $averagePower1")
                            println("MyLift - Average Force 1: $averageForce1")
                            println("MyLift - Throw 1: $throw1")
                        }
                    }
                    // Branches 2, 3 and 4 repeat the first load's steps on their own numbered
                    // loads and fields.
                    2 -> {
                        myLift.apply {
                            weightLifted2 =
                                if (GlobalSettings.useMetricSystem()) load2 else load2 * 0.453592

                            weightLifted2 *= 9.81

                            liftTime2 = ((endFrame - startFrame) / 1000)
                            averageSpeed2 = distance / liftTime2
                            throw2 = 2 * averageSpeed2 * averageSpeed2 / friction
                            averageForce2 =
                                (limbMass + (weightLifted2 / 9.81)) * finalPushoffAccel * ((throw2 / distance) + 1)
                            averagePower2 = averageSpeed2 * averageForce2

                            println("MyLift - Press distance: $distance")
                            println("MyLift - Average Speed 2: $averageSpeed2")
                            println("MyLift - Lift Time 2: $liftTime2")
                            println("MyLift - Average Power 2: $averagePower2")
                            println("MyLift - Average Force 2: $averageForce2")
                            println("MyLift - Throw 2: $throw2")
                        }
                    }
                    3 -> {
                        myLift.apply {
                            weightLifted3 =
                                if (GlobalSettings.useMetricSystem()) load3 else load3 * 0.453592

                            weightLifted3 *= 9.81

                            liftTime3 = ((endFrame - startFrame) / 1000)
                            averageSpeed3 = distance / liftTime3
                            throw3 = 2 * averageSpeed3 * averageSpeed3 / friction
                            averageForce3 =
                                (limbMass + (weightLifted3 / 9.81)) * finalPushoffAccel * ((throw3 / distance) + 1)
                            averagePower3 = averageSpeed3 * averageForce3

                            println("MyLift - Press distance: $distance")
                            println("MyLift - Average Speed 3: $averageSpeed3")
                            println("MyLift - Lift Time 3: $liftTime3")
                            println("MyLift - Average Power 3: $averagePower3")
                            println("MyLift - Average Force 3: $averageForce3")
                            println("MyLift - Throw 3: $throw3")
                        }
                    }
                    4 -> {
                        myLift.apply {
                            weightLifted4 =
                                if (GlobalSettings.useMetricSystem()) load4 else load4 * 0.453592

                            weightLifted4 *= 9.81

                            liftTime4 = ((endFrame - startFrame) / 1000)
                            averageSpeed4 = distance / liftTime4
                            throw4 = 2 * averageSpeed4 * averageSpeed4 / friction
                            averageForce4 =
                                (limbMass + (weightLifted4 / 9.81)) * finalPushoffAccel * ((throw4 / distance) + 1)
                            averagePower4 = averageSpeed4 * averageForce4

                            println("MyLift - Press distance: $distance")
                            println("MyLift - Speed RM: $speedRM")
                            println("MyLift - Average Speed 4: $averageSpeed4")
                            println("MyLift - Lift Time 4: $liftTime4")
                            println("MyLift - Average Power 4: $averagePower4")
                            println("MyLift - Average Force 4: $averageForce4")
                            println("MyLift - Throw 4: $throw4")

                            // After the fourth load, speed is regressed against the mass moved for
                            // each load, in kg. For pull-ups the body weight in newtons is added
                            // before dividing by 9.81, so a 20 kg load for an 80 kg user counts as
                            // 100 kg.
                            val speedVsNewtonLineEquation = Utils.calculateLinearRegression(
                                arrayOf(
                                    Pair(
                                        averageSpeed1,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted1 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted1) / 9.81
                                    ),
                                    Pair(
                                        averageSpeed2,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted2 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted2) / 9.81
                                    ),
                                    Pair(
                                        averageSpeed3,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted3 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted3) / 9.81
                                    ),
                                    Pair(
                                        averageSpeed4,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted4 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted4) / 9.81
                                    )
                                )
                            )

                            // oneRM is the fitted line's mass at speed speedRM, and rSquare is the
                            // square of the correlation the regression returns.
                            oneRM =
                                (speedVsNewtonLineEquation.slope * speedRM) + speedVsNewtonLineEquation.intercept
                            rSquare = speedVsNewtonLineEquation.correlation * speedVsNewtonLineEquation.correlation

                            // The second fit pairs the same speeds with each load as a percent of
                            // oneRM, so 80 kg with a oneRM of 100 kg gives 80. Its intercept and
                            // slope are stored as interceptRM and slopeRM.
                            val speedVsOneRMLineEquation = Utils.calculateLinearRegression(
                                arrayOf(
                                    Pair(
                                        averageSpeed1,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted1 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted1) / 9.81 * 100 / oneRM
                                    ),
                                    Pair(
                                        averageSpeed2,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted2 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted2) / 9.81 * 100 / oneRM
                                    ),
                                    Pair(
                                        averageSpeed3,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted3 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted3) / 9.81 * 100 / oneRM
                                    ),
                                    Pair(
                                        averageSpeed4,
                                        (if (exercise == getString(R.string.PULL_UP)) weightLifted4 + (usersViewModel.loggedUser.bodyMass * 9.81) else weightLifted4) / 9.81 * 100 / oneRM
                                    )
                                )
                            )

                            interceptRM = speedVsOneRMLineEquation.intercept
                            slopeRM = speedVsOneRMLineEquation.slope

                            println("MyLift - oneRM: $oneRM")
                            println("MyLift - rSquare: $rSquare")
                            println("MyLift - interceptRM: $interceptRM")
                            println("MyLift - slopeRM: $slopeRM")
                        }
                    }
                    else -> {
                        // Any other counter value, such as 0, fills load 1's fields but puts the
                        // throw in throw0 and also logs the intermediate values.
                        myLift.apply {
                            weightLifted1 =
                                if (GlobalSettings.useMetricSystem()) load1 else load1 * 0.453592

                            weightLifted1 *= 9.81

                            liftTime1 = ((endFrame - startFrame) / 1000)
                            averageSpeed1 = distance / liftTime1
                            throw0 = 2 * averageSpeed1 * averageSpeed1 / friction
                            averageForce1 =
                                (limbMass + (weightLifted1 / 9.81)) * finalPushoffAccel * ((throw0 / distance) + 1)
                            averagePower1 = averageSpeed1 * averageForce1

                            println("MyLift - Press distance: $distance")
                            println("MyLift - Upperlimb mass: $limbMass")
                            println("MyLift - Speed: $averageSpeed1")
                            println("MyLift - Lift Time: $liftTime1")
                            println("MyLift - Average Power: $averagePower1")
                            println("MyLift - Average Force: $averageForce1")
                            println("MyLift - Throw: $throw0")
                            println("MyLift - Friction: $friction")
                            println("MyLift - Weight lifted in N $weightLifted1")
                            println("MyLift - Total push off acceleration considering friction: $finalPushoffAccel")
                        }
                    }
                }

                // All four averageSpeed fields are checked whatever the branch, so a value left
                // from an earlier load also counts. Any infinite speed shows the error, and so
                // does any exception thrown above.
                if (!myLift.averageSpeed1.isInfinite() &&
                    !myLift.averageSpeed2.isInfinite() &&
                    !myLift.averageSpeed3.isInfinite() &&
                    !myLift.averageSpeed4.isInfinite()
                ) {
                    showResults()
                } else {
                    showError()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            showError()
        }
    }

    /**
     * Sets the review request flag before asking the view model to store the lift.
     */
    private fun saveTest() {
        GlobalSettings.requestReview = true
        myLiftViewModel.addMyLift()
    }

    /**
     * toggleEnabledButton re-enables leftButton for the next marking, then the summary is shown
     * and refreshed. At counter 0 or 4 the result is final: save appears after the fourth load or
     * when previous full lifts exist, and ok appears only for a single load with none. For loads 1
     * to 3, skip is offered instead to move to the next video.
     */
    private fun showResults() {
        toggleEnabledButton()
        activityMyLiftBinding.summaryContainer.visibility = View.VISIBLE
        myLiftSummaryFragment.updateResult()

        rightMenu?.apply {
            findItem(R.id.contract).isVisible = false
            findItem(R.id.expand).isVisible = false
            findItem(R.id.next).isVisible = false

            if (myLiftViewModel.loadCounter == 0 || myLiftViewModel.loadCounter == 4) {
                findItem(R.id.save).isVisible =
                    myLiftViewModel.loadCounter == 4 || myLiftViewModel.previousFullLifts.isNotEmpty()
                findItem(R.id.ok).isVisible = myLiftViewModel.loadCounter == 0 && myLiftViewModel.previousFullLifts.isEmpty()
            } else {
                findItem(R.id.save).isVisible = false
                findItem(R.id.skip).isVisible = true
                findItem(R.id.ok).isVisible = false
            }
        }

        // GlobalSettings.trial is cleared once any result has been shown.
        GlobalSettings.trial = false
    }

    /**
     * Stops the summary countdown, drops the current player and offers the gallery or the camera
     * for the next video. Dismissing the dialog leaves no player until the next onResume.
     */
    fun loadNextVideo() {
        myLiftSummaryFragment.stopCountdown()
        releasePlayer()

        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.video_source_message)).setCancelable(true)
            .setPositiveButton(getString(R.string.videolibrary)) { di, _ ->
                GlobalSettings.videoFromGallery = true
                // Started from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                App.instance.startActivity(Intent(App.instance, MediaStoreActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                di.dismiss()
            }.setNeutralButton(getString(R.string.CAMERA)) { di, _ ->
                GlobalSettings.videoFromGallery = false

                // An empty MediaStore row is inserted first so the camera app has a URI to write
                // into. The URI is kept in ImageFragment.videoPath for the result callback, which
                // deletes the row if recording is cancelled.
                val values = ContentValues(1)
                val videoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                if (videoIntent.resolveActivity(packageManager) != null) {
                    ImageFragment.videoPath = videoUri.toString()
                    videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                    // The grant flags let the camera app read and write that URI.
                    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                    videoCameraResultLauncher.launch(videoIntent)
                } else {
                    // With no app to handle video capture, the row is removed again.
                    videoUri?.let { contentResolver.delete(it, null, null) }
                }
                di.dismiss()
            }
        val alertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.choose_video))
        alertDialog.show()
    }
}
