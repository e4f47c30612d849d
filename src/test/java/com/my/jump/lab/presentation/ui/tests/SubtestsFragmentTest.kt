/*
 * Robolectric tests of the tests tab's family page. Tapping a family lists its subtests, and
 * tapping a subtest with exercises expands the exercises bottom sheet. Picking an exercise stores
 * it in GlobalSettings.selectedTest and then either shows the tutorial helper or starts the test's
 * own screen. Each test begins from a fresh install with an athlete and drives MainActivity
 * through TestSteps' tap, exercises and row helpers, which find rows by their name text. The tests
 * also cover state surviving activity recreation and a family tapped after the trial flag is
 * cleared.
 */
package com.my.jump.lab.presentation.ui.tests

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestSteps.exercises
import com.my.jump.lab.presentation.ui.tests.TestSteps.names
import com.my.jump.lab.presentation.ui.tests.TestSteps.row
import com.my.jump.lab.presentation.ui.tests.TestSteps.settle
import com.my.jump.lab.presentation.ui.tests.TestSteps.tap
import com.my.jump.lab.presentation.ui.tests.TestSteps.testsPage
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesFragment
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class SubtestsFragmentTest {
    @Before
    fun setUp() {
        AppTest.freshInstall()
        AppTest.givenAthlete()
    }

    /**
     * Expected display names of a test's subtests, in Test.getSubtests order; they are compared
     * with the names the list's adapter binds.
     */
    private fun names(test: Test) = Test.getSubtests(test).map { Test.getName(it) }

    @JUnitTest
    fun familyListsItsSubtestsAndAnExerciseGoesOnToItsTutorial() {
        val main = AppTest.startMain()
        main.tap("Jumps")
        val page = main.testsPage().requireView()
        assertEquals(names(Test.MYJUMP), page.findViewById<RecyclerView>(R.id.tests_recycler)!!.names())
        main.tap("Vertical jump")
        // The exercises view is a bottom sheet, and its behavior's state tells whether it is open.
        val sheet = BottomSheetBehavior.from(page.findViewById<View>(R.id.exercises)!!)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals(names(Test.MYJUMP_VERTICAL), main.exercises().names())
        main.exercises().row("Drop jump").performClick()
        settle()
        // Picking an exercise collapses the sheet and stores the exercise as selectedTest.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        assertEquals(Test.MYJUMP_VERTICAL_DJ.name, GlobalSettings.selectedTest)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.helper_container)!!.visibility)
        // The helper fragment is found by its container id through the activity's fragment
        // manager.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.helper_container) is TestHelperFragment)
    }

    @JUnitTest
    fun aFamilyAndItsTutorialPageComeBackWhenTheScreenIsMadeAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().tap("Jumps", "Vertical jump")
        controller.get().exercises().row("Drop jump").performClick()
        settle()
        // recreate destroys and rebuilds the activity. The family page and the helper's first
        // tutorial page, tagged f0 by ViewPager2's fragment adapter, must both be restored.
        controller.recreate()
        settle()
        val main = controller.get()
        assertEquals(names(Test.MYJUMP), main.testsPage().requireView().findViewById<RecyclerView>(R.id.tests_recycler)!!.names())
        val helper = main.supportFragmentManager.findFragmentById(R.id.helper_container) as TestHelperFragment
        assertTrue(helper.childFragmentManager.findFragmentByTag("f0") is TestHelperPageFragment)
    }

    @JUnitTest
    fun mobilityAndLiftBranchesOpenTheirScreens() {
        val main = AppTest.startMain()
        main.tap("Mobility", "Neck")
        main.exercises().row("Neck flexion-extension").performClick()
        settle()
        assertEquals(Test.MYROM_NECK_FLEXTENSION.name, GlobalSettings.selectedTest)
        // A mobility exercise starts MyRomActivity instead of showing a tutorial; the shadow
        // application records the started intent.
        assertEquals(MyRomActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // Back returns to the catalogue before the lift branch is tried.
        main.onBackPressed()
        settle()
        // The lift family's first subtest puts MyLiftTemplatesFragment in the tests tab's f0 slot.
        main.tap("Velocity based training", Test.getName(Test.getSubtests(Test.MYLIFT).first()))
        assertTrue(main.testsPage() is MyLiftTemplatesFragment)
        assertEquals(Test.getSubtests(Test.MYLIFT).first().name, GlobalSettings.selectedTest)
    }

    @JUnitTest
    fun familyOpenedInTheTrialStartsNothingOnceTheTrialHasEnded() {
        val main = AppTest.startMain()
        main.tap("Jumps")
        // The trial flag is cleared after the family page is already open. The next tap must not
        // store a subtest, show the helper or open a dialog, so selectedTest still holds the
        // family's name.
        GlobalSettings.trial = false
        main.tap("Horizontal jump")
        assertEquals("MYJUMP", GlobalSettings.selectedTest)
        assertEquals(View.GONE, main.testsPage().requireView().findViewById<View>(R.id.helper_container)!!.visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
