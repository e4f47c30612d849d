/*
 * Drives MainActivity through the Screens helpers to check how its title bar, tabs and back button
 * behave, and that a saved result asks for a review once. Each test starts from
 * AppTest.freshInstall. Most tests then add an athlete and start the activity with
 * AppTest.startMain, while the review test builds the activity itself so it can pause and resume
 * it. Every helper call idles the main looper afterwards, so each assertion reads the screen after
 * the tap or tab change has been laid out.
 */
package com.my.jump.lab.presentation.ui.main

import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.presentation.ui.history.HistoriesFragment
import com.my.jump.lab.presentation.ui.menu.MenuFragment
import com.my.jump.lab.presentation.ui.menu.SettingsFragment
import com.my.jump.lab.presentation.ui.menu.WebFragment
import com.my.jump.lab.presentation.ui.teams.TeamsFragment
import com.my.jump.lab.presentation.ui.tests.TestsFragment
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesFragment
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomCreatorFragment
import com.my.jump.lab.presentation.ui.users.users.UsersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Runs before every test here, so each one begins from AppTest.freshInstall.
     */
    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun tabsTitleBarAvatarAndBack() {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        // The pager's tabs are used by position: 0 is Tests, 1 is History, 2 holds the teams list
        // and 3 is the More tab, whose title is the app name and which hides the avatar.
        assertEquals("Tests", main.text(R.id.toolbar_title))
        main.tab(1)
        assertEquals("History", main.text(R.id.toolbar_title))
        main.tab(3)
        assertEquals("My Jump Lab", main.text(R.id.toolbar_title))
        assertFalse(main.shows(R.id.user_avatar))

        main.tab(2)
        // Opening the first team pushes a UsersFragment onto the teams tab. The bar then shows the
        // team's name as the title, "Teams" on the back button and "Edit" on the action button,
        // and it hides the avatar.
        main.list(R.id.teams_recycler).tapRow(0)
        assertTrue(main.page is UsersFragment)
        assertEquals(listOf("Club", "Teams", "Edit"), listOf(main.text(R.id.toolbar_title), main.text(R.id.back_button), main.text(R.id.action_button)))
        assertTrue(main.shows(R.id.back_button) && main.shows(R.id.action_button) && !main.shows(R.id.user_avatar))
        // Going back to the team list hides both the back and action buttons again.
        main.back()
        assertTrue(main.page is TeamsFragment)
        assertFalse(main.shows(R.id.back_button) || main.shows(R.id.action_button))

        main.tab(0)
        assertTrue(main.shows(R.id.user_avatar))
        // The avatar shows only on the Tests tab here, and tapping it switches the pager to the
        // teams page.
        main.tap(R.id.user_button)
        assertTrue(main.page is TeamsFragment)
    }

    @JUnitTest
    fun titleBarShortcutsOnTestScreens() {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        main.list(R.id.tests_recycler).tapRow(1) // VBT
        // VBT's screen offers the settings shortcut but no add button, and that shortcut opens
        // Settings with "More" as its back label.
        assertTrue(main.shows(R.id.config_button) && !main.shows(R.id.add_button))
        main.tap(R.id.config_button)
        assertTrue(main.page is SettingsFragment)
        assertEquals("More", main.text(R.id.back_button))

        main.tab(0)
        // VBT is opened again from the Tests tab's list before its first row, the full test, is
        // chosen. The two back presses then undo those two taps and end on a TestsFragment.
        main.list(R.id.tests_recycler).tapRow(1)
        main.list(R.id.tests_recycler).tapRow(0) // full test
        assertTrue(main.page is MyLiftTemplatesFragment)
        assertTrue(main.shows(R.id.add_button) && main.shows(R.id.info_button) && !main.shows(R.id.config_button))
        main.back()
        main.back()
        assertTrue(main.page is TestsFragment)

        // Row 5 of the tests list is My ROM, which shows add without info, and add opens its
        // creator.
        main.list(R.id.tests_recycler).tapRow(5) // My ROM
        assertTrue(main.shows(R.id.add_button) && !main.shows(R.id.info_button))
        main.tap(R.id.add_button)
        assertTrue(main.page is MyRomCreatorFragment)
    }

    @JUnitTest
    fun backOnATabFollowsWhatTheTabShowsAfterAnotherTabMoved() {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        // Leaves two tabs deep: the teams tab on a team's athletes, and the More tab on a paper's
        // WebFragment after help, then a test, then its first paper.
        main.tab(2)
        main.list(R.id.teams_recycler).tapRow(0)
        main.tab(3)
        main.list(R.id.help_section).tapRow(0)
        main.list(R.id.tests_recycler).tapRow(0)
        main.list(R.id.papers_recycler).tapRow(0)
        assertTrue(main.page is WebFragment)
        main.tab(1)
        main.list(R.id.tests_recycler).tapSubtest(0, 2) // horizontal jump results: every tab back at its first level

        // Once the horizontal jump results were opened, the More tab shows its MenuFragment again,
        // and back on it finishes the activity.
        main.tab(3)
        assertTrue(main.page is MenuFragment)
        main.back()
        assertTrue(main.isFinishing)
        // The teams tab is also back on its list, and a back press there still leaves
        // TeamsFragment showing.
        main.tab(2)
        assertTrue(main.page is TeamsFragment)
        main.back()
        assertTrue(main.page is TeamsFragment)
    }

    @JUnitTest
    fun shareIsLeftOutOnlyForTheRunningTechniqueResults() {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        main.tab(1)
        // The first subtest of history row 2 (running) opens the bottom sheet, and row 1 inside
        // the sheet is the technique results.
        main.list(R.id.tests_recycler).tapSubtest(2, 0) // running
        main.list(R.id.tests_recycler, inSheet = true).tapRow(1) // technique
        assertEquals("Technique", main.text(R.id.toolbar_title))
        main.toggleHistoryTitleButtons(true)
        // With the history title buttons switched on, technique results get note and delete but no
        // share. The horizontal jump results below do get share.
        assertTrue(main.shows(R.id.note_button) && main.shows(R.id.delete_button) && !main.shows(R.id.share_button))
        main.back()
        assertTrue(main.page is HistoriesFragment)

        main.list(R.id.tests_recycler).tapSubtest(0, 2) // horizontal jump
        main.toggleHistoryTitleButtons(true)
        assertTrue(main.shows(R.id.share_button))
    }

    @JUnitTest
    fun aSavedResultAsksForAReviewOnce() {
        GlobalSettings.requestReview = true // what a test activity sets when it saves a result
        // Built with Robolectric.buildActivity rather than AppTest.startMain, so the controller
        // can drive pause and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // After a second resume the flag is cleared and the log holds exactly one
        // requestInAppReview line, so the request is made once for the one saved result.
        controller.pause().resume()
        settle()
        assertFalse(GlobalSettings.requestReview)
        assertEquals(1, ShadowLog.getLogs().count { it.msg.contains("requestInAppReview") })
    }
}
