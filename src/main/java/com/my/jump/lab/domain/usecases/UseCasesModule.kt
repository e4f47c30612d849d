/*
 * Tells Dagger how to build each use case from one dependency, LocalDataSource, which the
 * component must bind somewhere else because no method here provides it. Every method takes that
 * data source as a parameter and returns a newly constructed use case around it. None of the
 * methods carries a scope annotation, so Dagger calls the method again on every injection and each
 * injection site gets its own instance. Bindings are matched by return type and not by method
 * name, so the order of the methods carries no meaning.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import dagger.Module
import dagger.Provides

@Module
class UseCasesModule {
    @Provides
    fun provideCreateTeam(localDataSource: LocalDataSource): CreateTeam {
        return CreateTeam(localDataSource)
    }

    /**
     * The method name says GetTeams, but the binding is for ReadTeams: anything that injects
     * ReadTeams receives this object, and renaming the method changes nothing for callers.
     */
    @Provides
    fun provideGetTeams(localDataSource: LocalDataSource): ReadTeams {
        return ReadTeams(localDataSource)
    }

    @Provides
    fun provideDeleteTeam(localDataSource: LocalDataSource): DeleteTeam {
        return DeleteTeam(localDataSource)
    }


    /**
     * A component may provide each return type only once, so adding a second method that returns
     * UpdateTeam, even under another name, makes Dagger fail at build time with a duplicate
     * binding error.
     */
    @Provides
    fun provideUpdateTeam(localDataSource: LocalDataSource): UpdateTeam {
        return UpdateTeam(localDataSource)
    }


    @Provides
    fun provideCreateUser(localDataSource: LocalDataSource): CreateUser {
        return CreateUser(localDataSource)
    }

    @Provides
    fun provideReadTeamUsers(localDataSource: LocalDataSource): ReadTeamUsers {
        return ReadTeamUsers(localDataSource)
    }

    @Provides
    fun provideDeleteUser(localDataSource: LocalDataSource): DeleteUser {
        return DeleteUser(localDataSource)
    }


    @Provides
    fun provideUpdateUser(localDataSource: LocalDataSource): UpdateUser {
        return UpdateUser(localDataSource)
    }

    @Provides
    fun provideReadUser(localDataSource: LocalDataSource): ReadUser {
        return ReadUser(localDataSource)
    }

    /**
     * Injecting ReadUserTests into two classes runs this method twice and yields two separate
     * objects, both wrapping whatever LocalDataSource the component supplies.
     */
    @Provides
    fun provideReadUserTests(localDataSource: LocalDataSource): ReadUserTests {
        return ReadUserTests(localDataSource)
    }

    @Provides
    fun provideCreateReadiness(localDataSource: LocalDataSource): CreateReadiness {
        return CreateReadiness(localDataSource)
    }

    @Provides
    fun provideReadUserReadinesses(localDataSource: LocalDataSource): ReadUserReadinesses {
        return ReadUserReadinesses(localDataSource)
    }


    @Provides
    fun provideDeleteReadiness(localDataSource: LocalDataSource): DeleteReadiness {
        return DeleteReadiness(localDataSource)
    }

    @Provides
    fun provideCreateMyRom(localDataSource: LocalDataSource): CreateMyRom {
        return CreateMyRom(localDataSource)
    }

    /**
     * As with provideGetTeams, the name differs from the bound type: this supplies ReadUserRoms,
     * and the ReadUserMy methods for jumps, lifts and auto lifts likewise return ReadUserJumps,
     * ReadUserLifts and ReadUserAutoLifts.
     */
    @Provides
    fun provideReadUserMyRom(localDataSource: LocalDataSource): ReadUserRoms {
        return ReadUserRoms(localDataSource)
    }


    @Provides
    fun provideDeleteMyRom(localDataSource: LocalDataSource): DeleteMyRom {
        return DeleteMyRom(localDataSource)
    }

    @Provides
    fun provideCreateNordics(localDataSource: LocalDataSource): CreateNordics {
        return CreateNordics(localDataSource)
    }

    @Provides
    fun provideReadUserNordics(localDataSource: LocalDataSource): ReadUserNordics {
        return ReadUserNordics(localDataSource)
    }


    @Provides
    fun provideDeleteNordics(localDataSource: LocalDataSource): DeleteNordics {
        return DeleteNordics(localDataSource)
    }

    @Provides
    fun provideCreateMyJump(localDataSource: LocalDataSource): CreateMyJump {
        return CreateMyJump(localDataSource)
    }

    @Provides
    fun provideReadUserMyJump(localDataSource: LocalDataSource): ReadUserJumps {
        return ReadUserJumps(localDataSource)
    }


    @Provides
    fun provideDeleteMyJump(localDataSource: LocalDataSource): DeleteMyJump {
        return DeleteMyJump(localDataSource)
    }

    @Provides
    fun provideCreateMyLiftTemplate(localDataSource: LocalDataSource): CreateMyLiftTemplate {
        return CreateMyLiftTemplate(localDataSource)
    }

    @Provides
    fun provideReadMyLiftTemplate(localDataSource: LocalDataSource): ReadMyLiftTemplates {
        return ReadMyLiftTemplates(localDataSource)
    }

    @Provides
    fun provideDeleteMyLiftTemplate(localDataSource: LocalDataSource): DeleteMyLiftTemplate {
        return DeleteMyLiftTemplate(localDataSource)
    }

    @Provides
    fun provideUpdateMyLiftTemplate(localDataSource: LocalDataSource): UpdateMyLiftTemplate {
        return UpdateMyLiftTemplate(localDataSource)
    }

    @Provides
    fun provideCreateMyLift(localDataSource: LocalDataSource): CreateMyLift {
        return CreateMyLift(localDataSource)
    }

    @Provides
    fun provideReadUserMyLift(localDataSource: LocalDataSource): ReadUserLifts {
        return ReadUserLifts(localDataSource)
    }


    @Provides
    fun provideDeleteMyLift(localDataSource: LocalDataSource): DeleteMyLift {
        return DeleteMyLift(localDataSource)
    }

    @Provides
    fun provideCreateMyLiftAuto(localDataSource: LocalDataSource): CreateMyLiftAuto {
        return CreateMyLiftAuto(localDataSource)
    }

    @Provides
    fun provideReadUserMyLiftAuto(localDataSource: LocalDataSource): ReadUserAutoLifts {
        return ReadUserAutoLifts(localDataSource)
    }


    @Provides
    fun provideDeleteMyLiftAuto(localDataSource: LocalDataSource): DeleteMyLiftAuto {
        return DeleteMyLiftAuto(localDataSource)
    }

    /**
     * To make another use case injectable in the same style, add a method like this one that takes
     * LocalDataSource and returns the new type.
     */
    @Provides
    fun provideUpdateMyLiftAuto(localDataSource: LocalDataSource): UpdateMyLiftAuto {
        return UpdateMyLiftAuto(localDataSource)
    }

    @Provides
    fun provideCreateRun(localDataSource: LocalDataSource): CreateRun {
        return CreateRun(localDataSource)
    }

    @Provides
    fun provideReadUserRun(localDataSource: LocalDataSource): ReadUserRuns {
        return ReadUserRuns(localDataSource)
    }

    @Provides
    fun provideDeleteRun(localDataSource: LocalDataSource): DeleteRun {
        return DeleteRun(localDataSource)
    }

    /**
     * UpdateRun holds only the injected data source, so building a new one per injection costs one
     * small object and carries no state between uses.
     */
    @Provides
    fun provideUpdateRun(localDataSource: LocalDataSource): UpdateRun {
        return UpdateRun(localDataSource)
    }
}
