/*
 * Abstract Room database base with no members; a subclass supplies everything.
 */
package com.dalberen.fiction.base_dranonex.db_dranonex;

import androidx.room.RoomDatabase;

public abstract class NovelChapterDatabase extends RoomDatabase {

}
