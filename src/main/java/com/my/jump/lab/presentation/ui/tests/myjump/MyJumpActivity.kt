/*
 * Lets the user mark jump events on a video frame by frame and turns the marked times into jump
 * metrics for several test types. An ExoPlayer in the player view plays the URI from the launching
 * intent. The two marker buttons read its position, scale it by the ratio of the real to the
 * recorded frame rate, and store it in MyJumpViewModel. Depending on the selected test, the marks
 * reach calculateResults directly or after dialogs for load or box height, and results fill myJump
 * and MyJumpSummaryFragment. The shared loadCounter and currentPage decide which slot each mark
 * and load fills; loadNextVideo and onNewIntent bring in further videos.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import android.content.ContentValues
import android.content.DialogInterface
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
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings.requestReview
import com.my.jump.lab.data.GlobalSettings.selectedTest
import com.my.jump.lab.data.GlobalSettings.trial
import com.my.jump.lab.data.GlobalSettings.useMetricSystem
import com.my.jump.lab.data.GlobalSettings.videoFromGallery
import com.my.jump.lab.databinding.ActivityMyJumpBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.gallery.MediaStoreActivity
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Hilt-injected activity that listens to its own player and seek bar; the player listener is added
 * in initializePlayer and removed in releasePlayer.
 */
@AndroidEntryPoint
class MyJumpActivity : Hilt_MyJumpActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {

    /**
     * Supplies loggedUser, whose bodyMass and hp0 enter every force, power and force-velocity
     * calculation; loadLoggedUser at the end of onCreate fills it.
     */
    private val usersViewModel: UsersViewModel by viewModels()

    /**
     * Holds the marked positions, counters and the myJump result object, so they outlive each
     * release and rebuild of the player.
     */
    private val myJumpViewModel: MyJumpViewModel by viewModels()

    /**
     * Created in onCreate with the view model and made visible by showResults; loadNextVideo stops
     * its countdown.
     */
    lateinit var myJumpSummaryFragment: MyJumpSummaryFragment

    private lateinit var activityMyJumpBinding: ActivityMyJumpBinding

    /**
     * Assigned in onCreateOptionsMenu, which can run after other callbacks, so several uses check
     * isInitialized first.
     */
    private lateinit var rightMenu: Menu

