/*
 * Plays the running video named by the launching intent's data and lets the user step through it,
 * marking alternating foot contact and take-off moments for four left and four right steps plus a
 * fifth left contact. The counter currentPage picks which timestamp field on runViewModel each
 * button press fills, and changeTitle advances it after every take-off. After the last contact,
 * the speed dialog leads to calculateResults. That method derives per-step times, frequency,
 * force, displacement and stiffness, with their means, deviations and left-right asymmetry.
 * Results reach the summary fragment only when none of the checked run values is NaN.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.CENTER_IN_PARENT
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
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
import com.my.jump.lab.databinding.ActivityRunBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.Utils
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The activity is its own ExoPlayer listener and seek bar listener. It attaches itself with
 * addListener(this) in initializePlayer and detaches in releasePlayer. The onResume/onStop pair
 * builds and releases the player each time the activity becomes visible or hidden.
 */
@AndroidEntryPoint
class RunningActivity : Hilt_RunningActivity(), Player.Listener, SeekBar.OnSeekBarChangeListener {

    /**
     * Supplies loggedUser, whose body mass and leg length calculateResults reads; loading starts
     * at the end of onCreate.
     */
    private val usersViewModel: UsersViewModel by viewModels()

    /**
     * Holds the run being measured: the raw marks in milliseconds of scaled video time, the
     * entered speed, and the derived metrics. Some metrics live on its run object and some
     * directly on the view model.
     */
    private val runViewModel: RunViewModel by viewModels()

    /**
     * Bound first thing in onCreate; every listener and helper below reads views through it.
     */
    private lateinit var activityRunBinding: ActivityRunBinding

    /**
     * Captured in onCreateOptionsMenu. showResults and onOptionsItemSelected read it, so they rely
     * on the menu having been created first.
     */
    private lateinit var rightMenu: Menu

    /**
     * Placed into summary_container in onCreate and refreshed by showResults once the metrics pass
     * the NaN check.
     */
    lateinit var runningSummaryFragment: RunningSummaryFragment

    /**
     * Seek bar refresh task created each time playback starts; kept so onIsPlayingChanged and
     * releasePlayer can remove its pending posts.
     */
    private var runnable: Runnable? = null
    /**
     * Bound to the main looper, so the refresh task runs on the UI thread where it may touch the
     * seek bar.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Step counter. It is 0 before the first title, 1 to 8 while marking the four left and four
     * right steps (odd pages left, even pages right), and 9 for the fifth left contact. Only
     * changeTitle increments it.
     */
    private var currentPage = 0
    /**
     * Frame rate stored in the video file, set by retrieveFrameRate. Used for the frame-step size
     * and as the denominator of the scale factor applied to every mark.
     */
    private var videoFrameRate = 0
    /**
     * Frame rate typed in askVideoFPS; 0.0 means none was given, and marks then stay unscaled. It
     * is reset only when the activity is finishing, so a stop and resume does not bring the prompt
     * back.
     */
    private var videoRealFrameRate = 0.0

