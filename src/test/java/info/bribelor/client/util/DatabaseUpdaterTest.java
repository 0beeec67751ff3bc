/*
 * Checks that bribelor.db is at version 1 after the app starts and that calling
 * DatabaseUpdater.updatedDB again keeps a saved keyword. It also checks that opening an older
 * database at version 3 with DatabaseUpgradeListener raises its version while its rows remain
 * readable.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.bean.SearchKeywordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app opens bribelor.db at version 1 on start; its upgrade only logs, so stored rows stay. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpdaterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the named file read-only, reads its version and closes it in finally, so the file is
     * released even if the read throws.
     */
    private int version(String name) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }

    @Test
    public void theAppStartOpensTheDatabaseAtVersionOne() {
        // the application's onCreate has run DatabaseUpdater.updatedDB
        assertEquals(1, version("bribelor.db"));
        SearchKeywordEntity keyword = new SearchKeywordEntity();
        keyword.setKeyword("三体");
        DbManager.create(app, "bribelor.db").save(keyword);
        // A second updatedDB call must leave the single saved keyword row in place, as the count
        // below checks.
        DatabaseUpdater.updatedDB(app);
        assertEquals(1, DbManager.create(app, "bribelor.db").findAll(SearchKeywordEntity.class).size());
    }

    @Test
    public void anUpgradeKeepsTheStoredRows() {
        // Writes a version 1 file by hand, with a table named after the entity, so DbManager finds
        // an existing older database rather than a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("older.db"), null);
        old.execSQL("CREATE TABLE SearchKeywordEntity (id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT)");
        old.execSQL("INSERT INTO SearchKeywordEntity (keyword) VALUES ('三体')");
        old.setVersion(1);
        old.close();

        // Requesting version 3 on a version 1 file goes through the listener. The row inserted by
        // raw SQL must still read back through the entity.
        DbManager db = DbManager.create(app, "older.db", true, 3, new DatabaseUpgradeListener());
        assertEquals(3, version("older.db"));
        assertEquals("三体", db.findAll(SearchKeywordEntity.class).get(0).getKeyword());
    }
}