    /**
     * Opens the camera from loadNextVideo; its callback reopens this activity with the recorded
     * URI.
     */
    private lateinit var videoCameraResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Read once when the activity is constructed; when true, initializePlayer never asks for the
     * real frame rate.
     */
    private val autoFPS: Boolean = PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext).getBoolean("settings.app.video.auto_fps", false)

    /**
     * Main-thread handler for the periodic seek bar update posted in onIsPlayingChanged.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Replaced each time playback starts; when playback stops, only the latest instance is
     * removed.
     */
    private lateinit var runnable: Runnable

    /**
     * Frame rate from the container metadata, set by retrieveFrameRate: 30 when no track reports
     * one and 0 before the first read. It sets the frame step size and is the denominator of the
     * time scaling.
     */
    private var videoFrameRate: Int = 0

    /**
     * Frame rate typed by the user in askVideoFPS; 0.0 means unknown and leaves marked positions
     * unscaled. releasePlayer resets it, so each new player setup may ask again.
     */
    private var videoRealFrameRate: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        activityMyJumpBinding = ActivityMyJumpBinding.inflate(layoutInflater)

        setContentView(activityMyJumpBinding.root)

        // Stores the selected test as its enum ordinal in myJump, so reordering the Test constants
        // changes the stored value.
        myJumpViewModel.myJump.typeId = Test.valueOf(selectedTest).ordinal

        // The athlete's earlier jumps of this test, which the summary's advice compares with.
        myJumpViewModel.getPreviousJumps()

        myJumpSummaryFragment = MyJumpSummaryFragment()

        // The fragment is added here, but showResults and onNewIntent control whether
        // summary_container is visible.
        supportFragmentManager.beginTransaction().replace(R.id.summary_container, myJumpSummaryFragment).commit()

        // Progress changes go to onProgressChanged, which seeks only for user drags.
        activityMyJumpBinding.seekBar.setOnSeekBarChangeListener(this)

        activityMyJumpBinding.playerView.requestFocus()

        with(activityMyJumpBinding) {

            playButton.setOnClickListener {

                // The icon shows the action of the next tap: pause while playing, play while
                // paused.
                if (playerView.player!!.isPlaying) {

                    playerView.player!!.pause()

                    playButton.setImageResource(android.R.drawable.ic_media_play)

                } else {

                    playerView.player!!.play()

                    playButton.setImageResource(android.R.drawable.ic_media_pause)

                }

            }

            previousFrameButton.setOnClickListener {

                // Steps back one frame in whole milliseconds, because integer division truncates:
                // 1000 / 30 gives 33 ms at 30 fps and 16 ms at 60 fps. It reads videoFrameRate,
                // which retrieveFrameRate sets.
                playerView.player!!.seekTo((playerView.player!!.currentPosition - 1000 / videoFrameRate))

            }

            nextFrameButton.setOnClickListener {

                // Same frame step forward; the seek fires onPositionDiscontinuity, which moves the
                // seek bar.
                playerView.player!!.seekTo((playerView.player!!.currentPosition + 1000 / videoFrameRate))

            }

        }

        // Drop, asymmetry and RSI tests take three marks (first contact, takeoff, landing), so the
        // buttons are relabelled; the other tests keep the layout labels.
        if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_DJ || Test.valueOf(selectedTest) == Test.MYJUMP_ASYMMETRY || Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) {

            activityMyJumpBinding.leftButton.text = getString(if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) R.string.BEGINNING else R.string.CONTACT2)

            activityMyJumpBinding.rightButton.text = getString(R.string.TAKEOFF)

        }

        // Left button records the mark that opens a phase. Every position is divided by
        // videoRealFrameRate / videoFrameRate: for a clip shot at 240 fps whose file reports 30
        // fps the divisor is 8, so 8000 ms of playback becomes 1000 ms of real time. With no real
        // rate entered the divisor is 1.0.
        activityMyJumpBinding.leftButton.setOnClickListener {

            if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_DJ || Test.valueOf(selectedTest) == Test.MYJUMP_ASYMMETRY || Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) {

                // currentPage 0 means no takeoff has been marked yet, so this tap is the first
                // ground contact; once the right button has raised currentPage to 1, the tap is
                // the landing and goes to contactFrame2.
                if (myJumpViewModel.currentPage == 0) {

                    myJumpViewModel.contactFrame1 = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                    toggleEnabledButton()

                } else {

                    // The landing tap does not toggle, so the left button stays enabled and the
                    // right one disabled.
                    myJumpViewModel.contactFrame2 = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                }

                // RSI relabels the button after each tap, so the next left tap reads as the
                // landing.
                if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) {

                    activityMyJumpBinding.leftButton.text = getString(R.string.LANDING)

                }

            } else if (Test.valueOf(selectedTest) == Test.MYJUMP_REPEATED) {

                // In repeated jumps each left tap is a takeoff. The contact time appended is the
                // gap since the previous landing in endFrame, in milliseconds. calculateResults
                // leaves the first entry out of its average.
                myJumpViewModel.takeOffFrame = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                myJumpViewModel.myJump.contactsList += (myJumpViewModel.takeOffFrame - myJumpViewModel.endFrame)

                toggleEnabledButton()

            } else {

                // Force tests always use the second slot pair, takeOffFrame2 and endFrame2. Other
                // tests use the first pair while loadCounter is at most 0 and the second pair
                // after that; calculateResults then keeps the longer of the two flights.
                if (myJumpViewModel.loadCounter <= 0 && !(Test.valueOf(selectedTest).name.contains("MYJUMP_FORCE"))) {

                    myJumpViewModel.takeOffFrame = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                } else {

                    myJumpViewModel.takeOffFrame2 = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                }

                toggleEnabledButton()

            }

            // Runs after the landing tap of a three-mark test. It resets the page; RSI then asks
            // for a load, while the drop jump calculates at once.
            if (myJumpViewModel.currentPage == 1) {

                myJumpViewModel.currentPage = 0

                if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) {

                    askAdditionalMass()

                } else {

                    calculateResults()

                }

            }

        }

        // Right button records the mark that closes a phase.
        activityMyJumpBinding.rightButton.setOnClickListener { view ->

            val button: Button = view as Button

            // Takeoff of a three-mark test. Raising currentPage makes the next left tap the
            // landing, and calculateResults checks loadCounter to choose between the left and
            // right asymmetry fields. RSI leaves the counter to its load dialog, so the load
            // lands in load, which the summary shows.
            if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_DJ || Test.valueOf(selectedTest) == Test.MYJUMP_ASYMMETRY || Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) {

                myJumpViewModel.currentPage++

                myJumpViewModel.takeOffFrame = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                if (Test.valueOf(selectedTest) != Test.MYJUMP_VERTICAL_RSI) myJumpViewModel.loadCounter++

                toggleEnabledButton()

            } else if (Test.valueOf(selectedTest) == Test.MYJUMP_REPEATED) {

                // Landing of a repeated jump. Flight time is appended in seconds (divided by
                // 1000), while contacts stay in milliseconds.
                myJumpViewModel.endFrame = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                myJumpViewModel.myJump.flightsList += (myJumpViewModel.endFrame - myJumpViewModel.takeOffFrame) / 1000

                toggleEnabledButton()

            } else {

                // For force tests the buttons toggle before the mark, and a negative loadCounter
                // is raised by one: from -1 it becomes 0, and askAdditionalMass then raises it to
                // 1 when its dialog opens, so the first load lands in load1.
                if (Test.valueOf(selectedTest).name.contains("MYJUMP_FORCE")) {

                    toggleEnabledButton()

                    if (myJumpViewModel.loadCounter < 0) {

                        myJumpViewModel.loadCounter += 1

                    }

                }

                if (myJumpViewModel.loadCounter <= 0 && !(Test.valueOf(selectedTest).name.contains("MYJUMP_FORCE"))) {

                    myJumpViewModel.endFrame = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                } else {

                    myJumpViewModel.endFrame2 = activityMyJumpBinding.playerView.player!!.currentPosition / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0

                }

                // Pausing keeps the frame at the marked landing while the load dialog is open.
                activityMyJumpBinding.playerView.player!!.pause()

                // askAdditionalMass collects the load and then runs calculateResults from its ok
                // button.
                askAdditionalMass()

                // Frame controls are hidden after the landing mark, except for force tests, whose
                // later videos still need them.
                if (Test.valueOf(selectedTest) != Test.MYJUMP_ASYMMETRY && Test.valueOf(selectedTest).name.contains("MYJUMP_FORCE").not()) {

                    hideControls()

                }

            }

        }

        // Closes the activity once the view model reports a successful save; launchWhenStarted
        // suspends collection while the activity is stopped.
        lifecycleScope.launchWhenStarted {

            myJumpViewModel.viewState.collect { viewState ->

                if (viewState == ViewState.SUCCESS) {

                    finish()

                }

            }

        }

        // Registered in onCreate because launchers must be registered before the activity starts.
        // The camera writes to the URI that loadNextVideo stored in ImageFragment.videoPath. A
        // cancelled recording removes its empty row and offers the video sources again, so the test
        // stays where it was.
        // REORDER_TO_FRONT brings this instance forward, so the URI arrives through onNewIntent
        // and the view model state carries over.
        videoCameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            val videoUri = Uri.parse(ImageFragment.videoPath)

            if (it.resultCode != RESULT_OK) {
                contentResolver.delete(videoUri, null, null)
                return@registerForActivityResult loadNextVideo()
            }

            val myJumpIntent = Intent(this, MyJumpActivity::class.java).apply {

                data = videoUri

                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            }

            startActivity(myJumpIntent)

        }

        // Loads the user whose bodyMass and hp0 the calculations read; they must be present before
        // calculateResults runs.
        usersViewModel.loadLoggedUser()

    }

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)

        // The old player is released and the intent replaced only when loadCounter is above -1;
        // onResume then builds a player from the new URI. Otherwise the previous intent and its
        // video stay in place.
        if (myJumpViewModel.loadCounter > -1) {

            releasePlayer()

            setIntent(intent)

            // Hides the previous result so the next video can be marked.
            activityMyJumpBinding.summaryContainer.setVisible(false)

            if (this::rightMenu.isInitialized) {

                // Shows only the resize item that matches the current mode, and hides skip until
                // the next intermediate force result.
                rightMenu.findItem(R.id.contract).isVisible = activityMyJumpBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

                rightMenu.findItem(R.id.expand).isVisible = activityMyJumpBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

                rightMenu.findItem(R.id.skip).isVisible = false

            }

        }

        println("tesstId - onNewIntent - loadCounter: ${myJumpViewModel.loadCounter}")

        println("tesstId - onNewIntent - load1: ${myJumpViewModel.myJump.load1} - load2: ${myJumpViewModel.myJump.load2} - load3: ${myJumpViewModel.myJump.load3} - load4: ${myJumpViewModel.myJump.load4}")

    }

    override fun onStart() {

        super.onStart()

        // For force tests the title shows the load number: loadCounter -1 or 0 gives #1, and 2
        // gives #3. Asymmetry shows the left drop only while loadCounter is -1.
        title = if (Test.valueOf(selectedTest).name.contains("MYJUMP_FORCE")) {

            "${Test.getName(Test.getParent(Test.valueOf(selectedTest)))} - ${getString(R.string.LOAD)} #" + (max(myJumpViewModel.loadCounter + 1, 1))

        } else if (Test.valueOf(selectedTest).name.contains("MYJUMP_ASYMMETRY")) {

            getString(if (myJumpViewModel.loadCounter == -1) R.string.DROP_LEFT else R.string.DROP_RIGHT)

        } else if (Test.valueOf(selectedTest).name.contains("MYJUMP_REPEATED")) {

            getString(R.string.RJ)

        } else {

            Test.getDescription(Test.getParent(Test.valueOf(selectedTest))) + " - " + Test.getName(Test.valueOf(selectedTest))

        }

        println("tesstId - onStart - loadCounter: ${myJumpViewModel.loadCounter}")

    }

    override fun onResume() {

        super.onResume()

        // Builds or reuses the player on every resume. onStop releases it, so after leaving and
        // returning both the player and the typed frame rate are set up again.
        initializePlayer()

        println("tesstId - onResume - loadCounter: ${myJumpViewModel.loadCounter}")

    }

    override fun onStop() {

        super.onStop()

        releasePlayer()

    }

    override fun onBackPressed() {

        // Once results are shown, back asks for confirmation first; before that it leaves at once.
        if (activityMyJumpBinding.summaryContainer.isVisible) {

            val materialAlertDialogBuilder = MaterialAlertDialogBuilder(this)

            materialAlertDialogBuilder.setMessage(resources.getString(R.string.ARE_YOU_SURE_MESSAGE))

                .setPositiveButton(resources.getString(R.string.YES)) { dialog, _ ->

                    dialog.dismiss()

                    onBackPressedDispatcher.onBackPressed()

                }

                .setNegativeButton(resources.getString(R.string.NO)) { dialog, _ ->

                    dialog.dismiss()

                }

            val dialog = materialAlertDialogBuilder.create()

            dialog.setTitle(getString(R.string.ARE_YOU_SURE))

            dialog.show()

        } else {

            onBackPressedDispatcher.onBackPressed()

        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        // Only user drags seek. The runnable and onPositionDiscontinuity also set progress, and
        // those updates must not seek the player.
        if (fromUser) {

            activityMyJumpBinding.playerView.player!!.seekTo(progress.toLong())

        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.video_menu, menu)

        // Kept for later visibility changes made by showResults, onNewIntent, calculateResults and
        // onOptionsItemSelected.
        rightMenu = menu

        menu.findItem(R.id.info).isVisible = false

        // Repeated jumps have no fixed count, so the next item, retitled ok, is how the user
        // starts calculateResults.
        if (Test.valueOf(selectedTest) == Test.MYJUMP_REPEATED) {

            rightMenu.findItem(R.id.next).isVisible = true

            rightMenu.findItem(R.id.next).title = getString(R.string.ok)

        } else {

            rightMenu.findItem(R.id.next).isVisible = false

        }



        return true

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.save -> {

                saveTest()

            }

            // One handler serves both items: resizeVideo flips the mode, and only the item that
            // flips it back stays visible.
            R.id.contract, R.id.expand -> {

                resizeVideo()

                rightMenu.findItem(R.id.contract).isVisible = activityMyJumpBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

                rightMenu.findItem(R.id.expand).isVisible = activityMyJumpBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

            }

            R.id.next -> {

                calculateResults()

            }

            // skip appears after each intermediate force result and loads the next video.
            R.id.skip -> {

                loadNextVideo()

            }

        }

        // Always defers to super as well, so every item also gets the default handling.
        return super.onOptionsItemSelected(item)

    }

    /**
     * Swaps which marker button is active, which forces marks to alternate between left and right.
     * The active button gets a colorPrimary background with colorOnPrimary text, and the inactive
     * one the reverse.
     */
    private fun toggleEnabledButton() {

        if (activityMyJumpBinding.leftButton.isEnabled) {

            activityMyJumpBinding.leftButton.isEnabled = false
            activityMyJumpBinding.leftButton.setTextColor(activityMyJumpBinding.leftButton.context.getColorFromAttr(R.attr.colorPrimary))
            activityMyJumpBinding.leftButton.setBackgroundColor(activityMyJumpBinding.leftButton.context.getColorFromAttr(R.attr.colorOnPrimary))

            activityMyJumpBinding.rightButton.isEnabled = true
            activityMyJumpBinding.rightButton.setTextColor(activityMyJumpBinding.rightButton.context.getColorFromAttr(R.attr.colorOnPrimary))
            activityMyJumpBinding.rightButton.setBackgroundColor(activityMyJumpBinding.rightButton.context.getColorFromAttr(R.attr.colorPrimary))

        } else {

            activityMyJumpBinding.rightButton.isEnabled = false
            activityMyJumpBinding.rightButton.setTextColor(activityMyJumpBinding.rightButton.context.getColorFromAttr(R.attr.colorPrimary))
            activityMyJumpBinding.rightButton.setBackgroundColor(activityMyJumpBinding.rightButton.context.getColorFromAttr(R.attr.colorOnPrimary))

            activityMyJumpBinding.leftButton.isEnabled = true
            activityMyJumpBinding.leftButton.setTextColor(activityMyJumpBinding.leftButton.context.getColorFromAttr(R.attr.colorOnPrimary))
            activityMyJumpBinding.leftButton.setBackgroundColor(activityMyJumpBinding.leftButton.context.getColorFromAttr(R.attr.colorPrimary))

        }

    }

    /**
     * Clears the typed real frame rate together with the player, so each new setup can ask for it
     * again. The listener is removed before release, so no callbacks from the old player reach
     * this activity.
     */
    private fun releasePlayer() {

        videoRealFrameRate = 0.0

        activityMyJumpBinding.playerView.apply {

            if (player != null) {

                player!!.removeListener(this@MyJumpActivity)

                if (this@MyJumpActivity::runnable.isInitialized) handler.removeCallbacks(runnable)

                player!!.release()

                player = null

            }

        }

    }

    /**
     * Requires intent.data; the !! throws when it is missing. A player is built only when none
     * exists, fed a progressive media source for the URI, and given this activity as listener.
     * Frame-rate metadata is read on every call, and the return value is always true.
     */
    private fun initializePlayer(): Boolean {

        activityMyJumpBinding.playerView.apply {

            if (player == null) {

                println("tesstId - initializePlayer: player is null")

                val newPlayer: ExoPlayer = ExoPlayer.Builder(this@MyJumpActivity).build()

                newPlayer.addAnalyticsListener(EventLogger())

                newPlayer.addListener(this@MyJumpActivity)

                val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this@MyJumpActivity)

                val mediaItem: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(intent.data!!))

                newPlayer.setMediaSource(mediaItem)

                player = newPlayer

            } else {

                println("tesstId: player is NOT null")

            }

            retrieveFrameRate(intent.data!!)

            // Asks for the real frame rate only for gallery videos, with automatic FPS off and no
            // rate typed yet; camera videos keep a divisor of 1.0.
            if (!autoFPS && videoFromGallery && videoRealFrameRate == 0.0) {

                askVideoFPS()

            }

            // prepare runs on a reused player too; onVideoSizeChanged then sets the seek bar range
            // and shows the first frame.
            player!!.prepare()

            return true

        }

    }

    /**
     * Toggles between fixed width and fixed height; any other mode becomes fixed width.
     */
    private fun resizeVideo() {

        activityMyJumpBinding.playerView.apply {

            resizeMode = if (activityMyJumpBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {

                AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

            } else {

                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

            }

        }

    }

    /**
     * Reads KEY_FRAME_RATE from the file's tracks with MediaExtractor. If several tracks carry it
     * the last one wins; with none, or on IOException, the result is the common 30 fps, so a frame
     * step never divides by -1. The value is stored in videoFrameRate as well as returned, and the
     * finally block releases the extractor on every path.
     */
    private fun retrieveFrameRate(videoUri: Uri): Int {

        val mediaExtractor = MediaExtractor()
        var videoFrameRate = 30

        try {

            contentResolver.openFileDescriptor(videoUri, "r").use { afd ->

                afd?.fileDescriptor.also { mediaExtractor.setDataSource(it!!) }

            }

            val trackCount = mediaExtractor.trackCount

            for (i in 0 until trackCount) {

                val mediaFormat: MediaFormat = mediaExtractor.getTrackFormat(i)

                if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {

                    videoFrameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE)

                }

            }

        } catch (e: IOException) {

            e.printStackTrace()

        } finally {

            mediaExtractor.release()

        }

        this.videoFrameRate = videoFrameRate

        println("video FPS: $videoFrameRate")

        return videoFrameRate

    }

    /**
     * Hides the frame steps and playback controls once a single-video test has its result.
     */
    private fun hideControls() {

        activityMyJumpBinding.apply {

            previousFrameButton.setVisible(false)

            nextFrameButton.setVisible(false)

            playerControls.setVisible(false)

        }

    }

    /**
     * Shown after a number that fails to parse; its ok button reopens whichever dialog failed, FPS
     * or load, so input repeats until it parses.
     */
    private fun showWrongInputWarning(fromFPS: Boolean = false) {

        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(this)

        materialAlertDialogBuilder.setMessage(resources.getString(R.string.ERROR_HEIGHT))

            .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->

                dialog.dismiss()

                if (fromFPS) {

                    askVideoFPS()

                } else {

                    askAdditionalMass()

                }

            }

        val dialog = materialAlertDialogBuilder.create()

        dialog.setTitle(getString(R.string.ERROR))

        dialog.show()

    }

    /**
     * Box height variant: the message follows the unit system and ok reopens askBoxHeight.
     */
    private fun showWrongBoxHeightWarning() {

        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(this)

        val message = if (useMetricSystem()) R.string.BOX_HEIGHT2M else R.string.BOX_HEIGHT2IN

        materialAlertDialogBuilder.setMessage(resources.getString(message))

            .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->

                dialog.dismiss()

                askBoxHeight()

            }

        val dialog = materialAlertDialogBuilder.create()

        dialog.setTitle(R.string.ERROR)

        dialog.show()

    }

    /**
     * Non-cancelable error for a failed or NaN result; ok goes through onBackPressed, which asks
     * for confirmation while results are visible.
     */
    private fun showError() {

        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(this)

        materialAlertDialogBuilder.setMessage(resources.getString(R.string.ERROR_NAN))

            .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->

                dialog.dismiss()

                onBackPressed()

            }

        val dialog = materialAlertDialogBuilder.create()

        dialog.setCancelable(false)

        dialog.setTitle(getString(R.string.ERROR))

        dialog.show()

    }

    /**
     * Dialog for the true capture rate. It cannot be closed by back or an outside touch, and
     * cancel finishes the activity. Only digits are accepted, so a fractional rate cannot be
     * typed.
     */
    private fun askVideoFPS() {

        val linearLayout = LinearLayout(this)

        linearLayout.orientation = LinearLayout.VERTICAL

        linearLayout.setPadding(50, 30, 50, 10)

        val numberLayoutParams = RelativeLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT)

        // -1 is the value of RelativeLayout.TRUE, which turns the centring rule on.
        numberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        numberLayoutParams.setMargins(0, 20, 0, 20)

        val relativeLayout = RelativeLayout(this)

        relativeLayout.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

            LayoutParams.WRAP_CONTENT)

        val edittext = EditText(this)

        edittext.layoutParams = numberLayoutParams

        edittext.textAlignment = View.TEXT_ALIGNMENT_CENTER

        edittext.inputType = InputType.TYPE_CLASS_NUMBER

        edittext.isSingleLine = true

        edittext.setPadding(10, 10, 10, 10)

        relativeLayout.addView(edittext)

        linearLayout.addView(relativeLayout)

        val builder = MaterialAlertDialogBuilder(this)

        builder.setCancelable(false)

        builder.setNegativeButton(getString(R.string.CANCEL)) { _, _ -> finish() }

        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->

            try {

                // On a parse error the warning's ok reopens this dialog; on success the rate
                // divides every later mark.
                videoRealFrameRate = edittext.text.toString().toDouble()

            } catch (ex: NumberFormatException) {

                showWrongInputWarning(true)

            }

            dialog.dismiss()

        }

        builder.setView(linearLayout)

        val dialog = builder.create()

        dialog.setTitle(getString(R.string.ENTER_FPS_TITLE))

        dialog.setMessage(getString(R.string.ENTER_FPS_MESSAGE))

        dialog.show()

        // The watcher is attached after show because getButton returns the button only once the
        // dialog is shown. Ok is disabled while the field is empty, though it starts enabled
        // before any typing.
        edittext.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrEmpty()

            }

        })

    }

    /**
     * Asks for the external load in the user's unit, stores it in kilograms in the slot chosen by
     * loadCounter, then runs calculateResults. Unlike the FPS dialog it can be cancelled, which skips the
     * calculation.
     */
    private fun askAdditionalMass() {

        val linearLayout = LinearLayout(this)

        linearLayout.orientation = LinearLayout.VERTICAL

        linearLayout.setPadding(50, 30, 50, 10)

        val numberLayoutParams = RelativeLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT)

        numberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        numberLayoutParams.setMargins(0, 20, 0, 20)

        val relativeLayout = RelativeLayout(this)

        relativeLayout.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

            LayoutParams.WRAP_CONTENT)

        val edittext = EditText(this)

        edittext.layoutParams = numberLayoutParams

        edittext.textAlignment = View.TEXT_ALIGNMENT_CENTER

        edittext.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        edittext.isSingleLine = true

        edittext.hint = "${getString(R.string.LOAD)} ${if (useMetricSystem()) "(kg)" else "(lb)"}"

        edittext.setPadding(10, 10, 10, 10)

        relativeLayout.addView(edittext)

        linearLayout.addView(relativeLayout)

        val builder = MaterialAlertDialogBuilder(this)

        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->

            try {

                // Pounds to kilograms: 22 lb times 0.453592 is 9.98 kg.
                val load = if (useMetricSystem()) edittext.text.toString().toDouble() else edittext.text.toString().toDouble() * 0.453592

                // The increment after show has already raised loadCounter, so a dialog opened at 0
                // stores load1 and one opened at -1 stores load.
                when (myJumpViewModel.loadCounter) {

                    1 -> {

                        myJumpViewModel.myJump.load1 = load

                    }

                    2 -> {

                        myJumpViewModel.myJump.load2 = load

                    }

                    3 -> {

                        myJumpViewModel.myJump.load3 = load

                    }

                    4 -> {

                        myJumpViewModel.myJump.load4 = load

                    }

                    else -> {

                        myJumpViewModel.myJump.load = load

                    }

                }

                calculateResults()

            } catch (ex: NumberFormatException) {

                // A rejected value takes the counter back, so the dialog reopened by the warning
                // fills the same slot.
                myJumpViewModel.loadCounter--

                showWrongInputWarning()

            }

            dialog.dismiss()

        }

        builder.setView(linearLayout)

        val dialog = builder.create()

        dialog.setTitle(Test.getDescription(Test.MYJUMP))

        dialog.setMessage(getString(R.string.ENTER_LOAD))

        dialog.show()

        // The counter rises when the dialog opens, not when ok is pressed, so cancelling still
        // advances it.
        myJumpViewModel.loadCounter++

        edittext.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrEmpty()

            }

        })

    }

    /**
     * Asks for the drop box height, converts it to metres, finishes the asymmetry figures when
     * needed, and shows the results.
     */
    private fun askBoxHeight() {

        val linearLayout = LinearLayout(this)

        linearLayout.orientation = LinearLayout.VERTICAL

        linearLayout.setPadding(50, 30, 50, 10)

        // Specify the layout parameters for edit text widget
        val numberLayoutParams = RelativeLayout.LayoutParams(400, LayoutParams.WRAP_CONTENT)

        numberLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        numberLayoutParams.setMargins(0, 20, 0, 20)

// Create RelativeLayout
        val relativeLayout = RelativeLayout(this)

        relativeLayout.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

            LayoutParams.WRAP_CONTENT)

