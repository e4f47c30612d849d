package com.my.jump.lab

import android.content.SharedPreferences
import android.os.Looper
import androidx.core.content.FileProvider
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.Preferences
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps that the Robolectric tests share: a fresh install, the app's start, an athlete made as the forms make one. */
object AppTest {
    /**
     * GlobalSettings, the stored purchases, the Test catalogue and FileProvider's roots keep their state in the test JVM, while each test
     * has its own data folder: start each test as a fresh install.
     */
    fun freshInstall() {
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }
        Preferences::class.java.getDeclaredField("sharedPrefs").run {
            isAccessible = true
            (get(GlobalSettings) as SharedPreferences).edit().clear().commit()
        }
        Test::class.java.getDeclaredField("purchased").run {
            isAccessible = true
            Test.values().forEach { set(it, false) }
        }
        GlobalSettings.savePurchasedProducts()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, as the app's coroutines and timers get there in real time. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** A team with one athlete, selected as the active athlete. */
    fun givenAthlete(bodyMass: Double = 70.0, hp0: Double = 0.4, height: Double = 180.0): User = runBlocking {
        val source = RoomDataSource()
        source.createTeam(Team(name = "Club"))
        val team = source.getTeams(false).first()
        source.createUser(User(teamId = team.id, name = "Ann", bodyMass = bodyMass, hp0 = hp0, height = height))
        source.getUser(GlobalSettings.userId)
    }
}
