/*
 * Stores and reads teams, users and test results by handing each call to the matching DAO on
 * App.instance.localDB, with one DAO per entity type. The team and user methods also keep the
 * cached current-user fields in GlobalSettings in step with the database. Creating a user makes it
 * the current user, updating the current user refreshes those fields, and deleting that user or
 * its team resets them to zero and empty strings. getUserTests counts results across several test
 * families by querying the DAOs once per matching Test constant. Every method is suspend and runs
 * its DAO calls one after another.
 */
package com.my.jump.lab.data

import android.util.Base64
import com.my.jump.lab.App
import com.my.jump.lab.domain.LocalDataSource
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

class RoomDataSource : LocalDataSource {

    override suspend fun createTeam(team: Team) {
        App.instance.localDB.teamDao().create(team)
    }

    /**
     * With recoverUsers false the teams come back exactly as the team DAO returns them; otherwise
     * one extra user query runs per team, so three teams cost four queries in all.
     */
    override suspend fun getTeams(recoverUsers :Boolean) :List<Team> {
        val teams = App.instance.localDB.teamDao().getAll()
        if (!recoverUsers) return teams
        teams.forEach {
            val users = App.instance.localDB.userDao().getTeamUsers(it.id)
            // This sets the users field on the Team objects the DAO returned, so the list the
            // caller gets holds the attached users.
            it.users = users
        }

        return teams

    }

    override suspend fun deleteTeam(team: Team) {
        // The cached selection is cleared only when the deleted team is the current user's team,
        // so GlobalSettings is not left pointing at a team and user that no longer exist.
        if (GlobalSettings.userTeamId == team.id) {
            GlobalSettings.userId = 0
            GlobalSettings.userPhoto = ""
            GlobalSettings.userTeamId = 0
            GlobalSettings.userName = ""
            GlobalSettings.userTeamName = ""
            GlobalSettings.userBodyMass = 0f
            GlobalSettings.userHp0 = 0f
        }
        // The team's users are deleted before the team row itself.
        App.instance.localDB.userDao().deleteTeamUsers(team.id)
        App.instance.localDB.teamDao().delete(team)
    }

    override suspend fun deleteTeamUsers(teamId: Int) {
        App.instance.localDB.userDao().deleteTeamUsers(teamId)
    }

    override suspend fun updateTeam(team: Team) {
        App.instance.localDB.teamDao().update(team)
    }

    override suspend fun createUser(user: User) {
        // The DAO returns the new row id as a Long, and toInt narrows it to the Int that
        // GlobalSettings keeps.
        val userId = App.instance.localDB.userDao().create(user)
        GlobalSettings.userId = userId.toInt()
        // The photo is cached as Base64 text, and a user with a null image gets an empty string.
        GlobalSettings.userPhoto = user.image?.let {
            Base64.encodeToString(user.image, Base64.DEFAULT)
        } ?: ""
        GlobalSettings.userTeamId = user.teamId
        GlobalSettings.userName = user.name
        // This reads every team and picks the one whose id equals user.teamId; first throws if
        // none matches, and by then the earlier GlobalSettings fields are already written.
        GlobalSettings.userTeamName = App.instance.localDB.teamDao().getAll().first {
            it.id == user.teamId
        }.name
        GlobalSettings.userBodyMass = user.bodyMass.toFloat()
        GlobalSettings.userHp0 = user.hp0.toFloat()
    }

    override suspend fun getTeamUsers(teamId: Int): List<User> {
        return App.instance.localDB.userDao().getTeamUsers(teamId)
    }

    override suspend fun deleteUser(user: User) {
        // The cache is reset only when the deleted user is the current one; the row is deleted in
        // either case.
        if (GlobalSettings.userId == user.id) {
            GlobalSettings.userId = 0
            GlobalSettings.userPhoto = ""
            GlobalSettings.userTeamId = 0
            GlobalSettings.userName = ""
            GlobalSettings.userTeamName = ""
            GlobalSettings.userBodyMass = 0f
            GlobalSettings.userHp0 = 0f
        }
        App.instance.localDB.userDao().delete(user)
    }

    override suspend fun updateUser(user: User) {
        App.instance.localDB.userDao().update(user)
        // The row is always updated, but the cached fields change only when this user is the
        // current one.
        if (GlobalSettings.userId != user.id) return
        GlobalSettings.userPhoto = user.image?.let {
            Base64.encodeToString(user.image, Base64.DEFAULT)
        } ?: ""
        GlobalSettings.userName = user.name
        GlobalSettings.userBodyMass = user.bodyMass.toFloat()
        GlobalSettings.userHp0 = user.hp0.toFloat()
        GlobalSettings.userTeamId = user.teamId
        // This looks the team name up again because the user may have moved to another team; it
        // needs a team with that id just as createUser does.
        GlobalSettings.userTeamName = App.instance.localDB.teamDao().getAll().first {
            it.id == user.teamId
        }.name
    }

    override suspend fun getUser(userId: Int) :User {
        return App.instance.localDB.userDao().getUser(userId)
    }


