// Stand-in for LitePal's org.litepal.LitePal: the database calls the app makes, over android.database.sqlite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import org.litepal.crud.Tables;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LitePal {

    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "LitePal");
        thread.setDaemon(true);
        return thread;
    });

    /** Opens (or makes) the app's database "litepal.db"; the tables are made when first used. */
    public static void initialize(Context context) {
        Tables.open(context.getApplicationContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null));
    }

    /** Every row of the class's table, oldest first. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.find(modelClass, null, null);
    }

    /** conditions[0] is the WHERE clause with ? marks, the rest are its values, e.g. where("name = ?", name). */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        String table = Tables.table(modelClass);
        return Tables.db().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Sets the given columns of the row with this id, on a background thread. */
    public static void updateAsync(final Class<?> modelClass, final ContentValues values, final long id) {
        ASYNC.execute(() -> {
            try {
                String table = Tables.table(modelClass);
                Tables.db().update(table, values, "id = ?", new String[]{String.valueOf(id)});
            } catch (RuntimeException e) {
                Log.e("LitePal", "update failed", e);
            }
        });
    }
}
