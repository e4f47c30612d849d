/*
 * Declares the storage operations the app uses for teams, users and each kind of test result, with
 * create, read, update and delete methods grouped by type. The methods mirror the Room DAO
 * queries, but the create methods return nothing, so row ids are not passed back through this
 * contract.
 */
package com.my.jump.lab.domain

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

interface LocalDataSource {
    suspend fun createTeam(team: Team)
    suspend fun createUser(user: User)
    suspend fun createMyJump(myJump: MyJump)
    suspend fun createMyLift(myLift: MyLift)
    suspend fun createMyLiftAuto(myLiftAuto: MyLiftAuto)
    suspend fun createMyLiftTemplate(myLiftTemplate: MyLiftTemplate)
    suspend fun createMyRom(myRom: MyRom)
    suspend fun createNordics(nordics: Nordics)
    suspend fun createReadiness(readiness: Readiness)
    suspend fun createRun(run: Run)
    /**
     * This is the only read that takes a flag instead of an id.
     */
    suspend fun getTeams(recoverUsers: Boolean): List<Team>
    suspend fun getTeamUsers(teamId: Int): List<User>
    suspend fun getUser(userId: Int): User
    /**
     * Test-result reads take both a user id and a test id; templates and readiness take only the
     * user id.
     */
    suspend fun getUserJumps(userId: Int, testId: Int): List<MyJump>
    suspend fun getUserLifts(userId: Int, testId: Int): List<MyLift>
    suspend fun getUserAutoLifts(userId: Int, testId: Int): List<MyLiftAuto>
    suspend fun getMyLiftTemplates(userId: Int): List<MyLiftTemplate>
    suspend fun getUserRoms(userId: Int, testId: Int): List<MyRom>
    suspend fun getUserRuns(userId: Int, testId: Int): List<Run>
    suspend fun getUserNordics(userId: Int, testId: Int): List<Nordics>
    suspend fun getUserReadinesses(userId: Int): List<Readiness>
    /**
     * This is the only read with a nullable result, so callers must handle null.
     */
    suspend fun getUserTests(userId: Int): Int?
    suspend fun updateUser(user: User)
    suspend fun updateTeam(team: Team)
    suspend fun updateMyLiftAuto(myLiftAuto: MyLiftAuto)
    suspend fun updateMyLiftTemplate(myLiftTemplate: MyLiftTemplate)
    suspend fun updateRun(run: Run)
    suspend fun deleteMyJump(myJump: MyJump)
    suspend fun deleteMyLift(myLift: MyLift)
    suspend fun deleteMyLiftAuto(myLiftAuto: MyLiftAuto)
    suspend fun deleteMyLiftTemplate(myLiftTemplate: MyLiftTemplate)
    suspend fun deleteMyRom(myRom: MyRom)
    suspend fun deleteRun(run: Run)
    suspend fun deleteTeam(team: Team)
    /**
     * Removes users by team id in bulk, matching UserDAO.deleteTeamUsers, rather than one User at
     * a time.
     */
    suspend fun deleteTeamUsers(teamId: Int)
    suspend fun deleteUser(user: User)
    suspend fun deleteNordics(nordics: Nordics)
    suspend fun deleteReadiness(readiness: Readiness)
}
