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

@Database(
    entities = [Jump::class, Run::class, Lift::class, LiftTemplate::class, Rom::class, Readiness::class, AutLift::class, Nordic::class, LocalUser::class, Team::class],
    version = 1, exportSchema = false
)
abstract class RoomDB : RoomDatabase() {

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