    // Total number of recorded MyRom, Nordics, MyJump and Readiness results for the user
    override suspend fun getUserTests(userId: Int): Int {
        // Each Test constant whose name contains MYROM passes its ordinal as the testId, and the
        // per-test lists are flattened and counted. For example, two matching constants returning
        // 3 and 2 rows give 5.
        val myrom = Test.values().filter { it.name.contains("MYROM") }.map {
            App.instance.localDB.myRomDao().getUserRoms(userId, it.ordinal)
        }.flatten().size

        // The same pattern counts Nordics results over every Test constant whose name contains
        // NORDICS.
        val nordics = Test.values().filter { it.name.contains("NORDICS") }.map {
            App.instance.localDB.nordicsDao().getUserNordics(userId, it.ordinal)
        }.flatten().size

        // The same pattern counts MyJump results over every Test constant whose name contains
        // MYJUMP.
        val myjump = Test.values().filter { it.name.contains("MYJUMP") }.map {
            App.instance.localDB.myJumpDao().getUserJumps(userId, it.ordinal)
        }.flatten().size

        // Readiness results are fetched by user alone, with no test id, so every readiness row of
        // the user counts.
        val readiness = App.instance.localDB.readinessDao().getUserReadinesses(userId).size

        return myrom + nordics + myjump + readiness
    }

    override suspend fun createReadiness(readiness: Readiness) {
        App.instance.localDB.readinessDao().create(readiness)
    }

    override suspend fun getUserReadinesses(userId: Int): List<Readiness> {
        return App.instance.localDB.readinessDao().getUserReadinesses(userId)
    }

    override suspend fun deleteReadiness(readiness: Readiness) {
        App.instance.localDB.readinessDao().delete(readiness)
    }


    override suspend fun createMyRom(myRom: MyRom) {
        App.instance.localDB.myRomDao().create(myRom)
    }

    /**
     * testId is the ordinal of a Test constant, the same value getUserTests passes in.
     */
    override suspend fun getUserRoms(userId: Int, testId: Int): List<MyRom> {
        return App.instance.localDB.myRomDao().getUserRoms(userId, testId)
    }

    override suspend fun deleteMyRom(myRom: MyRom) {
        App.instance.localDB.myRomDao().delete(myRom)
    }


    override suspend fun createNordics(nordics: Nordics) {
        App.instance.localDB.nordicsDao().create(nordics)
    }

    override suspend fun getUserNordics(userId: Int, testId: Int): List<Nordics> {
        return App.instance.localDB.nordicsDao().getUserNordics(userId, testId)
    }

    override suspend fun deleteNordics(nordics: Nordics) {
        App.instance.localDB.nordicsDao().delete(nordics)
    }


    override suspend fun createMyJump(myJump: MyJump) {
        App.instance.localDB.myJumpDao().create(myJump)
    }

    override suspend fun getUserJumps(userId: Int, testId: Int): List<MyJump> {
        return App.instance.localDB.myJumpDao().getUserJumps(userId, testId)
    }

    override suspend fun deleteMyJump(myJump: MyJump) {
        App.instance.localDB.myJumpDao().delete(myJump)
    }


    override suspend fun createMyLiftTemplate(myLiftTemplate: MyLiftTemplate) {
        App.instance.localDB.myLiftTemplateDao().create(myLiftTemplate)
    }

    /**
     * Lift templates are looked up by user alone, with no test id, unlike the per-test result
     * queries.
     */
    override suspend fun getMyLiftTemplates(userId: Int): List<MyLiftTemplate> {
        return App.instance.localDB.myLiftTemplateDao().getLiftTemplates(userId)
    }

    override suspend fun deleteMyLiftTemplate(myLiftTemplate: MyLiftTemplate) {
        App.instance.localDB.myLiftTemplateDao().delete(myLiftTemplate)
    }

    override suspend fun updateMyLiftTemplate(myLiftTemplate: MyLiftTemplate) {
        App.instance.localDB.myLiftTemplateDao().update(myLiftTemplate)
    }



    override suspend fun createMyLift(myLift: MyLift) {
        App.instance.localDB.myLiftDao().create(myLift)
    }

    /**
     * As with the other result tables, rows are filtered by both user and test id.
     */
    override suspend fun getUserLifts(userId: Int, testId: Int): List<MyLift> {
        return App.instance.localDB.myLiftDao().getUserLifts(userId, testId)
    }

    override suspend fun deleteMyLift(myLift: MyLift) {
        App.instance.localDB.myLiftDao().delete(myLift)
    }

    override suspend fun createMyLiftAuto(myLiftAuto: MyLiftAuto) {
        App.instance.localDB.myLiftAutoDao().create(myLiftAuto)
    }

    override suspend fun getUserAutoLifts(userId: Int, testId: Int): List<MyLiftAuto> {
        // Named arguments bind userId and testId to the matching DAO parameters by name rather
        // than by position.
        return App.instance.localDB.myLiftAutoDao().getUserAutoLifts(userId = userId, testId = testId)
    }

    override suspend fun deleteMyLiftAuto(myLiftAuto: MyLiftAuto) {
        App.instance.localDB.myLiftAutoDao().delete(myLiftAuto)
    }

    override suspend fun updateMyLiftAuto(myLiftAuto: MyLiftAuto) {
        App.instance.localDB.myLiftAutoDao().update(myLiftAuto)
    }

    override suspend fun createRun(run: Run) {
        App.instance.localDB.runDao().create(run)
    }

    override suspend fun getUserRuns(userId: Int, testId: Int): List<Run> {
        // Run results use the same user and test id pair as the other per-test queries.
        return App.instance.localDB.runDao().getUserRuns(userId = userId, testId = testId)
    }

    override suspend fun deleteRun(run: Run) {
        App.instance.localDB.runDao().delete(run)

    }

    /**
     * Updates go straight to the DAO and, unlike updateUser, touch no cached settings.
     */
    override suspend fun updateRun(run: Run) {
        App.instance.localDB.runDao().update(run)
    }


}
