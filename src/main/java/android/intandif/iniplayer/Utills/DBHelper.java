/*
 * Stores songs and playlists in a local SQLite database through one shared helper obtained with
 * getInstance. onCreate builds the two tables on first open, and onUpgrade drops and rebuilds
 * them, so a version change discards every stored row. Each add, read and delete method opens the
 * writable database itself, prints and swallows any exception, and closes the database in finally,
 * so callers get an empty or partial list or a false result rather than an error. Song rows point
 * to a playlist only through the integer in their playlist column; no foreign key links the
 * tables.
 */
package android.intandif.iniplayer.Utills;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.intandif.iniplayer.Models.Playlist;
import android.intandif.iniplayer.Models.SongItem;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes the framework call onUpgrade on existing databases, which empties
     * both tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "iandiPlayer";
    private static DBHelper mInstance = null;

    private static final String SONG_TABLE = "songs";
    private static final String PLAYLIST_TABLE = "playlists";


    private static final String KEY_ID = "id";
    private static final String KEY_SONG_PATH = "song_path";
    private static final String KEY_SONG_NAME = "song_name";
    private static final String KEY_SONG_ARTIST = "song_artist";
    private static final String KEY_SONG_PLAYLIST_ID = "song_plist_id";
    private static final String KEY_SONG_IS_FAVORITE = "song_fav";
    private static final String KEY_PLAYLIST_ID = "plist_id";
    private static final String KEY_PLAYLIST_NAME = "plist_name";

    private DBHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
        mInstance = this;
    }

    /**
     * Returns the helper created on the first call; the context passed on any later call is
     * ignored.
     */
    public static DBHelper getInstance(Context ctx) {
        if (mInstance == null)
            mInstance = new DBHelper(ctx);
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Column order here fixes the cursor indexes read in getAllSongs: 0 id, 1 path, 2
            // name, 3 artist, 4 favorite, 5 playlist id. An INTEGER PRIMARY KEY column aliases the
            // rowid, so SQLite assigns the id when addSong leaves it out.
            String CREATE_SONGS_TABLE = "CREATE TABLE " + SONG_TABLE + "("
                    + KEY_ID + " INTEGER PRIMARY KEY," + KEY_SONG_PATH + " TEXT,"
                    + KEY_SONG_NAME + " TEXT," + KEY_SONG_ARTIST + " TEXT,"
                    + KEY_SONG_IS_FAVORITE + " INTEGER," + KEY_SONG_PLAYLIST_ID + " INTEGER"+")";
            db.execSQL(CREATE_SONGS_TABLE);

            String CREATE_PLAYLIST_TABLE = "CREATE TABLE " + PLAYLIST_TABLE + "("
                    + KEY_PLAYLIST_ID + " INTEGER PRIMARY KEY," + KEY_PLAYLIST_NAME + " TEXT"
                    + ")";
            db.execSQL(CREATE_PLAYLIST_TABLE);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + PLAYLIST_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + SONG_TABLE);
            // Recreating after the drops leaves empty tables with the current schema.
            onCreate(db);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * plistId is stored as given, without checking that a playlist with that id exists.
     */
    public void addSong(String songName, String path, String artist, int plistId, int isFav) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_SONG_PATH, path);
            values.put(KEY_SONG_NAME, songName);
            values.put(KEY_SONG_ARTIST, artist);
            values.put(KEY_SONG_PLAYLIST_ID, plistId);
            values.put(KEY_SONG_IS_FAVORITE, isFav);
            // insertOrThrow raises on a failed insert, so the failure reaches the catch below
            // rather than showing up only as a -1 return.
            db.insertOrThrow(SONG_TABLE, null, values);
        }catch( Exception ex)
        {ex.printStackTrace();}
        finally {
            db.close();
        }
    }

    public void addPlist(String pName) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_PLAYLIST_NAME, pName);
            // insert returns -1 on failure instead of throwing, and the result is discarded here.
            db.insert(PLAYLIST_TABLE, null, values);
        }catch( Exception ex)
        {ex.printStackTrace();}
        finally {
            db.close();
        }
    }

    public ArrayList<Playlist> getAllPlaylist() {
        ArrayList<Playlist> contentList = new ArrayList<Playlist>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // GROUP BY name collapses playlists that share a name into one row, so two playlists
            // both named Rock come back once, carrying the id of whichever row SQLite picks for
            // that group.
            String selectQuery = "SELECT * FROM " + PLAYLIST_TABLE + " GROUP BY " + KEY_PLAYLIST_NAME;
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Playlist content = new Playlist();
                    content.setId(cursor.getInt(0));
                    content.setName(cursor.getString(1));
                    contentList.add(content);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch( Exception ex)
        {ex.printStackTrace();}
        finally {
            db.close();
        }
        return contentList;
    }

    public ArrayList<SongItem> getAllSongs() {
        ArrayList<SongItem> contentList = new ArrayList<SongItem>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // GROUP BY path returns a file added twice only once, whatever playlist or favorite
            // values its rows hold.
            String selectQuery = "SELECT * FROM " + SONG_TABLE + " GROUP BY " + KEY_SONG_PATH;
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    SongItem content = new SongItem();
                    // Reading starts at index 1, so the id column is never copied into the
                    // SongItem.
                    content.setFilePath(cursor.getString(1));
                    content.setSongName(cursor.getString(2));
                    content.setArtistName(cursor.getString(3));
                    content.setIsFavorite(cursor.getInt(4));
                    content.setPlistId(cursor.getInt(5));
                    contentList.add(content);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch( Exception ex)
        {ex.printStackTrace();}
        finally {
            db.close();
        }
        return contentList;
    }

    // from == 0 deletes from the songs table, anything else from the playlists table
    public boolean delete(String id, int from) {
        boolean bDeleted = false;
        String fromTable = "";
        String idColumn = "";
        if(from == 0) {
            fromTable = SONG_TABLE;
            idColumn = KEY_ID;
        }
        else {
            fromTable = PLAYLIST_TABLE;
            idColumn = KEY_PLAYLIST_ID;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The id is bound as a parameter, and only the table and column names, picked from the
            // constants above, enter the SQL text.
            String deleteQuery = "DELETE FROM " + fromTable + " WHERE " + idColumn + " = ?";
            db.execSQL(deleteQuery, new Object[]{id});
            // Set whenever execSQL does not throw, so deleting an id that matches no row still
            // returns true.
            bDeleted = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return bDeleted;
    }
}
