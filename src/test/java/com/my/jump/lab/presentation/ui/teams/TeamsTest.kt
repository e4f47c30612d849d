/*
 * Exercises the teams tab through TeamsTab: listing teams with athlete counts, creating, editing
 * and deleting them. Data is added and read back directly with RoomDataSource. teams() blocks on
 * getTeams(false), so the assertions can check what was stored. The view models answer on
 * background threads, so each check of the screen or the store waits through waitFor before it
 * asserts. Forms that save show a success mark and go back after a second, which afterSuccessMark
 * lets pass.
 */
package com.my.jump.lab.presentation.ui.teams

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.ui.teams.TeamsTab.action
import com.my.jump.lab.presentation.ui.teams.TeamsTab.afterSuccessMark
import com.my.jump.lab.presentation.ui.teams.TeamsTab.page
import com.my.jump.lab.presentation.ui.teams.TeamsTab.pickGalleryPhoto
import com.my.jump.lab.presentation.ui.teams.TeamsTab.row
import com.my.jump.lab.presentation.ui.teams.TeamsTab.rows
import com.my.jump.lab.presentation.ui.teams.TeamsTab.tap
import com.my.jump.lab.presentation.ui.teams.TeamsTab.type
import com.my.jump.lab.presentation.ui.teams.TeamsTab.waitFor
import com.my.jump.lab.presentation.ui.users.users.UsersFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class TeamsTest {
    private val source = RoomDataSource()
    /**
     * The stored teams, read synchronously for assertions.
     */
    private fun teams() = runBlocking { source.getTeams(false) }

    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun listsTheTeamsWithTheirAthleteCounts() {
        runBlocking {
            source.createTeam(Team(name = "Club"))
            source.createTeam(Team(name = "Other"))
            // Both users go to Club, so its row should count 2 athletes while Other's counts 0.
            repeat(2) { source.createUser(User(teamId = teams().first { it.name == "Club" }.id, name = "A$it")) }
        }
        val activity = TeamsTab.open()
        waitFor { activity.rows().isNotEmpty() }
        // Here the team created later, Other, is listed first.
        assertEquals(listOf("Other|Athletes: 0", "Club|Athletes: 2"), activity.rows())
    }

    @JUnitTest
    fun createsATeamWithANameAndAGalleryPhoto() {
        val activity = TeamsTab.open()
        activity.tap(R.id.add_button)
        assertTrue(activity.page() is TeamCreatorFragment)
        activity.type(R.id.team_name, "Club")
        val photo = TeamsTab.photo()
        activity.pickGalleryPhoto(photo)
        activity.action()
        waitFor { teams().isNotEmpty() }
        assertEquals("Club", teams().single().name)
        // The stored image bytes equal the PNG the picker handed back.
        assertArrayEquals(photo, teams().single().image)
        activity.afterSuccessMark()
        waitFor { activity.page() is TeamsFragment && activity.rows().isNotEmpty() }
        // After the success mark the form returns to the list, which shows the new team.
        assertEquals(listOf("Club|Athletes: 0"), activity.rows())
    }

    @JUnitTest
    fun aBlankNameIsNotSavedAndANewTeamDoesNotTakeThePreviousPhoto() {
        val activity = TeamsTab.open()
        activity.tap(R.id.add_button)
        activity.pickGalleryPhoto(TeamsTab.photo())
        // A name of only spaces saves nothing and leaves the creator open.
        activity.type(R.id.team_name, "  ")
        activity.action()
        assertTrue(teams().isEmpty())
        assertTrue(activity.page() is TeamCreatorFragment)

        // A fresh creator opened after going back saves its team with no image, so the earlier
        // pick was not carried over.
        activity.requireViewById<View>(R.id.back_button).performClick()
        AppTest.idle()
        activity.tap(R.id.add_button)
        activity.type(R.id.team_name, "Club")
        activity.action()
        waitFor { teams().isNotEmpty() }
        assertNull(teams().single().image)
    }

    @JUnitTest
    fun editsATeamsNameAndKeepsItsPhoto() {
        val photo = TeamsTab.photo(3)
        runBlocking { source.createTeam(Team(name = "Club", image = photo)) }
        val activity = TeamsTab.open()
        waitFor { activity.rows().isNotEmpty() }
        // Tapping a team opens its athletes. The action button then reads Edit and opens the
        // editor, and pressing it again saves.
        activity.row(0).performClick()
        AppTest.idle()
        assertTrue(activity.page() is UsersFragment)
        activity.action()
        assertTrue(activity.page() is TeamEditorFragment)
        activity.type(R.id.team_name, "Club A")
        activity.action()
        waitFor { teams().single().name == "Club A" }
        // Only the name changes, and the stored photo bytes stay the same.
        assertArrayEquals(photo, teams().single().image)
        activity.afterSuccessMark()
        waitFor { activity.page() is UsersFragment }
        // Back on the athletes page, the title shows the new name.
        assertEquals("Club A", activity.requireViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @JUnitTest
    fun deletesATeamAfterConfirmation() {
        runBlocking { source.createTeam(Team(name = "Old")) }
        // givenAthlete adds its own team, so the list shows two rows.
        AppTest.givenAthlete()
        val activity = TeamsTab.open()
        waitFor { activity.rows().size == 2 }
        // A long press on the first row and confirming the dialog removes that row's team
        // (givenAthlete's), leaving only Old. GlobalSettings.userId then reads 0.
        activity.row(0).performLongClick()
        AppTest.idle()
        TeamsTab.dialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.rows() == listOf("Old|Athletes: 0") }
        assertEquals(listOf("Old"), teams().map { it.name })
        assertEquals(0, GlobalSettings.userId)
    }
}
