/*
 * Upgrade hook that DatabaseUpdater hands to DbManager; on a schema upgrade it only logs and
 * alters no tables.
 */
package info.bribelor.client.util;

import android.database.sqlite.SQLiteDatabase;

import com.ixlara.corelibrary.db.UpgradeListener;
import com.ixlara.corelibrary.log.Logger;

final class DatabaseUpgradeListener implements UpgradeListener {
    @Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i("kim更新方法执行=versionCode=3");
    }
}