    /**
     * Read once when the activity object is constructed, so a later change to this preference
     * affects only new instances. When true, initializePlayer never shows the FPS prompt.
     */
    private val autoFPS = PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext)
        .getBoolean("settings.app.video.auto_fps", false)

    /**
     * Order matters here. The binding is set before any listener, and the test type is set on run
     * before previous runs are requested. The fragment is added so showResults can update it
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityRunBinding = ActivityRunBinding.inflate(layoutInflater)
        setContentView(activityRunBinding.root)

        // Test.valueOf throws IllegalArgumentException when the stored name matches no constant.
        // The ordinal stored as typeId is mapped back to a constant in showResults.
        runViewModel.run.typeId = Test.valueOf(GlobalSettings.selectedTest).ordinal
        runViewModel.getPreviousRuns()

        // A new fragment is created on every onCreate, and replace swaps out any earlier instance
        // in the container.
        runningSummaryFragment = RunningSummaryFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.summary_container, runningSummaryFragment)
            .commit()

        // Seek bar callbacks come to this activity; only user drags seek the player, see
        // onProgressChanged.
        activityRunBinding.seekBar.setOnSeekBarChangeListener(this)

        activityRunBinding.playerView.requestFocus()

        // Toggles playback and sets the icon to the action now available. The player is non-null
        // only between initializePlayer and releasePlayer.
        activityRunBinding.playButton.setOnClickListener {
            if (activityRunBinding.playerView.player!!.isPlaying) {
                activityRunBinding.playerView.player!!.pause()
                activityRunBinding.playButton.setImageResource(android.R.drawable.ic_media_play)
            } else {
                activityRunBinding.playerView.player!!.play()
                activityRunBinding.playButton.setImageResource(android.R.drawable.ic_media_pause)
            }
        }

        // Steps back by 1000 / videoFrameRate in integer milliseconds. Example: at 30 fps each
        // press moves 33 ms; at 240 fps it moves 4 ms.
        activityRunBinding.previousFrameButton.setOnClickListener { activityRunBinding.playerView.player!!.seekTo(activityRunBinding.playerView.player!!.currentPosition - 1000 / videoFrameRate) }

        // Steps forward by the same integer 1000 / videoFrameRate milliseconds as the
        // previous-frame button.
        activityRunBinding.nextFrameButton.setOnClickListener { activityRunBinding.playerView.player!!.seekTo(activityRunBinding.playerView.player!!.currentPosition + 1000 / videoFrameRate) }

        // Records the touch-down moment for the current page. The toggle at the end then enables
        // take-off and disables this button.
        activityRunBinding.contactButton.setOnClickListener {

            when (currentPage) {

                // Each mark is the player position divided by videoRealFrameRate / videoFrameRate,
                // turning slowed playback time into real time. Example: the file says 30 fps and
                // the user entered 240, so a position of 8000 ms gives 8000 / 8 = 1000 ms. With no
                // entered rate the divisor is 1.0 and the position is kept as is.
                1 -> runViewModel.contactLeft1 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                2 -> runViewModel.contactRight1 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                3 -> runViewModel.contactLeft2 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                4 -> runViewModel.contactRight2 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                5 -> runViewModel.contactLeft3 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                6 -> runViewModel.contactRight3 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                7 -> runViewModel.contactLeft4 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                8 -> runViewModel.contactRight4 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                else -> {
                    // Any page outside 1 to 8 lands here, which in the normal flow is page 9. The
                    // fifth left contact closes the last right flight time.
                    runViewModel.contactLeft5 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                    // askSpeed is the only path into calculateResults, so the calculation uses
                    // whatever marks are stored when this contact is taken.
                    askSpeed()
                    // Both control rows are hidden once the fifth contact is taken, so no further
                    // marks can be made.
                    setVisible(activityRunBinding.playerControls, false)
                    setVisible(activityRunBinding.runControls, false)
                }
            }

            // Swaps which of the two buttons is enabled, keeping marks in contact, take-off,
            // contact order.
            toggleEnabledButton()
        }

        // Records take-off for the current page, then advances title and page. A contact press
        // alone never advances the page.
        activityRunBinding.takeoffButton.setOnClickListener { button: View ->
            button as Button
            // Pages 1 to 7 map to their own fields, while page 8 and any higher page fill
            // takeOffRight4.
            when (currentPage) {
                // Uses the same scaling as the contact marks, so contact and take-off for a step
                // share one time base and their difference is real time.
                1 -> runViewModel.takeOffLeft1 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                2 -> runViewModel.takeOffRight1 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                3 -> runViewModel.takeOffLeft2 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                4 -> runViewModel.takeOffRight2 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                5 -> runViewModel.takeOffLeft3 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                6 -> runViewModel.takeOffRight3 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                7 -> runViewModel.takeOffLeft4 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
                else -> runViewModel.takeOffRight4 = activityRunBinding.playerView.player!!.currentPosition / (if (videoRealFrameRate != 0.0) videoRealFrameRate / videoFrameRate else 1.0)
            }

            toggleEnabledButton()

            // Runs after the mark so the title names the foot marked next. Leaving page 8 shows
            // the fifth left-foot title and moves to page 9, where the next contact ends marking.
            changeTitle()
        }

        // Collects view state only while the activity is at least started; the collector object is
        // built with this activity.
        lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect(RunningActivityOnCreateClosure2x1(this@RunningActivity))
        }

        // calculateResults later reads this user's body mass and leg length when the speed is
        // confirmed.
        usersViewModel.loadLoggedUser()
    }

    /**
     * Only defers to super. Without setIntent the activity keeps its original intent, so
     * initializePlayer keeps reading the first video URI.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The guard keeps a restart from advancing the page. Only the first start sets the first
        // left-foot title and moves currentPage from 0 to 1.
        if (currentPage == 0) changeTitle()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with releasePlayer in onStop. initializePlayer reuses a player that is still
        // attached and re-reads the frame rate every time.
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Releases the player whenever the activity is hidden; the next onResume builds a new one
        // for the same URI.
        releasePlayer()
    }

    override fun onBackPressed() {
        // Once the summary is visible, back asks for confirmation; before that it leaves at once.
        if (activityRunBinding.summaryContainer.isVisible) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                .setPositiveButton(getString(R.string.YES)) { dialog, _ ->
                    dialog.dismiss()
                    // Hands the press to the dispatcher to perform the normal back navigation
                    // after confirmation.
                    onBackPressedDispatcher.onBackPressed()
                }
                .setNegativeButton(getString(R.string.NO)) { dialog, _ -> dialog.dismiss() }

            builder.create().apply {
                setTitle(getString(R.string.ARE_YOU_SURE))
                show()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress updates from the refresh task and onPositionDiscontinuity also fire this
        // callback, with fromUser false. Seeking on those would move the player to where it
        // already is.
        if (fromUser) {
            // Progress is in milliseconds because onVideoSizeChanged sets the bar maximum to the
            // duration in milliseconds.
            activityRunBinding.playerView.player!!.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated and kept in rightMenu; returning true displays it.
        menuInflater.inflate(R.menu.video_menu, menu)
        rightMenu = menu

        // Info and next stay hidden on this screen; note and save are made visible in showResults.
        rightMenu.findItem(R.id.info).isVisible = false
        rightMenu.findItem(R.id.next).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both icons run the same toggle; afterwards contract shows while the height is fixed
            // and expand while the width is fixed. Example: from fixed width, a tap switches to
            // fixed height, showing contract and hiding expand.
            R.id.expand, R.id.contract -> {
                resizeVideo()
                rightMenu.findItem(R.id.contract).isVisible = activityRunBinding.playerView.resizeMode == RESIZE_MODE_FIXED_HEIGHT
                rightMenu.findItem(R.id.expand).isVisible = activityRunBinding.playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH
            }
            R.id.save -> {
                saveTest()
            }
            R.id.note -> {
                addNote()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Decides only from the contact button's current state, so each call flips the pair exactly
     * once. The enabled button gets primary background and on-primary text; the disabled one gets
     * the colors inverted.
     */
    private fun toggleEnabledButton() {
        if (activityRunBinding.contactButton.isEnabled) {
            activityRunBinding.contactButton.isEnabled = false
            activityRunBinding.contactButton.setTextColor(getColorFromAttr(activityRunBinding.contactButton.context, R.attr.colorPrimary))
            activityRunBinding.contactButton.setBackgroundColor(getColorFromAttr(activityRunBinding.contactButton.context, R.attr.colorOnPrimary))

            activityRunBinding.takeoffButton.isEnabled = true
            activityRunBinding.takeoffButton.setTextColor(getColorFromAttr(activityRunBinding.takeoffButton.context, R.attr.colorOnPrimary))
            activityRunBinding.takeoffButton.setBackgroundColor(getColorFromAttr(activityRunBinding.takeoffButton.context, R.attr.colorPrimary))
        } else {
            activityRunBinding.takeoffButton.isEnabled = false
            activityRunBinding.takeoffButton.setTextColor(getColorFromAttr(activityRunBinding.takeoffButton.context, R.attr.colorPrimary))
            activityRunBinding.takeoffButton.setBackgroundColor(getColorFromAttr(activityRunBinding.takeoffButton.context, R.attr.colorOnPrimary))

            activityRunBinding.contactButton.isEnabled = true
            activityRunBinding.contactButton.setTextColor(getColorFromAttr(activityRunBinding.contactButton.context, R.attr.colorOnPrimary))
            activityRunBinding.contactButton.setBackgroundColor(getColorFromAttr(activityRunBinding.contactButton.context, R.attr.colorPrimary))
        }
    }

    /**
     * Sets the title for the current page, then increments currentPage, so the title names the
     * foot whose marks come next. Example: after take-off on page 2 the title becomes LEFT_FOOT_2
     * and page 3 marks the second left step.
     */
    private fun changeTitle() {
        title = when (currentPage) {
            0 -> getString(R.string.LEFT_FOOT_1)
            1 -> getString(R.string.RIGHT_FOOT_1)
            2 -> getString(R.string.LEFT_FOOT_2)
            3 -> getString(R.string.RIGHT_FOOT_2)
            4 -> getString(R.string.LEFT_FOOT_3)
            5 -> getString(R.string.RIGHT_FOOT_3)
            6 -> getString(R.string.LEFT_FOOT_4)
            7 -> getString(R.string.RIGHT_FOOT_4)
            else -> getString(R.string.LEFT_FOOT_5)
        }
        currentPage++
    }

    /**
     * Builds a one-field speed dialog. It is built inside the EditText apply block, so text in the
     * OK handler refers to this field.
     */
    private fun askSpeed() {
        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.VERTICAL
        ll.setPadding(50, 30, 50, 10)

        val editTextLP = RelativeLayout.LayoutParams(200, WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
            setMargins(0, 20, 0, 20)
        }

        ll.addView(RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            addView(EditText(this@RunningActivity).apply {
                layoutParams = editTextLP
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                // Decimal numbers are allowed; the hint shows the unit the conversion below
                // expects for the current unit setting.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                isSingleLine = true
                hint = if (GlobalSettings.useMetricSystem()) "km/h" else "mph"
                setPadding(10, 10, 10, 10)

                val builder = MaterialAlertDialogBuilder(this@RunningActivity)
                // Empty or malformed text throws NumberFormatException. The warning dialog then
                // reopens this prompt, and calculateResults runs only once a number parses.
                builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    try {
                        if (GlobalSettings.useMetricSystem()) {
                            // Metric: speedKm keeps the typed km/h and run.speed takes km/h
                            // divided by 3.6. Example: 18 gives speed 5.0 and speedKm 18.
                            runViewModel.speedKm = text.toString().toDouble()
                            runViewModel.run.speed = text.toString().toDouble() / 3.6
                        } else {
                            // Imperial: run.speed is mph × 0.44704 and speedKm is mph × 1.60934.
                            // Example: 10 gives speed 4.4704 and speedKm 16.0934.
                            runViewModel.run.speed = text.toString().toDouble() * 0.44704
                            runViewModel.speedKm = text.toString().toDouble() * 1.60934
                        }
                        calculateResults()
                    } catch (e: NumberFormatException) {
                        showWrongInputWarning()
                    }
                    // The dialog is dismissed on both success and failure; on failure the warning
                    // dialog takes its place.
                    dialog.dismiss()
                }

                // The layout wraps the EditText being built; it is attached before the dialog is
                // shown.
                builder.setView(ll)

                val alertDialog = builder.create()
                alertDialog.apply {
                    setTitle(Test.getDescription(Test.RUNMATIC))
                    setMessage(getString(R.string.ENTER_RUNNING_SPEED))
                    show()
                }

                // The listener is given the created dialog, so it can act on it as the text
                // changes after showing.
                addTextChangedListener(RunningActivityAskSpeedClosure2(alertDialog))
            })
        })
    }

    /**
     * Called from onStop. Clears the entered FPS only when finishing and stops the seek bar
     * refresh. It detaches this listener before release, so the released player sends no more
     * callbacks here.
     */
    private fun releasePlayer() {
        if (isFinishing) videoRealFrameRate = 0.0
        // Pending seek bar refreshes are dropped before the player goes away.
        runnable?.let { handler.removeCallbacks(it) }
        activityRunBinding.playerView.player?.let { exoPlayer ->
            exoPlayer.removeListener(this)
            exoPlayer.release()
            // Nulling the view's player is what makes the next initializePlayer build a fresh
            // player.
            activityRunBinding.playerView.player = null
        }
    }

    /**
     * Builds a player for intent.data only when none is attached. Then it always re-reads the
     * frame rate, may ask for FPS, and prepares. The result is always true.
     */
    private fun initializePlayer(): Boolean {
        if (activityRunBinding.playerView.player == null) {
            val player = ExoPlayer.Builder(this@RunningActivity)
                .build()
            // EventLogger writes player events to the log.
            player.addAnalyticsListener(EventLogger())
            player.addListener(this@RunningActivity)

            val dataSourceFactory = DefaultDataSource.Factory(this@RunningActivity)
            // A progressive source plays the single file at the URI; intent.data must be present
            // or the !! throws.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(intent.data!!))

            player.setMediaSource(mediaSource)

            activityRunBinding.playerView.player = player
        } else {
            println("tesstId: player is NOT null")
        }

        // Runs on every resume, so videoFrameRate is set before any frame step or mark.
        retrieveFrameRate(intent.data!!)

        // The prompt appears only for gallery videos with auto FPS off and no rate entered yet. In
        // every other case videoRealFrameRate stays as it is, and 0.0 leaves marks unscaled.
        if (!autoFPS && GlobalSettings.videoFromGallery && videoRealFrameRate == 0.0)
            askVideoFPS()

        // Both new and reused players are prepared here; the seek bar is sized later, in
        // onVideoSizeChanged.
        activityRunBinding.playerView.player!!.prepare()

        return true
    }

    private fun resizeVideo() {
        // Toggles between fixed width and fixed height; any other current mode becomes fixed
        // width.
        activityRunBinding.playerView.resizeMode = if (activityRunBinding.playerView.resizeMode == RESIZE_MODE_FIXED_WIDTH) RESIZE_MODE_FIXED_HEIGHT else RESIZE_MODE_FIXED_WIDTH
    }

    /**
     * Reads the container frame rate with MediaExtractor, and the also block stores the result in
     * videoFrameRate.
     */
    private fun retrieveFrameRate(videoUri: Uri): Int =
        MediaExtractor().run {
            // 30 fps when no track reports a rate, so a frame step never divides by -1
            var frameRate = 30
            try {
                // The descriptor is opened read-only and closed by use right after setDataSource.
                // An IOException keeps the default of 30 and is only logged.
                contentResolver.openFileDescriptor(videoUri, "r")!!.use { setDataSource(it.fileDescriptor) }
                for (i in 0 until trackCount) {
                    val mediaFormat: MediaFormat = getTrackFormat(i)
                    // The last track that reports a frame rate wins
                    if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // release runs in finally, so the extractor is freed whether reading succeeded or
                // failed.
                release()
            }
            return@run frameRate
        }.also {
            videoFrameRate = it
            println("video FPS: $it")
        }

    /**
     * Shared invalid-input dialog: fromFPS picks which prompt reopens on OK, so the user is asked
     * again until a value parses.
     */
    private fun showWrongInputWarning(fromFPS: Boolean = false) {
        MaterialAlertDialogBuilder(this).apply {
            setMessage(getString(R.string.ERROR_HEIGHT))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    if (fromFPS) askVideoFPS() else askSpeed()
                }
            create().apply {
                setTitle(getString(R.string.ERROR))
                show()
            }
        }
    }

    /**
     * Not cancelable, so the only way out is OK. OK calls onBackPressed, which asks for
     * confirmation only when the summary is visible.
     */
    private fun showError() {
        MaterialAlertDialogBuilder(this).apply {
            setMessage(getString(R.string.ERROR_NAN))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    onBackPressed()
                }
            create().apply {
                setCancelable(false)
                setTitle(getString(R.string.ERROR))
                show()
            }
        }
    }

    /**
     * Asks for the real capture frame rate. Cancel finishes the activity instead of continuing
     * without a rate.
     */
    private fun askVideoFPS() {
        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.VERTICAL
        ll.setPadding(50, 30, 50, 10)

        val editTextLP = RelativeLayout.LayoutParams(200, WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
            setMargins(0, 20, 0, 20)
        }

        ll.addView(RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            addView(EditText(this@RunningActivity).apply {
                layoutParams = editTextLP
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                // Only digits can be typed, but the value is parsed as a Double.
                inputType = InputType.TYPE_CLASS_NUMBER
                isSingleLine = true
                setPadding(10, 10, 10, 10)

                val builder = MaterialAlertDialogBuilder(this@RunningActivity)
                // Back and outside taps do not close it; only OK or Cancel can.
                builder.setCancelable(false)
                builder.setNegativeButton(getString(R.string.CANCEL)) { _, _ ->
                    this@RunningActivity.finish()
                }
                builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    try {
                        // The value applies to marks taken from now on. Entering 0 keeps the scale
                        // divisor at 1.0 and lets initializePlayer ask again on the next resume.
                        videoRealFrameRate = text.toString().toDouble()
                    } catch (e: NumberFormatException) {
                        showWrongInputWarning(true)
                    }
                    dialog.dismiss()
                }

                builder.setView(ll)

                val alertDialog = builder.create()
                alertDialog.apply {
                    setTitle(getString(R.string.ENTER_FPS_TITLE))
                    setMessage(getString(R.string.ENTER_FPS_MESSAGE))
                    show()
                }

                addTextChangedListener(RunningActivityAskVideoFPSClosure3(alertDialog))
            })
        })
    }

    /**
     * Sample standard deviation of exactly four values, using sqrt((n·Σx² − (Σx)²) / (n(n − 1)))
     * with n = 4, which gives the 12. Elements past index 3 are ignored, and a shorter array
     * throws. Example: 1, 2, 3, 4 gives (4·30 − 100) / 12 = 1.667, whose root is 1.29.
     */
    private fun standardDeviation(arr: Array<Double>): Double =
        sqrt((4 * (arr[0].pow(2) + arr[1].pow(2) + arr[2].pow(2) + arr[3].pow(2)) - (arr[0] + arr[1] + arr[2] + arr[3]).pow(2)) / 12)

    /**
     * Derives every metric from the nine contact and eight take-off marks in milliseconds, plus
     * run.speed and the user's mass and leg length. Each metric has four per-step values per side,
     * their mean, sample SD and CV = SD / mean × 100. The single values kept on the view model use
     * the side means as inputs instead.
     */
    private fun calculateResults() {
        // Mass divides several terms below; a mass of 0 makes fMax 0 and F / m NaN, which the
        // final check rejects.
        val m = usersViewModel.loggedUser.bodyMass
        // Leg length is divided by 100 before it enters the deltaL formula.
        val L = usersViewModel.loggedUser.legLength / 100

        try {
            // Contact time in seconds is (take-off − contact) / 1000. Example: contact at 1000 ms
            // and take-off at 1250 ms give 0.25 s.
            runViewModel.run.contactTimeLeft1 = (runViewModel.takeOffLeft1 - runViewModel.contactLeft1) / 1000

            runViewModel.run.contactTimeRight1 = (runViewModel.takeOffRight1 - runViewModel.contactRight1) / 1000

            runViewModel.run.contactTimeLeft2 = (runViewModel.takeOffLeft2 - runViewModel.contactLeft2) / 1000

            runViewModel.run.contactTimeRight2 = (runViewModel.takeOffRight2 - runViewModel.contactRight2) / 1000

            runViewModel.run.contactTimeLeft3 = (runViewModel.takeOffLeft3 - runViewModel.contactLeft3) / 1000

            runViewModel.run.contactTimeRight3 = (runViewModel.takeOffRight3 - runViewModel.contactRight3) / 1000

            runViewModel.run.contactTimeLeft4 = (runViewModel.takeOffLeft4 - runViewModel.contactLeft4) / 1000

            runViewModel.run.contactTimeRight4 = (runViewModel.takeOffRight4 - runViewModel.contactRight4) / 1000

            // Plain means over the four steps of each side.
            runViewModel.run.averageContactTimeLeft = (runViewModel.run.contactTimeLeft1 + runViewModel.run.contactTimeLeft2 + runViewModel.run.contactTimeLeft3 + runViewModel.run.contactTimeLeft4) / 4
            runViewModel.run.averageContactTimeRight = (runViewModel.run.contactTimeRight1 + runViewModel.run.contactTimeRight2 + runViewModel.run.contactTimeRight3 + runViewModel.run.contactTimeRight4) / 4

            runViewModel.sdContactTimeLeft = standardDeviation(
                arrayOf(
                    runViewModel.run.contactTimeLeft1,
                    runViewModel.run.contactTimeLeft2,
                    runViewModel.run.contactTimeLeft3,
                    runViewModel.run.contactTimeLeft4
                )
            )
            runViewModel.sdContactTimeRight = standardDeviation(
                arrayOf(
                    runViewModel.run.contactTimeRight1,
                    runViewModel.run.contactTimeRight2,
                    runViewModel.run.contactTimeRight3,
                    runViewModel.run.contactTimeRight4
                )
            )

            // CV is the SD as a percentage of the mean. Example: SD 0.01 over mean 0.25 gives 4. A
            // zero mean gives NaN or Infinity.
            runViewModel.run.cvContactTimeLeft =
                runViewModel.sdContactTimeLeft / runViewModel.run.averageContactTimeLeft * 100
            runViewModel.run.cvContactTimeRight =
                runViewModel.sdContactTimeRight / runViewModel.run.averageContactTimeRight * 100

            // Flight time runs from one foot's take-off to the other foot's contact. Left step i
            // ends at right contact i, and right step i ends at left contact i + 1, which is why a
            // fifth left contact is recorded. Example: left take-off at 1250 ms and right contact
            // at 1350 ms give 0.1 s.
            runViewModel.run.flightTimeLeft1 = (runViewModel.contactRight1 - runViewModel.takeOffLeft1) / 1000
            runViewModel.run.flightTimeRight1 = (runViewModel.contactLeft2 - runViewModel.takeOffRight1) / 1000
            runViewModel.run.flightTimeLeft2 = (runViewModel.contactRight2 - runViewModel.takeOffLeft2) / 1000
            runViewModel.run.flightTimeRight2 = (runViewModel.contactLeft3 - runViewModel.takeOffRight2) / 1000
            runViewModel.run.flightTimeLeft3 = (runViewModel.contactRight3 - runViewModel.takeOffLeft3) / 1000
            runViewModel.run.flightTimeRight3 = (runViewModel.contactLeft4 - runViewModel.takeOffRight3) / 1000
            runViewModel.run.flightTimeLeft4 = (runViewModel.contactRight4 - runViewModel.takeOffLeft4) / 1000
            runViewModel.run.flightTimeRight4 = (runViewModel.contactLeft5 - runViewModel.takeOffRight4) / 1000

            runViewModel.run.averageFlightTimeLeft = (runViewModel.run.flightTimeLeft1 + runViewModel.run.flightTimeLeft2 + runViewModel.run.flightTimeLeft3 + runViewModel.run.flightTimeLeft4) / 4
            runViewModel.run.averageFlightTimeRight = (runViewModel.run.flightTimeRight1 + runViewModel.run.flightTimeRight2 + runViewModel.run.flightTimeRight3 + runViewModel.run.flightTimeRight4) / 4

            runViewModel.sdFlightTimeLeft = standardDeviation(
                arrayOf(
                    runViewModel.run.flightTimeLeft1,
                    runViewModel.run.flightTimeLeft2,
                    runViewModel.run.flightTimeLeft3,
                    runViewModel.run.flightTimeLeft4
                )
            )
            runViewModel.sdFlightTimeRight = standardDeviation(
                arrayOf(
                    runViewModel.run.flightTimeRight1,
                    runViewModel.run.flightTimeRight2,
                    runViewModel.run.flightTimeRight3,
                    runViewModel.run.flightTimeRight4
                )
            )

            runViewModel.run.cvFlightTimeLeft =
                runViewModel.sdFlightTimeLeft / runViewModel.run.averageFlightTimeLeft * 100
            runViewModel.run.cvFlightTimeRight =
                runViewModel.sdFlightTimeRight / runViewModel.run.averageFlightTimeRight * 100

            // Frequency is computed from the summed mean times. The run's averageFrequencyLeft is
            // instead the mean of the per-step frequencies, so the two can differ. Example: 0.1 +
            // 0.25 gives 1 / 0.35 ≈ 2.857.
            runViewModel.frequencyLeft =
                1 / (runViewModel.run.averageFlightTimeLeft + runViewModel.run.averageContactTimeLeft)

            runViewModel.run.frequencyLeft1 =
                1 / (runViewModel.run.flightTimeLeft1 + runViewModel.run.contactTimeLeft1)
            runViewModel.run.frequencyLeft2 =
                1 / (runViewModel.run.flightTimeLeft2 + runViewModel.run.contactTimeLeft2)
            runViewModel.run.frequencyLeft3 =
                1 / (runViewModel.run.flightTimeLeft3 + runViewModel.run.contactTimeLeft3)
            runViewModel.run.frequencyLeft4 =
                1 / (runViewModel.run.flightTimeLeft4 + runViewModel.run.contactTimeLeft4)

            runViewModel.sdFrequencyLeft = standardDeviation(
                arrayOf(
                    runViewModel.run.frequencyLeft1,
                    runViewModel.run.frequencyLeft2,
                    runViewModel.run.frequencyLeft3,
                    runViewModel.run.frequencyLeft4
                )
            )

            runViewModel.run.averageFrequencyLeft =
                (runViewModel.run.frequencyLeft1 + runViewModel.run.frequencyLeft2 + runViewModel.run.frequencyLeft3 + runViewModel.run.frequencyLeft4) / 4

            runViewModel.run.cvFrequencyLeft =
                runViewModel.sdFrequencyLeft / runViewModel.run.averageFrequencyLeft * 100

            // fMax is 1.57 × 9.81 × m × (1 + flight / contact). Example: m = 70, flight 0.1 and
            // contact 0.25 give 1078.1 × 1.4 ≈ 1509.4.
            runViewModel.fMaxLeft =
                1.57 * (9.81 * m) * (1 + runViewModel.run.averageFlightTimeLeft / runViewModel.run.averageContactTimeLeft)

            runViewModel.fMaxLeft1 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeLeft1 / runViewModel.run.contactTimeLeft1)
            runViewModel.fMaxLeft2 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeLeft2 / runViewModel.run.contactTimeLeft2)
            runViewModel.fMaxLeft3 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeLeft3 / runViewModel.run.contactTimeLeft3)
            runViewModel.fMaxLeft4 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeLeft4 / runViewModel.run.contactTimeLeft4)

            runViewModel.sdFmaxLeft = standardDeviation(
                arrayOf(
                    runViewModel.fMaxLeft1,
                    runViewModel.fMaxLeft2,
                    runViewModel.fMaxLeft3,
                    runViewModel.fMaxLeft4
                )
            )
            runViewModel.averageFmaxLeft =
                (runViewModel.fMaxLeft1 + runViewModel.fMaxLeft2 + runViewModel.fMaxLeft3 + runViewModel.fMaxLeft4) / 4
            runViewModel.cvFmaxLeft = runViewModel.sdFmaxLeft / runViewModel.averageFmaxLeft * 100

            // deltaZ is |−(F / m) · tc² / 9.8596 + (tc² / 8) × 9.81|; abs keeps it positive
            // whichever term is larger. Example: F = 1509.4, m = 70 and tc = 0.25 give |−0.1367 +
            // 0.0766| ≈ 0.0600.
            runViewModel.deltaZLeft =
                abs(-(runViewModel.fMaxLeft / m) * ((runViewModel.run.averageContactTimeLeft * runViewModel.run.averageContactTimeLeft) / 9.8596) + (runViewModel.run.averageContactTimeLeft * runViewModel.run.averageContactTimeLeft) / 8 * 9.81)

            runViewModel.run.deltaZLeft1 =
                abs(-(runViewModel.fMaxLeft1 / m) * ((runViewModel.run.contactTimeLeft1 * runViewModel.run.contactTimeLeft1) / 9.8596) + (runViewModel.run.contactTimeLeft1 * runViewModel.run.contactTimeLeft1) / 8 * 9.81)
            runViewModel.run.deltaZLeft2 =
                abs(-(runViewModel.fMaxLeft2 / m) * ((runViewModel.run.contactTimeLeft2 * runViewModel.run.contactTimeLeft2) / 9.8596) + (runViewModel.run.contactTimeLeft2 * runViewModel.run.contactTimeLeft2) / 8 * 9.81)
            runViewModel.run.deltaZLeft3 =
                abs(-(runViewModel.fMaxLeft3 / m) * ((runViewModel.run.contactTimeLeft3 * runViewModel.run.contactTimeLeft3) / 9.8596) + (runViewModel.run.contactTimeLeft3 * runViewModel.run.contactTimeLeft3) / 8 * 9.81)
            runViewModel.run.deltaZLeft4 =
                abs(-(runViewModel.fMaxLeft4 / m) * ((runViewModel.run.contactTimeLeft4 * runViewModel.run.contactTimeLeft4) / 9.8596) + (runViewModel.run.contactTimeLeft4 * runViewModel.run.contactTimeLeft4) / 8 * 9.81)

            runViewModel.sdDeltaZLeft = standardDeviation(
                arrayOf(
                    runViewModel.run.deltaZLeft1,
                    runViewModel.run.deltaZLeft2,
                    runViewModel.run.deltaZLeft3,
                    runViewModel.run.deltaZLeft4
                )
            )
            runViewModel.run.averageDeltaZLeft =
                (runViewModel.run.deltaZLeft1 + runViewModel.run.deltaZLeft2 + runViewModel.run.deltaZLeft3 + runViewModel.run.deltaZLeft4) / 4
            runViewModel.run.cvDeltaZLeft =
                runViewModel.sdDeltaZLeft / runViewModel.run.averageDeltaZLeft * 100

            // deltaL is L − sqrt(L² − (v · tc / 2)²) + deltaZ. Example: L = 0.9, v = 5, tc = 0.25
            // and deltaZ 0.06 give 0.9 − 0.6476 + 0.06 ≈ 0.312. When v · tc / 2 exceeds L the root
            // is NaN, and that NaN reaches the checked stiffness values.
            runViewModel.deltaLLeft =
                L - sqrt((L * L) - ((runViewModel.run.speed * runViewModel.run.averageContactTimeLeft) / 2 * (runViewModel.run.speed * runViewModel.run.averageContactTimeLeft) / 2)) + runViewModel.deltaZLeft

            // Drops the inner parentheses, but (a) / 2 * (a) / 2 still evaluates to (a / 2)²,
            // matching the averaged form.
            runViewModel.deltaLLeft1 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeLeft1) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeLeft1) / 2) + runViewModel.run.deltaZLeft1
            runViewModel.deltaLLeft2 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeLeft2) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeLeft2) / 2) + runViewModel.run.deltaZLeft2
            runViewModel.deltaLLeft3 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeLeft3) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeLeft3) / 2) + runViewModel.run.deltaZLeft3
            runViewModel.deltaLLeft4 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeLeft4) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeLeft4) / 2) + runViewModel.run.deltaZLeft4

            runViewModel.sdDeltaLLeft = standardDeviation(
                arrayOf(
                    runViewModel.deltaLLeft1,
                    runViewModel.deltaLLeft2,
                    runViewModel.deltaLLeft3,
                    runViewModel.deltaLLeft4
                )
            )
            runViewModel.averageDeltaLLeft =
                (runViewModel.deltaLLeft1 + runViewModel.deltaLLeft2 + runViewModel.deltaLLeft3 + runViewModel.deltaLLeft4) / 4
            runViewModel.cvDeltaLLeft = runViewModel.sdDeltaLLeft / runViewModel.averageDeltaLLeft * 100

            // Force in body weights is fMax / (9.81 · m), which reduces to 1.57 × (1 + flight /
            // contact). Example: 1509.4 / 686.7 ≈ 2.198.
            runViewModel.fMaxBwLeft = runViewModel.fMaxLeft / (9.81 * m)

            runViewModel.run.fMaxBwLeft1 = runViewModel.fMaxLeft1 / (9.81 * m)
            runViewModel.run.fMaxBwLeft2 = runViewModel.fMaxLeft2 / (9.81 * m)
            runViewModel.run.fMaxBwLeft3 = runViewModel.fMaxLeft3 / (9.81 * m)
            runViewModel.run.fMaxBwLeft4 = runViewModel.fMaxLeft4 / (9.81 * m)

            runViewModel.sdFmaxBwLeft = standardDeviation(
                arrayOf(
                    runViewModel.run.fMaxBwLeft1,
                    runViewModel.run.fMaxBwLeft2,
                    runViewModel.run.fMaxBwLeft3,
                    runViewModel.run.fMaxBwLeft4
                )
            )
            runViewModel.run.averageFmaxBwLeft =
                (runViewModel.run.fMaxBwLeft1 + runViewModel.run.fMaxBwLeft2 + runViewModel.run.fMaxBwLeft3 + runViewModel.run.fMaxBwLeft4) / 4
            runViewModel.run.cvFmaxBwLeft =
                runViewModel.sdFmaxBwLeft / runViewModel.run.averageFmaxBwLeft * 100

            // Stiffness is force / deltaL / 1000. Example: 1509.4 / 0.312 / 1000 ≈ 4.83.
            runViewModel.stiffnessPLeft =
                runViewModel.fMaxLeft / runViewModel.deltaLLeft / 1000

            runViewModel.run.stiffnessPLeft1 =
                runViewModel.fMaxLeft1 / runViewModel.deltaLLeft1 / 1000
            runViewModel.run.stiffnessPLeft2 =
                runViewModel.fMaxLeft2 / runViewModel.deltaLLeft2 / 1000
            runViewModel.run.stiffnessPLeft3 =
                runViewModel.fMaxLeft3 / runViewModel.deltaLLeft3 / 1000
            runViewModel.run.stiffnessPLeft4 =
                runViewModel.fMaxLeft4 / runViewModel.deltaLLeft4 / 1000

            runViewModel.sdStiffnessPLeft = standardDeviation(
                arrayOf(
                    runViewModel.run.stiffnessPLeft1,
                    runViewModel.run.stiffnessPLeft2,
                    runViewModel.run.stiffnessPLeft3,
                    runViewModel.run.stiffnessPLeft4
                )
            )
            runViewModel.run.averageStiffnessPLeft =
                (runViewModel.run.stiffnessPLeft1 + runViewModel.run.stiffnessPLeft2 + runViewModel.run.stiffnessPLeft3 + runViewModel.run.stiffnessPLeft4) / 4
            runViewModel.run.cvStiffnessPLeft =
                runViewModel.sdStiffnessPLeft / runViewModel.run.averageStiffnessPLeft * 100

            // The right side repeats the left-side sequence step for step, using right contact
            // times and right flight times.
            runViewModel.frequencyRight =
                1 / (runViewModel.run.averageFlightTimeRight + runViewModel.run.averageContactTimeRight)

            runViewModel.run.frequencyRight1 =
                1 / (runViewModel.run.flightTimeRight1 + runViewModel.run.contactTimeRight1)
            runViewModel.run.frequencyRight2 =
                1 / (runViewModel.run.flightTimeRight2 + runViewModel.run.contactTimeRight2)
            runViewModel.run.frequencyRight3 =
                1 / (runViewModel.run.flightTimeRight3 + runViewModel.run.contactTimeRight3)
            runViewModel.run.frequencyRight4 =
                1 / (runViewModel.run.flightTimeRight4 + runViewModel.run.contactTimeRight4)

            runViewModel.sdFrequencyRight = standardDeviation(
                arrayOf(
                    runViewModel.run.frequencyRight1,
                    runViewModel.run.frequencyRight2,
                    runViewModel.run.frequencyRight3,
                    runViewModel.run.frequencyRight4
                )
            )

            runViewModel.run.averageFrequencyRight =
                (runViewModel.run.frequencyRight1 + runViewModel.run.frequencyRight2 + runViewModel.run.frequencyRight3 + runViewModel.run.frequencyRight4) / 4

            runViewModel.run.cvFrequencyRight =
                runViewModel.sdFrequencyRight / runViewModel.run.averageFrequencyRight * 100

            // Same formula as fMaxLeft, with the terms of the sum written in the other order.
            runViewModel.fMaxRight =
                1.57 * (9.81 * m) * (runViewModel.run.averageFlightTimeRight / runViewModel.run.averageContactTimeRight + 1)

            runViewModel.fMaxRight1 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeRight1 / runViewModel.run.contactTimeRight1)
            runViewModel.fMaxRight2 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeRight2 / runViewModel.run.contactTimeRight2)
            runViewModel.fMaxRight3 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeRight3 / runViewModel.run.contactTimeRight3)
            runViewModel.fMaxRight4 =
                1.57 * (9.81 * m) * (1 + runViewModel.run.flightTimeRight4 / runViewModel.run.contactTimeRight4)

            runViewModel.sdFmaxRight = standardDeviation(
                arrayOf(
                    runViewModel.fMaxRight1,
                    runViewModel.fMaxRight2,
                    runViewModel.fMaxRight3,
                    runViewModel.fMaxRight4
                )
            )
            runViewModel.averageFmaxRight =
                (runViewModel.fMaxRight1 + runViewModel.fMaxRight2 + runViewModel.fMaxRight3 + runViewModel.fMaxRight4) / 4
            runViewModel.cvFmaxRight = runViewModel.sdFmaxRight / runViewModel.averageFmaxRight * 100

            runViewModel.deltaZRight =
                abs(-(runViewModel.fMaxRight / m) * ((runViewModel.run.averageContactTimeRight * runViewModel.run.averageContactTimeRight) / 9.8596) + (runViewModel.run.averageContactTimeRight * runViewModel.run.averageContactTimeRight) / 8 * 9.81)

            runViewModel.run.deltaZRight1 =
                abs(-(runViewModel.fMaxRight1 / m) * ((runViewModel.run.contactTimeRight1 * runViewModel.run.contactTimeRight1) / 9.8596) + (runViewModel.run.contactTimeRight1 * runViewModel.run.contactTimeRight1) / 8 * 9.81)
            runViewModel.run.deltaZRight2 =
                abs(-(runViewModel.fMaxRight2 / m) * ((runViewModel.run.contactTimeRight2 * runViewModel.run.contactTimeRight2) / 9.8596) + (runViewModel.run.contactTimeRight2 * runViewModel.run.contactTimeRight2) / 8 * 9.81)
            runViewModel.run.deltaZRight3 =
                abs(-(runViewModel.fMaxRight3 / m) * ((runViewModel.run.contactTimeRight3 * runViewModel.run.contactTimeRight3) / 9.8596) + (runViewModel.run.contactTimeRight3 * runViewModel.run.contactTimeRight3) / 8 * 9.81)
            runViewModel.run.deltaZRight4 =
                abs(-(runViewModel.fMaxRight4 / m) * ((runViewModel.run.contactTimeRight4 * runViewModel.run.contactTimeRight4) / 9.8596) + (runViewModel.run.contactTimeRight4 * runViewModel.run.contactTimeRight4) / 8 * 9.81)

            runViewModel.sdDeltaZRight = standardDeviation(
                arrayOf(
                    runViewModel.run.deltaZRight1,
                    runViewModel.run.deltaZRight2,
                    runViewModel.run.deltaZRight3,
                    runViewModel.run.deltaZRight4
                )
            )
            runViewModel.run.averageDeltaZRight =
                (runViewModel.run.deltaZRight1 + runViewModel.run.deltaZRight2 + runViewModel.run.deltaZRight3 + runViewModel.run.deltaZRight4) / 4
            runViewModel.run.cvDeltaZRight =
                runViewModel.sdDeltaZRight / runViewModel.run.averageDeltaZRight * 100

            runViewModel.deltaLRight =
                L - sqrt((L * L) - ((runViewModel.run.speed * runViewModel.run.averageContactTimeRight) / 2 * (runViewModel.run.speed * runViewModel.run.averageContactTimeRight) / 2)) + runViewModel.deltaZRight

            runViewModel.deltaLRight1 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeRight1) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeRight1) / 2) + runViewModel.run.deltaZRight1
            runViewModel.deltaLRight2 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeRight2) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeRight2) / 2) + runViewModel.run.deltaZRight2
            runViewModel.deltaLRight3 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeRight3) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeRight3) / 2) + runViewModel.run.deltaZRight3
            runViewModel.deltaLRight4 =
                L - sqrt((L * L) - (runViewModel.run.speed * runViewModel.run.contactTimeRight4) / 2 * (runViewModel.run.speed * runViewModel.run.contactTimeRight4) / 2) + runViewModel.run.deltaZRight4

            runViewModel.sdDeltaLRight = standardDeviation(
                arrayOf(
                    runViewModel.deltaLRight1,
                    runViewModel.deltaLRight2,
                    runViewModel.deltaLRight3,
                    runViewModel.deltaLRight4
                )
            )
            runViewModel.averageDeltaLRight =
                (runViewModel.deltaLRight1 + runViewModel.deltaLRight2 + runViewModel.deltaLRight3 + runViewModel.deltaLRight4) / 4
            runViewModel.cvDeltaLRight =
                runViewModel.sdDeltaLRight / runViewModel.averageDeltaLRight * 100

            runViewModel.fMaxBwRight = runViewModel.fMaxRight / (9.81 * m)

            runViewModel.run.fMaxBwRight1 = runViewModel.fMaxRight1 / (9.81 * m)
            runViewModel.run.fMaxBwRight2 = runViewModel.fMaxRight2 / (9.81 * m)
            runViewModel.run.fMaxBwRight3 = runViewModel.fMaxRight3 / (9.81 * m)
            runViewModel.run.fMaxBwRight4 = runViewModel.fMaxRight4 / (9.81 * m)

            runViewModel.sdFmaxBwRight = standardDeviation(
                arrayOf(
                    runViewModel.run.fMaxBwRight1,
                    runViewModel.run.fMaxBwRight2,
                    runViewModel.run.fMaxBwRight3,
                    runViewModel.run.fMaxBwRight4
                )
            )
            runViewModel.run.averageFmaxBwRight =
                (runViewModel.run.fMaxBwRight1 + runViewModel.run.fMaxBwRight2 + runViewModel.run.fMaxBwRight3 + runViewModel.run.fMaxBwRight4) / 4
            runViewModel.run.cvFmaxBwRight =
                runViewModel.sdFmaxBwRight / runViewModel.run.averageFmaxBwRight * 100

            runViewModel.stiffnessPRight =
                runViewModel.fMaxRight / runViewModel.deltaLRight / 1000

            runViewModel.run.stiffnessPRight1 =
                runViewModel.fMaxRight1 / runViewModel.deltaLRight1 / 1000
            runViewModel.run.stiffnessPRight2 =
                runViewModel.fMaxRight2 / runViewModel.deltaLRight2 / 1000
            runViewModel.run.stiffnessPRight3 =
                runViewModel.fMaxRight3 / runViewModel.deltaLRight3 / 1000
            runViewModel.run.stiffnessPRight4 =
                runViewModel.fMaxRight4 / runViewModel.deltaLRight4 / 1000

            runViewModel.sdStiffnessPRight = standardDeviation(
                arrayOf(
                    runViewModel.run.stiffnessPRight1,
                    runViewModel.run.stiffnessPRight2,
                    runViewModel.run.stiffnessPRight3,
                    runViewModel.run.stiffnessPRight4
                )
            )
            runViewModel.run.averageStiffnessPRight =
                (runViewModel.run.stiffnessPRight1 + runViewModel.run.stiffnessPRight2 + runViewModel.run.stiffnessPRight3 + runViewModel.run.stiffnessPRight4) / 4
            runViewModel.run.cvStiffnessPRight =
                runViewModel.sdStiffnessPRight / runViewModel.run.averageStiffnessPRight * 100

            // Asymmetry in percent is |100 − left × 100 / right|. Example: left 0.24 and right
            // 0.25 give |100 − 96| = 4. The right value is always the denominator, so swapping
            // sides changes the result.
            runViewModel.run.asymmetryContactTime =
                abs(100 - ((runViewModel.run.averageContactTimeLeft * 100) / runViewModel.run.averageContactTimeRight))
            runViewModel.run.asymmetryFlightTime =
                abs(100 - ((runViewModel.run.averageFlightTimeLeft * 100) / runViewModel.run.averageFlightTimeRight))
            runViewModel.run.asymmetryFrequency =
                abs(100 - ((runViewModel.run.averageFrequencyLeft * 100) / runViewModel.run.averageFrequencyRight))
            runViewModel.run.asymmetryDeltaZ =
                abs(100 - ((runViewModel.run.averageDeltaZLeft * 100) / runViewModel.run.averageDeltaZRight))
            runViewModel.run.asymmetryFmaxBw =
                abs(100 - ((runViewModel.run.averageFmaxBwLeft * 100) / runViewModel.run.averageFmaxBwRight))
            runViewModel.run.asymmetryStiffnessP =
                abs(100 - ((runViewModel.run.averageStiffnessPLeft * 100) / runViewModel.run.averageStiffnessPRight))

            // The overall asymmetry uses the same contact-time formula as asymmetryContactTime.
            runViewModel.run.asymmetry =
                abs(100 - ((runViewModel.run.averageContactTimeLeft * 100) / runViewModel.run.averageContactTimeRight))

            // Logs the speed in km/h, the mass and the leg length after division by 100.
            println("${runViewModel.speedKm}, $m, $L")

            // Check for any abnormality
            val run = runViewModel.run

            // Only values stored on run are checked; view-model-only values such as deltaL affect
            // the result only through run values derived from them. The test is isNaN, so an
            // Infinity, for example from a zero contact time in flight / contact, passes.
            if (!run.averageContactTimeLeft.isNaN() && !run.averageContactTimeRight.isNaN() && !run.contactTimeLeft1.isNaN() && !run.contactTimeLeft2.isNaN() && !run.contactTimeLeft3.isNaN() && !run.contactTimeLeft4.isNaN() && !run.contactTimeRight1.isNaN() && !run.contactTimeRight2.isNaN() && !run.contactTimeRight3.isNaN() && !run.contactTimeRight4.isNaN() && !run.asymmetryContactTime.isNaN() && !run.cvContactTimeLeft.isNaN() && !run.cvContactTimeRight.isNaN() &&

                !run.averageFlightTimeLeft.isNaN() && !run.averageFlightTimeRight.isNaN() && !run.flightTimeLeft1.isNaN() && !run.flightTimeLeft2.isNaN() && !run.flightTimeLeft3.isNaN() && !run.flightTimeLeft4.isNaN() && !run.flightTimeRight1.isNaN() && !run.flightTimeRight2.isNaN() && !run.flightTimeRight3.isNaN() && !run.flightTimeRight4.isNaN() && !run.asymmetryFlightTime.isNaN() && !run.cvFlightTimeLeft.isNaN() && !run.cvFlightTimeRight.isNaN() &&

                !run.averageFrequencyLeft.isNaN() && !run.averageFrequencyRight.isNaN() && !run.frequencyLeft1.isNaN() && !run.frequencyLeft2.isNaN() && !run.frequencyLeft3.isNaN() && !run.frequencyLeft4.isNaN() && !run.frequencyRight1.isNaN() && !run.frequencyRight2.isNaN() && !run.frequencyRight3.isNaN() && !run.frequencyRight4.isNaN() && !run.asymmetryFrequency.isNaN() && !run.cvFrequencyLeft.isNaN() && !run.cvFrequencyRight.isNaN() &&

                !run.averageDeltaZLeft.isNaN() && !run.averageDeltaZRight.isNaN() && !run.deltaZLeft1.isNaN() && !run.deltaZLeft2.isNaN() && !run.deltaZLeft3.isNaN() && !run.deltaZLeft4.isNaN() && !run.deltaZRight1.isNaN() && !run.deltaZRight2.isNaN() && !run.deltaZRight3.isNaN() && !run.deltaZRight4.isNaN() && !run.asymmetryDeltaZ.isNaN() && !run.cvDeltaZLeft.isNaN() && !run.cvDeltaZRight.isNaN() &&

                !run.averageFmaxBwLeft.isNaN() && !run.averageFmaxBwRight.isNaN() && !run.fMaxBwLeft1.isNaN() && !run.fMaxBwLeft2.isNaN() && !run.fMaxBwLeft3.isNaN() && !run.fMaxBwLeft4.isNaN() && !run.fMaxBwRight1.isNaN() && !run.fMaxBwRight2.isNaN() && !run.fMaxBwRight3.isNaN() && !run.fMaxBwRight4.isNaN() && !run.asymmetryFmaxBw.isNaN() && !run.cvFmaxBwLeft.isNaN() && !run.cvFmaxBwRight.isNaN() &&

                !run.averageStiffnessPLeft.isNaN() && !run.averageStiffnessPRight.isNaN() && !run.stiffnessPLeft1.isNaN() && !run.stiffnessPLeft2.isNaN() && !run.stiffnessPLeft3.isNaN() && !run.stiffnessPLeft4.isNaN() && !run.stiffnessPRight1.isNaN() && !run.stiffnessPRight2.isNaN() && !run.stiffnessPRight3.isNaN() && !run.stiffnessPRight4.isNaN() && !run.asymmetryStiffnessP.isNaN() && !run.cvStiffnessPLeft.isNaN() && !run.cvStiffnessPRight.isNaN()
            ) {
                showResults()
            } else {
                showError()
            }
        } catch (e: Exception) {
            // Any exception during the computation ends in the same error dialog as a NaN.
            e.printStackTrace()
            showError()
        }
    }

    /**
     * Edits run.note in a multi-line dialog prefilled with the current note. Only OK stores the
     * text, so dismissing the dialog keeps the old note.
     */
    private fun addNote() {
        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.VERTICAL
        ll.setPadding(30, 10, 30, 10)

        val editTextLP = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
            setMargins(0, 20, 0, 20)
        }

        ll.addView(RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            addView(EditText(this@RunningActivity).apply {
                layoutParams = editTextLP
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                inputType = InputType.TYPE_CLASS_TEXT
                isSingleLine = false
                setText(runViewModel.run.note)
                setPadding(10, 10, 10, 10)

                val builder = MaterialAlertDialogBuilder(this@RunningActivity)
                builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    runViewModel.run.note = text.toString()
                    dialog.dismiss()
                }
                builder.setView(ll)

                val alertDialog = builder.create()
                alertDialog.apply {
                    setTitle(Test.getDescription(Test.RUNMATIC))
                    setMessage(getString(R.string.add_note))
                    show()
                }
            })
        })
    }

    /**
     * Sets the global review flag before asking the view model to add the run.
     */
    private fun saveTest() {
        GlobalSettings.requestReview = true
        runViewModel.addRun()
    }

    /**
     * Shows the summary, has the fragment refresh, and replaces the resize icons with note and
     * save. It then titles the screen with the test whose ordinal equals typeId.
     */
    private fun showResults() {
        activityRunBinding.summaryContainer.isVisible = true
        // Called only after every metric has been stored by calculateResults.
        runningSummaryFragment.updateResult()
        rightMenu.findItem(R.id.contract).isVisible = false
        rightMenu.findItem(R.id.expand).isVisible = false
        rightMenu.findItem(R.id.note).isVisible = true
        rightMenu.findItem(R.id.save).isVisible = true

        // first throws NoSuchElementException when no ordinal matches; typeId was set from an
        // ordinal in onCreate.
        title = Test.getName(Test.values().first { it.ordinal == runViewModel.run.typeId })

        // Clears the global trial flag once a run has produced results.
        GlobalSettings.trial = false

        Utils.inAppReview(this)
    }

    /**
     * Acts only once both dimensions are non-zero. It sizes the seek bar to the duration in
     * milliseconds, matching the progress units used in onProgressChanged, and seeks to the start.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)

        if (activityRunBinding.playerView.player!!.videoSize.width != 0 && activityRunBinding.playerView.player!!.videoSize.height != 0) {
            activityRunBinding.seekBar.max = activityRunBinding.playerView.player!!.duration.toInt()

            activityRunBinding.playerView.player!!.seekTo(0)
        }
    }

    /**
     * While playing, a runnable copies the position into the seek bar every MILLIS_OF_SECOND / 10
     * milliseconds; pausing removes its pending post. Each start creates a new runnable in the
     * field.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            runnable = Runnable {
                if (activityRunBinding.playerView.player != null)
                    activityRunBinding.seekBar.progress = activityRunBinding.playerView.player!!.currentPosition.toInt()
                // The runnable reposts itself, so updates continue until removeCallbacks runs on
                // pause or in releasePlayer.
                handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
            }
            handler.postDelayed(runnable!!, App.MILLIS_OF_SECOND.toLong() / 10)
        } else {
            if (runnable != null)
                handler.removeCallbacks(runnable!!)
        }
    }

    /**
     * Frame steps and seek bar drags move the position without playback, so the bar is synced here
     * as well.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        activityRunBinding.seekBar.progress = activityRunBinding.playerView.player!!.currentPosition.toInt()
    }
}
