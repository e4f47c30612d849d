/*
 * Checks the CSV export reached from the More tab's data section. Each test adds results through
 * RoomDataSource and opens the export screen. It then picks a test from the root list, and from
 * the bottom sheet where there is one. sharedLines waits for the view model to finish loading off
 * the main thread. It then follows the chooser to its ACTION_SEND intent and reads the shared file
 * from filesDir, whose fields are split on ";".
 */
package com.my.jump.lab.presentation.ui.menu

import android.content.Intent
import android.net.Uri
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.MyRom
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import androidx.lifecycle.ViewModelProvider
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.main.page
import com.my.jump.lab.presentation.ui.main.list
import com.my.jump.lab.presentation.ui.main.settle
import com.my.jump.lab.presentation.ui.main.tab
import com.my.jump.lab.presentation.ui.main.tapRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class ExportDataFragmentTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    /**
     * More tab, then the first row of the data section, which opens the export screen.
     */
    private fun exportData(): MainActivity = AppTest.startMain().apply {
        tab(3)
        list(R.id.data_section).tapRow(0)
    }

    /** The export screen's model, once it has read the results (it reads them off the main thread). */
    private fun loaded(main: MainActivity): ExportDataViewModel {
        val model = ViewModelProvider(main.page)[ExportDataViewModel::class.java]
        // Polls up to 200 times at 10 ms, about two seconds, for SUCCESS. If the state never
        // arrives the loop ends anyway and the later assertions fail.
        for (i in 1..200) if (model.viewState.value != ViewState.SUCCESS) Thread.sleep(10)
        // Lets the main thread deliver what the model published, including the share it starts.
        settle()
        return model
    }

    /** The lines of the CSV file that the export shares (its content uri names the file in filesDir). */
    private fun sharedLines(main: MainActivity): List<String> {
        loaded(main)
        // The export starts a chooser whose EXTRA_INTENT holds the actual send intent.
        val chooser = shadowOf(main).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/csv", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.my.jump.lab.fileprovider", uri.authority)
        return File(main.filesDir, uri.lastPathSegment!!).readLines()
    }

    @JUnitTest
    fun theAthletesJumpsGoToASharedCsvFile() {
        val ann = AppTest.givenAthlete()
        runBlocking {
            val source = RoomDataSource()
            source.createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_CMJ.ordinal, jumpHeight = 35.0, flightTime = 534.0))
            // This second jump belongs to another user (ann.id + 1) and is a squat jump, so it
            // must not appear in the vertical jump export. That leaves a header plus one row.
            source.createMyJump(MyJump(userId = ann.id + 1, typeId = Test.MYJUMP_VERTICAL_SJ.ordinal, jumpHeight = 30.0))
        }
        val main = exportData()
        main.list(R.id.tests_recycler).tapRow(0) // jumps
        main.list(R.id.tests_recycler, inSheet = true).tapRow(0) // vertical jump

        val lines = sharedLines(main)
        assertEquals(main.getString(R.string.EXPORT_VARIABLES_SINGLE), lines[0])
        assertEquals(2, lines.size)
        val row = lines[1].split(";")
        // Fields 1 to 5 give the team, the athlete's name, two values formatted to two decimals,
        // and the test's description.
        assertEquals(listOf("Club", "Ann", "70.00", "0.40", "Countermovement jump"), row.subList(1, 6))
        // Field 8 carries the jump height and field 11 the flight time, both with two decimals.
        assertEquals(listOf("35.00", "534.00"), listOf(row[8], row[11]))
    }

    @JUnitTest
    fun exportingAgainWritesEachResultOnce() {
        AppTest.givenAthlete()
        runBlocking { RoomDataSource().createMyRom(MyRom(typeId = Test.MYROM_NECK_FLEXTENSION.ordinal, angleLeft = 40.0)) }
        val main = exportData()
        val roots = main.list(R.id.tests_recycler)
        // Row 5 of the root list is range of motion, which exports straight away without a bottom
        // sheet.
        roots.tapRow(5) // range of motion
        assertEquals(2, sharedLines(main).size)
        // Tapping the same row again must still leave one ROM in the model, not two.
        roots.tapRow(5)
        assertEquals(1, loaded(main).roms.size)
    }

    @JUnitTest
    fun biomechanicalRunsGoOutUnderAHeaderRowThatNamesEachColumn() {
        AppTest.givenAthlete()
        runBlocking { RoomDataSource().createRun(Run(typeId = Test.RUNMATIC_RUNNING_BIOMECHANICAL.ordinal, speed = 12.0)) }
        val main = exportData()
        // Each row index is the test's position among the exportable tests at that level of the
        // list, so the test follows any change to the Test enum's order.
        main.list(R.id.tests_recycler).tapRow(Test.values().filter { Test.isRootTest(it) && Test.isExportable(it) }.indexOf(Test.RUNMATIC))
        main.list(R.id.tests_recycler, inSheet = true).tapRow(Test.getSubtests(Test.RUNMATIC).filter { Test.isExportable(it) }.indexOf(Test.RUNMATIC_RUNNING))
        main.list(R.id.tests_recycler, inSheet = true).tapRow(Test.getSubtests(Test.RUNMATIC_RUNNING).filter { Test.isExportable(it) }.indexOf(Test.RUNMATIC_RUNNING_BIOMECHANICAL))

        val lines = sharedLines(main)
        assertEquals(main.getString(R.string.EXPORT_BIO), lines[0])
        // Every data row has as many ";"-separated fields as the header.
        assertEquals(lines[0].split(";").size, lines[1].split(";").size)
    }
}
