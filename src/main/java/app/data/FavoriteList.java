package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.screens.application.MyApplication;

import java.util.ArrayList;

/**
 * Favourite songs, kept in SQLite. Every instance reads and writes the same database: init() opens
 * it once from the application context, and instances made with new FavoriteList() elsewhere use
 * it as it is. Rows come back in the order they were added; a video is stored only once.
 */
public class FavoriteList {

    private static final String DATABASE_NAME = "favorite.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "favorite";
    private static final String COLUMN_VIDEO_ID = "video_id";
    private static final String COLUMN_NAME_SING = "name_sing";
    private static final String COLUMN_NAME_ARTIST = "name_artist";
    private static final String COLUMN_IMG_URL = "img_url";
    private static final String COLUMN_DURATION = "duration";
    private static final String COLUMN_DESCRIPTION = "description";
    private static final String COLUMN_TITLE_SUGGEST = "title_suggest";

    private static FavoriteDbHelper dbHelper;

    public void init(Context context) {
        synchronized (FavoriteList.class) {
            if (dbHelper == null) {
                dbHelper = new FavoriteDbHelper(context.getApplicationContext());
            }
        }
    }

    /**
     * Before init() has run in this process, the application object opens the same database.
     */
    private static FavoriteDbHelper getHelper() {
        synchronized (FavoriteList.class) {
            if (dbHelper == null && MyApplication.instance != null) {
                dbHelper = new FavoriteDbHelper(MyApplication.instance);
            }
            return dbHelper;
        }
    }

    public ArrayList<VideoEntity> getFavorites() {
        ArrayList<VideoEntity> favorites = new ArrayList<>();
        FavoriteDbHelper helper = getHelper();
        if (helper == null) {
            return favorites;
        }
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                VideoEntity entity = new VideoEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_SING)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_ARTIST)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IMG_URL)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_VIDEO_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DURATION)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DESCRIPTION)));
                entity.setTitleSuggest(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE_SUGGEST)));
                favorites.add(entity);
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }

    public boolean isFavorite(String videoId) {
        FavoriteDbHelper helper = getHelper();
        return helper != null && DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE,
                COLUMN_VIDEO_ID + " = ?", new String[]{videoId}) > 0;
    }

    /**
     * A video id that is already stored is left as it is.
     */
    public void addFavorite(VideoEntity videoEntity) {
        FavoriteDbHelper helper = getHelper();
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_VIDEO_ID, videoEntity.getVideoId());
        values.put(COLUMN_NAME_SING, videoEntity.getNameSing());
        values.put(COLUMN_NAME_ARTIST, videoEntity.getNameArtist());
        values.put(COLUMN_IMG_URL, videoEntity.getImgUrl());
        values.put(COLUMN_DURATION, videoEntity.getDuration());
        values.put(COLUMN_DESCRIPTION, videoEntity.getDescription());
        values.put(COLUMN_TITLE_SUGGEST, videoEntity.getTitleSuggest());
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeFavorite(String videoId) {
        FavoriteDbHelper helper = getHelper();
        if (helper == null) {
            return;
        }
        helper.getWritableDatabase().delete(TABLE, COLUMN_VIDEO_ID + " = ?", new String[]{videoId});
    }

    /**
     * Same as removeFavorite.
     */
    public void deleteFavorite(String videoId) {
        removeFavorite(videoId);
    }

    private static class FavoriteDbHelper extends SQLiteOpenHelper {

        FavoriteDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_VIDEO_ID + " TEXT NOT NULL UNIQUE, "
                    + COLUMN_NAME_SING + " TEXT, "
                    + COLUMN_NAME_ARTIST + " TEXT, "
                    + COLUMN_IMG_URL + " TEXT, "
                    + COLUMN_DURATION + " TEXT, "
                    + COLUMN_DESCRIPTION + " TEXT, "
                    + COLUMN_TITLE_SUGGEST + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
