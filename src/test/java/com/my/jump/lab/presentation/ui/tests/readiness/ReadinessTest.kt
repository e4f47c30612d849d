/*
 * Runs the readiness questionnaire under Robolectric. openQuestionnaire() clicks the READINESS row
 * on Main's Tests list and replays the started intent into ReadinessActivity, whose ViewPager2
 * shows four question pages and a summary on page 4. answer() clicks a tagged number button on a
 * page. The tests read the score from the summary chart title, from the stored Readiness row or
 * from the activity's ReadinessViewModel. Other tests seed dated rows to check the advice colour
 * against this month and the last, and open the history tab to check the chart, the list and
 * deletion after confirmation.
 */
package com.my.jump.lab.presentation.ui.tests.readiness

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.AppTest.waitFor
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.Readiness
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestsAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class ReadinessTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** The row at [position] as the adapter binds it. */
    private fun RecyclerView.row(position: Int): View {
        @Suppress("UNCHECKED_CAST") val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return a.createViewHolder(this, 0).also { a.bindViewHolder(it, position) }.itemView
    }

    /** Tests tab → READINESS: the started questionnaire. */
    private fun openQuestionnaire(): ReadinessActivity {
        val tests = AppTest.startMain().findViewById<RecyclerView>(R.id.tests_recycler)!!
        tests.row((tests.adapter as TestsAdapter).tests.indexOf(Test.READINESS)).performClick()
        // Robolectric records the started activity instead of launching it, so its intent is
        // replayed into a built ReadinessActivity.
        val started = shadowOf(App.instance).nextStartedActivity
        return Robolectric.buildActivity(ReadinessActivity::class.java, started).setup().get().also { AppTest.idle() }
    }

    /**
     * ViewPager2 tags its page fragments "f" plus the item id; requireView throws if page n has no
     * view yet.
     */
    private fun ReadinessActivity.page(n: Int) = supportFragmentManager.findFragmentByTag("f$n")!!.requireView()

    /**
     * Depth-first search for a Button tagged "number" whose text is n; returns null when none
     * exists.
     */
    private fun View.numberButton(n: Int): Button? = if (this is Button && tag == "number" && text == "$n") this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).numberButton(n) } }

    private fun ReadinessActivity.answer(page: Int, n: Int) {
        page(page).numberButton(n)!!.performClick()
        AppTest.idle()
    }

    private fun vm(activity: ReadinessActivity) = ViewModelProvider(activity)[ReadinessViewModel::class.java]

    @JUnitTest
    fun fourAnswersGiveTheScoreAndSaveStoresIt() {
        val athlete = AppTest.givenAthlete()
        val readiness = openQuestionnaire()
        val pager = readiness.findViewById<ViewPager2>(R.id.view_pager)!!
        // The page index pairs with the answer: 8, 10, 3 and 5 on pages 0 to 3, each click
        // advancing the pager until it ends on page 4.
        listOf(8, 10, 3, 5).forEachIndexed { page, n -> readiness.answer(page, n) }
        assertEquals(4, pager.currentItem)
        // sleep 8, soreness 10 - 10, fatigue 10 - 3, stress 10 - 5
        assertEquals("5.0", readiness.page(4).v<AAChartView>(R.id.aa_chart_view).chartModel!!.title)
        assertFalse(GlobalSettings.trial)

        readiness.findViewById<View>(R.id.save_button)!!.performClick()
        waitFor { readiness.findViewById<View>(R.id.success_image)!!.isShown }
        waitFor { readiness.isFinishing }
        val saved = runBlocking { RoomDataSource().getUserReadinesses(athlete.id) }.single()
        // Soreness, fatigue and stress are stored already reversed, as 10 minus the answer.
        assertEquals(listOf(8.0, 0.0, 7.0, 5.0, 5.0), listOf(saved.sleep, saved.doms, saved.fatigue, saved.stress, saved.readiness))
    }

    @JUnitTest
    fun anAnswerWorthZeroStillCountsAsAnswered() {
        AppTest.givenAthlete()
        val readiness = openQuestionnaire()
        val pager = readiness.findViewById<ViewPager2>(R.id.view_pager)!!
        readiness.answer(0, 0)
        // Page 1 is still unanswered, so its Next button is hidden.
        assertEquals(View.INVISIBLE, readiness.page(1).v<View>(R.id.next_question_button).visibility)
        readiness.answer(1, 10)
        readiness.page(2).v<View>(R.id.previous_question_button).performClick()
        readiness.page(1).v<View>(R.id.previous_question_button).performClick()
        AppTest.idle()
        assertEquals(0, pager.currentItem)
        // After going back from page 2, both answered pages show Next, including page 0 even
        // though its answer is 0.
        for (page in 0..1) assertEquals(View.VISIBLE, readiness.page(page).v<View>(R.id.next_question_button).visibility)
    }

    @JUnitTest
    fun adviceColourComparesWithThisAndLastMonthOnly() {
        val athlete = AppTest.givenAthlete()
        fun monthsAgo(n: Int) = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().apply { add(Calendar.MONTH, -n) }.time)
        runBlocking {
            // mean 7, SD 1 over this month and the last; three months ago is left out
            listOf(0 to 6.0, 1 to 8.0, 3 to 1.0).forEachIndexed { i, (ago, score) ->
                RoomDataSource().createReadiness(Readiness(userId = athlete.id, readiness = score, date = monthsAgo(ago), datedate = i + 1L))
            }
        }
        val readiness = openQuestionnaire()
        val vm = vm(readiness)
        // All three rows are loaded, including the one too old for the mean.
        waitFor { vm.previousReadinesses.size == 3 }
        val summary = readiness.supportFragmentManager.findFragmentByTag("f4") as ReadinessSummaryFragment
        // 6.5 is 0.5 SD below the mean of 7, 5.8 is 1.2 SD below and 5.0 is 2 SD below.
        val colours = listOf(6.5, 5.8, 5.0).map {
            vm.readiness.readiness = it
            summary.updateResult()
            vm.readiness.color
        }
        assertEquals(listOf("green", "orange", "red"), colours)
        // The advice text follows the last value set, 5.0, which was graded red.
        assertEquals("Alert: large drop, consider resting.", readiness.page(4).v<TextView>(R.id.advise_label).text.toString())
        val chart = readiness.page(4).v<AAChartView>(R.id.aa_chart_view).chartModel!!
        // Every earlier row appears, including the excluded 1.0, with the current 5.0 last.
        assertEquals(listOf(6.0, 8.0, 1.0, 5.0), chart.series!!.map { it.data!!.single() })
    }

    @JUnitTest
    fun historyChartsListsAndDeletesAfterConfirmation() {
        val athlete = AppTest.givenAthlete()
        runBlocking {
            RoomDataSource().createReadiness(Readiness(userId = athlete.id, readiness = 5.0, datedate = 1000))
            RoomDataSource().createReadiness(Readiness(userId = athlete.id, readiness = 6.0, datedate = 2000))
        }
        val main = AppTest.startMain()
        main.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        AppTest.idle()
        val histories = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val row = histories.v<RecyclerView>(R.id.tests_recycler)
            .row(Test.values().filter { Test.isRootTest(it) && it != Test.FORCEDATA }.indexOf(Test.READINESS))
        // Item 0 of the row's subtest list puts a ReadinessResultsFragment under the same "f1"
        // tag.
        row.v<ListView>(R.id.subtests).performItemClick(null, 0, 0)
        AppTest.idle()

        val results = main.supportFragmentManager.findFragmentByTag("f1") as ReadinessResultsFragment
        waitFor { results.view?.findViewById<RecyclerView>(R.id.tests_recycler)?.adapter != null }
        val view = results.requireView()
        assertEquals(listOf(5.0, 6.0), view.v<AAChartView>(R.id.aa_chart_view).chartModel!!.series!!.map { it.data!!.single() })
        val list = view.v<RecyclerView>(R.id.tests_recycler)
        val newest = list.row(0)
        assertEquals("6.0", newest.v<TextView>(R.id.readiness).text.toString())
        // The newest row comes first: 6 / 5 - 1 = +20% against the row before.
        assertTrue(newest.v<TextView>(R.id.date).text.startsWith("↑20.0% - "))

        newest.performLongClick()
        AppTest.idle()
        // Kept so that the wait below can see the list rebuilt with a new adapter after "No".
        val shown = list.adapter
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // "No": the list again, and the next long press asks again
        waitFor { list.adapter !== shown }
        list.row(0).performLongClick()
        AppTest.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        // The score left is 5.0, so the newest row was the one deleted.
        assertEquals(listOf(5.0), runBlocking { RoomDataSource().getUserReadinesses(athlete.id) }.map { it.readiness })
    }
}
