/*
 * Runs the automatic barbell-tracking test screen. A camera fragment and a summary fragment share
 * one MyLiftAutoViewModel, and the activity reacts to that view model's view states by turning the
 * tracked vertical positions into velocities, repetitions, power and velocity loss. For the
 * full-auto test it moves through up to four loads, storing each load's top velocity and weight,
 * and after the fourth it fits speed–load lines to estimate a one-repetition maximum. The options
 * menu drives the flow: setup items (load, plate diameter, countdown, velocity target) are shown
 * while recording, then replaced by next, save, skip or ok depending on the test type and load
 * number. Small input dialogs write into the view model's record or into GlobalSettings, and
 * reopen after an error message when parsing fails.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityMyLiftAutoBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.LowPassFilterSignal
import com.my.jump.lab.presentation.utils.Utils
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

/**
 * Holds no test data of its own. Loads, sample arrays, counters and results live in
 * myLiftAutoViewModel, which both fragments also use, while this class switches containers,
 * menu items and the title around them.
 */
@AndroidEntryPoint
class MyLiftAutoActivity : Hilt_MyLiftAutoActivity() {

    /**
     * Current camera fragment; goToNextVideo creates a new instance for every following load.
     */
    private lateinit var myLiftAutoFragment: MyLiftAutoFragment
    /**
     * Created once in onCreate and reused across loads; the menu handler and showResults switch
     * its result, countdown and warning panels.
     */
    lateinit var myLiftAutoSummaryFragment: MyLiftAutoSummaryFragment
    /**
     * Supplies loggedUser.bodyMass, which is added to pull-up loads in the 1RM regression.
     */
    private val usersViewModel: UsersViewModel by viewModels()
    private lateinit var activityMyLiftAutoBinding: ActivityMyLiftAutoBinding
    /**
     * Activity-scoped, so both fragments find the same instance, which keeps loadCounter and
     * the result arrays from one load to the next.
     */
    private val myLiftAutoViewModel: MyLiftAutoViewModel by viewModels()

    /**
     * Assigned only in onCreateOptionsMenu. showResults and toggleTitleBarButtons check
     * isInitialized because they can run before the menu exists, while goToNextVideo and the next
     * branch assume it is already set.
     */
    private lateinit var rightMenu: Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMyLiftAutoBinding = ActivityMyLiftAutoBinding.inflate(layoutInflater)
        setContentView(activityMyLiftAutoBinding.root)