// Initialize an edit text
        val edittext = EditText(this)

        edittext.layoutParams = numberLayoutParams

// Set the alignment, input method, hint and padding
        edittext.textAlignment = View.TEXT_ALIGNMENT_CENTER

        edittext.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        edittext.isSingleLine = true

        edittext.hint = "${getString(R.string.BOX_HEIGHT)} ${if (useMetricSystem()) "(m)" else "(in)"}"

        edittext.setPadding(10, 10, 10, 10)

// Finally, add the input field to the dialog
        relativeLayout.addView(edittext)

        linearLayout.addView(relativeLayout)

        val builder = MaterialAlertDialogBuilder(this)

        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->

            try {

                // Inches to metres: 12 in times 0.0254 is 0.3048 m.
                myJumpViewModel.myJump.box =

                    if (useMetricSystem()) edittext.text.toString().toDouble() else edittext.text.toString().toDouble() * 0.0254

                if (Test.valueOf(selectedTest) == Test.MYJUMP_ASYMMETRY) {

                    // Asymmetry is the shortfall of the smaller side against the larger, in
                    // percent: a left contact of 200 ms and a right contact of 250 ms give 100 -
                    // 80 = 20.
                    myJumpViewModel.myJump.asymmetryContact =

                        (100 - (if (myJumpViewModel.myJump.contactLeft < myJumpViewModel.myJump.contactRight) (myJumpViewModel.myJump.contactLeft * 100 / myJumpViewModel.myJump.contactRight) else (myJumpViewModel.myJump.contactRight * 100 / myJumpViewModel.myJump.contactLeft))).absoluteValue

                    myJumpViewModel.myJump.asymmetryFlight =

                        (100 - (if (myJumpViewModel.myJump.flightLeft < myJumpViewModel.myJump.flightRight) (myJumpViewModel.myJump.flightLeft * 100 / myJumpViewModel.myJump.flightRight) else (myJumpViewModel.myJump.flightRight * 100 / myJumpViewModel.myJump.flightLeft))).absoluteValue

                    // Zero on both sides gives 0/0 = NaN; a NaN or infinite result is stored as
                    // 0.0.
                    if (myJumpViewModel.myJump.asymmetryContact.isNaN() || myJumpViewModel.myJump.asymmetryContact.isInfinite()) myJumpViewModel.myJump.asymmetryContact =
                        0.0

                    if (myJumpViewModel.myJump.asymmetryFlight.isNaN() || myJumpViewModel.myJump.asymmetryFlight.isInfinite()) myJumpViewModel.myJump.asymmetryFlight =
                        0.0

                }

                showResults()

            } catch (ex: NumberFormatException) {

                showWrongBoxHeightWarning()

            }

            dialog.dismiss()

        }

        builder.setView(linearLayout)

        val dialog = builder.create()

        dialog.setTitle(Test.getDescription(Test.MYJUMP))

        dialog.setMessage(getString(if (useMetricSystem()) R.string.BOX_HEIGHT_DESC_M else R.string.BOX_HEIGHT_DESC_IN))

        dialog.show()

        edittext.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrEmpty()

            }

        })

    }

    /**
     * Turns the view model's marks into results for the selected test, then moves on to a dialog,
     * the next video or showResults. Marks arrive as scaled milliseconds. Any exception, such as
     * first() on an empty repeated-jump list, is printed and reported through showError.
     */
    private fun calculateResults() {

        try {

            if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_DJ || Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) {

                // Flight runs from takeoff to landing and contact from first contact to takeoff,
                // both converted from milliseconds to seconds.
                myJumpViewModel.myJump.flightTime = (myJumpViewModel.contactFrame2 - myJumpViewModel.takeOffFrame) / 1000.0

                myJumpViewModel.myJump.contactTime = (myJumpViewModel.takeOffFrame - myJumpViewModel.contactFrame1) / 1000.0

                // Height from flight time with 9.81 / 8 = 1.22625: a 0.5 s flight gives 1.22625 *
                // 0.25 = 0.3066 m.
                myJumpViewModel.myJump.jumpHeight = 1.22625 * myJumpViewModel.myJump.flightTime * myJumpViewModel.myJump.flightTime

                // Force scales body weight by one plus height over hp0. Velocity is sqrt(g * h /
                // 2), about 1.23 m/s for the 0.3066 m example, and power is their product.
                myJumpViewModel.myJump.force = usersViewModel.loggedUser.bodyMass * 9.81 * ((myJumpViewModel.myJump.jumpHeight / usersViewModel.loggedUser.hp0) + 1)

                myJumpViewModel.myJump.velocity = sqrt(myJumpViewModel.myJump.jumpHeight * 9.81 / 2)

                myJumpViewModel.myJump.power = myJumpViewModel.myJump.force * myJumpViewModel.myJump.velocity

                // rsi is the flight-to-contact ratio, and rsiMod divides height in metres by a
                // linear function of contact time, so both use the second-based values computed
                // above.
                myJumpViewModel.myJump.rsi = myJumpViewModel.myJump.flightTime / myJumpViewModel.myJump.contactTime

                myJumpViewModel.myJump.rsiMod = myJumpViewModel.myJump.jumpHeight / ((0.90043 * myJumpViewModel.myJump.contactTime) + 0.14319)

                // Leg stiffness from the spring-mass model: peak force over centre of mass displacement, in kN/m
                val peakForce = usersViewModel.loggedUser.bodyMass * 9.81 * (PI / 2.0) * ((myJumpViewModel.myJump.flightTime / myJumpViewModel.myJump.contactTime) + 1)

                // The absolute value keeps displacement, and so stiffness, positive whichever term
                // dominates; it needs contact time in seconds, so it must run before the
                // millisecond conversion below.
                val displacement = (-(peakForce / usersViewModel.loggedUser.bodyMass) * (myJumpViewModel.myJump.contactTime * myJumpViewModel.myJump.contactTime) / (PI * PI) + (myJumpViewModel.myJump.contactTime) * (myJumpViewModel.myJump.contactTime) / 8 * 9.81).absoluteValue

                myJumpViewModel.myJump.stiffness = peakForce / displacement / 1000.0

                // From here on, contact and flight times are in milliseconds.
                myJumpViewModel.myJump.contactTime *= 1000

                myJumpViewModel.myJump.flightTime *= 1000

                // Only RSI converts height to centimetres here and shows results; the drop jump
                // goes on to the box height dialog, which calls showResults.
                if (Test.valueOf(selectedTest) == Test.MYJUMP_VERTICAL_RSI) {

                    myJumpViewModel.myJump.jumpHeight *= 100

                    showResults()

                } else {

                    askBoxHeight()

                }

            } else if (Test.valueOf(selectedTest) == Test.MYJUMP_ASYMMETRY) {

                // loadCounter 0 marks the left video: its times stay in milliseconds and the next
                // video is requested. Any other value fills the right side and opens the box
                // height dialog, where the asymmetry is computed.
                if (myJumpViewModel.loadCounter == 0) {

                    myJumpViewModel.myJump.flightLeft = (myJumpViewModel.contactFrame2 - myJumpViewModel.takeOffFrame)

                    myJumpViewModel.myJump.contactLeft = (myJumpViewModel.takeOffFrame - myJumpViewModel.contactFrame1)

                    loadNextVideo()

                } else {

                    myJumpViewModel.myJump.flightRight = (myJumpViewModel.contactFrame2 - myJumpViewModel.takeOffFrame)

                    myJumpViewModel.myJump.contactRight = (myJumpViewModel.takeOffFrame - myJumpViewModel.contactFrame1)

                    askBoxHeight()

                }

            } else if (Test.valueOf(selectedTest) == Test.MYJUMP_REPEATED) {

                // Height from the mean flight time in seconds: flights of 0.5 and 0.4 s average
                // 0.45 s, giving 1.22625 * 0.2025, about 0.248 m.
                myJumpViewModel.myJump.jumpHeightAverage = myJumpViewModel.myJump.flightsList.average().let { 1.22625 * it * it }

                // The first contact is left out of the average: contacts [x, 200, 220, 240] give
                // 660 / 3 = 220 ms.
                myJumpViewModel.myJump.contactTimeAverage = (myJumpViewModel.myJump.contactsList.sum() - myJumpViewModel.myJump.contactsList.first()) / (myJumpViewModel.myJump.contactsList.size - 1)

                // Flight fatigue compares the last flight with the first: 0.5 s then 0.4 s gives
                // 100 - 80 = 20. For contacts the baseline is index 1, because the first entry is
                // left out above: 200 then 240 ms gives |100 - 120| = 20.
                myJumpViewModel.myJump.flightsFatigueIndex = 100 - (myJumpViewModel.myJump.flightsList.last() * 100 / myJumpViewModel.myJump.flightsList.first())

                myJumpViewModel.myJump.contactsFatigueIndex = (100 - (myJumpViewModel.myJump.contactsList.last() * 100 / myJumpViewModel.myJump.contactsList[1])).absoluteValue

                showResults()

            } else {

                // Jump and force tests time one flight from each slot pair, in seconds, and keep
                // the higher jump with its flight time; a 0.45 s flight beats a 0.40 s one.
                val tiempo1 = (myJumpViewModel.endFrame - myJumpViewModel.takeOffFrame) / 1000.0

                val tiempo2 = (myJumpViewModel.endFrame2 - myJumpViewModel.takeOffFrame2) / 1000.0

                val height = 1.22625 * tiempo1 * tiempo1

                val height2 = 1.22625 * tiempo2 * tiempo2

                myJumpViewModel.myJump.flightTime = if (height > height2) tiempo1 else tiempo2

                val jumpHeight = if (height > height2) height else height2

                myJumpViewModel.myJump.flightTime *= 1000

                // loadCounter 0 gives a single result using load; counters 1 to 4 fill the
                // matching load slot of the force-velocity profile.
                if (myJumpViewModel.loadCounter == 0) {

                    myJumpViewModel.myJump.jumpHeight = jumpHeight

                    // The mass moved is body mass plus the extra load.
                    myJumpViewModel.myJump.force = (usersViewModel.loggedUser.bodyMass + myJumpViewModel.myJump.load) * 9.81 * ((myJumpViewModel.myJump.jumpHeight / usersViewModel.loggedUser.hp0) + 1)

                    myJumpViewModel.myJump.velocity = sqrt(myJumpViewModel.myJump.jumpHeight * 9.81 / 2)

                    myJumpViewModel.myJump.power = myJumpViewModel.myJump.force * 1 * myJumpViewModel.myJump.velocity

                    myJumpViewModel.myJump.jumpHeight *= 100

                    showResults()

                } else {

                    when (myJumpViewModel.loadCounter) {

                        1 -> {

                            myJumpViewModel.myJump.jumpHeight1 = jumpHeight

                            myJumpViewModel.myJump.force1 = (usersViewModel.loggedUser.bodyMass + myJumpViewModel.myJump.load1) * 9.81 * ((myJumpViewModel.myJump.jumpHeight1 / usersViewModel.loggedUser.hp0) + 1)

                            myJumpViewModel.myJump.velocity1 = sqrt(myJumpViewModel.myJump.jumpHeight1 * 9.81 / 2.0)

                            myJumpViewModel.myJump.power1 = myJumpViewModel.myJump.force1 * myJumpViewModel.myJump.velocity1

                            myJumpViewModel.myJump.jumpHeight1 *= 100

                        }

                        2 -> {

                            myJumpViewModel.myJump.jumpHeight2 = jumpHeight

                            myJumpViewModel.myJump.force2 = (usersViewModel.loggedUser.bodyMass + myJumpViewModel.myJump.load2) * 9.81 * ((myJumpViewModel.myJump.jumpHeight2 / usersViewModel.loggedUser.hp0) + 1)

                            myJumpViewModel.myJump.velocity2 = sqrt(myJumpViewModel.myJump.jumpHeight2 * 9.81 / 2.0)

                            myJumpViewModel.myJump.power2 = myJumpViewModel.myJump.force2 * myJumpViewModel.myJump.velocity2

                            myJumpViewModel.myJump.jumpHeight2 *= 100

                        }

                        3 -> {

                            myJumpViewModel.myJump.jumpHeight3 = jumpHeight

                            myJumpViewModel.myJump.force3 = (usersViewModel.loggedUser.bodyMass + myJumpViewModel.myJump.load3) * 9.81 * ((myJumpViewModel.myJump.jumpHeight3 / usersViewModel.loggedUser.hp0) + 1)

                            myJumpViewModel.myJump.velocity3 = sqrt(myJumpViewModel.myJump.jumpHeight3 * 9.81 / 2.0)

                            myJumpViewModel.myJump.power3 = myJumpViewModel.myJump.force3 * myJumpViewModel.myJump.velocity3

                            myJumpViewModel.myJump.jumpHeight3 *= 100

                        }

                        else -> {

                            myJumpViewModel.myJump.jumpHeight4 = jumpHeight

                            myJumpViewModel.myJump.force4 = (usersViewModel.loggedUser.bodyMass + myJumpViewModel.myJump.load4) * 9.81 * ((myJumpViewModel.myJump.jumpHeight4 / usersViewModel.loggedUser.hp0) + 1)

                            myJumpViewModel.myJump.velocity4 = sqrt(myJumpViewModel.myJump.jumpHeight4 * 9.81 / 2.0)

                            myJumpViewModel.myJump.power4 = myJumpViewModel.myJump.force4 * myJumpViewModel.myJump.velocity4

                            myJumpViewModel.myJump.jumpHeight4 *= 100

                            // After the fourth load the profile is fitted; code holds body mass
                            // and turns slope, intercept and power into per-kilogram values.
                            val code = usersViewModel.loggedUser.bodyMass

                            // Fits force against velocity over the four loads, so the intercept is
                            // the force at zero velocity and the slope is negative when force
                            // falls as velocity rises.
                            val linearRegression = Utils.calculateLinearRegression(

                                arrayOf(

                                    Pair(myJumpViewModel.myJump.velocity1, myJumpViewModel.myJump.force1),

                                    Pair(myJumpViewModel.myJump.velocity2, myJumpViewModel.myJump.force2),

                                    Pair(myJumpViewModel.myJump.velocity3, myJumpViewModel.myJump.force3),

                                    Pair(myJumpViewModel.myJump.velocity4, myJumpViewModel.myJump.force4)

                                )

                            )

                            myJumpViewModel.myJump.rSquare =

                                linearRegression.correlation * linearRegression.correlation

                            // Per kilogram: with f0 at 30 N/kg and slope at -10, v0 = -f0 / slope
                            // = 3 m/s and pMax = f0 * v0 / 4 = 22.5 W/kg; multiplying and dividing
                            // by code cancel out.
                            myJumpViewModel.myJump.slope =

                                linearRegression.slope / code

                            myJumpViewModel.myJump.f0 =

                                linearRegression.intercept / code

                            myJumpViewModel.myJump.v0 =

                                -myJumpViewModel.myJump.f0 / myJumpViewModel.myJump.slope

                            myJumpViewModel.myJump.pMax =

                                (myJumpViewModel.myJump.f0 * code * myJumpViewModel.myJump.v0 / 4.0) / code

// Algebraic solution for the optimal force-velocity slope
                            val gravity = sin(Math.toRadians(90.0)) * 9.81

                            val hp0 = usersViewModel.loggedUser.hp0

                            val slope = linearRegression.slope

                            val intercept = linearRegression.intercept

                            // Equals pMax, computed from the unnormalised fit: intercept squared
                            // over minus slope, divided by 4 and by body mass.
                            val relativePMax = intercept * (-intercept / slope) / 4.0 / code

                            val numeratorTerm1 = -(gravity.pow(4.0) * hp0.pow(4.0))

                            val numeratorTerm2 = 12.0 * gravity * hp0.pow(3.0) * relativePMax.pow(2.0)

                            val denominatorTerm = hp0.pow(2.0) * 3.0 * relativePMax

                            val rootTerm1 = -gravity.pow(6.0) * hp0.pow(6.0)

                            val rootTerm2 = gravity.pow(3.0) * 18.0 * hp0.pow(5.0) * relativePMax.pow(2.0)

                            val rootTerm3 = hp0.pow(4.0) * 54.0 * relativePMax.pow(4.0)

                            val rootTerm4 = gravity.pow(3.0) * 2.0 * hp0.pow(9.0) * relativePMax.pow(6.0)

                            val rootTerm5 = hp0.pow(8.0) * 27.0 * relativePMax.pow(8.0)

                            // pow(1.0 / 3.0) on a negative base gives NaN, which carries into
                            // imbalance and is caught by the NaN check below.
                            val cubeRoot = (-(rootTerm1 - rootTerm2 - rootTerm3 + sqrt(3.0) * 6.0 * sqrt(rootTerm4 + rootTerm5))).pow(1.0 / 3.0)

                            myJumpViewModel.myJump.optimalSlope =

                                -(gravity * gravity / (relativePMax * 3.0)) + (numeratorTerm1 - numeratorTerm2) / (denominatorTerm * cubeRoot) - cubeRoot / denominatorTerm

                            // Imbalance is the percent distance of the actual slope from the
                            // optimal one: a slope of -10 against an optimal -12.5 gives |1 - 0.8|
                            // * 100 = 20.
                            myJumpViewModel.myJump.imbalance = ((1 - (myJumpViewModel.myJump.slope / myJumpViewModel.myJump.optimalSlope)) * 100).absoluteValue

                            // Optimal F0 and V0 keep pMax on a line of optimal slope: pMax 22.5
                            // with an optimal slope of -10 gives F0 = 2 * sqrt(225) = 30 and V0 =
                            // 90 / 30 = 3.
                            var optimalFo = 2 * sqrt(-myJumpViewModel.myJump.pMax * myJumpViewModel.myJump.optimalSlope)

                            myJumpViewModel.myJump.optimalF0 = optimalFo

                            myJumpViewModel.myJump.optimalV0 = (4 * myJumpViewModel.myJump.pMax) / myJumpViewModel.myJump.optimalF0

                        }

                    }

                    // Next is hidden after any loaded force result. Below four loads the title
                    // shows the rest period, and skip lets the user load the next video.
                    rightMenu.findItem(R.id.next).isVisible = false

                    if (myJumpViewModel.loadCounter < 4) {

                        title = getString(R.string.REST)

                        rightMenu.findItem(R.id.skip).isVisible = true

                        showResults()

                    } else {

                        // A NaN imbalance after the fourth load, from the fit or the cube root,
                        // shows the error instead of results.
                        if (myJumpViewModel.myJump.imbalance.isNaN()) {

                            showError()

                        } else {

                            showResults()

                        }

                    }

                }

            }

            println("Results - Hp0: ${usersViewModel.loggedUser.hp0}")

            println("Results - FlightTime: ${myJumpViewModel.myJump.flightTime}")

            println("Results - ContactTime: ${myJumpViewModel.myJump.contactTime}")

            println("Results - JumpHeight: ${myJumpViewModel.myJump.jumpHeight}")

            println("Results - FlightTime: ${myJumpViewModel.myJump.flightTime}")

            println("Results - Force: ${myJumpViewModel.myJump.force}")

            println("Results - Velocity: ${myJumpViewModel.myJump.velocity}")

            println("Results - Power: ${myJumpViewModel.myJump.power}")

            println("Results - RSI: ${myJumpViewModel.myJump.rsi}")

            println("Results - RSI-mod: ${myJumpViewModel.myJump.rsiMod}")

            println("Results - Rsquare: ${myJumpViewModel.myJump.rSquare}")

            println("Results - Slope: ${myJumpViewModel.myJump.slope}")

            println("Results - F0: ${myJumpViewModel.myJump.f0}")

            println("Results - V0: ${myJumpViewModel.myJump.v0}")

            println("Results - PMax: ${myJumpViewModel.myJump.pMax}")

            println("Results - OptimalSlope: ${myJumpViewModel.myJump.optimalSlope}")

            println("Results - Imbalance: ${myJumpViewModel.myJump.imbalance}")

            println("Results - Force1: ${myJumpViewModel.myJump.force1}")

            println("Results - Force2: ${myJumpViewModel.myJump.force2}")

            println("Results - Force3: ${myJumpViewModel.myJump.force3}")

            println("Results - Force4: ${myJumpViewModel.myJump.force4}")

            println("Results - Velocity1: ${myJumpViewModel.myJump.velocity1}")

            println("Results - Velocity2: ${myJumpViewModel.myJump.velocity2}")

            println("Results - Velocity3: ${myJumpViewModel.myJump.velocity3}")

            println("Results - Velocity4: ${myJumpViewModel.myJump.velocity4}")

            println("Results - FlightLeft: ${myJumpViewModel.myJump.flightLeft}")

            println("Results - ContactLeft: ${myJumpViewModel.myJump.contactLeft}")

            println("Results - FlightRight: ${myJumpViewModel.myJump.flightRight}")

            println("Results - ContactRight: ${myJumpViewModel.myJump.contactRight}")

            println("Results - Contacts: ${myJumpViewModel.myJump.contactsList}")

            println("Results - Flights: ${myJumpViewModel.myJump.flightsList}")

        } catch (e: Exception) {

            // Any exception in the calculation ends in the error dialog instead of reaching the
            // caller.
            e.printStackTrace()

            showError()

        }

    }

    /**
     * Mutable holder for a straight-line fit's intercept, slope and correlation coefficient, each
     * defaulting to 0.0.
     */
    class LinearRegression(

        var intercept: Double = 0.0,

        var slope: Double = 0.0,

        var correlation: Double = 0.0

    )

    /**
     * Sets requestReview and asks the view model to save; the viewState collector in onCreate
     * finishes the activity on success.
     */
    private fun saveTest() {

        requestReview = true

        myJumpViewModel.addMyJump()

    }

    /**
     * Shows and refreshes the summary. Except for force tests that still lack a fourth load, every
     * menu item but save is hidden, matched by its title text. The resize items are always hidden,
     * and trial is cleared.
     */
    private fun showResults() {

        activityMyJumpBinding.summaryContainer.isVisible = true

        myJumpSummaryFragment.updateResult()

        if (!Test.valueOf(selectedTest).name.contains("MYJUMP_FORCE") || myJumpViewModel.myJump.load4 != 0.0) {

            if (this::rightMenu.isInitialized) {

                rightMenu.forEach {

                    it.isVisible = it.title == getString(R.string.save)

                }

            }

            // The title returns to the force test name only after the fourth load.
            if (myJumpViewModel.loadCounter == 4) {

                title = Test.getName(Test.MYJUMP_FORCE).toString()

            }

        }

        if (this::rightMenu.isInitialized) {

            rightMenu.findItem(R.id.contract).isVisible = false

            rightMenu.findItem(R.id.expand).isVisible = false

        }

        trial = false

    }

    /**
     * Releases the current player and offers the gallery or the camera as the source of the next
     * video. The gallery path starts MediaStoreActivity from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. The camera path inserts an empty video row in MediaStore, stores its
     * URI in ImageFragment.videoPath and passes it as EXTRA_OUTPUT with read and write grants; it
     * launches only when a camera app resolves the intent.
     */
    fun loadNextVideo() {

        myJumpSummaryFragment.stopCountdown()

        releasePlayer()

        val alertDialog = MaterialAlertDialogBuilder(this)

        alertDialog.setMessage(this.getString(R.string.video_source_message)).setCancelable(true)

            .setPositiveButton(getString(R.string.videolibrary)) { dialog, _ ->

                videoFromGallery = true

                val mediaStoreIntent = Intent(App.instance, MediaStoreActivity::class.java)

                App.instance.startActivity(

                    mediaStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )

                dialog.dismiss()

            }

            .setNeutralButton(this.getString(R.string.CAMERA)) { dialog, _ ->

                videoFromGallery = false

                val values = ContentValues(1)

                val videoUri: Uri? = contentResolver.insert(

                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values

                )

                val intentVideo = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

                if (intentVideo.resolveActivity(packageManager) != null) {

                    ImageFragment.videoPath = videoUri.toString()

                    intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)

                    intentVideo.addFlags(

                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                    )

                    videoCameraResultLauncher.launch(intentVideo)

                } else {

                    videoUri?.let { contentResolver.delete(it, null, null) }

                }

                dialog.dismiss()

            }

        val dialog = alertDialog.create()

        dialog.setTitle(getString(R.string.choose_video))

        dialog.show()

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

        super.onVideoSizeChanged(videoSize)

        // Only a non-zero video size sets the seek bar range to the duration in milliseconds and
        // moves the player to its first frame.
        if (activityMyJumpBinding.playerView.player!!.videoSize.width != 0 && activityMyJumpBinding.playerView.player!!.videoSize.height != 0) {

            activityMyJumpBinding.seekBar.max = activityMyJumpBinding.playerView.player!!.duration.toInt()

            activityMyJumpBinding.playerView.player!!.seekTo(0)

            println("tesstId - onVideoSizeChanged: fix first frame")

        }

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

        super.onIsPlayingChanged(isPlaying)

        // While playing, the seek bar follows the position every tenth of App.MILLIS_OF_SECOND;
        // the runnable reposts itself until removeCallbacks cancels it when playback stops.
        if (isPlaying) {

            runnable = object : Runnable {

                override fun run() {

                    // The null check skips the update when the player was released between posts.
                    activityMyJumpBinding.playerView.player?.let {

                        activityMyJumpBinding.seekBar.progress = activityMyJumpBinding.playerView.player!!.currentPosition.toInt()

                    }

                    handler.postDelayed(this, App.MILLIS_OF_SECOND.toLong() / 10)

                }

            }

            handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong() / 10)

        } else {

            if (this::runnable.isInitialized) {

                handler.removeCallbacks(runnable)

            }

        }

    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {

        super.onPositionDiscontinuity(oldPosition, newPosition, reason)

        // Seeks and frame steps move the position without playback, so the bar is synced here as
        // well.
        activityMyJumpBinding.seekBar.progress = activityMyJumpBinding.playerView.player!!.currentPosition.toInt()

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

}
