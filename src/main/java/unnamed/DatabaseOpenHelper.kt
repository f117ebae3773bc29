package unnamed

import android.content.Context
import com.tencent.wcdb.database.SQLiteDatabase
import com.tencent.wcdb.database.SQLiteOpenHelper

/**
 * Opens the app database: a new file gets the tables of SqlSchema (clearTables), a version
 * change drops every table and makes them again.
 */
abstract class DatabaseOpenHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    /** Creates the tables. */
    abstract fun clearTables(database: SQLiteDatabase?)

    override fun onCreate(db: SQLiteDatabase) {
        clearTables(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (s in SqlSchema.dropStatements) {
            db.execSQL(s, null, null)
        }
        clearTables(db)
    }
}
