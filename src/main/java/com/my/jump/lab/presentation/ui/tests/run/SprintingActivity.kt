/*
 * Lets the user step through a recorded sprint video and mark moments with two buttons, turning
 * the player's position into timings stored on RunViewModel's run. Each position is divided by the
 * ratio of a typed real frame rate to the file's own frame rate, so slow-motion footage yields
 * real durations. run.typeId picks the mode. The flight mode alternates contact and takeoff marks
 * into contact and flight arrays, and the stopwatch mode records split times measured from the
 * previous mark. The end menu item asks for a distance, then calculateResults derives totals,
 * asymmetries or split distances, and showResults reveals the summary fragment. The player is
 * built in onResume and released in onStop, and the seek bar mirrors the player's position in
 * milliseconds.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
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
import com.my.jump.lab.databinding.ActivityRunBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ImageFragment
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlin.math.abs

/**
 * Serves as its own player listener and seek bar listener, so every callback below reads the
 * player through playerView.player, which is null between releasePlayer and initializePlayer.
 */
@AndroidEntryPoint
class SprintingActivity : Hilt_SprintingActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {

    //BINDING
    private lateinit var activityRunBinding: ActivityRunBinding
    /**
     * Assigned only in onCreateOptionsMenu; the takeoff and end handlers and showResults all use
     * it, so they rely on the options menu having been created first.
     */
    private lateinit var rightMenu: Menu

    //MODELS
    private val usersViewModel: UsersViewModel by viewModels()
    private val runViewModel: RunViewModel by viewModels()
    /**
     * Main-looper handler that runs the seek bar polling task, so the task can touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the polling task that is currently posted, so onIsPlayingChanged can remove exactly
     * that task when playback stops.
     */
    private var runnable: Runnable? = null

    //FRAGMENTS
    lateinit var sprintingSummaryFragment: SprintingSummaryFragment

