/*
 * Covers the More tab's sections: settings, help (papers and tutorials) and info (credits, email,
 * terms, privacy). more() starts the app on tab 3. shownMessage reads the latest dialog's message,
 * and webPage reads the last URL the current page's WebView loaded. The link tests show an outside
 * link opening in the in-app WebFragment until the matching app package is installed, after which
 * the same tap starts an ACTION_VIEW intent instead.
 */
package com.my.jump.lab.presentation.ui.menu

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.main.back
import com.my.jump.lab.presentation.ui.main.list
import com.my.jump.lab.presentation.ui.main.page
import com.my.jump.lab.presentation.ui.main.settle
import com.my.jump.lab.presentation.ui.main.tab
import com.my.jump.lab.presentation.ui.main.tap
import com.my.jump.lab.presentation.ui.main.tapRow
import com.my.jump.lab.presentation.ui.main.tapSubtest
import com.my.jump.lab.presentation.ui.main.text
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
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    private fun more(): MainActivity = AppTest.startMain().apply { tab(3) }

    /**
     * The text of the message view in the most recent dialog, for alert-style screens.
     */
    private fun shownMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Robolectric records the last URL a WebView was asked to load, which is read here.
     */
    private fun webPage(main: MainActivity) = shadowOf(main.page.requireView().findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl

    @JUnitTest
    fun unitsChosenInSettingsAreWhatTheResultsShow() {
        AppTest.givenAthlete()
        runBlocking { RoomDataSource().createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_CMJ.ordinal, jumpHeight = 35.0, load = 10.0)) }
        val main = more()
        main.list(R.id.conf_section).tapRow(0)
        assertEquals(listOf("Settings", "More"), listOf(main.text(R.id.toolbar_title), main.text(R.id.back_button)))
        (main.page as SettingsFragment).listView.tapRow(0) // units
        // The first settings row switches units, which turns off the metric system.
        assertFalse(GlobalSettings.useMetricSystem())

        main.tab(1)
        // History tab, first subtest of the first row, then the first row of the sheet. This opens
        // the seeded jump's results.
        main.list(R.id.tests_recycler).tapSubtest(0, 0)
        main.list(R.id.tests_recycler, inSheet = true).tapRow(0)
        val row = main.list(R.id.tests_recycler).findViewHolderForAdapterPosition(0)!!.itemView
        // The stored metric values show in imperial units: 35 cm / 2.54 = 13.78, shown as 13.8 in,
        // and 10 kg × 2.2046 = 22.05, shown as 22.0 lb.
        assertEquals("13.8 in", row.findViewById<TextView>(R.id.value)!!.text.toString())
        assertEquals("22.0 lb", row.findViewById<TextView>(R.id.load)!!.text.toString())
    }

    @JUnitTest
    fun liftModeIsKeptOffOnASlowDeviceUntilTheUserChoosesIt() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance)
        // The lift mode is stored as on before launch, and opening settings turns it off on this
        // host.
        prefs.edit().putBoolean("settings.test.mylift.mode", true).commit()
        val main = more()
        main.list(R.id.conf_section).tapRow(0)
        assertFalse(prefs.getBoolean("settings.test.mylift.mode", true)) // this host is not a top device

        (main.page as SettingsFragment).listView.tapRow(2)
        // Row 2 shows the performance alert but still turns the mode on and sets liftModeChanged.
        // With it on, MyLift's subtests become the three auto variants.
        assertEquals(main.getString(R.string.device_performance_alert), shownMessage())
        assertTrue(prefs.getBoolean("settings.test.mylift.mode", false) && GlobalSettings.liftModeChanged)
        assertEquals(listOf(Test.MYLIFT_FULL_AUTO, Test.MYLIFT_QUICK_AUTO, Test.MYLIFT_FREE_AUTO), Test.getSubtests(Test.MYLIFT))
        main.back()
        // Reopening settings keeps the choice the user made instead of switching it off again.
        main.list(R.id.conf_section).tapRow(0)
        assertTrue(prefs.getBoolean("settings.test.mylift.mode", false))

        (main.page as SettingsFragment).listView.tapRow(3) // info
        // Row 3 shows the VBT info text in a dialog.
        assertEquals(main.getString(R.string.VBT_BUTTON1), shownMessage())
    }

    @JUnitTest
    fun aTestsPapersOpenInTheWebPage() {
        val main = more()
        main.list(R.id.help_section).tapRow(0)
        // The list holds one row per test with papers, and its first row is the first such test in
        // enum order.
        assertEquals(Test.values().count { Test.getPapers(it).isNotEmpty() }, main.list(R.id.tests_recycler).adapter!!.itemCount)
        main.list(R.id.tests_recycler).tapRow(0)
        val test = Test.values().first { Test.getPapers(it).isNotEmpty() }
        assertEquals(Test.getDescription(test), main.text(R.id.toolbar_title))
        assertEquals(Test.getPapers(test).size, main.list(R.id.papers_recycler).adapter!!.itemCount)
        main.list(R.id.papers_recycler).tapRow(0)
        assertTrue(main.page is WebFragment)
        assertEquals(Test.getPapers(test)[0].url, webPage(main))
        // The paper's URL loads in the WebFragment, with the journal as the title.
        assertEquals(Test.getPapers(test)[0].getJournal(), main.text(R.id.toolbar_title))
        // Two back presses from the paper end on PapersFragment, and one more returns to the menu.
        main.back()
        main.back()
        assertTrue(main.page is PapersFragment)
        main.back()
        assertTrue(main.page is MenuFragment)
    }

    @JUnitTest
    fun tutorialsOpenYouTubeOrElseTheWebPage() {
        val main = more()
        main.list(R.id.help_section).tapRow(1)
        // With no YouTube package installed, the tutorials URL loads in the in-app web page.
        assertEquals(App.TUTORIALS_YOUTUBE_URL, webPage(main))
        main.back()
        assertTrue(main.page is MenuFragment)

        // Once the package exists, the same row starts an ACTION_VIEW intent for the URL instead.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.youtube" })
        main.list(R.id.help_section).tapRow(1)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(App.TUTORIALS_YOUTUBE_URL, started.dataString)
    }

    @JUnitTest
    fun creditsOpenTheirLinks() {
        val main = more()
        main.list(R.id.info_section).tapRow(0)
        assertEquals(listOf("Credits", "More"), listOf(main.text(R.id.toolbar_title), main.text(R.id.back_button)))
        // With neither app installed, both credit links load in the web page. After the Twitter
        // package is installed, the Twitter button starts an intent instead.
        main.page.requireView().findViewById<View>(R.id.researchgate_button)!!.performClick()
        settle()
        assertEquals(App.RESEARCHGATE_URL, webPage(main))
        main.back()
        assertTrue(main.page is CreditsFragment)

        main.page.requireView().findViewById<View>(R.id.twitter_button)!!.performClick()
        settle()
        assertEquals(App.TWITTER_URL, webPage(main))
        main.back()
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android" })
        main.page.requireView().findViewById<View>(R.id.twitter_button)!!.performClick()
        assertEquals(App.TWITTER_URL, shadowOf(main).nextStartedActivity.dataString)
    }

    @JUnitTest
    fun emailOpensAMailApp() {
        val main = more()
        main.list(R.id.info_section).tapRow(1)
        // The email row starts a chooser around an ACTION_SENDTO mailto intent that carries a
        // fixed subject.
        val chooser = shadowOf(main).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("My Jump Lab - Contact from app", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @JUnitTest
    fun termsAndPrivacyShowTheirText() {
        val main = more()
        main.list(R.id.info_section).tapRow(2)
        // Terms (row 2) and privacy (row 3) each show their text as a dialog message.
        assertEquals(main.getString(R.string.TERMS_MESSAGE), shownMessage())
        main.list(R.id.info_section).tapRow(3)
        assertEquals(main.getString(R.string.PRIVACY_SUB), shownMessage())
    }

    @JUnitTest
    fun aTestsPapersAndAPaperComeBackWhenTheScreenIsMadeAgain() {
        // Built with Robolectric.buildActivity so that the controller can recreate the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().tab(3)
        controller.get().list(R.id.help_section).tapRow(0)
        controller.get().list(R.id.tests_recycler).tapRow(0)
        val test = Test.values().first { Test.getPapers(it).isNotEmpty() }
        // After recreation the papers list still has the test's papers. After a second recreation
        // the paper's WebView has reloaded its URL.
        controller.recreate()
        settle()
        assertEquals(Test.getPapers(test).size, controller.get().list(R.id.papers_recycler).adapter!!.itemCount)
        controller.get().list(R.id.papers_recycler).tapRow(0)
        controller.recreate()
        settle()
        assertEquals(Test.getPapers(test)[0].url, webPage(controller.get()))
    }
}
