/*
 * Builds the four pages of the main ViewPager2 screen, choosing each page's fragment from the
 * state passed to the constructor. Page 0 uses the selected test, page 1 the results test, page 2
 * the teams navigation mode and page 3 the menu option. The menu page also reads the selected test
 * to build its titles. ViewPager2 calls createFragment for a position when it needs that page. The
 * MyLift template results also depend on a shared preference and on GlobalSettings.
 */
package com.my.jump.lab.presentation.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.my.jump.lab.App
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.MenuOption
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.history.HistoriesFragment
import com.my.jump.lab.presentation.ui.menu.CreditsFragment
import com.my.jump.lab.presentation.ui.menu.ExportDataFragment
import com.my.jump.lab.presentation.ui.menu.ImportDataFragment
import com.my.jump.lab.presentation.ui.menu.MenuFragment
import com.my.jump.lab.presentation.ui.menu.PapersFragment
import com.my.jump.lab.presentation.ui.menu.SettingsFragment
import com.my.jump.lab.presentation.ui.menu.TestPapersFragment
import com.my.jump.lab.presentation.ui.menu.WebFragment
import com.my.jump.lab.presentation.ui.teams.TeamCreatorFragment
import com.my.jump.lab.presentation.ui.teams.TeamEditorFragment
import com.my.jump.lab.presentation.ui.teams.TeamsFragment
import com.my.jump.lab.presentation.ui.teams.TeamsNavigation
import com.my.jump.lab.presentation.ui.tests.SubtestsFragment
import com.my.jump.lab.presentation.ui.tests.TestsFragment
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpResultsFragment
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoResultsFragment
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftResultsFragment
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesFragment
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomCreatorFragment
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomResultsFragment
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsResultsFragment
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessResultsFragment
import com.my.jump.lab.presentation.ui.tests.run.RedirectionResultsFragment
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersResultsFragment
import com.my.jump.lab.presentation.ui.tests.run.RunningResultsFragment
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersResultsFragment
import com.my.jump.lab.presentation.ui.tests.run.SprintingResultsFragment
import com.my.jump.lab.presentation.ui.users.users.UserCreatorFragment
import com.my.jump.lab.presentation.ui.users.users.UserEditorFragment
import com.my.jump.lab.presentation.ui.users.users.UsersFragment
import com.my.jump.lab.presentation.utils.Utils

/**
 * All inputs are read-only vals, so which fragment each page shows is fixed for the life of this
 * adapter; showing different content means building a new adapter with new arguments.
 */
