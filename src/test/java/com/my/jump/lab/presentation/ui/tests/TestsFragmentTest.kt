/*
 * Robolectric tests of the catalogue's locking. With the trial over, an unbought family shows its
 * price and opens a purchase sheet instead of its subtests. A purchase while BillingClient.paid is
 * false unlocks nothing, while a paid one unlocks only that family. The full pack unlocks every
 * root family and is restored on the next start from the stored purchases. A run test ends the
 * trial, which locks the families again. The last test recreates each test screen with a clip and
 * checks that no container holds two fragments.
 */
package com.my.jump.lab.presentation.ui.tests

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestSteps.row
import com.my.jump.lab.presentation.ui.tests.TestSteps.settle
import com.my.jump.lab.presentation.ui.tests.TestSteps.tap
import com.my.jump.lab.presentation.ui.tests.TestSteps.testsPage
import com.my.jump.lab.presentation.ui.tests.TestSteps.waitFor
import com.my.jump.lab.presentation.ui.tests.forcedata.ForceDataActivity
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpActivity
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpHorizontalActivity
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftActivity
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoActivity
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomActivity
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsActivity
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessActivity
import com.my.jump.lab.presentation.ui.tests.run.RedirectionActivity
import com.my.jump.lab.presentation.ui.tests.run.RunningActivity
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersActivity
import com.my.jump.lab.presentation.ui.tests.run.SprintingActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class TestsFragmentTest {
    /**
     * Runs both before and after each test, so the paid flag and app state of one test never reach
     * the next.
     */
    @Before
    @After
    fun freshInstall() {
        BillingClient.paid = false
        AppTest.freshInstall()
    }

    /** Starts the app and waits until billing has priced the catalogue. */
    private fun start() = AppTest.startMain().also { main -> waitFor { main.isProductAdapterInitialized() } }

    /**
     * The purchase sheet view; its visibility tells whether the sheet is open.
     */
    private fun MainActivity.sheet() = findViewById<View>(R.id.purchase_dialog)!!

    /** Taps a locked family, then a product of its purchase sheet. */
    private fun MainActivity.buy(family: String, product: String) {
        // The tap must open the sheet, so this helper only works for locked families.
        tap(family)
        assertEquals(View.VISIBLE, sheet().visibility)
        findViewById<RecyclerView>(R.id.products_recycler)!!.row(product).performClick()
        settle()
    }

    @JUnitTest
    fun lockedFamilyOpensThePurchaseSheetAndOpensOnlyWhenPaid() {
        GlobalSettings.trial = false
        val main = start()
        val row = main.findViewById<RecyclerView>(R.id.tests_recycler)!!.row("Jumps")
        // The catalogue row shows the family's description, its icon and the price billing gave
        // Test.MYJUMP. The non-empty check confirms that pricing has finished.
        assertEquals("My Jump 3", row.findViewById<TextView>(R.id.description)!!.text)
        assertEquals(R.drawable.myjump_basic, shadowOf(row.findViewById<ImageView>(R.id.icon)!!.drawable).createdFromResId)
        val price = row.findViewById<TextView>(R.id.price)!!
        assertEquals(View.VISIBLE, price.visibility)
        assertEquals(Test.MYJUMP.price, price.text)
        assertTrue(price.text.isNotEmpty())

        // the sheet lists the full pack and each family for sale; the purchase is not paid
        main.buy("Jumps", "MYJUMP")
        // The sheet's adapter holds eight products, matching the comment above.
        assertEquals(8, main.findViewById<RecyclerView>(R.id.products_recycler)!!.adapter!!.itemCount)
        // Picking a product closes the sheet even when the purchase is unpaid. The family stays
        // locked, so tapping it again reopens the sheet and leaves the catalogue page in place.
        assertEquals(View.GONE, main.sheet().visibility)
        assertFalse(Test.isPurchased(Test.MYJUMP))
        main.tap("Jumps")
        assertTrue(main.testsPage() is TestsFragment)

        // With paid set, the same row in the reopened sheet completes the purchase, which arrives
        // asynchronously; hence waitFor.
        BillingClient.paid = true
        main.findViewById<RecyclerView>(R.id.products_recycler)!!.row("MYJUMP").performClick()
        waitFor { Test.isPurchased(Test.MYJUMP) }
        // Only the bought product id is stored, and another family stays locked.
        assertEquals("MYJUMP", GlobalSettings.getPurchasedProducts())
        assertFalse(Test.isPurchased(Test.MYLIFT))
        main.tap("Jumps")
        assertTrue(main.testsPage() is SubtestsFragment)
    }

    @JUnitTest
    fun fullPackOpensEveryFamilyAndTheNextStartRestoresIt() {
        GlobalSettings.trial = false
        BillingClient.paid = true
        start().buy("Run and sprint", "FULLPACK")
        // A full pack bought from any family's sheet unlocks every root test.
        waitFor { Test.values().filter { Test.isRootTest(it) }.all { Test.isPurchased(it) } }

        // a new process: the catalogue starts with nothing bought, the stored purchases stay
        Test::class.java.getDeclaredField("purchased").run { isAccessible = true; Test.values().forEach { set(it, false) } }
        // The reflection above cleared each Test's in-memory purchased flag, so this start must
        // restore every flag from the stored purchases.
        val main = start()
        assertTrue(Test.values().filter { Test.isRootTest(it) }.all { Test.isPurchased(it) })
        main.tap("Run and sprint")
        assertTrue(main.testsPage() is SubtestsFragment)
    }

    @JUnitTest
    fun trialOpensEveryFamilyUntilATestHasRun() {
        // While the trial is on, a family opens its subtests even though nothing was bought.
        AppTest.givenAthlete()
        val main = start()
        main.tap("Velocity based training")
        assertTrue(main.testsPage() is SubtestsFragment)
        main.onBackPressed()
        settle()

        main.tap("Force data")
        // The force data row starts its own activity, built here from the recorded intent.
        // Pressing start there counts as a run and ends the trial.
        val forceData = Robolectric.buildActivity(ForceDataActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        forceData.get().findViewById<View>(R.id.start_button)!!.performClick()
        forceData.pause().stop().destroy()
        assertFalse(GlobalSettings.trial)

        // With the trial over and nothing bought, the same family now shows the sheet instead.
        main.tap("Velocity based training")
        assertTrue(main.testsPage() is TestsFragment)
        assertEquals(View.VISIBLE, main.sheet().visibility)
    }

    /** A turned phone makes a test's screen again: it comes back with one fragment in each of its containers. */
    @JUnitTest
    fun eachTestScreenComesBackWhenMadeAgain() {
        AppTest.givenAthlete()
        // One clip in filesDir is given as data to every screen.
        val video = File(App.instance.filesDir, "clip.mp4")
        App.instance.resources.openRawResource(R.raw.neck_ext).use { input -> video.outputStream().use { input.copyTo(it) } }
        mapOf(
            MyJumpActivity::class.java to Test.MYJUMP_VERTICAL_CMJ, MyJumpHorizontalActivity::class.java to Test.MYJUMP_HORIZONTAL,
            MyLiftActivity::class.java to Test.MYLIFT_FULL, MyLiftAutoActivity::class.java to Test.MYLIFT_FREE_AUTO,
            MyRomActivity::class.java to Test.MYROM_NECK_FLEXTENSION, NordicsActivity::class.java to Test.NORDICS_BILATERAL,
            ReadinessActivity::class.java to Test.READINESS, RunningActivity::class.java to Test.RUNMATIC_RUNNING_ASYMMETRY,
            RunningMarkersActivity::class.java to Test.RUNMATIC_RUNNING_TECHNIQUE, SprintingActivity::class.java to Test.RUNMATIC_SPRINTING_FLIGHT,
            RedirectionActivity::class.java to Test.RUNMATIC_REDIRECTION_5ZERO5
        ).forEach { (screen, test) ->
            GlobalSettings.selectedTest = test.name
            // Each screen is built with its test selected and the clip as data, then recreated as
            // a turned phone would cause.
            val controller = Robolectric.buildActivity(screen, Intent(App.instance, screen).setData(Uri.fromFile(video))).setup()
            settle()
            controller.recreate()
            settle()
            val containers = controller.get().supportFragmentManager.fragments.map { it.id }.filter { it != 0 } // a pager's pages have none
            // A repeated container id means a fragment was added again on recreation instead of
            // being restored; the screen's name labels the failing case.
            assertEquals(screen.simpleName, containers.distinct(), containers)
            // Each screen is torn down before the next one is built.
            controller.pause().stop().destroy()
        }
    }
}
