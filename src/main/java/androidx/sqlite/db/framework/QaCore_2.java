/*
 * A SQLite cursor factory that forwards every newCursor request to one of two static helpers on
 * FrameworkSQLiteDatabase, passing the stored target and all four framework arguments through
 * unchanged.
 */
package androidx.sqlite.db.framework;

public final class QaCore_2
    implements android.database.sqlite.SQLiteDatabase.CursorFactory{

    public final java.lang.Object q_fx_11;
    /**
     * Zero routes to the helper that takes a SupportSQLiteQuery; any other value takes the
     * ComposeItemContent path.
     */
    public final int q_fx_10;

    public QaCore_2(java.lang.Object target, int kind) {

        this.q_fx_10=kind;
        this.q_fx_11=target;
    }

    @java.lang.Override
    public final android.database.Cursor newCursor(android.database.sqlite.SQLiteDatabase  database, android.database.sqlite.SQLiteCursorDriver driver, java.lang.String  editTable, android.database.sqlite.SQLiteQuery  query) {

        // the kind chooses which cursor factory the stored target is handed to
        switch (q_fx_10) {
            case 0:
                // The cast throws ClassCastException if the target given with kind 0 is not a
                // SupportSQLiteQuery.
                return androidx.sqlite.db.framework.FrameworkSQLiteDatabase.q_fx_11((androidx.sqlite.db.SupportSQLiteQuery)q_fx_11, database, driver, editTable, query);
            default:
                return androidx.sqlite.db.framework.FrameworkSQLiteDatabase.q_fx_16((function.ComposeCallbacks.ComposeItemContent)q_fx_11, database, driver, editTable, query);
        }
    }
}
