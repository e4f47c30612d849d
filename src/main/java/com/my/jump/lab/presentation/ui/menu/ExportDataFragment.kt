/*
 * Lets the user pick a test type, load that test's saved results for the current user, and write
 * them into a semicolon-separated CSV file that is then handed to App.shareCSV. Clicking a root
 * test either opens a bottom sheet listing its exportable subtests or starts a load on
 * ExportDataViewModel right away. Each click first stores the choice in
 * exportDataViewModel.selectedTest and then calls one of the view model's get methods. When the
 * view model's viewState reaches SUCCESS, exportCSV reads selectedTest again to choose the header
 * and row layout. Running exports also read the logged user that UsersViewModel loads when the
 * view is created.
 */
package com.my.jump.lab.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestsAdapter
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toInches
import com.my.jump.lab.presentation.utils.toPounds
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Hilt-injected fragment that reuses the tests layout for exporting. It also acts as an
 * OnBackPressed handler, so the hosting activity can let it collapse the subtest sheet before
 * normal back handling runs.
 */
@AndroidEntryPoint
class ExportDataFragment : Hilt_ExportDataFragment(), OnBackPressed {
    /**
     * Bound in onViewCreated from the inflated fragment_tests view, so reading it before that
     * point throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentTestsBinding: FragmentTestsBinding
    /**
     * Holds the chosen test in selectedTest and the loaded lists (readinesses, roms, nordics,
     * jumps, lifts, autoLifts, runs) that exportCSV reads after a SUCCESS state.
     */
    private val exportDataViewModel: ExportDataViewModel by viewModels()
    /**
     * Supplies loggedUser, whose legLength and height are written into the running exports.
     */
    private val usersViewModel by viewModels<UsersViewModel>()

    companion object {
        // Factory used to create the fragment without arguments.
        fun newInstance() = ExportDataFragment()
    }