class MainPagerAdapter (
    fragmentActivity: FragmentActivity,
    private val menuOption: MenuOption,
    internal val test: Test?,
    private val testResults: Test?,
    private val url: String,
    private val title: String,
    private val teamsNavigation: TeamsNavigation,
    val team: Team,
    val user: User
): FragmentStateAdapter(fragmentActivity) {

    /**
     * Must stay in step with the when in createFragment: positions 0 to 2 have their own branches,
     * and position 3 falls into the else branch that builds the menu page.
     */
    override fun getItemCount(): Int {
        return NUM_PAGES
    }

    // Pages: 0 = tests, 1 = results/history, 2 = teams, any other = menu
    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> {
                // A null test means nothing is selected yet, so the full test list is shown; any
                // other test not listed below opens its subtests.
                when (test) {
                    null -> TestsFragment.newInstance()
                    Test.MYROM_CUSTOM -> MyRomCreatorFragment.newInstance()
                    // The four MyLift variants open the template picker, parameterised with the
                    // selected test.
                    Test.MYLIFT_FULL, Test.MYLIFT_QUICK, Test.MYLIFT_QUICK_AUTO, Test.MYLIFT_FULL_AUTO -> MyLiftTemplatesFragment.newInstance(test!!)
                    else -> SubtestsFragment.newInstance(test)
                }
            }
            1 -> {
                // A null results test shows the general history. Any results test not matched
                // below also falls back to the history list.
                when (testResults) {
                    null -> HistoriesFragment.newInstance()
                    Test.NORDICS_BILATERAL, Test.NORDICS_UNILATERAL -> NordicsResultsFragment.newInstance(testResults)
                    Test.MYROM_NECK_FLEXTENSION, Test.MYROM_UPPER_FLEXION, Test.MYROM_UPPER_ROTATION, Test.MYROM_LOWER_FLEXION, Test.MYROM_LOWER_ROTATION, Test.MYROM_LOWER_DORSIFLEXION, Test.MYROM_CUSTOM_VERTICAL, Test.MYROM_CUSTOM_HORIZONTAL -> MyRomResultsFragment.newInstance(testResults)
                    Test.MYJUMP_VERTICAL_CMJ, Test.MYJUMP_VERTICAL_SJ, Test.MYJUMP_VERTICAL_CMJFREE, Test.MYJUMP_VERTICAL_DJ, Test.MYJUMP_VERTICAL_RSI, Test.MYJUMP_FORCE_CMJ, Test.MYJUMP_FORCE_SJ, Test.MYJUMP_HORIZONTAL, Test.MYJUMP_ASYMMETRY, Test.MYJUMP_REPEATED -> MyJumpResultsFragment.newInstance(testResults)
                    // Readiness results are built without passing the test in.
                    Test.READINESS -> ReadinessResultsFragment.newInstance()
                    // For these MyLift variants the results page opens the same template picker
                    // that page 0 uses.
                    Test.MYLIFT_FULL, Test.MYLIFT_QUICK, Test.MYLIFT_QUICK_AUTO, Test.MYLIFT_FULL_AUTO -> MyLiftTemplatesFragment.newInstance(testResults!!)
                    Test.MYLIFT_FREE_AUTO -> MyLiftAutoResultsFragment.newInstance(testResults!!)
                    // The auto-results fragment is used when the preference is true. If the
                    // preference was never set, the default is the device-performance check, where
                    // a null result counts as false.
                    Test.MYLIFT_TEMPLATE ->
                        if (PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext).getBoolean("settings.test.mylift.mode", Utils.isHighestPerformanceDevice() == true))
                            // Both branches take their test from
                            // GlobalSettings.selectedResultsTest through Test.valueOf, not from
                            // testResults. valueOf throws for any string that is not an exact
                            // constant name, so that setting must hold a valid Test name.
                            MyLiftAutoResultsFragment.newInstance(Test.valueOf(GlobalSettings.selectedResultsTest))
                        else
                            MyLiftResultsFragment.newInstance(Test.valueOf(GlobalSettings.selectedResultsTest))
                    // The Runmatic tests are split across four results screens: running, running
                    // with markers, sprinting, sprinting with markers, and redirection.
                    Test.RUNMATIC_RUNNING_ASYMMETRY, Test.RUNMATIC_RUNNING_BIOMECHANICAL -> RunningResultsFragment.newInstance(testResults!!)
                    Test.RUNMATIC_RUNNING_TECHNIQUE -> RunningMarkersResultsFragment.newInstance(testResults!!)
                    Test.RUNMATIC_SPRINTING_FLIGHT, Test.RUNMATIC_SPRINTING_STOPWATCH -> SprintingResultsFragment.newInstance(testResults!!)
                    Test.RUNMATIC_SPRINTING_KINOGRAM -> SprintingMarkersResultsFragment.newInstance(testResults!!)
                    Test.RUNMATIC_REDIRECTION_5ZERO5, Test.RUNMATIC_REDIRECTION_5PLUS5, Test.RUNMATIC_REDIRECTION_VCUT, Test.RUNMATIC_REDIRECTION_ILLINOIS -> RedirectionResultsFragment.newInstance(testResults!!)
                    else -> HistoriesFragment.newInstance()
                }
            }
            2 -> {
                // This when has no else branch, so as an expression it compiles only while every
                // TeamsNavigation value is listed. A new value needs its own branch here.
                when (teamsNavigation) {
                    // Team editing and team-scoped user screens take the team, while user editing
                    // takes the user. Both values are always passed in, even for modes that ignore
                    // them.
                    TeamsNavigation.EDIT -> TeamEditorFragment.newInstance(team)
                    TeamsNavigation.CREATE -> TeamCreatorFragment.newInstance()
                    TeamsNavigation.LIST -> TeamsFragment.newInstance()
                    TeamsNavigation.CREATE_USER -> UserCreatorFragment.newInstance(team)
                    TeamsNavigation.EDIT_USER -> UserEditorFragment.newInstance(user)
                    TeamsNavigation.LIST_USERS -> UsersFragment.newInstance(team)
                }
            }
            else -> {
                // Menu options with no branch of their own, including parent entries, show the
                // main menu list.
                when (menuOption) {
                    MenuOption.SETTINGS -> SettingsFragment.newInstance()
                    MenuOption.CREDITS -> CreditsFragment.newInstance()
                    MenuOption.PAPERS -> PapersFragment.newInstance()
                    MenuOption.MANUAL_DATA -> ImportDataFragment.newInstance()
                    MenuOption.EXPORT_DATA -> ExportDataFragment.newInstance()
                    MenuOption.TEST_PAPERS -> TestPapersFragment.newInstance(test!!)
                    // The second argument is a heading. Without a test it is the title of the
                    // option's parent menu entry; with a test it is the test description up to its
                    // first "-".
                    MenuOption.TEST_PAPERS_WEB -> WebFragment.newInstance(
                        url,
                        if (test == null)
                            MenuOption.getTitle(MenuOption.getParent(menuOption))
                        else Test.getDescription(test!!).contains("-").let{
                            // For a description such as "Squat - Full", indexOf finds the dash at
                            // 6, so the heading is "Squat " with its trailing space kept. A
                            // description without a dash is used whole.
                            if (it) Test.getDescription(test!!).substring(0, Test.getDescription(test!!).indexOf("-")) else Test.getDescription(test!!)
                        },
                        title
                    )
                    // Credits and tutorial pages both use the parent menu title as the heading.
                    MenuOption.CREDITS_WEB -> WebFragment.newInstance(
                        url, MenuOption.getTitle(MenuOption.getParent(menuOption)),
                        title
                    )
                    MenuOption.TUTORIALS_WEB -> WebFragment.newInstance(
                        url, MenuOption.getTitle(MenuOption.getParent(menuOption)),
                        title
                    )
                    else -> MenuFragment.newInstance()
                }
            }
        }
    }

    companion object {
        /**
         * The number of pages the pager exposes, one for each branch of createFragment.
         */
        private const val NUM_PAGES = 4
    }
}
