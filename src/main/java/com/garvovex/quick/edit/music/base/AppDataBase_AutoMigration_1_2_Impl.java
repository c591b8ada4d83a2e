package com.garvovex.quick.edit.music.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from version 1 to 2, in the form Room generates it: version 2 adds the
 * template's text (ttsContent) to AIVoiceTemplateInfo.
 */
@SuppressWarnings({"unchecked", "deprecation"})
class AppDataBase_AutoMigration_1_2_Impl extends Migration {
  public AppDataBase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `AIVoiceTemplateInfo` ADD COLUMN `ttsContent` TEXT DEFAULT NULL");
  }
}
