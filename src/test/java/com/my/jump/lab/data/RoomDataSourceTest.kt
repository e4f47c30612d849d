/*
 * Runs RoomDataSource against the app's database under Robolectric and checks the behaviour
 * callers rely on. Creating an athlete makes it the selected one in GlobalSettings, and deleting
 * the selected athlete clears it. Each result table returns only one athlete's rows of one test
 * type, ordered by date. Updates and deletes reach the stored rows, default lift templates are
 * seeded once per athlete, and settings and purchases round-trip through preferences.
 */
package com.my.jump.lab.data

import com.my.jump.lab.App
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.MyLift
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.domain.model.tests.MyLiftTemplate
import com.my.jump.lab.domain.model.tests.MyRom
import com.my.jump.lab.domain.model.tests.Nordics
import com.my.jump.lab.domain.model.tests.Readiness
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class RoomDataSourceTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own data source.
     */
    private val source = RoomDataSource()

    @JUnitTest
    fun teamsAndUsers() = runBlocking {
        source.createTeam(Team(name = "Club"))
        source.createTeam(Team(name = "Other"))
        val club = source.getTeams(false).first { it.name == "Club" }
        source.createUser(User(teamId = club.id, name = "Zoe", bodyMass = 70.0, hp0 = 0.4))
        // Creating a user also selects it, storing its name and its team's name.
        assertEquals("Zoe", GlobalSettings.userName)
        assertEquals("Club", GlobalSettings.userTeamName)
        // Ann, created second, becomes the selected athlete, which the later checks on userId
        // depend on.
        source.createUser(User(teamId = club.id, name = "Ann"))
        val zoe = source.getTeamUsers(club.id).first { it.name == "Zoe" }
        // Team users come back sorted by name, Ann before Zoe, even though Zoe was created first.
        assertEquals(listOf("Ann", "Zoe"), source.getTeamUsers(club.id).map { it.name })
        // With users included, teams come back as Other then Club, and Club carries both of its
        // athletes.
        assertEquals(listOf("Other", "Club"), source.getTeams(true).map { it.name })
        assertEquals(2, source.getTeams(true).first { it.name == "Club" }.users.size)

        // Renaming Zoe, who is no longer selected, leaves the selected name as Ann.
        source.updateUser(zoe.copy(name = "Zoey"))
        assertEquals("Zoey", source.getUser(zoe.id).name)
        assertEquals("Ann", GlobalSettings.userName)
        source.updateTeam(club.copy(name = "Club A"))
        assertEquals("Club A", source.getTeams(false).first { it.id == club.id }.name)

        val ann = source.getTeamUsers(club.id).first { it.name == "Ann" }
        assertEquals(ann.id, GlobalSettings.userId)
        // Deleting the selected athlete resets the selection to id 0 and an empty name.
        source.deleteUser(ann)
        assertEquals(0, GlobalSettings.userId)
        assertEquals("", GlobalSettings.userName)
        assertEquals(listOf("Zoey"), source.getTeamUsers(club.id).map { it.name })

        // Deleting a team also removes its users, so the query for its id comes back empty.
        source.deleteTeam(club)
        assertEquals(listOf("Other"), source.getTeams(false).map { it.name })
        assertTrue(source.getTeamUsers(club.id).isEmpty())
    }

    @JUnitTest
    fun resultTablesFilterOrderUpdateAndDelete() = runBlocking {
        // Test types are stored as the enum's ordinal.
        val cmj = Test.MYJUMP_VERTICAL_CMJ.ordinal
        source.createMyJump(MyJump(userId = 1, typeId = cmj, jumpHeight = 30.0))
        source.createMyJump(MyJump(userId = 1, typeId = cmj, jumpHeight = 32.0, contactsList = listOf(0.2, 0.25)))
        source.createMyJump(MyJump(userId = 2, typeId = cmj))
        source.createMyJump(MyJump(userId = 1, typeId = Test.MYJUMP_VERTICAL_SJ.ordinal))
        // Only user 1's CMJ rows come back, because user 2's CMJ row and user 1's SJ row are
        // filtered out. The contacts list survives storage intact.
        val jumps = source.getUserJumps(1, cmj)
        assertEquals(listOf(30.0, 32.0), jumps.map { it.jumpHeight })
        assertEquals(listOf(0.2, 0.25), jumps[1].contactsList)
        source.deleteMyJump(jumps[0])
        assertEquals(listOf(32.0), source.getUserJumps(1, cmj).map { it.jumpHeight })

        val full = Test.MYLIFT_FULL.ordinal
        // The row dated 2000 is inserted before the one dated 1000, so the 90, 100 order below
        // comes from sorting by date, not by insertion.
        source.createMyLift(MyLift(userId = 1, typeId = full, templateId = 3, exercise = "Squat", distance = 0.5, speedRM = 0.3, oneRM = 100.0, datedate = 2000))
        source.createMyLift(MyLift(userId = 1, typeId = full, templateId = 3, exercise = "Squat", distance = 0.5, speedRM = 0.3, oneRM = 90.0, datedate = 1000))
        // The quick lift has another type, so it is left out of the full-lift query.
        source.createMyLift(MyLift(userId = 1, typeId = Test.MYLIFT_QUICK.ordinal, templateId = 3, exercise = "Squat", distance = 0.5, speedRM = 0.3))
        val lifts = source.getUserLifts(1, full)
        assertEquals(listOf(90.0, 100.0), lifts.map { it.oneRM })
        source.deleteMyLift(lifts[0])
        assertEquals(listOf(100.0), source.getUserLifts(1, full).map { it.oneRM })

        val auto = Test.MYLIFT_FULL_AUTO.ordinal
        source.createMyLiftAuto(MyLiftAuto(userId = 1, typeId = auto, templateId = 3, exercise = "Squat", speedRM = 0.3, velocities = listOf(0.5, 0.4)))
        val lift = source.getUserAutoLifts(1, auto).single()
        assertEquals(listOf(0.5, 0.4), lift.velocities)
        // The copy keeps the id, so the stored row changes and single() still finds exactly one.
        source.updateMyLiftAuto(lift.copy(note = "heavy"))
        assertEquals("heavy", source.getUserAutoLifts(1, auto).single().note)
        source.deleteMyLiftAuto(lift)
        assertTrue(source.getUserAutoLifts(1, auto).isEmpty())

        // Templates are filtered by user and ordered by name: Curl before Row, with user 2's Dip
        // left out.
        source.createMyLiftTemplate(MyLiftTemplate(userId = 1, name = "Row", rom = 40.0))
        source.createMyLiftTemplate(MyLiftTemplate(userId = 1, name = "Curl", rom = 50.0))
        source.createMyLiftTemplate(MyLiftTemplate(userId = 2, name = "Dip"))
        val templates = source.getMyLiftTemplates(1)
        assertEquals(listOf("Curl", "Row"), templates.map { it.name })
        // templates[1] is Row, and after the update it stays at index 1 with rom 45.
        source.updateMyLiftTemplate(templates[1].copy(rom = 45.0))
        assertEquals(45.0, source.getMyLiftTemplates(1)[1].rom, 0.0)
        source.deleteMyLiftTemplate(templates[0])
        assertEquals(listOf("Row"), source.getMyLiftTemplates(1).map { it.name })

        val neck = Test.MYROM_NECK_FLEXTENSION_FLEX.ordinal
        source.createMyRom(MyRom(userId = 1, typeId = neck, angleLeft = 50.0, datedate = 2000))
        source.createMyRom(MyRom(userId = 1, typeId = neck, angleLeft = 40.0, datedate = 1000))
        source.createMyRom(MyRom(userId = 1, typeId = Test.MYROM_UPPER_FLEXION_LEFT.ordinal))
        val roms = source.getUserRoms(1, neck)
        // Date order puts the 40° row, dated 1000, first, so roms[1] is the 50° row that gets
        // deleted.
        assertEquals(listOf(40.0, 50.0), roms.map { it.angleLeft })
        source.deleteMyRom(roms[1])
        assertEquals(listOf(40.0), source.getUserRoms(1, neck).map { it.angleLeft })

        val bilateral = Test.NORDICS_BILATERAL.ordinal
        source.createNordics(Nordics(userId = 1, typeId = bilateral, force = 300.0, datedate = 2000))
        source.createNordics(Nordics(userId = 1, typeId = bilateral, force = 280.0, datedate = 1000))
        source.createNordics(Nordics(userId = 3, typeId = bilateral))
        val nordics = source.getUserNordics(1, bilateral)
        // User 3's row is excluded, and the 280 row dated 1000 comes first.
        assertEquals(listOf(280.0, 300.0), nordics.map { it.force })
        source.deleteNordics(nordics[0])
        assertEquals(listOf(300.0), source.getUserNordics(1, bilateral).map { it.force })

        source.createReadiness(Readiness(userId = 1, readiness = 80.0, datedate = 2000))
        source.createReadiness(Readiness(userId = 1, readiness = 60.0, datedate = 1000))
        source.createReadiness(Readiness(userId = 2, readiness = 10.0))
        // Readiness has no type, so it is filtered by user only and sorted by date.
        val readinesses = source.getUserReadinesses(1)
        assertEquals(listOf(60.0, 80.0), readinesses.map { it.readiness })
        source.deleteReadiness(readinesses[0])
        assertEquals(listOf(80.0), source.getUserReadinesses(1).map { it.readiness })

        val sprint = Test.RUNMATIC_SPRINTING_KINOGRAM.ordinal
        // Runs keep lists, byte arrays and flags. The timed run dated 1000 sorts first, so runs[1]
        // is this one, with totalTime left at 0.0.
        source.createRun(Run(userId = 1, typeId = sprint, trunkAngle = listOf(10.0, 12.0), kino1 = byteArrayOf(1, 2), forefootLeft = true, datedate = 2000))
        source.createRun(Run(userId = 1, typeId = sprint, totalTime = 5.0, datedate = 1000))
        source.createRun(Run(userId = 1, typeId = Test.RUNMATIC_REDIRECTION_VCUT.ordinal))
        val runs = source.getUserRuns(1, sprint)
        assertEquals(listOf(5.0, 0.0), runs.map { it.totalTime })
        assertEquals(listOf(10.0, 12.0), runs[1].trunkAngle)
        assertEquals(listOf<Byte>(1, 2), runs[1].kino1!!.toList())
        assertTrue(runs[1].forefootLeft)
        source.updateRun(runs[1].copy(note = "windy"))
        assertEquals("windy", source.getUserRuns(1, sprint)[1].note)
        // runs[0] is the timed run, which leaves one sprint run.
        source.deleteRun(runs[0])
        assertEquals(1, source.getUserRuns(1, sprint).size)

        // ROM, Nordic, jump and readiness rows count as the athlete's tests
        assertEquals(2 + 1 + 2 + 1, source.getUserTests(1))
    }

    @JUnitTest
    fun defaultLiftTemplatesAreSeededOnce() = runBlocking {
        // Reading templates for a user who has none seeds seven defaults, all marked with the
        // default-template type.
        val templates = ReadMyLiftTemplates(source)(7)
        assertEquals(7, templates.size)
        assertTrue(templates.all { it.userId == 7 && it.typeId == Test.MYLIFT_TEMPLATE_DEFAULT.ordinal })
        // A second read still returns seven, so seeding happens only once per user.
        assertEquals(7, ReadMyLiftTemplates(source)(7).size)
    }

    @JUnitTest
    fun settingsAndPurchasesAreStored() {
        GlobalSettings.userName = "Ann"
        GlobalSettings.hz = 100
        // Fresh delegates on the same keys read back the values set above, showing the properties
        // use those keys.
        val userName by GlobalSettings.stringPref(App.USER_NAME_SPK, "")
        val hz by GlobalSettings.intPref(App.HZ_SPK)
        assertEquals("Ann", userName)
        assertEquals(100, hz)
        // The helper stays due until it has been marked as shown.
        assertTrue(Test.needsToShowHelper(Test.MYJUMP_REPEATED))
        Test.showedHelper(Test.MYJUMP_REPEATED)
        assertFalse(Test.needsToShowHelper(Test.MYJUMP_REPEATED))

        Test.buy(Test.MYJUMP)
        Test.buy(Test.NORDICS)
        GlobalSettings.savePurchasedProducts()
        // Purchased products are stored as names joined by #.
        assertEquals("MYJUMP#NORDICS", GlobalSettings.getPurchasedProducts())
        // The purchased flags live on the enum constants and outlast this test in the JVM, so they
        // are reset by reflection.
        Test::class.java.getDeclaredField("purchased").apply { isAccessible = true }.run {
            set(Test.MYJUMP, false)
            set(Test.NORDICS, false)
        }
    }
}
