/*
 * fv3 subclass over an SQLiteDatabase; toString prefixes the field h with "SQLiteProgram: ".
 */
package unnamed;

import com.tencent.wcdb.database.SQLiteDatabase;

public final class SqliteProgram extends fv3 {
	public SqliteProgram(SQLiteDatabase db, String sql, Object[] bindArgs) {
		super(db, sql, bindArgs);
	}

	@Override
	public String toString() {
		return "SQLiteProgram: " + this.h;
	}
}
