/*
 * Lets the user step through a recorded run video and mark its key moments, then turns those marks
 * into the results of a redirection sprint test. ExoPlayer plays the clip from the intent's URI
 * and is built in onResume and released in onStop. The seek bar works in milliseconds and stays in
 * step with playback through a self-reposting runnable. Each mark button stores the current
 * position, scaled by the ratio of the entered real frame rate to the container frame rate, then
 * enables the next button in the order the test type needs. The end button computes time, speed,
 * deficit and contact on runViewModel.run and reveals the summary fragment and the note and save
 * menu items.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.Intent
import android.media.MediaExtractor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityRedirectionBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.model.tests.Test.Companion.getDescription
import com.my.jump.lab.domain.model.tests.Test.Companion.getName
import com.my.jump.lab.domain.model.tests.Test.Companion.getTestDistance
import com.my.jump.lab.domain.model.tests.Test.RUNMATIC_REDIRECTION_5PLUS5
import com.my.jump.lab.domain.model.tests.Test.RUNMATIC_REDIRECTION_5ZERO5
import com.my.jump.lab.domain.model.tests.Test.RUNMATIC_REDIRECTION_ILLINOIS
import com.my.jump.lab.domain.model.tests.Test.RUNMATIC_REDIRECTION_VCUT
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.activate
import com.my.jump.lab.presentation.utils.deactivate
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

@AndroidEntryPoint
class RedirectionActivity : Hilt_RedirectionActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {
    /**
     * Inflated in onCreate before any other member touches the views, so every later method
     * assumes it is set.
     */
    private lateinit var activityRedirectionBinding: ActivityRedirectionBinding
    private lateinit var videoCameraResultLauncher: ActivityResultLauncher<Intent>
    private val usersViewModel: UsersViewModel by viewModels()
    private val runViewModel: RunViewModel by viewModels()

    /**
     * Summary pane placed into summary_container in onCreate; showResults calls updateResult on it
     * once the run's values are filled.
     */
    internal lateinit var sprintingRedirectionFragment: RedirectionSummaryFragment
    /**
     * Set in onCreateOptionsMenu; onOptionsItemSelected and showResults change item visibility
     * through it, so they need the menu to be created first.
     */
    private lateinit var rightMenu: Menu
    /**
     * Recreated each time playback starts; the isInitialized checks guard removal before the first
     * play.
     */
    private lateinit var runnable: Runnable
    /**
     * Posts on the main looper, so the runnable may touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Frame rate from the file's track format, 30 when none is found; it sets the frame-step size
     * and the denominator of the real-rate ratio.
     */
    private var videoFrameRate = 0
    /**
     * Frame rate typed by the user for gallery videos; 0.0 means no scaling. It is reset only when
     * the activity is finishing, so a value entered once survives stop and resume and the dialog
     * is not asked again.
     */
    private var videoRealFrameRate = 0.0
    /**
     * Start, end, extra, contact and takeoff marks hold scaled playback positions in milliseconds,
     * not frame indexes.
     */
    private var startFrame = 0.0
    private var endFrame = 0.0
    private var tenMeterFrame = 0.0
    private var contactFrame = 0.0
    private var takeOffFrame = 0.0

    /**
     * Read once when the activity object is built; when true, the frame-rate dialog is never shown
     * and positions stay unscaled unless a rate was already entered.
     */
    private val autoFPS = PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext).getBoolean("settings.app.video.auto_fps", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityRedirectionBinding = ActivityRedirectionBinding.inflate(layoutInflater)
        setContentView(activityRedirectionBinding.root)

        // The test type is stored as the enum ordinal; valueOf throws IllegalArgumentException if
        // the selected name matches no Test entry.
        runViewModel.run.typeId = Test.valueOf(GlobalSettings.selectedTest).ordinal
        runViewModel.getPreviousRuns()

        sprintingRedirectionFragment = RedirectionSummaryFragment()
        supportFragmentManager.beginTransaction().replace(R.id.summary_container, sprintingRedirectionFragment).commit()

        activityRedirectionBinding.seekBar.setOnSeekBarChangeListener(this)

        activityRedirectionBinding.playerView.requestFocus()

        activityRedirectionBinding.playButton.setOnClickListener {
            // Toggles playback and swaps the icon to show the action the next tap will perform.
            if (activityRedirectionBinding.playerView.player!!.isPlaying) {
                activityRedirectionBinding.playerView.player!!.pause()
                activityRedirectionBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                activityRedirectionBinding.playerView.player!!.play()
                activityRedirectionBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }

        val activity: RedirectionActivity = this
        activityRedirectionBinding.previousFrameButton.setOnClickListener {
            // One step is 1000 / videoFrameRate in integer milliseconds, so at 30 fps the player
            // moves by 33 ms, a little short of a true frame.
            activityRedirectionBinding.playerView.player!!.seekTo(activityRedirectionBinding.playerView.player!!.currentPosition - 1000 / activity.videoFrameRate)
        }

        activityRedirectionBinding.nextFrameButton.setOnClickListener {
            activityRedirectionBinding.playerView.player!!.seekTo(activityRedirectionBinding.playerView.player!!.currentPosition + 1000 / activity.videoFrameRate)
        }

        activityRedirectionBinding.startButton.setOnClickListener {
            // The if-expression is the whole divisor: the position is divided by real rate /
            // container rate. For a clip played at 30 fps but recorded at 240 fps the ratio is 8,
            // so a position of 8000 ms becomes 1000 ms of real time.
            startFrame = activityRedirectionBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate == 0.0) 1.0 else videoRealFrameRate / videoFrameRate
            activityRedirectionBinding.startButton.deactivate()

            // The order of marks depends on the test: 5ZERO5 goes start, extra, contact, takeoff,
            // end; 5PLUS5 goes start, contact, takeoff, end; every other type goes straight from
            // start to end.
            if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_5ZERO5.ordinal) {
                activityRedirectionBinding.extraButton.activate()
            } else if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_5PLUS5.ordinal) {
                activityRedirectionBinding.contactButton.activate()
            } else {
                activityRedirectionBinding.endButton.activate()
            }
        }

        activityRedirectionBinding.extraButton.setOnClickListener {
            // Only the 5ZERO5 flow reaches this button; it records the intermediate mark used for
            // the split time.
            tenMeterFrame = activityRedirectionBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate == 0.0) 1.0 else videoRealFrameRate / videoFrameRate
            activityRedirectionBinding.extraButton.deactivate()
            activityRedirectionBinding.contactButton.activate()
        }

        activityRedirectionBinding.contactButton.setOnClickListener {
            // The contact mark begins the ground-contact interval that the takeoff mark closes.
            contactFrame = activityRedirectionBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate == 0.0) 1.0 else videoRealFrameRate / videoFrameRate
            activityRedirectionBinding.contactButton.deactivate()

            if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_5ZERO5.ordinal || runViewModel.run.typeId == RUNMATIC_REDIRECTION_5PLUS5.ordinal) {
                activityRedirectionBinding.takeoffButton.activate()
            } else {
                activityRedirectionBinding.endButton.activate()
            }

            // Split in seconds from start to the extra mark; with start 1000 and extra 2200 it is
            // 1.2.
            runViewModel.run.ten = (tenMeterFrame - startFrame) / 1000
        }

        activityRedirectionBinding.takeoffButton.setOnClickListener {
            // The takeoff mark closes the contact interval; both are kept in scaled milliseconds.
            takeOffFrame = activityRedirectionBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate == 0.0) 1.0 else videoRealFrameRate / videoFrameRate
            activityRedirectionBinding.takeoffButton.deactivate()
            activityRedirectionBinding.endButton.activate()
        }

        activityRedirectionBinding.endButton.setOnClickListener {
            // The last mark; calculateResults reads all stored marks, so this button is enabled
            // only after the earlier steps for the test type.
            endFrame = activityRedirectionBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate == 0.0) 1.0 else videoRealFrameRate / videoFrameRate
            calculateResults()
        }

        lifecycleScope.launchWhenStarted {
            // Collection runs only while the activity is at least started and pauses below that
            // state.
            runViewModel.viewState.collect(RedirectionActivityOnCreateClosure2x1(this@RedirectionActivity))
        }

        // On return from the launched activity, this activity is started again with the video at
        // ImageFragment.videoPath as its data, and REORDER_TO_FRONT brings the existing instance
        // forward instead of stacking a new one.
        videoCameraResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                val videoUri: Uri = Uri.parse(ImageFragment.videoPath)
                val intent = Intent(activity, RedirectionActivity::class.java)
                intent.data = videoUri
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(intent)
            }

        usersViewModel.loadLoggedUser()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()

        // Labels and hides the mark buttons for the test type each time the activity becomes
        // visible.
        updateTitle()
    }

    override fun onResume() {
        super.onResume()
        // Paired with releasePlayer in onStop, so a player exists only between resume and stop and
        // is rebuilt after each return.
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onBackPressed() {
        // Asks for confirmation only once results are shown, so leaving during marking needs no
        // prompt.
        if (activityRedirectionBinding.summaryContainer.visibility == View.VISIBLE) {
            val alertDialogBuilder = MaterialAlertDialogBuilder(this)
            alertDialogBuilder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                .setPositiveButton(getString(R.string.YES)) { dialog, _ ->
                    dialog.dismiss()
                    // Passing the press to the dispatcher completes the back navigation once the
                    // user agrees.
                    onBackPressedDispatcher.onBackPressed()
                }
                .setNegativeButton(getString(R.string.NO)) { dialog, _ ->
                    dialog.dismiss()
                }

            val alertDialog: AlertDialog = alertDialogBuilder.create()
            alertDialog.setTitle(getString(R.string.ARE_YOU_SURE))
            alertDialog.show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Only user drags seek; programmatic progress updates from the runnable and discontinuity
        // callback would otherwise seek the player in a loop. Progress equals milliseconds because
        // the bar's max is the duration.
        if (fromUser) {
            activityRedirectionBinding.playerView.player!!.seekTo(
                progress.toLong()
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // do nothing
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // do nothing
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_menu, menu)
        rightMenu = menu
        // Initial state shows only info; note and save appear after results, and contract and
        // expand are toggled by the resize action.
        rightMenu.findItem(R.id.info).isVisible = true
        rightMenu.findItem(R.id.next).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contract, R.id.expand -> {
                // After toggling, contract shows in fixed-height mode and expand in fixed-width
                // mode, so the visible item always performs the opposite switch.
                resizeVideo()
                rightMenu.findItem(R.id.contract).isVisible = activityRedirectionBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                rightMenu.findItem(R.id.expand).isVisible = activityRedirectionBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
            R.id.info -> showInfo()
            R.id.note -> addNote()
            R.id.save -> saveTest()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateTitle() {
        // 5ZERO5 keeps the layout's default labels and all four mark buttons.
        if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_5ZERO5.ordinal) {
        } else if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_5PLUS5.ordinal) {
            // Renumbers the buttons as 2 to 4 because the extra step is hidden for this test.
            activityRedirectionBinding.contactButton.text = "2"
            activityRedirectionBinding.takeoffButton.text = "3"
            activityRedirectionBinding.endButton.text = "4"
            activityRedirectionBinding.extraButton.setVisible(false)
        } else {
            activityRedirectionBinding.endButton.text = "2"
            activityRedirectionBinding.contactButton.setVisible(false)
            activityRedirectionBinding.takeoffButton.setVisible(false)
            activityRedirectionBinding.extraButton.setVisible(false)
        }

        // Finds the Test entry by ordinal; first throws NoSuchElementException if typeId matches
        // none.
        title = Test.getName(Test.values().first { it.ordinal == runViewModel.run.typeId })
    }

    private fun calculateResults() {
        val sprint = runViewModel.run
        // Marks are milliseconds, so dividing by 1000 gives seconds: start 1000, end 5000 gives
        // time 4.0.
        sprint.time = (endFrame - startFrame) / 1000
        // Distance over time gives metres per second; times 3.6 gives km/h, so 20 m in 4.0 s is 5
        // m/s or 18 km/h.
        sprint.speed = Test.getTestDistance(Test.values().first { it.ordinal == runViewModel.run.typeId }) / sprint.time * 3.6
        // Deficit is total time minus twice the split: time 2.6 and ten 1.2 give 0.2.
        sprint.deficit = sprint.time - sprint.ten * 2
        // Contact stays in scaled milliseconds, unlike time and split which are in seconds.
        sprint.contact = takeOffFrame - contactFrame

        showResults()
    }

    private fun releasePlayer() {
        // Keeps the typed rate across a stop that is not a finish, so onResume does not ask for it
        // again.
        if (isFinishing) videoRealFrameRate = 0.0
        if (this::runnable.isInitialized) {
            // Stops the seek-bar updater so it does not keep reposting after the player is gone.
            handler.removeCallbacks(runnable)
        }
        val player: StyledPlayerView = activityRedirectionBinding.playerView
        if (player.player != null) {
            // The listener is removed before release so no callbacks reach this activity from a
            // released player, and the view's player is cleared so initializePlayer builds a new
            // one.
            player.player!!.removeListener(this)
            player.player!!.release()
            player.player = null
        }
    }

    private fun initializePlayer(): Boolean {
        val player: StyledPlayerView = activityRedirectionBinding.playerView

        // Reuses an attached player, building and wiring a new one only when none exists.
        if (player.player == null) {

            val exoPlayer = ExoPlayer.Builder(this).build()
            exoPlayer.addAnalyticsListener(EventLogger())
            exoPlayer.addListener(this)
            val dataSourceFactory = DefaultDataSource.Factory(this)
            // The activity needs a data URI; the non-null assertion throws if it was started
            // without one.
            val mediaItem = MediaItem.fromUri(intent.data!!)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            exoPlayer.setMediaSource(mediaSource)
            player.player = exoPlayer
        } else {
            System.out.println("tesstId: player is NOT null")
        }

        // The frame rate is read again on every resume, refreshing videoFrameRate before any frame
        // step.
        retrieveFrameRate(intent.data!!)
        // in case user opened a video from gallery intent, we should ask for framerate by user
        if (!autoFPS && GlobalSettings.videoFromGallery && videoRealFrameRate == 0.0) {
            // Shown only when auto FPS is off, the clip came from the gallery and no rate has been
            // entered yet.
            askVideoFPS()
        }

        // Prepares on both paths so a newly built or reused player loads its media.
        player.player!!.prepare()
        return true
    }

    private fun resizeVideo() {
        // Switches between fixed width and fixed height; any other mode becomes fixed width.
        activityRedirectionBinding.playerView.resizeMode = if (activityRedirectionBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
    }

    private fun retrieveFrameRate(videoUri: Uri): Int {
        // 30 fps when no track reports a rate, so a frame step never divides by -1
        var frameRate = 30

        val mediaExtractor = MediaExtractor()
        try {
            // The descriptor is closed by use right after it is handed to the extractor.
            contentResolver.openFileDescriptor(
                videoUri,
                "r"
            )!!.use { mediaExtractor.setDataSource(it.fileDescriptor) }
            val trackCount = mediaExtractor.trackCount
            // Every track is checked and the last one with a frame-rate key wins; tracks without
            // it leave the earlier value.
            for (i in 0 until trackCount) {
                val trackFormat = mediaExtractor.getTrackFormat(i)
                if (trackFormat.containsKey("frame-rate")) {
                    frameRate = trackFormat.getInteger("frame-rate")
                }
            }
        } catch (e: IOException) {
            // On IOException the default of 30 stays and playback continues.
            e.printStackTrace()
        } finally {
            // Released in finally so the extractor is freed on success and failure alike.
            mediaExtractor.release()
        }

        videoFrameRate = frameRate

        println("video FPS: $frameRate")

        return frameRate
    }

    /**
     * When triggered from the frame-rate dialog, OK reopens that dialog so the user must enter a
     * valid number or cancel.
     */
    private fun showWrongInputWarning(triggeredFromFPS: Boolean = false) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setMessage(getString(R.string.ERROR_HEIGHT))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                if (triggeredFromFPS) {
                    askVideoFPS()
                }
            }

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(getString(R.string.ERROR))
        alertDialog.show()
    }

    private fun showError() {
        val activity: RedirectionActivity = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setMessage(getString(R.string.ERROR_NAN))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // Dismissing leads straight into the back handling, leaving the screen.
                activity.onBackPressed()
            }

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        // Not cancelable, so the user must press OK and leave.
        alertDialog.setCancelable(false)
        alertDialog.setTitle(getString(R.string.ERROR))
        alertDialog.show()
    }

    private fun askVideoFPS() {
        val lh = LinearLayout(this)
        lh.orientation = LinearLayout.VERTICAL
        lh.setPadding(50, 30, 50, 10)

        val editTextLayoutParams = RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
        editTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        editTextLayoutParams.setMargins(0, 20, 0, 20)
        val relHeight = RelativeLayout(this)
        relHeight.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val height = EditText(this)
        height.layoutParams = editTextLayoutParams
        height.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Number input gives whole values only, though the text is parsed as a Double.
        height.inputType = InputType.TYPE_CLASS_NUMBER
        height.isSingleLine = true
        height.setPadding(10, 10, 10, 10)

        relHeight.addView(height)
        lh.addView(relHeight)

        val alertDialogBuilder = MaterialAlertDialogBuilder(this)

        // The dialog cannot be dismissed by tapping outside; the user either enters a rate or
        // Cancel finishes the activity.
        alertDialogBuilder.setCancelable(false)
        val activity: RedirectionActivity = this
        alertDialogBuilder.setNegativeButton(getString(R.string.CANCEL)) { _, _ ->
            activity.finish()
        }
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            try {
                // An empty or unparsable entry throws NumberFormatException, leaving
                // videoRealFrameRate at 0.0 and showing a warning that reopens this dialog.
                videoRealFrameRate = height.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                showWrongInputWarning(true)
            }
            dialog.dismiss()
        }

        alertDialogBuilder.setView(lh)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(getString(R.string.ENTER_FPS_TITLE))
        alertDialog.setMessage(getString(R.string.ENTER_FPS_MESSAGE))
        alertDialog.show()

        // The watcher is added after show, so it gets the dialog once its buttons exist.
        height.addTextChangedListener(RedirectionActivityAskVideoFPSClosure3(alertDialog))
    }

    private fun showInfo() {
        val lh = LinearLayout(this)
        lh.orientation = LinearLayout.VERTICAL
        lh.setPadding(50, 30, 50, 10)

        val imageView = ImageView(this)

        var image: Int
        var test: Int

        // Each known redirection test maps to its diagram and subtitle text; any other type gets a
        // blank image and an empty string.
        if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_5ZERO5.ordinal) {
            image = R.drawable.cod1
            test = R.string.TEST1_SUB
        } else if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_5PLUS5.ordinal) {
            image = R.drawable.cod2
            test = R.string.TEST2_SUB
        } else if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_VCUT.ordinal) {
            image = R.drawable.vcut
            test = R.string.TEST3_SUB
        } else if (runViewModel.run.typeId == RUNMATIC_REDIRECTION_ILLINOIS.ordinal) {
            image = R.drawable.illinois
            test = R.string.TEST4_SUB
        } else {
            image = R.drawable.empty_point
            test = R.string.empty
        }

        // Fixed height of 260 pixels, with CENTER_INSIDE scaling the diagram down to fit without
        // cropping.
        imageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 260)
        imageView.setImageResource(image)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        lh.addView(imageView)

        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setMessage(getString(test))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }

        alertDialogBuilder.setView(lh)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(Test.getName(Test.values().first { it.ordinal == runViewModel.run.typeId }))
        // Sets the same message again on the built dialog, after the builder already set it.
        alertDialog.setMessage(getString(test))
        alertDialog.show()
    }

    private fun addNote() {
        val lh = LinearLayout(this)
        lh.orientation = LinearLayout.VERTICAL
        lh.setPadding(30, 10, 30, 10)

        val editTextLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        editTextLayoutParams.setMargins(0, 20, 0, 20)
        val relHeight = RelativeLayout(this)
        relHeight.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val editText = EditText(this)
        editText.layoutParams = editTextLayoutParams
        editText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.isSingleLine = false
        // Pre-filled with the current note so editing keeps earlier text.
        editText.setText(runViewModel.run.note)
        editText.setPadding(10, 10, 10, 10)

        relHeight.addView(editText)
        lh.addView(relHeight)

        val alertDialogBuilder = MaterialAlertDialogBuilder(this)

        val activity: RedirectionActivity = this
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            activity.runViewModel.run.note = editText.text.toString()
            dialog.dismiss()
        }

        alertDialogBuilder.setView(lh)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(Test.getDescription(Test.RUNMATIC))
        alertDialog.setMessage(getString(R.string.add_note))
        alertDialog.show()
    }

    private fun saveTest() {
        // Sets a GlobalSettings flag before the view model adds the run.
        GlobalSettings.requestReview = true
        runViewModel.addRun()
    }

    private fun showResults() {
        // Showing the summary also turns on the back-press confirmation in onBackPressed.
        activityRedirectionBinding.summaryContainer.visibility = View.VISIBLE
        sprintingRedirectionFragment.updateResult()
        // Hides the video controls' items and reveals note and save, since the run now has
        // results.
        rightMenu.findItem(R.id.contract).isVisible = false
        rightMenu.findItem(R.id.expand).isVisible = false
        rightMenu.findItem(R.id.info).isVisible = false
        rightMenu.findItem(R.id.note).isVisible = true
        rightMenu.findItem(R.id.save).isVisible = true

        title = Test.getName(Test.values().first { it.ordinal == runViewModel.run.typeId })
        // Clears the global trial flag once a result is produced.
        GlobalSettings.trial = false
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Waits for a real size, which means the media has loaded, so duration is known when it
        // sets the seek bar's range in milliseconds.
        if (activityRedirectionBinding.playerView.player!!.videoSize.width != 0 &&
            activityRedirectionBinding.playerView.player!!.videoSize.height != 0
        ) {
            activityRedirectionBinding.seekBar.max = activityRedirectionBinding.playerView.player!!.duration.toInt()
            // Rewinds to the start once the video is ready.
            activityRedirectionBinding.playerView.player!!.seekTo(0)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // The runnable reposts itself every tenth of App.MILLIS_OF_SECOND while playing,
            // moving the seek bar to the current position; the null check covers a tick after the
            // player is released.
            runnable = Runnable {
                if (activityRedirectionBinding.playerView.player != null) {
                    activityRedirectionBinding.seekBar.progress = activityRedirectionBinding.playerView.player!!.currentPosition.toInt()
                }
                handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong() / 10)
            }
            handler.postDelayed(runnable, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            if (this::runnable.isInitialized) {
                // Pausing stops the updater; the pending post is removed.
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
        // Frame steps and seeks while paused do not run the updater, so this keeps the seek bar in
        // line after every jump.
        activityRedirectionBinding.seekBar.progress = activityRedirectionBinding.playerView.player!!.currentPosition.toInt()
    }
}
