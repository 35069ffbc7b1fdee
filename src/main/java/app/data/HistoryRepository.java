package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnotra.videomusic.freemusic.models.HistorySearchEntity;
import com.pelnotra.videomusic.freemusic.screens.application.MyApplication;

import java.util.ArrayList;

/**
 * Search history, kept in SQLite and shared by every instance (init() opens the database once from
 * the application context). getAllHistory lists the oldest search first and the newest last;
 * searching a text again moves it to the end instead of storing it twice.
 */
public class HistoryRepository {

    private static final String DATABASE_NAME = "history.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "history";
    private static final String COLUMN_ID = "history_id";
    private static final String COLUMN_NAME = "name_history_search";

    private static HistoryDbHelper dbHelper;

    public void init(Context context) {
        synchronized (HistoryRepository.class) {
            if (dbHelper == null) {
                dbHelper = new HistoryDbHelper(context.getApplicationContext());
            }
        }
    }

    /**
     * Before init() has run in this process, the application object opens the same database.
     */
    private static HistoryDbHelper getHelper() {
        synchronized (HistoryRepository.class) {
            if (dbHelper == null && MyApplication.instance != null) {
                dbHelper = new HistoryDbHelper(MyApplication.instance);
            }
            return dbHelper;
        }
    }

    public ArrayList<HistorySearchEntity> getAllHistory() {
        ArrayList<HistorySearchEntity> history = new ArrayList<>();
        HistoryDbHelper helper = getHelper();
        if (helper == null) {
            return history;
        }
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                history.add(new HistorySearchEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME))));
            }
        } finally {
            cursor.close();
        }
        return history;
    }

    public void insertHistory(HistorySearchEntity historySearchEntity) {
        HistoryDbHelper helper = getHelper();
        if (helper == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, historySearchEntity.getId());
        values.put(COLUMN_NAME, historySearchEntity.getNameHistorySearch());
        db.beginTransaction();
        try {
            if (historySearchEntity.getNameHistorySearch() != null) {
                db.delete(TABLE, COLUMN_NAME + " = ?", new String[]{historySearchEntity.getNameHistorySearch()});
            }
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteHistory(String id) {
        HistoryDbHelper helper = getHelper();
        if (helper == null) {
            return;
        }
        helper.getWritableDatabase().delete(TABLE, COLUMN_ID + " = ?", new String[]{id});
    }

    public void clearAll() {
        HistoryDbHelper helper = getHelper();
        if (helper == null) {
            return;
        }
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static class HistoryDbHelper extends SQLiteOpenHelper {

        HistoryDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_ID + " TEXT, "
                    + COLUMN_NAME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
