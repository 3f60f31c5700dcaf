/*
 * Room migration from schema 47 to 48: adds two columns to books and rebuilds httpTTS with a new
 * lastUpdateTime column by creating a new table, copying the rows, dropping the old table and
 * renaming the new one.
 */
package io.legado.app.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_47_48_Impl extends Migration {
    public AppDatabase_AutoMigration_47_48_Impl() {
        super(47,48);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `books` ADD COLUMN `sex` INTEGER NOT NULL DEFAULT 1");
        database.execSQL("ALTER TABLE `books` ADD COLUMN `isFinish` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_httpTTS` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `contentType` TEXT, `concurrentRate` TEXT DEFAULT '0', `loginUrl` TEXT, `loginUi` TEXT, `header` TEXT, `loginCheckJs` TEXT, `lastUpdateTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // The copy lists only the old columns, so lastUpdateTime is 0 in every copied row. This
        // step must run before the DROP or the rows are lost.
        database.execSQL("INSERT INTO `_new_httpTTS` (`loginUrl`,`name`,`concurrentRate`,`header`,`loginCheckJs`,`loginUi`,`id`,`contentType`,`url`) SELECT `loginUrl`,`name`,`concurrentRate`,`header`,`loginCheckJs`,`loginUi`,`id`,`contentType`,`url` FROM `httpTTS`");
        database.execSQL("DROP TABLE `httpTTS`");
        database.execSQL("ALTER TABLE `_new_httpTTS` RENAME TO `httpTTS`");
    }
}
