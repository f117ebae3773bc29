// Stand-in for WCDB's com.tencent.wcdb.database.SQLiteDatabase: WCDB's SQLite is native Android
// code that cannot load on the JVM, so this hands every call on to android.database.sqlite.
package com.tencent.wcdb.database;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.os.CancellationSignal;

public final class SQLiteDatabase {
    /** Same value as Android's flag: create the file when it does not exist. */
    public static final int CREATE_IF_NECESSARY = 0x10000000;

    /** Makes the cursors of raw queries (not used by the stand-in). */
    public interface CursorFactory {
    }

    public final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (or with CREATE_IF_NECESSARY creates) the database file; no password or cipher here. */
    public static SQLiteDatabase openDatabase(String path, byte[] password, SQLiteCipherSpec cipher,
            CursorFactory factory, int flags, DatabaseErrorHandler errorHandler, int poolSize) {
        int androidFlags = (flags & CREATE_IF_NECESSARY) != 0
                ? android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY
                : android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, androidFlags, errorHandler));
    }

    public void execSQL(String sql) {
        execSQL(sql, null, null);
    }

    /**
     * Runs one statement, or each of several statements given in one string (WCDB runs all of
     * them). WCDB's own full-text tokenizer "mmicu" becomes SQLite's unicode61, and the full-text
     * 'delete' command that the schema's triggers write (which SQLite's FTS3 tables refuse) becomes
     * a plain DELETE of that row.
     */
    public void execSQL(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        String text = sql.replace("tokenize = \"mmicu\"", "tokenize=unicode61")
                .replaceAll("INSERT INTO (\\w+)\\(\\1, rowid, [^)]*\\) VALUES\\('delete', (old\\.\\w+)[^;]*;",
                        "DELETE FROM $1 WHERE rowid = $2;");
        for (String statement : SqlSplitter.split(text)) {
            if (bindArgs == null || bindArgs.length == 0) {
                db.execSQL(statement);
            } else {
                db.execSQL(statement, bindArgs);
            }
        }
    }

    /** Arguments are bound as text, as Android binds query arguments. */
    public Cursor rawQuery(String sql, Object[] selectionArgs) {
        String[] args = null;
        if (selectionArgs != null && selectionArgs.length > 0) {
            args = new String[selectionArgs.length];
            for (int i = 0; i < selectionArgs.length; i++) {
                args[i] = selectionArgs[i] == null ? null : String.valueOf(selectionArgs[i]);
            }
        }
        return db.rawQuery(sql, args);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public String getPath() {
        return db.getPath();
    }

    public void close() {
        db.close();
    }
}
