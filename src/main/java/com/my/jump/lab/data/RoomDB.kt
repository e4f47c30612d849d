/*
 * Declares the Room database over ten entity tables and exposes one DAO getter per table. Room
 * generates the concrete subclass and each DAO implementation at build time. On open it checks the
 * stored schema against this declaration, so changing any entity without raising the version and
 * supplying a migration makes opening fail.
 */
package com.my.jump.lab.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.my.jump.lab.data.dao.MyJumpDAO
import com.my.jump.lab.data.dao.MyLiftAutoDAO
import com.my.jump.lab.data.dao.MyLiftDAO
import com.my.jump.lab.data.dao.MyLiftTemplateDAO
import com.my.jump.lab.data.dao.MyRomDAO
import com.my.jump.lab.data.dao.NordicsDAO
import com.my.jump.lab.data.dao.ReadinessDAO
import com.my.jump.lab.data.dao.RunDAO
import com.my.jump.lab.data.dao.TeamDAO
import com.my.jump.lab.data.dao.UserDAO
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

/**
 * exportSchema = false means no schema JSON is written, so there is no exported history for
 * auto-migrations to compare against.
 */
@Database(
    entities = [MyJump::class, Run::class, MyLift::class, MyLiftTemplate::class, MyRom::class, Readiness::class, MyLiftAuto::class, Nordics::class, User::class, Team::class],
    version = 5, exportSchema = false
)
abstract class RoomDB : RoomDatabase() {

    /**
     * Each getter returns the Room-generated implementation bound to this database instance.
     */
    abstract fun myJumpDao(): MyJumpDAO
    abstract fun runDao(): RunDAO
    abstract fun myLiftDao(): MyLiftDAO
    abstract fun myLiftAutoDao(): MyLiftAutoDAO
    abstract fun myLiftTemplateDao(): MyLiftTemplateDAO
    abstract fun myRomDao(): MyRomDAO
    abstract fun readinessDao(): ReadinessDAO
    abstract fun nordicsDao(): NordicsDAO
    abstract fun userDao(): UserDAO
    abstract fun teamDao(): TeamDAO

}
