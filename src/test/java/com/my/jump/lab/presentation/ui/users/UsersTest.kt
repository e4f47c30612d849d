/*
 * Robolectric tests of the team athletes screen. Each test starts from AppTest.freshInstall,
 * writes teams, athletes and jumps straight into a RoomDataSource, then drives MainActivity with
 * the TeamsTab and AppTest helpers: from the teams tab into a team's athlete list, and from there
 * into the creator or the editor. Results are checked three ways: the rows the list shows, the
 * users the data source returns for a team name, and the active athlete held in GlobalSettings.
 * Anything that loads is waited for with waitFor or AppTest.idle before it is asserted. Units are
 * exercised through the metric preference, and photos through a shadowed camera app whose output
 * URI is fed given bytes.
 */
package com.my.jump.lab.presentation.ui.users

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.teams.TeamsTab
import com.my.jump.lab.presentation.ui.teams.TeamsTab.action
import com.my.jump.lab.presentation.ui.teams.TeamsTab.afterSuccessMark
import com.my.jump.lab.presentation.ui.teams.TeamsTab.page
import com.my.jump.lab.presentation.ui.teams.TeamsTab.row
import com.my.jump.lab.presentation.ui.teams.TeamsTab.rows
import com.my.jump.lab.presentation.ui.teams.TeamsTab.tap
import com.my.jump.lab.presentation.ui.teams.TeamsTab.text
import com.my.jump.lab.presentation.ui.teams.TeamsTab.type
import com.my.jump.lab.presentation.ui.teams.TeamsTab.waitFor
import com.my.jump.lab.presentation.ui.users.users.UserCreatorFragment
import com.my.jump.lab.presentation.ui.users.users.UserEditorFragment
import com.my.jump.lab.presentation.ui.users.users.UsersFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class UsersTest {
    private val source = RoomDataSource()
    /**
     * Looks a team up by name among getTeams(false). first throws NoSuchElementException when no
     * team has that name, so a missing team fails the test at once.
     */
    private fun team(name: String) = runBlocking { source.getTeams(false).first { it.name == name } }
    private fun athletes(team: String) = runBlocking { source.getTeamUsers(team(team).id) }

    @Before
    fun setUp() = AppTest.freshInstall()

    /** Teams tab → tap the team [index] → its athletes. */
    private fun openTeam(index: Int = 0): MainActivity = TeamsTab.open().apply {
        // The team list fills after the tab opens, so the row is tapped only once it exists.
        waitFor { rows().isNotEmpty() }
        row(index).performClick()
        AppTest.idle()
        // The helper fails, and so the test, unless the tap landed on the athlete list.
        assertTrue(page() is UsersFragment)
    }

    /**
     * Each athlete row is read from users_recycler together with its R.id.tests view. The tests
     * compare the rows as strings such as "Ann|Tests: 2".
     */
    private fun MainActivity.athleteRows() = rows(R.id.users_recycler, R.id.tests)

    /** Taps the athlete [index]: selects the athlete and opens the editor, whose teams sheet then loads. */
    private fun MainActivity.openAthlete(index: Int = 0) {
        waitFor { athleteRows().isNotEmpty() }
        row(index, R.id.users_recycler).performClick()
        // The editor opens on the tap, but its teams sheet loads after it, so the wait covers both
        // before the caller asserts.
        waitFor { page() is UserEditorFragment && rows().isNotEmpty() }
    }

    @JUnitTest
    fun listsATeamsAthletesWithTheirTestCounts() {
        // Ann is in team Club and is the active athlete, as the later checks on athletes("Club")
        // and GlobalSettings.userId rely on.
        val ann = AppTest.givenAthlete()
        runBlocking {
            source.createUser(User(teamId = ann.teamId, name = "Bob"))
            // Ann gets two CMJ jumps and Bob none, hence "Tests: 2" and "Tests: 0".
            repeat(2) { source.createMyJump(MyJump(userId = ann.id, typeId = Test.MYJUMP_VERTICAL_CMJ.ordinal)) }
        }
        val activity = openTeam()
        // The rows appear after the screen opens; comparing earlier would see a shorter list.
        waitFor { activity.athleteRows().size == 2 }
        assertEquals(listOf("Ann|Tests: 2", "Bob|Tests: 0"), activity.athleteRows())
    }

    @JUnitTest
    fun selectingAnAthleteMakesItTheActiveOne() {
        // Other is made before Ann's team Club, yet openTeam(1) lands on it, so the team list is
        // not in creation order.
        runBlocking { source.createTeam(Team(name = "Other")) }
        runBlocking { source.createUser(User(teamId = team("Other").id, name = "Bob", bodyMass = 80.0, hp0 = 0.45)) }
        val ann = AppTest.givenAthlete()
        // Ann is active before Bob is tapped, so the checks below prove that the tap changed the
        // active athlete.
        assertEquals(ann.id, GlobalSettings.userId)
        val activity = openTeam(1)
        activity.openAthlete()
        val bob = athletes("Other").single()
        assertEquals(bob.id, GlobalSettings.userId)
        assertEquals("Bob", GlobalSettings.userName)
        assertEquals(bob.teamId, GlobalSettings.userTeamId)
        assertEquals("Other", GlobalSettings.userTeamName)
        // The settings hold Float, so 80.0 and 0.45 from the User come back as 80f and 0.45f.
        assertEquals(80f, GlobalSettings.userBodyMass)
        assertEquals(0.45f, GlobalSettings.userHp0)
    }

    @JUnitTest
    fun createsAnAthleteWithTheFormsFieldsAndACameraPhoto() {
        runBlocking { source.createTeam(Team(name = "Club")) }
        val activity = openTeam()
        activity.tap(R.id.add_button)
        assertTrue(activity.page() is UserCreatorFragment)
        listOf(R.id.user_name to "Ann", R.id.user_weight to "70", R.id.user_height to "180",
            R.id.user_leg_lenght to "100", R.id.user_height_90 to "60", R.id.user_lever to "35")
            .forEach { (field, text) -> activity.type(field, text) }
        // A weight of "." must be refused: the save creates no athlete, and the weight is then
        // typed again as 70.
        activity.type(R.id.user_weight, ".")
        activity.action()
        assertTrue(athletes("Club").isEmpty())
        activity.type(R.id.user_weight, "70")
        // The photo is taken before saving so that the stored image can be compared byte for byte.
        val photo = TeamsTab.photo()
        activity.takeCameraPhoto(photo)
        activity.action()
        waitFor { athletes("Club").isNotEmpty() }
        val ann = athletes("Club").single()
        // hp0 is never typed. The expected 0.4 equals (100 − 60) / 100, the leg length less the
        // height at 90, and the lever of 35 is expected as 0.35.
        assertEquals(listOf(70.0, 180.0, 100.0, 60.0, 0.4, 0.35),
            listOf(ann.bodyMass, ann.height, ann.legLength, ann.heightAt90, ann.hp0, ann.lever))
        assertArrayEquals(photo, ann.image)
        // Saving a new athlete makes it the active one.
        assertEquals(ann.id, GlobalSettings.userId)
        activity.afterSuccessMark()
        // After the success mark the list comes back with the new athlete and no tests.
        waitFor { activity.page() is UsersFragment && activity.athleteRows().isNotEmpty() }
        assertEquals(listOf("Ann|Tests: 0"), activity.athleteRows())
    }

    /** A turned phone makes the screen again: the new athlete's form comes back, for its team. */
    @JUnitTest
    fun theNewAthletesFormComesBackForItsTeamWhenTheScreenIsMadeAgain() {
        runBlocking { source.createTeam(Team(name = "Club")) }
        // The activity is built by hand rather than with openTeam, so the test keeps the
        // ActivityController that recreate() needs, and it walks to the creator itself: third tab,
        // first team, add button.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().requireViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        waitFor { controller.get().rows().isNotEmpty() }
        controller.get().row(0).performClick()
        AppTest.idle()
        controller.get().tap(R.id.add_button)
        // Recreation destroys and rebuilds the activity, as a rotation does. The creator must come
        // back and still know its team.
        controller.recreate()
        AppTest.idle()
        assertTrue(controller.get().page() is UserCreatorFragment)
        assertEquals("Club", controller.get().requireViewById<TextView>(R.id.back_button).text.toString())
    }

    @JUnitTest
    fun imperialEntriesAreStoredInKilogramsAndCentimetres() {
        // false selects imperial units. commit writes at once, so the screens opened next read the
        // setting.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean(App.METRICAL_SYSTEM_SPK, false).commit()
        runBlocking { source.createTeam(Team(name = "Club")) }
        val activity = openTeam()
        activity.tap(R.id.add_button)
        // The imperial entries are 154.3 lb, then 70.9, 39.4, 23.6 and 13.8 in. At 2.54 cm per
        // inch these are 180.1, 100.1, 59.9 and 35.1 cm.
        listOf(R.id.user_name to "Ann", R.id.user_weight to "154.3", R.id.user_height to "70.9",
            R.id.user_leg_lenght to "39.4", R.id.user_height_90 to "23.6", R.id.user_lever to "13.8")
            .forEach { (field, text) -> activity.type(field, text) }
        activity.action()
        waitFor { athletes("Club").isNotEmpty() }
        val ann = athletes("Club").single()
        // Each value may be off by a 500th of itself, which is 0.2 %. For 70.0 that accepts 69.86
        // to 70.14, enough for 154.3 lb, which is 69.99 kg.
        listOf(70.0, 180.1, 100.1, 59.9, 0.401, 0.351).zip(listOf(ann.bodyMass, ann.height, ann.legLength, ann.heightAt90, ann.hp0, ann.lever))
            .forEach { (right, stored) -> assertEquals(right, stored, right / 500) }
        activity.afterSuccessMark()
        activity.openAthlete()
        // The editor turns the stored kilograms back into pounds: 154.3, within 0.01.
        assertEquals(154.3, activity.text(R.id.user_weight).toDouble(), 0.01)
        activity.type(R.id.user_weight, "180")
        activity.action()
        // The wait is for the save to change the stored mass, not just for any athlete to exist.
        waitFor { athletes("Club").single().bodyMass != ann.bodyMass }
        // 180 lb / 2.20462 gives 81.65 kg.
        assertEquals(81.65, athletes("Club").single().bodyMass, 0.01)
    }

    /** Add photo → Camera → the camera app writes the photo into the row the app made for it (or, with null, is cancelled). */
    private fun MainActivity.takeCameraPhoto(bytes: ByteArray?) {
        // The camera permission is granted and an activity is registered for ACTION_IMAGE_CAPTURE,
        // so the package manager finds a camera app when the app looks for one.
        shadowOf(App.instance).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        tap(R.id.add_photo_button)
        // The neutral button of the photo dialog is the Camera choice.
        TeamsTab.dialogButton(DialogInterface.BUTTON_NEUTRAL)
        // This is the intent the app started for a result. Its EXTRA_OUTPUT is the URI the app
        // made for the photo.
        val camera = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        bytes?.let { shadowOf(App.instance.contentResolver).registerInputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), it.inputStream()) }
        // A null photo reports RESULT_CANCELED and a photo RESULT_OK. The data intent is null
        // because the picture travels by the URI.
        shadowOf(this).receiveResult(camera, if (bytes == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, null)
        AppTest.idle()
    }

    @JUnitTest
    fun editsAnAthleteAndKeepsItsPhoto() {
        val photo = TeamsTab.photo(3)
        val ann = AppTest.givenAthlete()
        // Ann gets full measurements and a photo, so the test can check that an edit keeps both.
        runBlocking { source.updateUser(ann.copy(legLength = 100.0, heightAt90 = 60.0, lever = 0.35, image = photo)) }
        val activity = openTeam()
        activity.openAthlete()
        // Only the weight changes; hp0, the lever and the photo must survive the save.
        activity.type(R.id.user_weight, "72.5")
        activity.action()
        waitFor { athletes("Club").single().bodyMass == 72.5 }
        val edited = athletes("Club").single()
        assertArrayEquals(photo, edited.image)
        assertEquals(listOf(0.4, 0.35), listOf(edited.hp0, edited.lever))
        // The edited athlete is the active one, so its new mass reaches the settings.
        assertEquals(72.5f, GlobalSettings.userBodyMass)
        activity.afterSuccessMark()
        waitFor { activity.page() is UsersFragment && activity.athleteRows().isNotEmpty() }
        assertEquals(listOf("Ann|Tests: 0"), activity.athleteRows())
    }

    @JUnitTest
    fun aCancelledCameraPhotoLeavesTheAthletesPhoto() {
        val photo = TeamsTab.photo(3)
        val ann = AppTest.givenAthlete()
        runBlocking { source.updateUser(ann.copy(image = photo)) }
        val activity = openTeam()
        activity.openAthlete()
        // With no bytes the camera reports RESULT_CANCELED, and the save that follows must keep
        // the photo already stored.
        activity.takeCameraPhoto(null)
        activity.action()
        activity.afterSuccessMark()
        assertArrayEquals(photo, athletes("Club").single().image)
    }

    @JUnitTest
    fun movesAnAthleteToAnotherTeamFromTheEditorsSheet() {
        runBlocking { source.createTeam(Team(name = "Other")) }
        val photo = TeamsTab.photo(3)
        val ann = AppTest.givenAthlete()
        runBlocking { source.updateUser(ann.copy(legLength = 100.0, heightAt90 = 60.0, lever = 0.35, image = photo)) }
        val activity = openTeam()
        activity.openAthlete()
        activity.tap(R.id.change_team_button)
        // The sheet lists every team, here two, while alpha_bg is shown behind it.
        waitFor { activity.rows().size == 2 }
        assertEquals(listOf("Club", "Other"), activity.rows())
        assertEquals(View.VISIBLE, activity.page().requireView().requireViewById<View>(R.id.alpha_bg).visibility)
        // Tapping the second team moves Ann at once, with no further save.
        activity.row(1).performClick()
        waitFor { athletes("Other").isNotEmpty() }
        val moved = athletes("Other").single()
        assertEquals(listOf(0.4, 0.35), listOf(moved.hp0, moved.lever))
        assertArrayEquals(photo, moved.image)
        assertTrue(athletes("Club").isEmpty())
        // The active athlete's team name follows the move.
        assertEquals("Other", GlobalSettings.userTeamName)
        activity.afterSuccessMark()
        waitFor { activity.page() is UsersFragment }
    }

    @JUnitTest
    fun deletesAnAthleteAfterConfirmation() {
        val ann = AppTest.givenAthlete()
        runBlocking {
            source.createMyJump(MyJump(userId = ann.id, typeId = Test.MYJUMP_VERTICAL_CMJ.ordinal))
            source.createUser(User(teamId = ann.teamId, name = "Bob")) // the active athlete now
        }
        val activity = openTeam()
        waitFor { activity.athleteRows().size == 2 }
        // Row 1 is Bob, the active athlete. A long press asks for confirmation, which the positive
        // button gives.
        activity.row(1, R.id.users_recycler).performLongClick()
        AppTest.idle()
        TeamsTab.dialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { activity.athleteRows() == listOf("Ann|Tests: 1") } // the athletes left keep their test counts
        assertEquals(listOf(ann.id), athletes("Club").map { it.id })
        // Deleting the active athlete leaves no athlete active, stored as id 0.
        assertEquals(0, GlobalSettings.userId)
    }
}