        // The fragment takes this activity's view model, so the camera side writes samples into
        // the same instance this activity analyses.
        myLiftAutoFragment = MyLiftAutoFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.camera_container, myLiftAutoFragment)
            .commit()

        // Added up front so showResults and the menu handler can call into it at any time during
        // the session.
        myLiftAutoSummaryFragment = MyLiftAutoSummaryFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.summary_container, myLiftAutoSummaryFragment)
            .commit()


        // Collection runs only while the activity is at least started and is suspended when it
        // stops; once the result has been added (SUCCESS) the summary shows the success image and
        // closes the screen.
        lifecycleScope.launchWhenStarted {
            myLiftAutoViewModel.viewState.collect(MyLiftAutoActivityOnCreateClosure1x1(this@MyLiftAutoActivity))
        }

    }

    /**
     * Runs on every start, including a return from the background, so the title is rebuilt each
     * time. selectedTest must be the name of a Test constant, otherwise valueOf throws.
     */
    override fun onStart() {
        super.onStart()
        title = Test.getName(Test.valueOf(GlobalSettings.selectedTest)).toString()
        if (Test.valueOf(GlobalSettings.selectedTest) == Test.MYLIFT_FULL_AUTO) {
            // -1 marks a counter that was never started: the first start of a full-auto session
            // moves it to load 1, and later starts keep the current load. Example: after
            // goToNextVideo has run twice the counter is 3 and the title reads the LOAD string
            // followed by " #3".
            if (myLiftAutoViewModel.loadCounter == -1) {
                myLiftAutoViewModel.loadCounter = 1
            }
            title = getString(R.string.LOAD) + " #" + myLiftAutoViewModel.loadCounter
        }
    }

    /**
     * Starts the menu in recording mode: the four setup items are visible and next stays hidden
     * until results exist. Save, note, ok and skip keep the visibility the menu resource gives
     * them until later code changes it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.video_menu, menu)
        rightMenu = menu
        rightMenu.findItem(R.id.contract).setVisible(false)
        rightMenu.findItem(R.id.info).setVisible(false)
        rightMenu.findItem(R.id.next).setVisible(false)
        rightMenu.findItem(R.id.load).setVisible(true)
        rightMenu.findItem(R.id.adjust_plate_diameter).setVisible(true)
        rightMenu.findItem(R.id.countdown).setVisible(true)
        rightMenu.findItem(R.id.loss_speed).setVisible(true)
        return true
    }

    /**
     * Menu presses move the session forward. Every branch ends in the superclass call, whose value
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.adjust_plate_diameter -> {
                changePlateDiameter()
            }
            R.id.ok -> {
                finish()
            }
            R.id.note -> {
                addNote()
            }
            R.id.countdown -> {
                setCountdown()
            }
            R.id.loss_speed -> {
                setTargetVelocity()
            }
            R.id.save -> {
                // typeId must equal the ordinal of a Test constant, otherwise first throws. Quick
                // and full auto save at once, free auto first asks for an exercise name and saves
                // from that dialog, and other types do nothing.
                when (Test.entries.first { it.ordinal == myLiftAutoViewModel.myLiftAuto.typeId }) {
                    Test.MYLIFT_QUICK_AUTO, Test.MYLIFT_FULL_AUTO -> {
                        GlobalSettings.requestReview = true
                        myLiftAutoViewModel.addMyLiftAuto()
                    }

                    Test.MYLIFT_FREE_AUTO -> {
                        requestExerciseName()
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            // Opens the load dialog, which writes into the slot for the current loadCounter.
            R.id.load -> {
                askAdditionalMass()
            }
            // Skip is only shown during the rest period; it ends the rest and starts the next load
            // at once.
            R.id.skip -> {
                goToNextVideo()
            }
            // Next is hidden immediately, so it cannot be pressed again until showResults shows it
            // for the following load.
            R.id.next -> {
                rightMenu.findItem(R.id.next).setVisible(false)
                val test = Test.values().first { it.ordinal == myLiftAutoViewModel.myLiftAuto.typeId }
                // Quick auto has a single load: while the counter is below 1 it shows its result
                // directly and never enters a rest countdown.
                if (test == Test.MYLIFT_QUICK_AUTO && myLiftAutoViewModel.loadCounter < 1) {
                    // Quick auto results are read against earlier full-auto lifts, so with none
                    // there is nothing to compare. Save is hidden and ok, which only finishes the
                    // activity, is offered instead.
                    if (myLiftAutoViewModel.previousFullAutoLifts.isEmpty()) {
                        myLiftAutoSummaryFragment.showNoFullTestWarning()
                        rightMenu.findItem(R.id.save).setVisible(false)
                        rightMenu.findItem(R.id.ok).setVisible(true) // quick auto relies on full auto results so user needs to do a full auto session first
                        return super.onOptionsItemSelected(item)
                    }
                    rightMenu.findItem(R.id.note).setVisible(true)
                    rightMenu.findItem(R.id.save).setVisible(true)
                    myLiftAutoSummaryFragment.showQuickResult()
                    return super.onOptionsItemSelected(item)
                }
                // The fourth load is the last of a full-auto session, so note and save are offered
                // instead of a rest that leads to another load.
                if (myLiftAutoViewModel.loadCounter == 4) {
                    rightMenu.findItem(R.id.note).setVisible(true)
                    rightMenu.findItem(R.id.save).setVisible(true)
                    myLiftAutoSummaryFragment.showCountdown()
                    return super.onOptionsItemSelected(item)
                }
                // Every other counter, such as full-auto loads 1 to 3, enters a rest period titled
                // REST; skip during this period calls goToNextVideo directly.
                rightMenu.findItem(R.id.skip).setVisible(true)
                title = getString(R.string.REST)
                myLiftAutoSummaryFragment.showCountdown()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Prepares the next load. The counter moves up by one, the view model's per-load data is
     * reset, a new camera fragment is added to camera_container, and the menu, title and
     * containers return to recording mode. Example: loadCounter 2 becomes 3 and the title reads
     * the LOAD string followed by " #3".
     */
    fun goToNextVideo() {
        myLiftAutoViewModel.loadCounter += 1
        myLiftAutoViewModel.resetData()
        // Created after resetData has run, so the new fragment starts on the reset view-model
        // data.
        myLiftAutoFragment = MyLiftAutoFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.camera_container, myLiftAutoFragment)
            .commit()
        rightMenu.findItem(R.id.skip).setVisible(false)
        rightMenu.findItem(R.id.load).setVisible(true)
        rightMenu.findItem(R.id.adjust_plate_diameter).setVisible(true)
        rightMenu.findItem(R.id.countdown).setVisible(true)
        rightMenu.findItem(R.id.loss_speed).setVisible(true)
        title = getString(R.string.LOAD) + " #" + myLiftAutoViewModel.loadCounter
        // Camera back in view and summary hidden, the reverse of what showResults does.
        activityMyLiftAutoBinding.cameraContainer.setVisible(true)
        activityMyLiftAutoBinding.summaryContainer.setVisible(false)
        myLiftAutoSummaryFragment.hideCountdown()
    }

    /**
     * Turns the view model's tracked samples into results. Y positions are offset so they start at
     * zero and differenced against timeArray into velocities, then differenced three more times;
     * repetitions come from the live detections the view model already collected. Then, by test
     * type, the current load's speed and weight are stored, and on the fourth full-auto load the
     * 1RM lines are fitted. Every array is grown with plus, so each call appends to what the
     * arrays already hold.
     */
    fun calculateResults() {
        var dt: Double
        var acceleration: Double
        var value: Double

        // The four detection flags are cleared at the start of every analysis.
        myLiftAutoViewModel.maxDetected = false
        myLiftAutoViewModel.minDetected = false
        myLiftAutoViewModel.rmaxDetected = false
        myLiftAutoViewModel.rminDetected = false

        println("MyLiftAutoActivity - plate size is " + GlobalSettings.plateSize)

        // With no samples there is nothing to difference. The alert's button finishes the
        // activity, but the type switch further down still runs with whatever velocities the
        // record already holds.
        if (myLiftAutoViewModel.myLiftAuto.yCoordinatesArray.isEmpty()) {
            showNoRepetitionsAlert()
        } else {
            //Apply low pass filter to y array
            // dt is five frame periods: at trackingFps 30 it is 5 / 30 ≈ 0.167 s. One filter
            // starting at 0.0 is updated with every sample, and its value after each is appended.
            dt = 5.0 / myLiftAutoViewModel.trackingFps
            val yFilter = LowPassFilterSignal(0.0, dt)
            for (yRaw in myLiftAutoViewModel.myLiftAuto.yCoordinatesArray) {
                // Each sample is taken relative to the first one, so the corrected series always
                // starts at 0. Example: raw y 420, 400, 380 becomes 0, -20, -40.
                yFilter.update(yRaw.toDouble() - myLiftAutoViewModel.myLiftAuto.yCoordinatesArray[0].toDouble())
                myLiftAutoViewModel.myLiftAuto.lowPassYArray = myLiftAutoViewModel.myLiftAuto.lowPassYArray.plus(
                    yFilter.value
                )
                myLiftAutoViewModel.myLiftAuto.yCorrectedArray = myLiftAutoViewModel.myLiftAuto.yCorrectedArray.plus(
                    yRaw.toDouble() - myLiftAutoViewModel.myLiftAuto.yCoordinatesArray[0].toDouble()
                )
            }

            //Calculate barbell estimated velocity with raw y and low pass y
            dt = 5.0 / myLiftAutoViewModel.trackingFps
            // Unlike the y filter, this one is kept across the whole loop, so each low-pass
            // velocity carries the state of all earlier updates.
            val vFilter = LowPassFilterSignal(0.0, dt)
            // Velocity is a backward difference, so n samples give n - 1 velocities, and timeArray
            // needs at least as many entries as yCorrectedArray. Example: y 0, -20, -40 at times
            // 0, 0.5, 1.0 gives -40, -40. Equal consecutive times give an infinite or NaN value
            // rather than an exception.
            for ((index, y) in myLiftAutoViewModel.myLiftAuto.yCorrectedArray.withIndex()) {
                if (index > 0) {
                    value =
                        (y.toDouble() - myLiftAutoViewModel.myLiftAuto.yCorrectedArray[index - 1].toDouble()) / (myLiftAutoViewModel.myLiftAuto.timeArray[index].toDouble() - myLiftAutoViewModel.myLiftAuto.timeArray[index - 1].toDouble())
                    myLiftAutoViewModel.myLiftAuto.velocityArray =
                        myLiftAutoViewModel.myLiftAuto.velocityArray.plus(value)
                    vFilter.update(value)
                    myLiftAutoViewModel.myLiftAuto.lowPassVArray =
                        myLiftAutoViewModel.myLiftAuto.lowPassVArray.plus(vFilter.value)
                }
            }

            // calculate acceleration using velocity
            for ((index, v) in myLiftAutoViewModel.myLiftAuto.velocityArray.drop(1).withIndex()) {
                // The loop walks velocityArray without its first element, so the item at index is
                // velocityArray[index + 1] and it is paired with velocityArray[index - 1]; with
                // index 0 skipped, m velocities give m - 2 values. Example: velocities 1, 2, 4, 7
                // give (4 - 1) / (t[1] - t[0]) and (7 - 2) / (t[2] - t[1]).
                if (index > 0) {
                    acceleration =
                        (v.toDouble() - myLiftAutoViewModel.myLiftAuto.velocityArray[index - 1].toDouble()) / (myLiftAutoViewModel.myLiftAuto.timeArray[index].toDouble() - myLiftAutoViewModel.myLiftAuto.timeArray[index - 1].toDouble())
                    myLiftAutoViewModel.accelArray = myLiftAutoViewModel.accelArray.plus(acceleration)
                }
            }

            // calculate force using acceleration
            for ((index, aux) in myLiftAutoViewModel.accelArray.drop(1).withIndex()) {
                // Same indexing one level up: the item at index is accelArray[index + 1], paired
                // with accelArray[index - 1] over t[index] - t[index - 1], and accelArray lives in
                // the view model, so it keeps values from earlier calls.
                if (index > 0) {
                    val a = myLiftAutoViewModel.accelArray[index - 1]

                    val force =
                        (aux - a) / (myLiftAutoViewModel.myLiftAuto.timeArray[index].toDouble() - myLiftAutoViewModel.myLiftAuto.timeArray[index - 1].toDouble())
                    myLiftAutoViewModel.forceArray = myLiftAutoViewModel.forceArray.plus(force)
                }
            }

            // calculate power using force
            for ((index, aux) in myLiftAutoViewModel.forceArray.drop(1).withIndex()) {
                // Same indexing again on forceArray, with the results appended to the view model's
                // powerArray.
                if (index > 0) {
                    val auxf = myLiftAutoViewModel.forceArray[index - 1]

                    val power =
                        (aux - auxf) / (myLiftAutoViewModel.myLiftAuto.timeArray[index].toDouble() - myLiftAutoViewModel.myLiftAuto.timeArray[index - 1].toDouble())
                    myLiftAutoViewModel.powerArray = myLiftAutoViewModel.powerArray.plus(power)
                }
            }

            // maxOrNull cannot return null here, because the y loop appended at least one value
            // for the non-empty yCoordinatesArray.
            myLiftAutoViewModel.maxDisplacement = myLiftAutoViewModel.myLiftAuto.lowPassYArray.maxOrNull()!!
            myLiftAutoViewModel.minDisplacement = myLiftAutoViewModel.myLiftAuto.lowPassYArray.minOrNull()!!

            // These extremes come from the unfiltered corrected series, so they can differ from
            // the low-pass extremes above.
            myLiftAutoViewModel.rmaxDisplacement = myLiftAutoViewModel.myLiftAuto.yCorrectedArray.maxOrNull()!!
            myLiftAutoViewModel.rminDisplacement = myLiftAutoViewModel.myLiftAuto.yCorrectedArray.minOrNull()!!

            // determine velocities and roms using live detections
            if (myLiftAutoViewModel.liveMeanVelocities.isNotEmpty()) {
                // Repetitions come from the view model's live lists, not from the arrays computed
                // above. toList stores copies, so later changes to the live lists do not reach the
                // record.
                myLiftAutoViewModel.myLiftAuto.minIndices = myLiftAutoViewModel.liveMinIndices.toList()
                myLiftAutoViewModel.myLiftAuto.maxIndices = myLiftAutoViewModel.liveMaxIndices.toList()
                myLiftAutoViewModel.myLiftAuto.velocities = myLiftAutoViewModel.liveMeanVelocities.toList()
                myLiftAutoViewModel.myLiftAuto.roms = myLiftAutoViewModel.liveMeanRoms.toList()

                // power
                for ((index, v) in myLiftAutoViewModel.myLiftAuto.velocities.withIndex()) {
                    // Power per repetition uses the current load (the slot of loadCounter, load1
                    // outside loads 2 to 4) in kg, g = 9.81 and that repetition's rom, so roms
                    // must have at least as many entries as velocities.
                    val powerArm =
                        when (myLiftAutoViewModel.loadCounter) {
                            2 -> myLiftAutoViewModel.myLiftAuto.load2
                            3 -> myLiftAutoViewModel.myLiftAuto.load3
                            4 -> myLiftAutoViewModel.myLiftAuto.load4
                            else -> myLiftAutoViewModel.myLiftAuto.load1
                        }.let { if (GlobalSettings.useMetricSystem()) it else it * 0.453592 } * 9.81 * myLiftAutoViewModel.myLiftAuto.roms[index].toDouble()
                    val tArm = myLiftAutoViewModel.myLiftAuto.roms[index].toDouble() / v.toDouble() //calculate time
                    // powerArm / tArm reduces to load * 9.81 * v. Example: load 100 kg, rom 0.5 and
                    // v 0.8 give 490.5 / 0.625 = 784.8. A zero rom or velocity gives NaN or
                    // infinity.
                    val powerArmFinal = powerArm / tArm //calculate power
                    myLiftAutoViewModel.myLiftAuto.powers = myLiftAutoViewModel.myLiftAuto.powers.plus(powerArmFinal)
                }
                println("MyLiftAutoActivity - powers array " + myLiftAutoViewModel.myLiftAuto.powers)

                // maxs, copied here from the live maxima, decides at the end of this method
                // whether results are shown. Velocity loss below is the drop of the last
                // repetition from the fastest one, in percent: velocities 1.0, 0.9, 0.7 give 100 -
                // 70 = 30.
                myLiftAutoViewModel.mins = myLiftAutoViewModel.liveMins
                myLiftAutoViewModel.maxs = myLiftAutoViewModel.liveMaxs

                // loss detection
                myLiftAutoViewModel.myLiftAuto.vl =
                    100 - (myLiftAutoViewModel.myLiftAuto.velocities.last().toDouble() * 100 / myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull()!!)

                // results
                myLiftAutoViewModel.rvelocities = myLiftAutoViewModel.myLiftAuto.velocities.toTypedArray()
                myLiftAutoViewModel.rroms = myLiftAutoViewModel.myLiftAuto.roms.toTypedArray()
                myLiftAutoViewModel.rvl = myLiftAutoViewModel.myLiftAuto.vl
            } else {
                // Samples exist but no repetition was detected live, so maxs is not refreshed here
                // and the same finishing alert is shown.
                showNoRepetitionsAlert()
            }
        }
        // This switch also runs after either alert. With no velocities, maxOrNull returns null and
        // the stored speed falls back to 0.0.
        when (Test.values().first { it.ordinal == myLiftAutoViewModel.myLiftAuto.typeId }) {
            Test.MYLIFT_FULL_AUTO -> {
                // Only counters 1 to 4 store anything. Each load fills its own averageSpeed and
                // weightLifted slot, taking the highest repetition velocity as that load's speed.
                when (myLiftAutoViewModel.loadCounter) {
                    1 -> {
                        myLiftAutoViewModel.myLiftAuto.averageSpeed1 =
                            if (myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull() == null) 0.0 else myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull()!!
                        // weightLifted is a force: the load is converted to kilograms when the
                        // metric system is off, then multiplied by 9.81. Example: 100 lb becomes
                        // 45.3592 kg, then about 444.97.
                        myLiftAutoViewModel.weightLifted1 = myLiftAutoViewModel.myLiftAuto.load1.let {
                            if (GlobalSettings.useMetricSystem()) it else it * 0.453592
                        } * 9.81
                    }

                    2 -> {
                        myLiftAutoViewModel.myLiftAuto.averageSpeed2 =
                            if (myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull() == null) 0.0 else myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull()!!
                        myLiftAutoViewModel.weightLifted2 = myLiftAutoViewModel.myLiftAuto.load2.let {
                            if (GlobalSettings.useMetricSystem()) it else it * 0.453592
                        } * 9.81
                    }

                    3 -> {
                        myLiftAutoViewModel.myLiftAuto.averageSpeed3 =
                            if (myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull() == null) 0.0 else myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull()!!
                        myLiftAutoViewModel.weightLifted3 = myLiftAutoViewModel.myLiftAuto.load3.let {
                            if (GlobalSettings.useMetricSystem()) it else it * 0.453592
                        } * 9.81
                    }

                    // The fourth load completes four speed–load pairs, with slots 1 to 3 read from
                    // the record as filled on the three earlier loads, and asks for the earlier
                    // full lifts that the personal best compares with.
                    4 -> {
                        myLiftAutoViewModel.getPreviousAutoLifts(false)
                        // 1RM estimation using loadCounter 4
                        myLiftAutoViewModel.myLiftAuto.averageSpeed4 =
                            if (myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull() == null) 0.0 else myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull()!!
                        myLiftAutoViewModel.weightLifted4 = myLiftAutoViewModel.myLiftAuto.load4.let {
                            if (GlobalSettings.useMetricSystem()) it else it * 0.453592
                        } * 9.81

                        // speed - load regression
                        val xAxis = doubleArrayOf(
                            myLiftAutoViewModel.myLiftAuto.averageSpeed1,
                            myLiftAutoViewModel.myLiftAuto.averageSpeed2,
                            myLiftAutoViewModel.myLiftAuto.averageSpeed3,
                            myLiftAutoViewModel.myLiftAuto.averageSpeed4,
                        )

                        // For pull-ups, body weight times 9.81 is added, so after dividing by 9.81
                        // below the y value is load plus body mass in kilograms. The exercise is
                        // compared with the localized PULL_UP string.
                        val weight1 =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted1 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted1
                        val weight2 =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted2 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted2
                        val weight3 =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted3 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted3
                        val weight4 =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted4 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted4

                        // Back to kilograms, so the fit maps speed (x) to load (y).
                        val yAxis = doubleArrayOf(
                            weight1 / 9.81,
                            weight2 / 9.81,
                            weight3 / 9.81,
                            weight4 / 9.81
                        )

                        val reg = Utils.calculateLinearRegression(arrayOf(
                            Pair(xAxis[0], yAxis[0]),
                            Pair(xAxis[1], yAxis[1]),
                            Pair(xAxis[2], yAxis[2]),
                            Pair(xAxis[3], yAxis[3])))
                        // oneRM is the fitted load at speedRM. Example: speeds 1.0, 0.8, 0.6, 0.4
                        // with loads 40, 60, 80, 100 lie on y = 140 - 100x, so a speedRM of 0.3
                        // gives 110. rSquare is the square of the returned correlation.
                        myLiftAutoViewModel.myLiftAuto.oneRM = reg.slope * myLiftAutoViewModel.myLiftAuto.speedRM + reg.intercept
                        myLiftAutoViewModel.myLiftAuto.rSquare = reg.correlation*reg.correlation

                        // speed - percentage 1RM regression
                        val xAxis25 = doubleArrayOf(
                            myLiftAutoViewModel.myLiftAuto.averageSpeed1,
                            myLiftAutoViewModel.myLiftAuto.averageSpeed2,
                            myLiftAutoViewModel.myLiftAuto.averageSpeed3,
                            myLiftAutoViewModel.myLiftAuto.averageSpeed4,
                        )

                        // The same weights are built again; below, each is turned into a
                        // percentage of oneRM.
                        val weight1final =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted1 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted1
                        val weight2final =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted2 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted2
                        val weight3final =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted3 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted3
                        val weight4final =
                            if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.weightLifted4 + usersViewModel.loggedUser.bodyMass * 9.81 else myLiftAutoViewModel.weightLifted4

                        // Each load as a percentage of oneRM. With the example above, 40 kg
                        // becomes about 36.4 %, and a oneRM of 0 makes these values infinite or
                        // NaN.
                        val yAxis25 = doubleArrayOf((weight1final / 9.81) * 100 / myLiftAutoViewModel.myLiftAuto.oneRM, (weight2final / 9.81) * 100 / myLiftAutoViewModel.myLiftAuto.oneRM, (weight3final / 9.81) * 100 / myLiftAutoViewModel.myLiftAuto.oneRM,
                            (weight4final / 9.81) * 100 / myLiftAutoViewModel.myLiftAuto.oneRM)

                        val reg25 = Utils.calculateLinearRegression(arrayOf(
                            Pair(xAxis25[0], yAxis25[0]),
                            Pair(xAxis25[1], yAxis25[1]),
                            Pair(xAxis25[2], yAxis25[2]),
                            Pair(xAxis25[3], yAxis25[3])))

                        // The stored line maps speed to percent of 1RM. With the example above it
                        // is about 127.3 - 90.9x.
                        myLiftAutoViewModel.myLiftAuto.interceptRM = reg25.intercept
                        myLiftAutoViewModel.myLiftAuto.slopeRM = reg25.slope

                        println("MyLift - oneRM: " + myLiftAutoViewModel.myLiftAuto.oneRM)
                        println("MyLift - rSquare: " + myLiftAutoViewModel.myLiftAuto.rSquare)
                        println("MyLift - interceptRM: " + myLiftAutoViewModel.myLiftAuto.interceptRM)
                        println("MyLift - slopeRM: " + myLiftAutoViewModel.myLiftAuto.slopeRM)
                    }
                }
            }

            // Quick auto stores one speed in slot 1 and asks for earlier lifts. The next branch of
            // the menu handler later reads previousFullAutoLifts to choose between the quick
            // result and the warning.
            Test.MYLIFT_QUICK_AUTO -> {
                myLiftAutoViewModel.myLiftAuto.averageSpeed1 =
                    if (myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull() == null) 0.0 else myLiftAutoViewModel.myLiftAuto.velocities.maxOrNull()!!
                myLiftAutoViewModel.getPreviousAutoLifts(false)
            }

            else -> {
                // do nothing
            }

        }

        // maxs is only refreshed in the live-detection branch, so results appear when repetitions
        // were found in this call or an earlier one.
        if (myLiftAutoViewModel.maxs.isNotEmpty()) {
            showResults()
        }
    }

    /**
     * Switches from camera to summary and puts the menu into its result stage. If the menu does
     * not exist yet, only the containers, the summary and the trial flag change.
     */
    private fun showResults() {
        activityMyLiftAutoBinding.cameraContainer.setVisible(false)
        activityMyLiftAutoBinding.summaryContainer.setVisible(true)
        myLiftAutoSummaryFragment.updateResult()
        if (::rightMenu.isInitialized) {
            rightMenu.findItem(R.id.load).setVisible(false)
            rightMenu.findItem(R.id.adjust_plate_diameter).setVisible(false)
            rightMenu.findItem(R.id.countdown).setVisible(false)
            rightMenu.findItem(R.id.loss_speed).setVisible(false)

            // Free auto saves from here. The other types go on through next, which chooses between
            // a rest countdown, the quick result or the final save.
            when (Test.values().first { it.ordinal == myLiftAutoViewModel.myLiftAuto.typeId }) {
                Test.MYLIFT_FREE_AUTO -> {
                    rightMenu.findItem(R.id.note).setVisible(true)
                    rightMenu.findItem(R.id.save).setVisible(true)
                }

                else -> {
                    rightMenu.findItem(R.id.save).setVisible(false)
                    rightMenu.findItem(R.id.skip).setVisible(false)
                    rightMenu.findItem(R.id.ok).setVisible(false)
                    rightMenu.findItem(R.id.next).setVisible(true)
                }
            }

        }
        // Cleared whenever results are displayed, whether or not the menu exists yet.
        GlobalSettings.trial = false
    }

    /**
     * Flips the enabled state of the four setup items and gives each the alpha icon while
     * disabled, so two calls restore the starting state. Does nothing before the menu exists.
     */
    fun toggleTitleBarButtons() {
        if (::rightMenu.isInitialized) {
            rightMenu.findItem(R.id.load).setEnabled(!rightMenu.findItem(R.id.load).isEnabled)
            rightMenu.findItem(R.id.adjust_plate_diameter).setEnabled(!rightMenu.findItem(R.id.adjust_plate_diameter).isEnabled)
            rightMenu.findItem(R.id.countdown).setEnabled(!rightMenu.findItem(R.id.countdown).isEnabled)
            rightMenu.findItem(R.id.loss_speed).setEnabled(!rightMenu.findItem(R.id.loss_speed).isEnabled)
            rightMenu.findItem(R.id.load).setIcon(if (rightMenu.findItem(R.id.load).isEnabled) R.drawable.ic_fitness else R.drawable.ic_fitness_alpha)
            rightMenu.findItem(R.id.adjust_plate_diameter).setIcon(if (rightMenu.findItem(R.id.adjust_plate_diameter).isEnabled) R.drawable.ic_straighten else R.drawable.ic_straighten_alpha)
            rightMenu.findItem(R.id.countdown).setIcon(if (rightMenu.findItem(R.id.countdown).isEnabled) R.drawable.ic_speed else R.drawable.ic_speed_alpha)
            rightMenu.findItem(R.id.loss_speed).setIcon(if (rightMenu.findItem(R.id.loss_speed).isEnabled) R.drawable.ic_timer else R.drawable.ic_timer_alpha)
        }
    }

    /**
     * Shows the ERROR_HEIGHT message for any unparsable number and, once it is dismissed, reopens
     * the dialog that produced it. An id not listed, including R.id.load, reopens the load dialog.
     */
    private fun showWrongInputWarning(titleBarButton: Int) {
        val builder1 = MaterialAlertDialogBuilder(this)
        builder1.setMessage(getString(R.string.ERROR_HEIGHT))
            .setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
                when(titleBarButton){
                    R.id.adjust_plate_diameter -> changePlateDiameter()
                    R.id.countdown -> setCountdown()
                    R.id.loss_speed -> setTargetVelocity()
                    else -> askAdditionalMass()
                }
            }
        val alert11 = builder1.create()
        alert11.setTitle(getString(R.string.ERROR))
        alert11.show()
    }


    /**
     * Cannot be cancelled by back or an outside touch; its only button ends the activity, because
     * there is nothing to show.
     */
    private fun showNoRepetitionsAlert() {
        val builder1 = MaterialAlertDialogBuilder(this)
        builder1.setMessage(getString(R.string.NOREP))
            .setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
        val alert11 = builder1.create()
        alert11.setTitle(getString(R.string.ERROR))
        alert11.setCancelable(false)
        alert11.show()
    }

    /**
     * Asks for the weight of the current load and stores it in the slot for loadCounter. The value
     * stays in the user's unit (kg or lb); calculateResults converts it when it computes
     * weightLifted.
     */
    private fun askAdditionalMass() {
        // Create a new AlertDialog Builder
        val activity: Activity = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)

        // Create a LinearLayout to hold the input field
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(50, 30, 50, 10)

        // Set up the layout parameters for the input field
        val layoutParams = RelativeLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)

        // Create a RelativeLayout to hold the input field
        val createdRelativeLayout = RelativeLayout(activity)
        createdRelativeLayout.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create an EditText instance for the input field
        val massInput = EditText(activity)
        massInput.layoutParams = layoutParams
        massInput.textAlignment = View.TEXT_ALIGNMENT_CENTER
        massInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        massInput.isSingleLine = true
        // The unit in the hint follows the same useMetricSystem setting that calculateResults uses
        // to decide whether to convert.
        massInput.hint = getString(R.string.LOAD) + " " + if (GlobalSettings.useMetricSystem()) "(kg)" else "(lb)"
        massInput.setPadding(10, 10, 10, 10)
        createdRelativeLayout.addView(massInput)
        linearLayout.addView(createdRelativeLayout)

        // Set the positive button click listener to handle the result
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            // Get the input value
            try {
                // Counters 2, 3 and 4 map to load2 to load4; every other value, including 1 and
                // the -1 sentinel, writes load1. Unparsable text throws NumberFormatException,
                // which reopens this dialog through showWrongInputWarning.
                when (myLiftAutoViewModel.loadCounter) {
                    2 -> {
                        myLiftAutoViewModel.myLiftAuto.load2 = massInput.text.toString().toDouble()
                    }
                    3 -> {
                        myLiftAutoViewModel.myLiftAuto.load3 = massInput.text.toString().toDouble()
                    }
                    4 -> {
                        myLiftAutoViewModel.myLiftAuto.load4 = massInput.text.toString().toDouble()
                    }
                    else -> {
                        myLiftAutoViewModel.myLiftAuto.load1 = massInput.text.toString().toDouble()
                    }
                }
            }
            catch (e: NumberFormatException) { showWrongInputWarning(R.id.load) }
            // Close the AlertDialog
            dialog.dismiss()
        }

        // Set the view to the layout
        alertDialogBuilder.setView(linearLayout)

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(Test.getDescription(Test.MYLIFT))
        alertDialog.setMessage(getString(R.string.ENTER_LOAD))
        alertDialog.show()

        // Enable or disable the OK button depending on the input
        massInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The watcher only fires on edits, so OK starts enabled; after the first edit it is
            // enabled only while the text parses as a Double. The listener is added after show, so
            // getButton can find the button, and the safe call covers a null return.
            override fun afterTextChanged(s: Editable?) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled =
                    s.toString().toDoubleOrNull() != null
            }
        })
    }

    /**
     * Edits GlobalSettings.plateSize. The field is prefilled with the current value, so OK holds a
     * valid number until the user edits it.
     */
    private fun changePlateDiameter() {
        // Create a new AlertDialog Builder
        val activity: Activity = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)

        // Create a LinearLayout to hold the input field
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(50, 30, 50, 10)

        // Set up the layout parameters for the input field
        val layoutParams = RelativeLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)

        // Create a RelativeLayout to hold the input field
        val createdRelativeLayout = RelativeLayout(activity)
        createdRelativeLayout.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create an EditText instance for the input field
        val plateDiameterInput = EditText(activity)
        plateDiameterInput.layoutParams = layoutParams
        plateDiameterInput.textAlignment = View.TEXT_ALIGNMENT_CENTER
        plateDiameterInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        plateDiameterInput.isSingleLine = true
        plateDiameterInput.hint = "m"
        plateDiameterInput.setText(GlobalSettings.plateSize.toString())
        plateDiameterInput.setPadding(10, 10, 10, 10)
        createdRelativeLayout.addView(plateDiameterInput)
        linearLayout.addView(createdRelativeLayout)

        // Set the positive button click listener to handle the result
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            // Get the input value
            try {
                // A failed parse leaves plateSize unchanged and reopens this dialog after the
                // error.
                GlobalSettings.plateSize = plateDiameterInput.text.toString().toFloat()
            }
            catch (e: NumberFormatException) { showWrongInputWarning(R.id.adjust_plate_diameter) }
            // Close the AlertDialog
            dialog.dismiss()
        }

        // Set the view to the layout
        alertDialogBuilder.setView(linearLayout)

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(Test.getDescription(Test.MYLIFT))
        alertDialog.setMessage(getString(R.string.PLATE_SIZE))
        alertDialog.show()

        // Enable or disable the OK button depending on the input
        plateDiameterInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled =
                    s.toString().toFloatOrNull() != null
            }
        })
    }

    /**
     * Same dialog pattern for GlobalSettings.countdown, accepting whole numbers only: no decimal
     * flag, and toInt and toIntOrNull for parsing and checking.
     */
    private fun setCountdown() {
        // Create a new AlertDialog Builder
        val activity: Activity = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)

        // Create a LinearLayout to hold the input field
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(50, 30, 50, 10)

        // Set up the layout parameters for the input field
        val layoutParams = RelativeLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)

        // Create a RelativeLayout to hold the input field
        val createdRelativeLayout = RelativeLayout(activity)
        createdRelativeLayout.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create an EditText instance for the input field
        val countdownInput = EditText(activity)
        countdownInput.layoutParams = layoutParams
        countdownInput.textAlignment = View.TEXT_ALIGNMENT_CENTER
        countdownInput.inputType = InputType.TYPE_CLASS_NUMBER
        countdownInput.isSingleLine = true
        countdownInput.hint = "s"
        countdownInput.setText(GlobalSettings.countdown.toString())
        countdownInput.setPadding(10, 10, 10, 10)
        createdRelativeLayout.addView(countdownInput)
        linearLayout.addView(createdRelativeLayout)

        // Set the positive button click listener to handle the result
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            // Get the input value
            try {
                // Any integer the field yields is stored as typed; a failed parse keeps the old
                // countdown and reopens the dialog.
                GlobalSettings.countdown = countdownInput.text.toString().toInt()
            }
            catch (e: NumberFormatException) {
                showWrongInputWarning(R.id.countdown)
            }
            // Close the AlertDialog
            dialog.dismiss()
        }

        // Set the view to the layout
        alertDialogBuilder.setView(linearLayout)

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(Test.getDescription(Test.MYLIFT))
        alertDialog.setMessage(getString(R.string.TIMER))
        alertDialog.show()

        // Enable or disable the OK button depending on the input
        countdownInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled =
                    s.toString().toIntOrNull() != null
            }
        })
    }

    /**
     * Edits two settings at once: defaultV1, shown as a percentage in its hint, and the target
     * velocity in m/s. Both fields start empty with the current values only as hints, so leaving
     * both blank keeps defaultV1 and turns the target off.
     */
    private fun setTargetVelocity() {
        // Create a new AlertDialog Builder
        val activity: Activity = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)

        // Create a LinearLayout to hold the input field
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(50, 30, 50, 10)

        // Set up the layout parameters for the input field
        val layoutParams = RelativeLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)


        // Create a RelativeLayout to hold the baseline velocity input field
        val createdRelativeLayoutBaselineVelocity = RelativeLayout(activity)
        createdRelativeLayoutBaselineVelocity.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create an EditText instance for the baseline velocity input field
        val defaultV1Input = EditText(activity)
        defaultV1Input.layoutParams = layoutParams
        defaultV1Input.textAlignment = View.TEXT_ALIGNMENT_CENTER
        defaultV1Input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        defaultV1Input.isSingleLine = true
        defaultV1Input.hint = GlobalSettings.defaultV1.toString() + " %"
        defaultV1Input.setPadding(10, 10, 10, 10)
        createdRelativeLayoutBaselineVelocity.addView(defaultV1Input)
        linearLayout.addView(createdRelativeLayoutBaselineVelocity)

        // Create a RelativeLayout to hold the target velocity input field
        val createdRelativeLayoutTargetVelocity = RelativeLayout(activity)
        createdRelativeLayoutTargetVelocity.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create an EditText instance for the target velocity input field
        val targetVelocityInput = EditText(activity)
        targetVelocityInput.layoutParams = layoutParams
        targetVelocityInput.textAlignment = View.TEXT_ALIGNMENT_CENTER
        targetVelocityInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        targetVelocityInput.isSingleLine = true
        targetVelocityInput.hint = if (GlobalSettings.targetVelocityIsEnabled) {
            GlobalSettings.defaultTargetVelocity.toString() + " m/s"
        }
        else "m/s"
        targetVelocityInput.setPadding(10, 10, 10, 10)
        createdRelativeLayoutTargetVelocity.addView(targetVelocityInput)
        linearLayout.addView(createdRelativeLayoutTargetVelocity)


        // Set the positive button click listener to handle the result
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            // Get the input value
            try {
                // A blank defaultV1 keeps the current value. A parse failure here throws before
                // the target lines run, so the target settings stay as they were.
                if (!defaultV1Input.text.isBlank()) GlobalSettings.defaultV1 = defaultV1Input.text.toString().toFloat()
                // A non-blank target both enables the feature and sets its value; a blank one
                // disables it but leaves defaultTargetVelocity as stored.
                if (!targetVelocityInput.text.isBlank()) {
                    GlobalSettings.targetVelocityIsEnabled = true
                    GlobalSettings.defaultTargetVelocity = targetVelocityInput.text.toString().toFloat()
                }
                else GlobalSettings.targetVelocityIsEnabled = false
            }
            catch (e: NumberFormatException) {
                showWrongInputWarning(R.id.loss_speed)
            }
            // Close the AlertDialog
            dialog.dismiss()
        }

        // Set the view to the layout
        alertDialogBuilder.setView(linearLayout)

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(getString(R.string.VELOCITY_LOSS_LABEL))
        alertDialog.setMessage(getString(R.string.TARGET_VELOCITY))
        alertDialog.show()

        // Enable or disable the OK button depending on the input; a blank value turns the target velocity off
        targetVelocityInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only the target field is watched, and blank counts as valid because it means "off".
            // A malformed defaultV1 is left to the NumberFormatException handler.
            override fun afterTextChanged(s: Editable?) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled =
                    s.isNullOrBlank() || s.toString().toFloatOrNull() != null
            }
        })
    }

    /**
     * Edits the record's note in place, without validation; closing the dialog without OK keeps
     * the old text.
     */
    private fun addNote() {
        // Create a new AlertDialog Builder
        val activity: Activity = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)

        // Create a LinearLayout to hold the input field
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(30, 10, 30, 10)

        // Set up the layout parameters for the input field
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)

        // Create a RelativeLayout to hold the input field
        val createdRelativeLayout = RelativeLayout(activity)
        createdRelativeLayout.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create an EditText instance for the input field
        val noteInput = EditText(activity)
        noteInput.layoutParams = layoutParams
        noteInput.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        noteInput.inputType = InputType.TYPE_CLASS_TEXT
        // Multi-line so longer notes wrap, and prefilled with the current note so it can be edited
        // rather than retyped.
        noteInput.isSingleLine = false
        noteInput.setText(myLiftAutoViewModel.myLiftAuto.note)
        noteInput.setPadding(10, 10, 10, 10)
        createdRelativeLayout.addView(noteInput)
        linearLayout.addView(createdRelativeLayout)

        // Set the positive button click listener to handle the result
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            // Get the input value
            myLiftAutoViewModel.myLiftAuto.note = noteInput.text.toString()
            // Close the AlertDialog
            dialog.dismiss()
        }

        // Set the view to the layout
        alertDialogBuilder.setView(linearLayout)

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(Test.getDescription(Test.MYLIFT))
        alertDialog.setMessage(getString(R.string.add_note))
        alertDialog.show()

    }

    /**
     * Used only by the free-auto save: the entered name becomes the record's exercise, and the
     * record is added from the OK handler.
     */
    private fun requestExerciseName() {
        // Create a new AlertDialog Builder
        val activity: Activity = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(activity)

        // Create a LinearLayout to hold the input field
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(50, 30, 50, 10)

        // Set up the layout parameters for the input field
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams.setMargins(0, 20, 0, 20)

        // Create a RelativeLayout to hold the input field
        val createdRelativeLayout = RelativeLayout(activity)
        createdRelativeLayout.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create an EditText instance for the input field
        val exerciseNameInput = EditText(activity)
        exerciseNameInput.layoutParams = layoutParams
        exerciseNameInput.inputType = InputType.TYPE_CLASS_TEXT
        exerciseNameInput.isSingleLine = true
        // The hint is only an example name; nothing is stored unless the user types it.
        exerciseNameInput.hint = getString(R.string.SNATCH)
        exerciseNameInput.setPadding(10, 10, 10, 10)
        createdRelativeLayout.addView(exerciseNameInput)
        linearLayout.addView(createdRelativeLayout)

        // Set the positive button click listener to handle the result
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            // Get the input value
            myLiftAutoViewModel.myLiftAuto.exercise = (exerciseNameInput.text.toString())
            // exercise is assigned before addMyLiftAuto, so the added record carries the name.
            myLiftAutoViewModel.addMyLiftAuto()
            GlobalSettings.requestReview = true
            // Close the AlertDialog
            dialog.dismiss()
        }

        // Set the view to the layout
        alertDialogBuilder.setView(linearLayout)

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(Test.getDescription(Test.MYLIFT))
        alertDialog.setMessage(getString(R.string.NAME_TRACKING))
        alertDialog.show()

        // Enable or disable the OK button depending on the input
        exerciseNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Once typing starts, OK is disabled for blank names; before the first edit the button
            // is enabled.
            override fun afterTextChanged(s: Editable?) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !s.isNullOrBlank()
            }
        })
    }

    companion object {
        private const val TAG = "MyLiftAutoActivity"
    }
}