    /**
     * Adapter for the root list; subtestsAdapter is rebuilt on every click that opens the sheet,
     * and bottomSheetBehavior drives the subtest panel.
     */
    private lateinit var testsAdapter: TestsAdapter
    private lateinit var subtestsAdapter: TestsAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Inflates the layout shared with the tests screen; view binding is attached later in
     * onViewCreated, not here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_tests, container, false)

    /**
     * Sets up the root list, the bottom sheet and its dimmed backdrop, and the state collector
     * that triggers the export, then asks for the logged user to be loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only tests that are both root tests and exportable are listed, so subtests and tests
        // with nothing to export never show at the top level.
        testsAdapter =
            TestsAdapter(
                Test.values().filter { Test.isRootTest(it) }.filter{ Test.isExportable(it) },
                this::onTestClicked,
                this::onSubtestLongClicked
            )
        // Binding must come before the adapter and bottom sheet setup below, because both reach
        // their views through it.
        fragmentTestsBinding = FragmentTestsBinding.bind(view)
        fragmentTestsBinding.testsRecycler.adapter = testsAdapter
        // The sheet lives inside the included exercises layout, which has its own title and
        // recycler for subtests.
        bottomSheetBehavior =
            BottomSheetBehavior.from(fragmentTestsBinding.exercises.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // The backdrop shows for every state other than collapsed, including dragging and
            // settling, so it already covers the list while the sheet is moving.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                fragmentTestsBinding.alphaBg.setVisible(newState != BottomSheetBehavior.STATE_COLLAPSED)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Tapping the backdrop hides it at once and collapses the sheet, which works like the back
        // handling below.
        fragmentTestsBinding.alphaBg.setOnClickListener {
            fragmentTestsBinding.alphaBg.setVisible(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Collection runs only while the view lifecycle is at least started, so no file is written
        // or shared while the fragment is in the background.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Write the spreadsheet once the selected test data has been loaded
            exportDataViewModel.viewState.collect { viewState ->
                if (viewState == ViewState.SUCCESS) {
                    // Writes the file for whatever selectedTest holds now, which is why every
                    // click handler sets selectedTest before it calls a get method.
                    exportCSV()
                }
            }
        }

        // Starts loading the logged user that the running exports read through
        // usersViewModel.loggedUser.
        usersViewModel.loadLoggedUser()
    }

    /**
     * Each time the fragment resumes, sets the activity title bar to the export title with the
     * "more" label. The cast throws ClassCastException if the host activity is not MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            getString(R.string.EXPORT_DATA),
            getString(
                R.string.MORE
            )
        )
    }

    /**
     * Returns true to consume back only when the subtest sheet is fully expanded and is being
     * collapsed; in every other state it returns false so the activity carries on with its own
     * back handling.
     */
    override fun onBackPressed(): Boolean {
        return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

    /**
     * Routes a root-list click. A test that has at least one exportable subtest opens the sheet.
     * Any other test is treated as a leaf and its data load starts directly.
     */
    fun onTestClicked(clickedTest: Test) {
        // The same subtest filter is applied again when building the adapter, so the sheet lists
        // exactly the subtests that made this check pass.
        if (Test.getSubtests(clickedTest).filter{ Test.isExportable(it) }.isNotEmpty()) {
            // Passing true as the last argument builds the adapter in its subtest mode. The
            // adapter is replaced each time, so the sheet shows only the children of the latest
            // click.
            subtestsAdapter = TestsAdapter(
                Test.getSubtests(clickedTest).filter{ Test.isExportable(it) },
                this::onSubtestClicked,
                this::onSubtestLongClicked,true
            )
            // The title joins the export label and the parent's description with " - ", for
            // example "Data export - " followed by the test description.
            fragmentTestsBinding.exercises.title.text = getString(R.string.DATA_EXPORT)+ " - " + Test.getDescription(clickedTest)
            fragmentTestsBinding.exercises.testsRecycler.adapter = subtestsAdapter
            // Expanding the sheet also shows the backdrop through the state callback registered in
            // onViewCreated.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // Stored before the load so that the later SUCCESS emission exports this test and not
            // an earlier choice.
            exportDataViewModel.selectedTest = clickedTest
            when (clickedTest) {
                // Readiness and MyROM loads take no arguments; the Nordics loads get false and the
                // chosen test, the same call onSubtestClicked makes.
                Test.READINESS -> exportDataViewModel.getUserReadinesses()
                Test.MYROM -> exportDataViewModel.getUserRoms()
                Test.NORDICS_UNILATERAL, Test.NORDICS_BILATERAL -> exportDataViewModel.getUserNordics(false,clickedTest)
                else -> Toast.makeText(
                    requireActivity(), "Export data spreedsheet of test: ${clickedTest.name}", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Routes a click inside the subtest sheet to the view model load that matches the subtest's
     * family, after recording it as selectedTest.
     */
    fun onSubtestClicked(clickedTest: Test) {
        exportDataViewModel.selectedTest = clickedTest
        when (clickedTest) {
            // All five jump subtests share one load call; exportCSV later tells them apart by
            // selectedTest and writes a different column set for each.
            Test.MYJUMP_VERTICAL, Test.MYJUMP_REPEATED, Test.MYJUMP_FORCE, Test.MYJUMP_HORIZONTAL, Test.MYJUMP_ASYMMETRY -> {
                exportDataViewModel.getUserJumps(false,clickedTest)
            }
            Test.NORDICS_UNILATERAL, Test.NORDICS_BILATERAL -> exportDataViewModel.getUserNordics(false,clickedTest)
            // Manual lift tests load through getUserLifts, while the auto variants on the next
            // line load through getUserAutoLifts into a separate list.
            Test.MYLIFT_FULL, Test.MYLIFT_QUICK -> exportDataViewModel.getUserLifts(clickedTest)
            Test.MYLIFT_FULL_AUTO, Test.MYLIFT_QUICK_AUTO -> exportDataViewModel.getUserAutoLifts(clickedTest)
            // These two have children of their own, so they go back through onTestClicked, which
            // replaces the sheet contents with their exportable subtests. If none are exportable,
            // onTestClicked treats them as leaves, and since no case there matches them it shows
            // the toast.
            Test.RUNMATIC_RUNNING, Test.RUNMATIC_SPRINTING -> onTestClicked(clickedTest)
            // Each concrete running and sprinting mode is loaded through getUserRuns with the
            // chosen test, so the runs list holds that mode's results.
            Test.RUNMATIC_SPRINTING_FLIGHT,
            Test.RUNMATIC_SPRINTING_STOPWATCH,
            Test.RUNMATIC_REDIRECTION,
            Test.RUNMATIC_RUNNING_ASYMMETRY,
            Test.RUNMATIC_RUNNING_BIOMECHANICAL,
            Test.RUNMATIC_RUNNING_TECHNIQUE -> exportDataViewModel.getUserRuns(clickedTest)
            else -> Toast.makeText(
                requireActivity(), "Export data spreedsheet of subtest: ${clickedTest.name}", Toast.LENGTH_SHORT
            ).show()

        }
    }

    /**
     * Returning false means long clicks are never consumed, in both the root and subtest lists.
     */
    fun onSubtestLongClicked(longClickedTest: Test): Boolean {
        return false
    }

    /**
     * Builds and shares one CSV file for the current selectedTest. Each branch follows the same
     * steps: build a name, recreate an empty file in filesDir, append a header line, append one
     * row per loaded record, then share. Tests with no branch fall into the empty else and nothing
     * is written.
     */
    fun exportCSV() {
        // Every branch writes rows as fields joined with ";" and ended with "\n". A row's field
        // count and order have to match its header string resource, or the columns in the
        // spreadsheet will shift.
        when (exportDataViewModel.selectedTest) {
            Test.READINESS -> {
                // The file name is the app name, an underscore, and the test description, followed
                // by ".csv".
                val fileName = getString(R.string.app_name) + "_" + Test.getDescription(
                    exportDataViewModel.selectedTest
                ) + ".csv"
                // Spaces are removed only from the name on disk; App.shareCSV still gets the name
                // with spaces.
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                // Deleting first and then creating gives an empty file, because appendText would
                // otherwise add rows after the ones from the previous export of the same test.
                file.delete()
                file.createNewFile()
                // The header comes from a string resource, so its column names can change with the
                // locale while the row layout below stays fixed.
                file.appendText(getString(R.string.EXPORT_VARIABLES_ASYMRE) + "\n")
                // Team and user name are taken from GlobalSettings for each row, not from the
                // record, so every row carries the current user's values.
                exportDataViewModel.readinesses.forEach {
                    file.appendText(
                        it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + it.sleep + ";" + it.doms + ";" + it.fatigue + ";" + it.stress + ";" + it.readiness + ";" + it.color + "\n"
                    )
                }
                // Sharing happens only after every row has been appended, so the shared file is
                // complete.
                App.shareCSV(file, fileName, requireActivity())
            }
            // MyROM rows have eight fields: date, team, name, the test name, both angles,
            // asymmetry, and colour.
            Test.MYROM -> {
                val fileName = getString(R.string.app_name) + "_" + Test.getDescription(
                    exportDataViewModel.selectedTest
                ) + ".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText("Date;Team;Name;Test;Angle left (\u00ba);Angle right (\u00ba);Asymmetry (%);MyROM colour\n")
                exportDataViewModel.roms.forEach {
                    // it.typeId is used as an ordinal index into Test.values(), so any value
                    // outside 0 until the enum size throws ArrayIndexOutOfBoundsException.
                    file.appendText(
                        it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + Test.getName(
                            Test.values()[it.typeId]
                        ) + ";" + format(it.angleLeft, 3) + ";" + format(
                            it.angleRight, 3
                        ) + ";" + format(
                            it.asymmetry, 3
                        ) + ";" + it.color + "\n"
                    )
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Nordics exports cover both subtests, and the header and row layout depend on which
            // one is selected.
            Test.NORDICS_UNILATERAL, Test.NORDICS_BILATERAL ->{
                // Subtest files are named after the parent's description plus the subtest name,
                // for example app name, "_", parent description, "_", subtest name, ".csv", and
                // then spaces are removed for the file on disk.
                val fileName = getString(R.string.app_name) +"_"+
                        Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                        Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                // Bilateral uses the TITLESN header; unilateral uses ASYMN, which has extra
                // right-side and asymmetry columns.
                file.appendText(getString(
                    if(exportDataViewModel.selectedTest == Test.NORDICS_BILATERAL){
                        R.string.EXPORT_VARIABLES_TITLESN
                    }else{
                        R.string.EXPORT_VARIABLES_ASYMN
                    }
                ) + "\n")
                exportDataViewModel.nordics.forEach {
                    // The bilateral row has nine fields and stops after angle, external load and
                    // colour.
                    if(exportDataViewModel.selectedTest == Test.NORDICS_BILATERAL){
                        file.appendText(it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" +
                                Test.getName(Test.values()[it.typeId])+ ";"+
                                format(it.bodyMass,3)+";"+
                                format(it.lever,3)+";"+
                                format(it.force,3)+";"+
                                format(it.angle,3)+";"+
                                it.externalLoad+";"+
                                it.color + "\n"
                        )
                    }else {
                        // The unilateral row adds forceRight, angleRight and asymmetry between
                        // angle and external load, which gives twelve fields.
                        file.appendText(it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" +
                                Test.getName(Test.values()[it.typeId])+ ";"+
                                format(it.bodyMass,3)+";"+
                                format(it.lever,3)+";"+
                                format(it.force,3)+";"+
                                format(it.angle,3)+";"+
                                format(it.forceRight,3)+";"+
                                format(it.angleRight,3)+";"+
                                format(it.asymmetry,3)+";"+
                                it.externalLoad+";"+
                                it.color + "\n"
                        )
                    }
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Vertical jump export, with one header and row layout for metric and another for
            // imperial units.
            Test.MYJUMP_VERTICAL ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                // The unit setting is read once here and decides both the header resource and how
                // each value is scaled.
                if(GlobalSettings.useMetricSystem()){
                file.appendText(getString(R.string.EXPORT_VARIABLES_SINGLE) + "\n")
                // Metric rows write stored values as they are, each through format with 2, ending
                // with the record's colour.
                exportDataViewModel.jumps.forEach {
                    file.appendText(it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";"
                            + format(GlobalSettings.userBodyMass, 2) + ";" + format(GlobalSettings.userHp0, 2)
                            + ";" + Test.getName(Test.values()[it.typeId]) + ";" + format(it.box, 2)
                            + ";" + format(it.load, 2) + ";" + format(it.jumpHeight, 2)
                            + ";" + format(it.rsiMod, 2) + ";" + format(it.contactTime, 2)
                            + ";" + format(it.flightTime, 2) + ";" + format(it.contactTime, 2)
                            + ";" + format(it.force, 2) + ";" + format(it.velocity, 2)
                            + ";" + format(it.power, 2) + ";" + format(it.rsi, 2)
                            + ";" + format(it.stiffness, 2) + ";" + it.color  + "\n"
                        )
                }
                }else{
                    // Imperial units: pounds and inches
                    file.appendText(getString(R.string.EXPORT_VARIABLES_SINGLE_IN) + "\n")
                    // Imperial rows multiply masses by 2.20462 and lengths by 39.3701, and
                    // jumpHeight by 0.393701. For example, a body mass of 70 becomes 70 × 2.20462
                    // = 154.3234 before formatting with 2.
                    exportDataViewModel.jumps.forEach {
                        file.appendText(it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";"
                                + format(GlobalSettings.userBodyMass * 2.20462, 2) + ";" + format(GlobalSettings.userHp0 * 39.3701, 2)
                                + ";" + Test.getName(Test.values()[it.typeId]) + ";" + format(it.box * 39.3701, 2)
                                + ";" + format(it.load * 2.20462, 2) + ";" + format(it.jumpHeight * 0.393701, 2)
                                + ";" + format(it.rsiMod, 2) + ";" + format(it.contactTime, 2)
                                + ";" + format(it.flightTime, 2) + ";" + format(it.contactTime, 2)
                                + ";" + format(it.force, 2) + ";" + format(it.velocity, 2)
                                + ";" + format(it.power, 2) + ";" + format(it.rsi, 2)
                                + ";" + format(it.stiffness, 2) + ";" + it.color  + "\n"
                        )
                    }
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Force-velocity profile export, with one row per jump record.
            Test.MYJUMP_FORCE ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                // Only the header changes with the unit setting; the row below passes body mass
                // through toPounds in both cases.
                file.appendText(getString(if(GlobalSettings.useMetricSystem()){R.string.EXPORT_VARIABLES_FV}else{R.string.EXPORT_VARIABLES_FV_IN} )+ "\n")
                exportDataViewModel.jumps.forEach {
                    // The profile column is force deficit when optimalSlope < slope and velocity
                    // deficit otherwise. For example, optimalSlope −10 and slope −8 gives force
                    // deficit, and equal slopes give velocity deficit.
                    file.appendText(it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";"
                            + format(GlobalSettings.userBodyMass.toPounds(), 2) + ";" + format(GlobalSettings.userHp0, 2)
                            + ";" + Test.getName(Test.values()[it.typeId]) + ";" + format(it.f0, 2) + ";" + format(it.v0, 2)
                            + ";" + format(it.pMax, 2) + ";" + format(it.imbalance, 2) + ";" + (if (it.optimalSlope < it.slope) getString(
                        R.string.FORCE_DEFICIT) else getString(R.string.VELOCITY_DEFICIT))
                            + ";" + format(it.jumpHeight1, 2) + ";" + format(it.jumpHeight2, 2)
                            + ";" + format(it.jumpHeight3, 2) + ";" + format(it.jumpHeight4, 2) + ";" + format(it.load1, 2)
                            + ";" + format(it.load2, 2) + ";" + format(it.load3, 2) + ";" + format(
                        it.load4, 2
                    ) + "\n"
                    )
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Horizontal jump rows have five fields: date, team, name, converted body mass and
            // converted distance.
            Test.MYJUMP_HORIZONTAL ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                // Header choice depends on the unit setting, while the row below always applies
                // toPounds and toInches.
                file.appendText(getString(if(GlobalSettings.useMetricSystem()){R.string.EXPORT_VARIABLES_HZT}else{R.string.EXPORT_VARIABLES_HZT_IN}) + "\n")
                exportDataViewModel.jumps.forEach {
                    file.appendText(it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + format(GlobalSettings.userBodyMass.toPounds(),
                        2
                    ) + ";" + format(it.distance.toInches(), 2) + "\n"
                    )
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Jump asymmetry export. Contact and flight times per leg are formatted with 0, and
            // the asymmetry percentages with 2.
            Test.MYJUMP_ASYMMETRY -> {
                val fileName = getString(R.string.app_name) + "_" + Test.getDescription(
                    Test.getParent(
                        exportDataViewModel.selectedTest
                    )
                ) + "_" + Test.getName(exportDataViewModel.selectedTest) + ".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                // Metric rows write body mass, hp0 and box as stored; the imperial branch below
                // scales only those three fields.
                if(GlobalSettings.useMetricSystem()){
                    file.appendText(getString(R.string.EXPORT_VARIABLES_ASYMMETRY) + "\n")
                    exportDataViewModel.jumps.forEach {
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + format(
                                GlobalSettings.userBodyMass, 2
                            ) + ";" + format(GlobalSettings.userHp0, 2) + ";" + format(
                                it.box,
                                2
                            ) + ";" + format(
                                it.asymmetryContact, 2
                            ) + ";" + format(it.asymmetryFlight, 2) + ";" + format(
                                it.contactLeft, 0
                            ) + ";" + format(
                                it.contactRight, 0
                            ) + ";" + format(it.flightLeft, 0) + ";" + format(
                                it.flightRight, 0
                            ) + "\n"
                        )
                    }
                }else{
                    // Imperial multiplies body mass by 2.20462 and hp0 and box by 39.3701. The
                    // asymmetry and time columns are the same in both branches.
                    file.appendText(getString(R.string.EXPORT_VARIABLES_ASYMMETRY_IN) + "\n")
                    exportDataViewModel.jumps.forEach {
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + format(
                                GlobalSettings.userBodyMass * 2.20462, 2
                            ) + ";" + format(GlobalSettings.userHp0 * 39.3701, 2) + ";" + format(
                                it.box * 39.3701,
                                2
                            ) + ";" + format(
                                it.asymmetryContact, 2
                            ) + ";" + format(it.asymmetryFlight, 2) + ";" + format(
                                it.contactLeft, 0
                            ) + ";" + format(
                                it.contactRight, 0
                            ) + ";" + format(it.flightLeft, 0) + ";" + format(
                                it.flightRight, 0
                            ) + "\n"
                        )
                    }
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Repeated jump export, with one summary row per test rather than one row per jump.
            Test.MYJUMP_REPEATED ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                if(GlobalSettings.useMetricSystem()){
                file.appendText(getString(R.string.EXPORT_VARIABLES_RJ) + "\n")
                    exportDataViewModel.jumps.forEach {
                        // The jump count comes from flightsList.size, and contactTimeAverage is
                        // divided by 1000, so 250 becomes 0.25.
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + format(
                                GlobalSettings.userBodyMass, 2
                            ) + ";" + format(GlobalSettings.userHp0, 2) + ";" + it.flightsList.size + ";" + format(
                                it.jumpHeightAverage, 2
                            ) + ";" + format(it.contactTimeAverage / 1000, 2) + ";" + format(
                                it.flightsFatigueIndex, 2
                            ) + ";" + format(it.contactsFatigueIndex, 2) + "\n"
                        )
                    }
                }else{
                    // Only body mass, hp0 and average jump height change for imperial. The contact
                    // average is still divided by 1000, and the fatigue indexes are written as
                    // stored.
                    file.appendText(getString(R.string.EXPORT_VARIABLES_RJ_IN) + "\n")
                    exportDataViewModel.jumps.forEach {
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + format(
                                GlobalSettings.userBodyMass * 2.20462, 2
                            ) + ";" + format(GlobalSettings.userHp0 * 39.3701, 2) + ";" + it.flightsList.size + ";" + format(
                                it.jumpHeightAverage * 39.3701, 2
                            ) + ";" + format(it.contactTimeAverage / 1000, 2) + ";" + format(
                                it.flightsFatigueIndex, 2
                            ) + ";" + format(it.contactsFatigueIndex, 2) + "\n"
                        )
                    }
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Manual full lift export, with four loads and four average speeds per row.
            Test.MYLIFT_FULL -> {
                val fileName = getString(R.string.app_name) + "_" + Test.getDescription(
                    Test.getParent(exportDataViewModel.selectedTest)
                ) + "_" + Test.getName(exportDataViewModel.selectedTest) + ".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                // The lifts list is filtered by typeId against selectedTest.ordinal, so only
                // records of the chosen lift mode are written, even if the list holds other modes.
                file.appendText(getString(R.string.EXPORT_VARIABLES_TITLES) + "\n")
                // Lifted weights are stored as force; dividing by g gives the mass
                exportDataViewModel.lifts.filter { it.typeId == exportDataViewModel.selectedTest.ordinal }
                    .forEach {
                        // Each lifted weight is divided by 9.81 before toPounds. For example,
                        // weightLifted1 = 981 gives 100.0, which is then passed to toPounds and
                        // formatted with 2.
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + GlobalSettings.userBodyMass.toPounds() + ";" + it.exercise
                                    + ";" + format(it.oneRM, 2) +
                                    ";" + format((it.weightLifted1 / 9.81.toDouble()).toPounds(), 2) + ";" + format(
                                (it.weightLifted2 / 9.81.toDouble()).toPounds(), 2
                            ) + ";" + format(
                                (it.weightLifted3 / 9.81.toDouble()).toPounds(), 2
                            ) + ";" + format((it.weightLifted4 / 9.81.toDouble()).toPounds(), 2) +
                                    ";" + format(it.averageSpeed1, 2) + ";" + format(
                                it.averageSpeed2,
                                2
                            ) + ";" + format(it.averageSpeed3, 2) + ";" + format(
                                it.averageSpeed4, 2
                            ) + "\n"
                        )
                    }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Quick lift export, with one load and one speed per row plus the colour.
            Test.MYLIFT_QUICK -> {
                val fileName = getString(R.string.app_name) + "_" + Test.getDescription(
                    Test.getParent(exportDataViewModel.selectedTest)
                ) + "_" + Test.getName(exportDataViewModel.selectedTest) + ".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(R.string.EXPORT_VARIABLES_TITLES_QUICK) + "\n")
                // Same typeId filter as the full lift, so only quick-mode records are written.
                exportDataViewModel.lifts.filter { it.typeId == exportDataViewModel.selectedTest.ordinal }
                    .forEach {
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName +";"+  GlobalSettings.userBodyMass.toPounds() + ";" + it.exercise +
                                    ";" + format(it.oneRM, 2) + ";" + format(
                                (it.weightLifted1 / 9.81.toDouble()).toPounds(), 2
                            ) + ";" + format(it.averageSpeed1, 2) + ";" + it.color + "\n"
                        )
                    }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Auto full lift rows read loads directly; unlike manual lifts, they are not divided
            // by 9.81 before toPounds.
            Test.MYLIFT_FULL_AUTO -> {
                val fileName = getString(R.string.app_name) + "_" + Test.getDescription(
                    Test.getParent(exportDataViewModel.selectedTest)
                ) + "_" + Test.getName(exportDataViewModel.selectedTest) + ".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(R.string.EXPORT_VARIABLES_TITLES) + "\n")
                // Filters autoLifts to the selected mode, because full and quick auto results can
                // share this list.
                exportDataViewModel.autoLifts.filter { it.typeId == exportDataViewModel.selectedTest.ordinal }
                    .forEach {
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName +";"+  GlobalSettings.userBodyMass.toPounds() + ";" + it.exercise +
                                    ";" + format(it.oneRM, 2) + ";" + format(
                                it.load1.toPounds(), 2
                            ) + ";" + format(it.load2.toPounds(), 2) + ";" + format(
                                it.load3.toPounds(), 2
                            ) + ";" + format(it.load4.toPounds(), 2) +
                                    ";" + format(it.averageSpeed1, 2) + ";" + format(
                                it.averageSpeed2,
                                2
                            ) + ";" + format(it.averageSpeed3, 2) + ";" + format(
                                it.averageSpeed4, 2
                            ) + "\n"
                        )
                    }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Auto quick rows write one load, one speed and the colour, and share the header used
            // by manual quick lifts.
            Test.MYLIFT_QUICK_AUTO -> {
                val fileName = getString(R.string.app_name) + "_" + Test.getDescription(
                    Test.getParent(exportDataViewModel.selectedTest)
                ) + "_" + Test.getName(exportDataViewModel.selectedTest) + ".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(R.string.EXPORT_VARIABLES_TITLES_QUICK) + "\n")
                exportDataViewModel.autoLifts.filter { it.typeId == exportDataViewModel.selectedTest.ordinal }
                    .forEach {
                        file.appendText(
                            it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName +";"+  GlobalSettings.userBodyMass.toPounds() + ";" + it.exercise +
                                    ";" + format(it.oneRM, 2) + ";" + format(
                                it.load1.toPounds(), 2
                            ) + ";" + format(it.averageSpeed1, 2) + ";" + it.color + "\n"
                        )
                    }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Running asymmetry export, combining settings values, the logged user's leg length
            // and each run's metrics.
            Test.RUNMATIC_RUNNING_ASYMMETRY ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                        Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(if(GlobalSettings.useMetricSystem()){R.string.EXPORT_ASYM}else{R.string.EXPORT_ASYM2}) + "\n")
                // legLength is read from usersViewModel.loggedUser, so the user loaded in
                // onViewCreated has to be available when this runs.
                exportDataViewModel.runs.forEach {
                    file.appendText(
                        it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName +";"+
                                GlobalSettings.userBodyMass.toPounds()+";"+
                                usersViewModel.loggedUser.legLength.toInches()+";"+
                                format(it.speed,3)+";"+
                                format(it.averageContactTimeLeft,3)+";"+
                                format(it.averageContactTimeRight,3)+";"+
                                format(it.asymmetry,3)+";"+
                                it.color + "\n"
                    )
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Running technique export; these rows have no team column, unlike the asymmetry and
            // biomechanical rows.
            Test.RUNMATIC_RUNNING_TECHNIQUE ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                        Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(if(GlobalSettings.useMetricSystem()){R.string.EXPORT_TEC}else{R.string.EXPORT_TEC2}) + "\n")
                exportDataViewModel.runs.forEach {
                    // Each boolean picks a label string, PRONATOR or SUPINATOR for the two
                    // pronator flags and STRIKER1 or STRIKER2 for the forefoot flags, and the
                    // label is followed by its angle.
                    file.appendText(
                        it.date + ";" + GlobalSettings.userName +";"+
                                GlobalSettings.userBodyMass.toPounds()+";"+
                                usersViewModel.loggedUser.legLength.toInches()+";"+
                                getString(if(it.pronatorLeft){ R.string.PRONATOR
                                }else{ R.string.SUPINATOR})+";"+
                                format(it.pronationAngleLeft,3)+";"+
                                getString(if(it.pronatorRight){ R.string.PRONATOR
                                }else{ R.string.SUPINATOR})+";"+
                                format(it.pronationAngleRight,3)+";"+
                                getString(if(it.forefootLeft){  R.string.STRIKER1
                                }else{  R.string.STRIKER2})+";"+
                                format(it.strikeAngleLeft,3)+";"+
                                getString(if(it.forefootRight){  R.string.STRIKER1
                                }else{  R.string.STRIKER2})+";"+
                                format(it.strikeAngleRight,3)+";"+
                                format(it.tibiaAngleLeft,3)+";"+
                                format(it.tibiaAngleRight,3)+";"+
                                format(it.pelvisLeftAngle,3)+";"+
                                format(it.pelvisRightAngle,3) + "\n"
                    )
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Biomechanical export. Each row has speed followed by four samples of six metrics,
            // first for the left side and then for the right, so 48 values plus the header fields
            // and colour.
            Test.RUNMATIC_RUNNING_BIOMECHANICAL ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                        Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(if(GlobalSettings.useMetricSystem()){R.string.EXPORT_BIO}else{R.string.EXPORT_BIO2}) + "\n")
                // Field order is fixed: contact, flight, frequency, deltaZ, fMaxBw and stiffnessP,
                // each as samples 1 to 4, with all left fields before any right field. The header
                // resource has to match this order.
                exportDataViewModel.runs.forEach {
                    file.appendText(
                        it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName +";"+
                                GlobalSettings.userBodyMass.toPounds()+";"+
                                usersViewModel.loggedUser.legLength.toInches()+";"+
                                format(it.speed,3)+";"+
                                format(it.contactTimeLeft1,3)+";"+
                                format(it.contactTimeLeft2,3)+";"+
                                format(it.contactTimeLeft3,3)+";"+
                                format(it.contactTimeLeft4,3)+";"+
                                format(it.flightTimeLeft1,3)+";"+
                                format(it.flightTimeLeft2,3)+";"+
                                format(it.flightTimeLeft3,3)+";"+
                                format(it.flightTimeLeft4,3)+";"+
                                format(it.frequencyLeft1,3)+";"+
                                format(it.frequencyLeft2,3)+";"+
                                format(it.frequencyLeft3,3)+";"+
                                format(it.frequencyLeft4,3)+";"+
                                format(it.deltaZLeft1,3)+";"+
                                format(it.deltaZLeft2,3)+";"+
                                format(it.deltaZLeft3,3)+";"+
                                format(it.deltaZLeft4,3)+";"+
                                format(it.fMaxBwLeft1,3)+";"+
                                format(it.fMaxBwLeft2,3)+";"+
                                format(it.fMaxBwLeft3,3)+";"+
                                format(it.fMaxBwLeft4,3)+";"+
                                format(it.stiffnessPLeft1,3)+";"+
                                format(it.stiffnessPLeft2,3)+";"+
                                format(it.stiffnessPLeft3,3)+";"+
                                format(it.stiffnessPLeft4,3)+";"+
                                format(it.contactTimeRight1,3)+";"+
                                format(it.contactTimeRight2,3)+";"+
                                format(it.contactTimeRight3,3)+";"+
                                format(it.contactTimeRight4,3)+";"+
                                format(it.flightTimeRight1,3)+";"+
                                format(it.flightTimeRight2,3)+";"+
                                format(it.flightTimeRight3,3)+";"+
                                format(it.flightTimeRight4,3)+";"+
                                format(it.frequencyRight1,3)+";"+
                                format(it.frequencyRight2,3)+";"+
                                format(it.frequencyRight3,3)+";"+
                                format(it.frequencyRight4,3)+";"+
                                format(it.deltaZRight1,3)+";"+
                                format(it.deltaZRight2,3)+";"+
                                format(it.deltaZRight3,3)+";"+
                                format(it.deltaZRight4,3)+";"+
                                format(it.fMaxBwRight1,3)+";"+
                                format(it.fMaxBwRight2,3)+";"+
                                format(it.fMaxBwRight3,3)+";"+
                                format(it.fMaxBwRight4,3)+";"+
                                format(it.stiffnessPRight1,3)+";"+
                                format(it.stiffnessPRight2,3)+";"+
                                format(it.stiffnessPRight3,3)+";"+
                                format(it.stiffnessPRight4,3)+";"+
                                it.color + "\n"
                    )
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Sprint flight export. Each row has a variable length because one column is appended
            // per sprint contact.
            Test.RUNMATIC_SPRINTING_FLIGHT ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                        Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(R.string.EXPORT_CONTACT) + "\n")
                // Times are stored in milliseconds and exported in seconds
                exportDataViewModel.runs.forEach {
                    // Height is divided by 100.0 before toInches, so 180 becomes 1.8. The average
                    // contact uses Kotlin's average, which gives NaN for an empty array.
                    file.appendText(
                        it.date + ";" + GlobalSettings.userName + ";" + GlobalSettings.userBodyMass.toPounds() + ";" +
                                format((usersViewModel.loggedUser.height / 100.0).toInches(), 2) + ";" + format(it.totalTime / 1000.0, 3)
                                +";"+it.contactDistance
                                +";"+  format(it.sprintContactsArray.average()/1000.0, 3)
                    )
                    // One extra column is added per contact value, divided by 1000.0. A run with
                    // five contacts therefore gets five trailing columns after the average.
                    it.sprintContactsArray.forEach {sprint->
                        file.appendText(";"+format(sprint/1000.0, 3))
                    }
                    // The newline is written only after all contact columns, so each run stays on
                    // one line.
                    file.appendText("\n")
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Stopwatch sprint export, with fixed fields followed by one column per sprint time.
            Test.RUNMATIC_SPRINTING_STOPWATCH ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                        Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(R.string.EXPORT_STOPWATCH) + "\n")
                exportDataViewModel.runs.forEach {
                    // splitsArray.last() throws NoSuchElementException when a run has no splits,
                    // which stops the export before the file is shared. totalTime is written
                    // without division.
                    file.appendText(
                        it.date + ";" + GlobalSettings.userName + ";" + GlobalSettings.userBodyMass.toPounds() + ";" +
                                format((usersViewModel.loggedUser.height / 100.0).toInches(), 2) + ";" + format(it.totalTime, 3)
                                +";"+it.splitsArray.last() +";"+it.splitDistance
                    )
                    // Sprint times are appended unscaled, one per column, and the newline that
                    // ends the row follows the loop.
                    it.sprintsArray.forEach {sprint->
                        file.appendText(";"+format(sprint, 3))
                    }
                    file.appendText("\n")
                }
                App.shareCSV(file, fileName, requireActivity())
            }
            // Change-of-direction export. Each row includes the test name looked up from typeId,
            // which must be a valid Test ordinal.
            Test.RUNMATIC_REDIRECTION ->{
                val fileName = getString(R.string.app_name) +"_"+
                Test.getDescription(Test.getParent(exportDataViewModel.selectedTest)) +"_"+
                        Test.getName(exportDataViewModel.selectedTest) +".csv"
                val file = File(requireContext().filesDir, fileName.replace(" ", ""))
                file.delete()
                file.createNewFile()
                file.appendText(getString(R.string.EXPORT_VARIABLES_TITLESCT) + "\n")
                exportDataViewModel.runs.forEach {
                    // Time, speed, contact, ten and deficit are each formatted with 3 and followed
                    // by the colour, which gives twelve fields.
                    file.appendText(
                        it.date + ";" + GlobalSettings.userTeamName + ";" + GlobalSettings.userName + ";" + GlobalSettings.userBodyMass.toPounds() + ";" +
                                format((usersViewModel.loggedUser.height / 100.0).toInches(), 2)  + ";" + Test.getName(
                            Test.values()[it.typeId]
                        ) + ";"
                                + format(it.time, 3) + ";" + format(it.speed, 3) + ";" + format(
                            it.contact, 3
                        ) + ";"
                                + format(it.ten, 3) + ";" + format(it.deficit, 3)+ ";" + it.color + "\n"
                    )
                }
                // Shares the finished redirection file. Any selectedTest without a branch reaches
                // the empty else after this, so no file is created or shared for it.
                App.shareCSV(file, fileName, requireActivity())
            }
            else -> {}
        }
    }
}
