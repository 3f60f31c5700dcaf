/*
 * Builds a database at schema version 47 by hand, runs the 47 to 48 auto migration on it and
 * checks that existing rows survive with the new columns filled in.
 */
package io.legado.app.data

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseMigrationTest {

    @Test
    fun migrates47To48KeepingRows() {
        // The helper is opened at version 47 on a new file, so only onCreate runs and onUpgrade
        // can stay empty.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name("app47.db").callback(object : SupportSQLiteOpenHelper.Callback(47) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    // The tables and columns written here stand for schema 47. The migration must
                    // find them as written, or it fails on a missing column.
                    db.execSQL("CREATE TABLE books (bookUrl TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL)")
                    db.execSQL("INSERT INTO books VALUES ('u1', '书一')")
                    db.execSQL("CREATE TABLE httpTTS (id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL, url TEXT NOT NULL, contentType TEXT, concurrentRate TEXT, loginUrl TEXT, loginUi TEXT, header TEXT, loginCheckJs TEXT)")
                    // Only some columns are given, so the copied row also carries nulls through
                    // the migration.
                    db.execSQL("INSERT INTO httpTTS (id, name, url, concurrentRate) VALUES (7, '朗读', 'http://127.0.0.1/tts', '2')")
                }

                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        // Opening writableDatabase is what runs onCreate and fills the tables.
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        AppDatabase_AutoMigration_47_48_Impl().migrate(db)
        db.query("SELECT name, sex, isFinish FROM books").use {
            it.moveToFirst()
            // The existing book receives the new columns with their defaults, sex 1 and isFinish
            // 0, and keeps its name.
            assertEquals(listOf("书一", 1, 0), listOf(it.getString(0), it.getInt(1), it.getInt(2)))
        }
        db.query("SELECT id, name, url, concurrentRate, lastUpdateTime FROM httpTTS").use {
            // The count must stay at exactly one, so a migration that copies httpTTS neither loses
            // the row nor doubles it.
            assertEquals(1, it.count)
            it.moveToFirst()
            // Every old value comes through unchanged, and the new lastUpdateTime column reads 0.
            assertEquals(listOf(7, "朗读", "http://127.0.0.1/tts", "2", 0L),
                listOf(it.getInt(0), it.getString(1), it.getString(2), it.getString(3), it.getLong(4)))
        }
    }
}
