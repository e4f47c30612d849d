/*
 * Robolectric test of the tutorial that appears after an exercise is chosen. For the
 * countermovement jump its pager has four pages. The first page shows the first tutorial text and
 * hides the don't-show-again button, while the last page hides its text and shows that button.
 * Pressing the button clears the helper flag for that exercise only, hides the helper container
 * and opens the video source dialog.
 */
package com.my.jump.lab.presentation.ui.tests

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestSteps.exercises
import com.my.jump.lab.presentation.ui.tests.TestSteps.row
import com.my.jump.lab.presentation.ui.tests.TestSteps.settle
import com.my.jump.lab.presentation.ui.tests.TestSteps.tap
import com.my.jump.lab.presentation.ui.tests.TestSteps.testsPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class TestHelperFragmentTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun tutorialPagesEndWithDontShowAgainAndGoOnToTheVideoSource() {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        main.tap("Jumps", "Vertical jump")
        main.exercises().row("Countermovement jump").performClick()
        settle()
        val helper = main.supportFragmentManager.findFragmentById(R.id.helper_container) as TestHelperFragment
        val pager = helper.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        // The countermovement jump tutorial has four pages.
        assertEquals(4, pager.adapter!!.itemCount)
        // Moves the pager without animation, settles so the page fragment gets created, then finds
        // it by ViewPager2's f-plus-position tag.
        fun page(position: Int): View {
            pager.setCurrentItem(position, false)
            settle()
            return helper.childFragmentManager.findFragmentByTag("f$position")!!.requireView()
        }
        assertEquals(main.getString(R.string.MJTUTORIAL00), page(0).findViewById<TextView>(R.id.text)!!.text)
        assertEquals(View.GONE, page(0).findViewById<View>(R.id.close_forever_button)!!.visibility)
        val last = page(3)
        assertEquals(View.GONE, last.findViewById<View>(R.id.text)!!.visibility)
        last.findViewById<View>(R.id.close_forever_button)!!.performClick()
        settle()

        // Don't-show-again is stored per exercise, so the MYJUMP_VERTICAL_SJ sibling still needs
        // its helper.
        assertFalse(Test.needsToShowHelper(Test.MYJUMP_VERTICAL_CMJ))
        assertTrue(Test.needsToShowHelper(Test.MYJUMP_VERTICAL_SJ))
        assertEquals(View.GONE, main.testsPage().requireView().findViewById<View>(R.id.helper_container)!!.visibility)
        // The dialog that follows is the video source question, identified by its message text.
        val source = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(source.isShowing)
        assertEquals(main.getString(R.string.video_source_message), source.findViewById<TextView>(android.R.id.message)!!.text)
    }
}
