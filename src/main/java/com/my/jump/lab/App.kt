/*
 * Serves as the Hilt application class. In construction it stores itself in a static instance,
 * which the companion helpers use as their Context, and in onCreate it builds the Room database.
 * The companion also holds request codes, fixed key strings and three helpers.
 * hasStoragePermission is true when READ_EXTERNAL_STORAGE is granted, or when the device is on API
 * 33 or later and either READ_MEDIA_IMAGES or READ_MEDIA_VIDEO is granted; this is because &&
 * binds tighter than ||.
 */
package com.my.jump.lab

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.my.jump.lab.data.RoomDB
import dagger.hilt.android.HiltAndroidApp
import java.io.File

@HiltAndroidApp
class App : Hilt_App() {

    companion object {
        /**
         * These four values differ from one another, so each camera or gallery request can be
         * matched to its own result.
         */
        val TAKE_CAMERA_PHOTO_REQUEST_CODE = 101
        val PHOTO_FROM_GALLERY_REQUEST_CODE = 102
        val TAKE_CAMERA_VIDEO_REQUEST_CODE = 103
        val VIDEO_FROM_GALLERY_REQUEST_CODE = 104

        val MILLIS_OF_SECOND = 1000
        /**
         * This is standard gravity in m/s².
         */
        val GRAVITY_ACCELERATION = 9.81

        /**
         * Each key is a fixed string. Changing one means anything already saved under the old
         * string is no longer found through it.
         */
        val USER_ID_SPK = "settings.user.id"
        val USER_PHOTO_PATH_SPK = "settings.user.photo"
        val USER_TEAM_ID_SPK = "settings.user.teamid"
        val USER_NAME_SPK = "settings.user.name"
        val USER_TEAM_NAME_SPK = "settings.user.team.name"
        val USER_BODY_MASS_SPK = "settings.user.bodymass"
        val USER_HP0_SPK = "settings.user.hp0"
        val URL_TO_SHOW_SPK = "settings.web.url"
        val SELECTED_TEST_SPK = "selected.test.name"
        val SELECTED_RESULTS_TEST_SPK = "selected.results.test.name"
        val TWITTER_URL = "https://twitter.com/example_user"
        val TUTORIALS_YOUTUBE_URL =
            "https://www.youtube.com/playlist?list=PLACEHOLDER_PLAYLIST_ID"
        val RESEARCHGATE_URL =
            "https://www.researchgate.net/profile/Example-Researcher"


        val READ_EXTERNAL_STORAGE_REQUEST = 0x1045

        val ORANGE_THRESHOLD_SPK = "settings.test.threshold.moderate"
        val RED_THRESHOLD_SPK = "settings.test.threshold.fatigue"
        val HZ_SPK = "settings.test.hz"
        val CUSTOM_VERTICAL_SPK = "settings.test.custom.vertical"
        val CUSTOM_HORIZONTAL_SPK = "settings.test.custom.horizontal"


        val METRICAL_SYSTEM_SPK = "settings.app.units"

        val VIDEO_FROM_GALLERY_SPK = "settings.video.from.gallery"

        val PURCHASED_PRODUCTS_SPK = "purchased.products"

        val LIFT_TEMPLATE_SPK = "selected.test.lift.template"
        /**
         * dd.MM.yyyy puts the day first. HH is the 24-hour clock, 00 to 23.
         */
        val DATE_FORMAT = "dd.MM.yyyy HH:mm"
        /**
         * With MILLIS_OF_SECOND this gives 150 × 1000 = 150,000 ms, that is 2 minutes 30 seconds.
         */
        val REST_TIME_SECONDS = 150
        val TRIAL_SPK = "settings.trial"
        val PLATE_SIZE_SPK = "settings.test.lift.plate.size"
        val COUNTDOWN_SPK = "settings.test.lift.countdown"
        val TARGET_VELOCITY_SPK = "settings.test.lift.target.velocity"

        val DEFAULT_V1_SPK = "settings.test.lift.default.v1"
        val DEFAULT_TARGET_VELOCITY_SPK = "settings.test.lift.default.target.velocity"
        val LIFT_MODE_CHANGED_SPK = "settings.test.lift.mode.changed"
        val REQUEST_REVIEW_SPK = "main.request.review"

        /**
         * hasStoragePermission and shareCSV use this as their Context. Reading it before an App
         * object is constructed throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        // Adds image columns to the User and Team tables
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room runs this when it opens a version-4 database for schema version 5. Existing
                // rows get NULL in both new columns.
                database.execSQL("ALTER TABLE User ADD COLUMN image BLOB")
                database.execSQL("ALTER TABLE Team ADD COLUMN image BLOB")
            }
        }

        // Checks whether external storage or media read access is granted
        fun hasStoragePermission() =
            ContextCompat.checkSelfPermission(
                instance,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && (ContextCompat.checkSelfPermission(
                instance,
                android.Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                instance,
                android.Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED)

        /**
         * Resets the specified field of [target] to null
         */
        fun resetField(target: Any, fieldName: String) {
            // getDeclaredField searches only target's own class and not its superclasses. It
            // throws NoSuchFieldException if no field has that name, and a primitive field cannot
            // be set to null.
            val field = target.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.set(target, null)
        }

        fun shareCSV(fileOut: File, filename: String, activity: Activity) {
            val csvIntent = Intent(Intent.ACTION_SEND)
            // The authority must match a FileProvider declared for this package, for example
            // "com.example" becomes "com.example.fileprovider". A file outside that provider's
            // configured paths makes getUriForFile throw IllegalArgumentException.
            val uri: Uri = FileProvider.getUriForFile(
                instance,
                instance.packageName + ".fileprovider",
                fileOut
            )
            csvIntent.putExtra(Intent.EXTRA_STREAM, uri)
            csvIntent.type = "text/csv"
            // Without this flag, the app chosen to receive the share could not open the content
            // URI.
            csvIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(csvIntent, filename))
        }
    }

    /**
     * This stays unset until onCreate runs, so reading it earlier throws.
     */
    lateinit var localDB: RoomDB

    init {
        // The init block runs while the object is being constructed, before onCreate, so instance
        // is available before localDB is.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // DAO calls are allowed on the main thread. MIGRATION_4_5 handles a step from 4 to 5, and
        // any upgrade step with no registered migration drops and recreates the tables, losing
        // their rows.
        localDB =
            Room.databaseBuilder(this, RoomDB::class.java, "my.jump.lab.local")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_4_5)
                .build()
    }
}
