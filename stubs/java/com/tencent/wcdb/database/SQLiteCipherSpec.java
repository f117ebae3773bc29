// Stand-in for WCDB's com.tencent.wcdb.database.SQLiteCipherSpec: the stand-in database has no
// encryption, so the spec carries nothing.
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
}
