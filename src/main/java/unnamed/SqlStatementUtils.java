/*
 * Static helpers that classify SQL text by its first three letters, and bind string arguments into
 * a prepared program before running it through that program's session.
 */
package unnamed;

import com.tencent.wcdb.database.SQLiteDatabaseCorruptException;

public final class SqlStatementUtils {
    public static int classify(String sql) {
        sql = sql.trim();
        // Trimmed text shorter than three characters, empty input included, is classed as unknown
        // (99).
        if (sql.length() < 3) {
            return 99;
        }
        int prefix = 0;
        // Packs the upper-cased characters into one int; "select" gives 0x53 | 0x45<<8 | 0x4C<<16
        // = 0x4C4553, which returns 1.
        for (int i = 0; i < 3; i++) {
            int c = sql.charAt(i);
            if (c >= 'a' && c <= 'z') {
                c += 'A' - 'a';
            } else if (c >= 128) {
                // A non-ASCII character stops packing early and leaves a zero high byte, which
                // matches no case and yields 99.
                break;
            }
            prefix |= (c & 0x7F) << (i * 8);
        }
        // The first three upper-cased characters, first character in the lowest byte
        switch (prefix) {
            case 0x414E41: // "ANA"
            case 0x544544: // "DET"
                return 9;

            case 0x415250: // "PRA"
                return 7;

            case 0x444E45: // "END"
            case 0x4D4F43: // "COM"
                return 5;

            case 0x445055: // "UPD"
            case 0x4C4544: // "DEL"
            case 0x504552: // "REP"
            case 0x534E49: // "INS"
                return 2;

            case 0x455243: // "CRE"
            case 0x4F5244: // "DRO"
            case 0x544C41: // "ALT"
                return 8;

            case 0x474542: // "BEG"
                return 4;

            case 0x4C4553: // "SEL"
                return 1;

            case 0x4C4F52: // "ROL"
                return 6;

            case 0x545441: // "ATT"
                return 3;
        }
        return 99;
    }

    public static long bindAndExecute(SqliteProgram program, String[] bindArgs) {
        // Null bindArgs skips binding and executes with whatever program.bindArgs already holds.
        if (bindArgs != null) {
            // Walks from the last argument down, so too many values fail on the first step: 3
            // values for 2 parameters throw at index 3 before any write. A null found later leaves
            // the higher slots already written.
            for (int i = bindArgs.length; --i >= 0; ) {
                final String value = bindArgs[i];
                if (value == null) {
                    final String msg = "the bind value at index " + (i + 1) + " is null";
                    throw new IllegalArgumentException(msg);
                }
                if (i + 1 < 1 || i + 1 > program.parameterCount) {
                    throw new IllegalArgumentException("Cannot bind argument at index "
                            + (i + 1) + " because the index is out of range.  "
                            + "The statement has " + program.parameterCount
                            + " parameters.");
                }
                program.bindArgs[i] = value;
            }
        }
        // The reference taken here is released in finally whether execute returns or throws; a
        // corruption error goes to onCorruption before being rethrown.
        program.acquireReference();
        try {
            return program.getSession().execute(program.sql, program.bindArgs,
                    program.getConnectionFlags(), null);
        } catch (SQLiteDatabaseCorruptException ex) {
            program.onCorruption(ex);
            throw ex;
        } finally {
            program.releaseReference();
        }
    }
}
