package info.bribelor.client.util;

import android.content.Context;

import com.ixlara.corelibrary.db.DbManager;

public final class DatabaseUpdater {
    /**
     * Opens bribelor.db at schema version 1 with the upgrade listener attached.
     */
    public static void updatedDB(Context context) {
        DbManager.create(context, "bribelor.db", true, 1, new DatabaseUpgradeListener());
    }
}