    //VARIABLES
    private var videoFrameRate = 0
    /**
     * Frame rate typed by the user in askVideoFPS; 0.0 means unknown, and then player positions
     * are used unscaled. videoFrameRate, set by retrieveFrameRate, is the file's own rate, or 30
     * when no track reports one.
     */
    private var videoRealFrameRate = 0.0
    /**
     * Read once when the activity object is built, before onCreate, which is why it goes through
     * App.instance's application context; a changed setting only applies to the next instance.
     */
    private val autoFPS = PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext)
        .getBoolean("settings.app.video.auto_fps", false)

    //LAUNCHERS
    private lateinit var videoCameraResultLauncher: ActivityResultLauncher<Intent>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityRunBinding = ActivityRunBinding.inflate(layoutInflater)
        val view = activityRunBinding.root
        setContentView(view)

        // The run stores the test as an enum ordinal, and every later mode check compares against
        // ordinals. Enum valueOf throws IllegalArgumentException if the saved name matches no Test
        // constant.
        runViewModel.run.typeId = Test.valueOf(GlobalSettings.selectedTest).ordinal

        // The fragment takes the same RunViewModel instance, so it reads the run that the
        // buttons below fill in.
        sprintingSummaryFragment = SprintingSummaryFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.summary_container, sprintingSummaryFragment)
            .commit()

        // Only user drags lead to a seek (see onProgressChanged); programmatic progress updates
        // from the polling task do not.
        activityRunBinding.seekBar.setOnSeekBarChangeListener(this)

        activityRunBinding.playerView.requestFocus()
        // The button icon follows the action just taken, so it shows pause while the video plays
        // and play while it is paused.
        activityRunBinding.playButton.setOnClickListener {
            if (activityRunBinding.playerView.player!!.isPlaying) {
                activityRunBinding.playerView.player!!.pause()
                activityRunBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                activityRunBinding.playerView.player!!.play()
                activityRunBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }
        // Steps by one frame of the file's own rate using integer milliseconds: at 30 fps, 1000 /
        // 30 = 33 ms per press. The next-frame button does the same forward.
        activityRunBinding.previousFrameButton.setOnClickListener { activityRunBinding.playerView.player!!.seekTo(activityRunBinding.playerView.player!!.currentPosition - 1000 / videoFrameRate) }
        activityRunBinding.nextFrameButton.setOnClickListener { activityRunBinding.playerView.player!!.seekTo(activityRunBinding.playerView.player!!.currentPosition + 1000 / videoFrameRate) }

        // SPRINTING
        activityRunBinding.contactButton.setOnClickListener {
            // Linear search that matches typeId against ordinals. The throw after the loop runs
            // only when no Test has that ordinal, mirroring what first would throw.
            for (test in Test.values()) {
                if (test.ordinal == runViewModel.run.typeId) {
                    when (test) {
                        Test.RUNMATIC_SPRINTING_FLIGHT -> {
                            // Converts file time to real time. For a clip shot at 240 fps and
                            // stored at 30 fps, the ratio is 240 / 30 = 8, so a position of 800 ms
                            // becomes 100 ms. With no typed rate the divisor is 1.0.
                            runViewModel.contactLeft1 = activityRunBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0
                            // A contact ends a flight phase, so the time since the last takeoff
                            // mark is appended as one flight duration in milliseconds (the first
                            // contact follows no takeoff).
                            if (runViewModel.run.sprintContactsArray.isNotEmpty())
                                runViewModel.run.sprintFlightsArray += runViewModel.contactLeft1 - runViewModel.takeOffLeft1
                            // After each mark, the contact and takeoff buttons swap which one is
                            // enabled, so marks must alternate contact, takeoff, contact, and so
                            // on.
                            toggleEnabledButton()
                        }

                        Test.RUNMATIC_SPRINTING_STOPWATCH -> {
                            runViewModel.contactLeft1 = activityRunBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0
                            // In stopwatch mode this button is labelled START and only sets the
                            // reference time that the first split is measured from.
                            runViewModel.run.startTime = runViewModel.contactLeft1
                            toggleEnabledButton()
                        }

                        else -> {}
                    }
                    return@setOnClickListener
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
        activityRunBinding.takeoffButton.setOnClickListener {
            for (test in Test.values()) {
                if (test.ordinal == runViewModel.run.typeId) {
                    when (test) {
                        Test.RUNMATIC_SPRINTING_FLIGHT -> {
                            runViewModel.takeOffLeft1 = activityRunBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0
                            // A takeoff ends a ground contact, so the time since the previous
                            // contact mark is appended as a contact duration. In flight mode the
                            // end item becomes available only after at least one takeoff mark.
                            runViewModel.run.sprintContactsArray += runViewModel.takeOffLeft1 - runViewModel.contactLeft1
                            toggleEnabledButton()
                            rightMenu.findItem(R.id.end).setVisible(true)
                        }

                        Test.RUNMATIC_SPRINTING_STOPWATCH -> {
                            runViewModel.takeOffLeft1 = activityRunBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate != 0.0) (videoRealFrameRate / videoFrameRate) else 1.0
                            // Each split is measured from the previous mark, and startTime then
                            // moves to this mark. For example, start at 1200 ms and a press at
                            // 4700 ms gives 3500 ms.
                            val totalSeconds = runViewModel.takeOffLeft1 - runViewModel.run.startTime
                            runViewModel.run.startTime = runViewModel.takeOffLeft1
                            // Dividing by 1000 turns milliseconds into seconds, so the 3500 ms
                            // example appends 3.5.
                            runViewModel.run.sprintsArray += totalSeconds / 1000 * 100 / 100
                            // Relabels the button with the number of the split the next press will
                            // record, which is one past the count already stored.
                            activityRunBinding.takeoffButton.text = getString(R.string.SPLIT) + " " + (runViewModel.run.sprintsArray.size + 1)
                            // The title shows the split just recorded.
                            updateTitle()
                            rightMenu.findItem(R.id.end).setVisible(true)
                        }

                        else -> {}
                    }
                    return@setOnClickListener
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }


        // Collects the view model's state only while the activity is at least started.
        lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect(SprintingActivityOnCreateClosure2x1(this@SprintingActivity))
        }

        // When the started activity returns, reopens this activity on the video at
        // ImageFragment.videoPath. REORDER_TO_FRONT brings an existing instance forward instead of
        // stacking a new one.
        videoCameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val uri = Uri.parse(ImageFragment.videoPath)

            val intent = Intent(this, SprintingActivity::class.java)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }

        usersViewModel.loadLoggedUser()

        // In flight mode the contact button stays disabled and is drawn in the inactive colours
        // until the start menu item is chosen.
        if (runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
            activityRunBinding.contactButton.isEnabled = false
            activityRunBinding.contactButton.setTextColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorPrimaryVariant))
            activityRunBinding.contactButton.setBackgroundColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorOnPrimary))
        } else {
            // In stopwatch mode the contact button acts as the start mark and the takeoff button
            // records numbered splits.
            activityRunBinding.contactButton.setText(R.string.START)

            // show the number of the next split
            activityRunBinding.takeoffButton.text = getString(R.string.SPLIT) + " " +
                    (runViewModel.run.sprintsArray.size + 1)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Called here as well as after each split, so the title is correct whenever the activity
        // becomes visible again.
        updateTitle()
    }

    public override fun onResume() {
        super.onResume()
        // Paired with releasePlayer in onStop. Because the player is only rebuilt when it is null,
        // a pause and resume without a stop keeps the same player.
        initializePlayer()
    }

    public override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onBackPressed() {
        // A visible summary means results have been computed. Leaving then asks for confirmation
        // first, while before that point back leaves at once.
        if (activityRunBinding.summaryContainer.visibility == View.VISIBLE) {
            //Display alert message when click on back button
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                .setPositiveButton(getString(R.string.YES)) { dialog, _ ->
                    dialog.dismiss()
                    onBackPressedDispatcher.onBackPressed()
                }.setNegativeButton(getString(R.string.NO)) { dialog, _ ->
                    dialog.dismiss()
                }
            val dialog = builder.create()
            //Show alert
            dialog.setTitle(getString(R.string.ARE_YOU_SURE))
            dialog.show()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Seek bar progress is a position in milliseconds, because onVideoSizeChanged sets max to the
     * video duration.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            activityRunBinding.playerView.player!!.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_menu, menu)
        // Kept so that button handlers and showResults can toggle items outside this callback.
        rightMenu = menu
        rightMenu.findItem(R.id.info).isVisible = false
        rightMenu.findItem(R.id.next).isVisible = false
        // The start item is offered only in flight mode, where it unlocks the contact button.
        rightMenu.findItem(R.id.start).isVisible = runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.expand, R.id.contract -> {
                resizeVideo()
                // Exactly one of the contract and expand items stays visible, chosen by the resize
                // mode that resizeVideo just set.
                rightMenu.findItem(R.id.contract).isVisible = activityRunBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                rightMenu.findItem(R.id.expand).isVisible = activityRunBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
            R.id.note -> addNote()
            R.id.save -> saveTest()
            // Marks the start time and enables the contact button and gives it the active colours,
            // which starts the alternating contact and takeoff marking.
            R.id.start -> {
                rightMenu.findItem(R.id.start).isVisible = false
                runViewModel.run.startTime = activityRunBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate == 0.0) 1.0 else (videoRealFrameRate / videoFrameRate)
                activityRunBinding.contactButton.isEnabled = true
                activityRunBinding.contactButton.setTextColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorOnPrimary))
                activityRunBinding.contactButton.setBackgroundColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorPrimary))
            }
            R.id.end -> {
                rightMenu.findItem(R.id.end).isVisible = false
                // Uses the same file-to-real-time scaling as the mark buttons, written with the
                // condition inverted.
                runViewModel.run.stopTime = activityRunBinding.playerView.player!!.currentPosition.toDouble() / if (videoRealFrameRate == 0.0) 1.0 else (videoRealFrameRate / videoFrameRate)
                askDistance()
                // Hides playback and marking controls so no marks can be added once the run has
                // ended.
                activityRunBinding.playerControls.setVisible(false)
                activityRunBinding.runControls.setVisible(false)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /* PRIVATE METHODS */

    private fun toggleEnabledButton() {
        // Swaps which of the two mark buttons is enabled and gives the enabled one the primary
        // background. Its decision rests only on the contact button's current state.
        if (activityRunBinding.contactButton.isEnabled) {
            activityRunBinding.contactButton.isEnabled = false
            activityRunBinding.contactButton.setTextColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorPrimary))
            activityRunBinding.contactButton.setBackgroundColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorOnPrimary))
            activityRunBinding.takeoffButton.isEnabled = true
            activityRunBinding.takeoffButton.setTextColor(activityRunBinding.takeoffButton.context.getColorFromAttr(R.attr.colorOnPrimary))
            activityRunBinding.takeoffButton.setBackgroundColor(activityRunBinding.takeoffButton.context.getColorFromAttr(R.attr.colorPrimary))
        } else {
            activityRunBinding.takeoffButton.isEnabled = false
            activityRunBinding.takeoffButton.setTextColor(activityRunBinding.takeoffButton.context.getColorFromAttr(R.attr.colorPrimary))
            activityRunBinding.takeoffButton.setBackgroundColor(activityRunBinding.takeoffButton.context.getColorFromAttr(R.attr.colorOnPrimary))
            activityRunBinding.contactButton.isEnabled = true
            activityRunBinding.contactButton.setTextColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorOnPrimary))
            activityRunBinding.contactButton.setBackgroundColor(activityRunBinding.contactButton.context.getColorFromAttr(R.attr.colorPrimary))
        }
    }

    private fun updateTitle() {
        // Shows the test name in flight mode or before any split exists; otherwise shows the
        // latest split in seconds with three decimals.
        title = if (runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal || runViewModel.run.sprintsArray.isEmpty()) {
            Test.getName(Test.values().first { it.ordinal == runViewModel.run.typeId })
        } else {
            format(runViewModel.run.sprintsArray.last(), 3) + " s"
        }
    }

    /**
     * Builds a centred numeric field in a dialog that cannot be cancelled, so the only way out is
     * OK. OK stores the distance and computes the results, or shows a warning when the text does
     * not parse and then asks again.
     */
    private fun askDistance() {
        //Distance input
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(50, 30, 50, 10)
        val layoutParams = RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)
        val relativeLayout = RelativeLayout(this)
        val layoutParams2 = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.layoutParams = layoutParams2
        val editText = EditText(this)
        editText.layoutParams = layoutParams
        editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        editText.isSingleLine = true
        // The unit in the hint follows GlobalSettings, and the OK handler reads the value in that
        // same unit.
        editText.hint = "e.g., 5 ${if (GlobalSettings.useMetricSystem()) "m" else "yd"}"
        editText.setPadding(10, 10, 10, 10)
        relativeLayout.addView(editText)
        layout.addView(relativeLayout)

        //Ask distance
        val builder = MaterialAlertDialogBuilder(this)
        builder.setPositiveButton(getString(R.string.ok))
        { dialog, _ ->
            try {
                if (GlobalSettings.useMetricSystem()) {
                    if (runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
                        // The flight test stores the distance as an integer, while the stopwatch
                        // stores the split distance as a double.
                        runViewModel.run.contactDistance = editText.text.toString().toInt()
                    } else {
                        runViewModel.run.splitDistance = editText.text.toString().toDouble()
                    }
                } else {
                    // yards to meters
                    if (runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
                        // Yards are converted to metres at 0.9144 m per yard: 5 yd becomes 4.572
                        // m, which toInt truncates to 4 for the flight test.
                        runViewModel.run.contactDistance = (editText.text.toString().toDouble() * 0.9144).toInt()
                    } else {
                        runViewModel.run.splitDistance = editText.text.toString().toDouble() * 0.9144
                    }
                }
                calculateResults()
            } catch (e: NumberFormatException) {
                // Any unparsable text, including empty text, lands here and skips
                // calculateResults; the warning then asks for the distance again.
                showWrongInputWarning()
            }
            dialog.dismiss()
        }
        builder.setView(layout)
        val dialog = builder.create()
        dialog.setTitle(Test.getDescription(Test.RUNMATIC))
        // The message switches to the split wording only in stopwatch mode when sprintsArray already
        // holds entries.
        dialog.setMessage(getString(if (runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_STOPWATCH.ordinal && runViewModel.run.sprintsArray.isNotEmpty()) R.string.DISTANCE_SPLIT else R.string.DISTANCE))
        dialog.setCancelable(false)
        dialog.show()
        editText.addTextChangedListener(SprintingActivityAskDistanceClosure2(dialog))
    }

    @SuppressLint("InlineApi")
    private fun releasePlayer() {
        // The typed rate is kept while the screen only stops, so coming back doesn't ask for it
        // again.
        if (isFinishing) videoRealFrameRate = 0.0
        runnable?.let { handler.removeCallbacks(it) }

        val playerView: StyledPlayerView = activityRunBinding.playerView
        if (playerView.player != null) {
            // The listener is detached before release so no callbacks reach this activity from a
            // released player.
            playerView.player!!.removeListener(this)
            playerView.player!!.release()
            playerView.player = null
        }
    }

    @SuppressLint("InlineApi")
    private fun initializePlayer(): Boolean {
        val playerView: StyledPlayerView = activityRunBinding.playerView
        // A player is only built when none is attached, so repeated onResume calls reuse the
        // existing one.
        if (playerView.player == null) {
            // Create a new player instance
            val player = ExoPlayer.Builder(this).build()
            player.addAnalyticsListener(EventLogger())

            // Added Listener for player
            player.addListener(this)
            // Create a progressive media source pointing to the stream uri
            val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
                DefaultDataSource.Factory(
                    this
                )
            ).createMediaSource(
                MediaItem.fromUri(
                    intent.data!!
                )
            )
            player.setMediaSource(mediaSource)
            playerView.player = player
        } else {
            println("tesstId: player is NOT null")
        }

        // Runs on every resume, even for a reused player, and sets videoFrameRate from the file.
        retrieveFrameRate(intent.data!!)
        // Asks for the real capture rate only when automatic FPS is off, the video came from the
        // gallery, and no rate has been typed yet.
        if (!autoFPS && GlobalSettings.videoFromGallery && videoRealFrameRate == 0.0) {
            askVideoFPS()
        }

        // Prepares the player only; playback starts when the play button is pressed.
        playerView.player!!.prepare()
        return true
    }

    private fun resizeVideo() {
        // Alternates between fixed width and fixed height; any other starting mode moves to fixed
        // width.
        activityRunBinding.playerView.resizeMode = if (activityRunBinding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        else
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    }

    /**
     * Opens the URI read-only and scans every track format for the frame-rate key; when several
     * tracks have one, the last wins. It returns 30 when none has the key or opening fails with
     * IOException, and the extractor is released on all paths.
     */
    private fun retrieveFrameRate(videoUri: Uri): Int {
        var frameRate = 30
        val frameRateMeta = "frame-rate"
        val retriever = MediaExtractor()
        try {
            contentResolver.openFileDescriptor(videoUri, "r")!!.use { afd ->
                retriever.setDataSource(afd.fileDescriptor)
            }
            for (i in 0 until retriever.trackCount) {
                val mediaFormat = retriever.getTrackFormat(i)
                if (mediaFormat.containsKey(frameRateMeta)) {
                    frameRate = mediaFormat.getInteger(frameRateMeta)
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            retriever.release()
        }
        videoFrameRate = frameRate
        println("video FPS: $frameRate")
        return frameRate
    }

    private fun showWrongInputWarning(fromFPS: Boolean = false) {
        //Display alert message for an invalid input
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.ERROR_HEIGHT))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // The dialog that had the bad input (FPS or distance) is shown again, so the user
                // stays in the loop until a number is entered (or, for FPS, they cancel).
                if (fromFPS) {
                    askVideoFPS()
                } else {
                    askDistance()
                }
            }
        val dialog = builder.create()
        //Show alert
        dialog.setTitle(getString(R.string.ERROR))
        dialog.show()
    }

    /**
     * Cannot be dismissed except by OK, which then goes through onBackPressed, including its
     * confirmation step when the summary is showing.
     */
    private fun showError() {
        //Display error message
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.ERROR_NAN))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                onBackPressed()
            }
        val dialog = builder.create()
        //Show alert
        dialog.setCancelable(false)
        dialog.setTitle(getString(R.string.ERROR))
        dialog.show()
    }

    /**
     * The typed value becomes videoRealFrameRate, the numerator of the time scaling used by every
     * mark.
     */
    private fun askVideoFPS() {
        //FPS input
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(50, 30, 50, 10)
        val layoutParams = RelativeLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)
        val relativeLayout = RelativeLayout(this)
        val layoutParams2 = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.layoutParams = layoutParams2
        val editText = EditText(this)
        editText.layoutParams = layoutParams
        editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.isSingleLine = true
        editText.setPadding(10, 10, 10, 10)
        relativeLayout.addView(editText)
        layout.addView(relativeLayout)

        //Ask FPS
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(false)
        // Cancelling without a rate closes the whole activity.
        builder.setNegativeButton(getString(R.string.CANCEL)) { _, _ -> finish() }
        builder.setPositiveButton(getString(R.string.ok))
        { dialog, _ ->
            try {
                // A parse failure leaves videoRealFrameRate unchanged and re-prompts through
                // showWrongInputWarning.
                videoRealFrameRate = editText.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                showWrongInputWarning(true)
            }
            dialog.dismiss()
        }
        builder.setView(layout)
        val dialog = builder.create()
        dialog.setTitle(getString(R.string.ENTER_FPS_TITLE))
        dialog.setMessage(getString(R.string.ENTER_FPS_MESSAGE))
        dialog.show()
        editText.addTextChangedListener(SprintingActivityAskVideoFPSClosure3(dialog))
    }

    private fun calculateResults() {
        // Flight mode: total time is the stop mark minus run.startTime, then contact and flight
        // durations are split by index parity to compare the two legs.
        if (runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
            runViewModel.run.totalTime = runViewModel.run.stopTime - runViewModel.run.startTime

            val mutListOdd = mutableListOf<Double>()
            val mutListEven = mutableListOf<Double>()
            // Even indices go to one list and odd indices to the other, on the assumption that
            // successive marks alternate legs. Average of an empty list is NaN in Kotlin.
            runViewModel.run.sprintContactsArray.forEachIndexed { index, value -> if (index % 2 == 0) mutListEven.add(value) else mutListOdd.add(value) }
            val contactOdd = mutListOdd.average() / 1000.0
            val contactEven = mutListEven.average() / 1000.0
            // The percentage is taken relative to the larger mean. Contacts of 100, 120, 110 and
            // 130 ms give an even mean of 0.105 s and an odd mean of 0.125 s, so the result is 100
            // - 84 = 16%.
            runViewModel.run.asymmetryContactTime = abs(
                if (contactOdd < contactEven) 100.0 - (contactOdd * 100.0 / contactEven)
                else  100.0 - (contactEven * 100.0 / contactOdd)
            )

            mutListOdd.clear()
            mutListEven.clear()
            runViewModel.run.sprintFlightsArray.forEachIndexed { index, value -> if (index % 2 == 0) mutListEven.add(value) else mutListOdd.add(value) }
            val flightOdd = mutListOdd.average() / 1000.0
            val flightEven = mutListEven.average() / 1000.0
            runViewModel.run.asymmetryFlightTime = abs(
                if (flightOdd < flightEven) 100.0 - (flightOdd * 100.0 / flightEven)
                else 100.0 - (flightEven * 100.0 / flightOdd)
            )
        } else {
            // Stopwatch mode: total time is the sum of the splits in seconds.
            runViewModel.run.totalTime = runViewModel.run.sprintsArray.sum()
            // The range is inclusive, so it yields size + 1 cumulative distances starting at 0.
            // Three splits of 10 m give 0, 10, 20 and 30.
            for (index in 0..runViewModel.run.sprintsArray.size)
                runViewModel.run.splitsArray += index * runViewModel.run.splitDistance
        }
        showResults()
    }

    private fun addNote() {
        //Note input
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(30, 10, 30, 10)
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)
        val relativeLayout = RelativeLayout(this)
        val layoutParams2 = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.layoutParams = layoutParams2
        val editText = EditText(this)
        editText.layoutParams = layoutParams
        editText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.isSingleLine = false
        // Pre-filled with the current note, so OK replaces the note rather than appending to it.
        editText.setText(runViewModel.run.note)
        editText.setPadding(10, 10, 10, 10)
        relativeLayout.addView(editText)
        layout.addView(relativeLayout)

        //Ask note
        val builder = MaterialAlertDialogBuilder(this)
        builder.setPositiveButton(getString(R.string.ok))
        { dialog, _ ->
            runViewModel.run.note = editText.text.toString()
            dialog.dismiss()
        }
        builder.setView(layout)
        val dialog = builder.create()
        dialog.setTitle(Test.getDescription(Test.RUNMATIC))
        dialog.setMessage(getString(R.string.add_note))
        dialog.show()
    }

    private fun saveTest() {
        // The flag is set before the run is handed to the view model for storing.
        GlobalSettings.requestReview = true
        runViewModel.addRun()
    }

    private fun showResults() {
        // Making the container visible also changes back handling to the confirmation path in
        // onBackPressed.
        activityRunBinding.summaryContainer.visibility = View.VISIBLE
        // Refreshes the fragment from the run fields that calculateResults just filled.
        sprintingSummaryFragment.updateResult()
        rightMenu.findItem(R.id.contract).isVisible = false
        rightMenu.findItem(R.id.expand).isVisible = false
        rightMenu.findItem(R.id.note).isVisible = true
        rightMenu.findItem(R.id.save).isVisible = true
        // Sets the title back to the test name and clears GlobalSettings.trial; it throws if
        // typeId matches no Test ordinal.
        for (test in Test.values()) {
            if (test.ordinal == runViewModel.run.typeId) {
                title = Test.getName(test)
                GlobalSettings.trial = false
                return
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /* EXOPLAYER LISTENERs */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Waits for a real frame size before using the duration, then sets the seek bar range in
        // milliseconds and moves the player to the first frame.
        if (activityRunBinding.playerView.player!!.videoSize.width != 0 && activityRunBinding.playerView.player!!.videoSize.height != 0) {
            activityRunBinding.seekBar.max = activityRunBinding.playerView.player!!.duration.toInt()
            activityRunBinding.playerView.player!!.seekTo(0L)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            // The task reschedules itself every tenth of App.MILLIS_OF_SECOND while playing. It
            // checks for a player before reading the position.
            runnable = Runnable {
                if (activityRunBinding.playerView.player != null) {
                    activityRunBinding.seekBar.progress = activityRunBinding.playerView.player!!.currentPosition.toInt()
                }
                handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
            }
            handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            // Removes only the most recently created task, which is the one that keeps reposting
            // itself.
            runnable?.let { handler.removeCallbacks(it) }
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Seeks and frame steps move the position without playback, so the seek bar is synced here
        // too.
        activityRunBinding.seekBar.progress = activityRunBinding.playerView.player!!.currentPosition.toInt()
    }
}
