/*
 * Walks the History tab of MainActivity. The first test goes from the root test list through a
 * subtest sheet to an athlete's results page. It then checks the magnitude spinner and chart and
 * back navigation. The other two cover the no-athlete dialog that leads to Teams and each results
 * page surviving activity recreation. Each test starts from freshInstall and stores its data
 * through RoomDataSource and GlobalSettings before building the activity.
 */
package com.my.jump.lab.presentation.ui.history

import android.content.DialogInterface
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.main.back
import com.my.jump.lab.presentation.ui.main.list
import com.my.jump.lab.presentation.ui.main.page
import com.my.jump.lab.presentation.ui.main.settle
import com.my.jump.lab.presentation.ui.main.tab
import com.my.jump.lab.presentation.ui.main.tapRow
import com.my.jump.lab.presentation.ui.main.tapSubtest
import com.my.jump.lab.presentation.ui.main.text
import com.my.jump.lab.presentation.ui.teams.TeamsFragment
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpResultsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class HistoriesFragmentTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun aSubtestOpensTheAthletesResults() {
        AppTest.givenAthlete()
        // A single CMJ result with a height and a force, both of which are read back on the
        // results page.
        runBlocking { RoomDataSource().createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_CMJ.ordinal, jumpHeight = 35.0, force = 900.0)) }
        val main = AppTest.startMain()
        main.tab(1)
        val roots = main.list(R.id.tests_recycler)
        assertEquals(Test.values().count { Test.isRootTest(it) } - 1, roots.adapter!!.itemCount) // all but the force data
        roots.tapSubtest(0, 0) // vertical jump
        // inSheet reads the list inside the subtest's bottom sheet rather than the page.
        main.list(R.id.tests_recycler, inSheet = true).tapRow(0) // countermovement jump

        assertTrue(main.page is MyJumpResultsFragment)
        // The toolbar shows the test's name, and the back button names the page it returns to.
        assertEquals(listOf("Countermovement jump", "History"), listOf(main.text(R.id.toolbar_title), main.text(R.id.back_button)))
        val row = main.list(R.id.tests_recycler).findViewHolderForAdapterPosition(0)!!.itemView
        // Height is shown with one decimal and cm.
        assertEquals("35.0 cm", row.findViewById<TextView>(R.id.value)!!.text.toString())
        // Spinner index 2 is force, and settle lets the page rebuild its list for it.
        main.page.requireView().findViewById<Spinner>(R.id.magnitude_selector)!!.setSelection(2) // force
        settle()
        val list = main.list(R.id.tests_recycler)
        // The current adapter is kept so the wait below can tell when the list has been rebuilt
        // after returning.
        val shown = list.adapter
        list.tapRow(0) // the jump's detail, then back to the list under the same magnitude
        main.back()
        // Returning from the detail reloads asynchronously, so the looper runs until a new adapter
        // replaces the old one.
        AppTest.waitFor { list.adapter !== shown }
        // The chart's only series holds only 900, the stored force, so the force magnitude was
        // kept across the detail and back.
        assertEquals(900.0, main.page.requireView().findViewById<AAChartView>(R.id.aa_chart_view)!!.chartModel!!.series!!.single().data!!.single())
        // A second back leaves the results for the History root.
        main.back()
        assertTrue(main.page is HistoriesFragment)
    }

    @JUnitTest
    fun withNoAthleteTheUserIsToldToChooseOne() {
        val main = AppTest.startMain()
        main.tab(1)
        main.list(R.id.tests_recycler).tapSubtest(0, 0) // vertical jump, through its sheet
        main.list(R.id.tests_recycler, inSheet = true).tapRow(0)
        main.list(R.id.tests_recycler).tapSubtest(3, 0) // wellness, at once
        // Both routes, through the sheet and directly, show the same dialog, and the page stays on
        // History.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        for (dialog in ShadowDialog.getShownDialogs()) {
            assertEquals("Select an athlete first.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        }
        assertTrue(main.page is HistoriesFragment)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Pressing the positive button moves to the Teams page.
        assertTrue(main.page is TeamsFragment)
    }

    /** A turned phone makes the screen again: each results page comes back, for its own test. */
    @JUnitTest
    fun eachResultsPageComesBackWhenTheScreenIsMadeAgain() {
        AppTest.givenAthlete()
        // Selects the athlete's first default lift template, which this read seeds, for the lift
        // results pages.
        GlobalSettings.liftTemplate = runBlocking { ReadMyLiftTemplates(RoomDataSource())(GlobalSettings.userId).first().id }
        GlobalSettings.selectedResultsTest = Test.MYLIFT_FULL.name
        listOf(Test.MYJUMP_VERTICAL_CMJ, Test.MYLIFT_FULL, Test.MYLIFT_TEMPLATE, Test.MYLIFT_FREE_AUTO, Test.MYROM_NECK_FLEXTENSION, Test.NORDICS_BILATERAL,
            Test.RUNMATIC_RUNNING_ASYMMETRY, Test.RUNMATIC_RUNNING_TECHNIQUE, Test.RUNMATIC_SPRINTING_FLIGHT, Test.RUNMATIC_SPRINTING_KINOGRAM,
            Test.RUNMATIC_REDIRECTION_5ZERO5).forEach { test ->
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            // Chooses which results page the History tab shows before the tab is opened.
            controller.get().updateHistoryFragments(test)
            controller.get().tab(1)
            // Records the page class and toolbar title before recreation, to compare with them
            // afterwards.
            val shown = controller.get().page.javaClass to controller.get().text(R.id.toolbar_title)
            // recreate destroys and rebuilds the activity as a rotation does. The same page and
            // title must come back for each test, and a failure names the test.
            controller.recreate()
            settle()
            assertEquals(test.name, shown, controller.get().page.javaClass to controller.get().text(R.id.toolbar_title))
        }
    }
}
