/*
 * Exercises DBHelper against a Robolectric database: songs are looked up by path through
 * getAllSongs, playlists by name through getAllPlaylist, and each test checks adding,
 * de-duplication and deletion by id using only rows it created.
 */
package android.intandif.iniplayer.Utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.intandif.iniplayer.Models.Playlist;
import android.intandif.iniplayer.Models.SongItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// DBHelper is a process-wide singleton whose tables outlive a test, so each test uses its own names.
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
    /**
     * A nanosecond tag prefixes every path and playlist name so rows from earlier tests never
     * match the filters below.
     */
    private final String tag = "t" + System.nanoTime();

    /**
     * Filtering the full listing lets a test count exactly the rows for one path, e.g. two adds of
     * the same path should leave one.
     */
    private List<SongItem> songs(String path) {
        List<SongItem> found = new ArrayList<>();
        for (SongItem song : db.getAllSongs())
            if (song.getFilePath().equals(path)) found.add(song);
        return found;
    }

    private List<Playlist> playlists(String name) {
        List<Playlist> found = new ArrayList<>();
        for (Playlist plist : db.getAllPlaylist())
            if (plist.getName().equals(name)) found.add(plist);
        return found;
    }

    @Test
    public void savedSongsAreListedOncePerPathWithTheirValues() {
        db.addSong("Song", tag + "/a.mp3", "Artist", 7, 1);
        // Same path again: the listing must still show one entry, carrying playlist id 7 and
        // favourite 1 from the fourth and fifth arguments.
        db.addSong("Song again", tag + "/a.mp3", "Artist", 7, 1);
        db.addSong("Other", tag + "/b.mp3", "Someone", 0, 0);

        List<SongItem> a = songs(tag + "/a.mp3");
        assertEquals(1, a.size());
        assertEquals("Artist", a.get(0).getArtistName());
        assertEquals(1, a.get(0).getIsFavorite());
        assertEquals(7, a.get(0).getPlistId());
        SongItem b = songs(tag + "/b.mp3").get(0);
        assertEquals("Other", b.getSongName());
        assertEquals("Someone", b.getArtistName());
        assertEquals(0, b.getIsFavorite());
    }

    @Test
    public void playlistsAreListedOncePerNameWithTheirIds() {
        db.addPlist(tag);
        // Adding the same name twice must likewise leave a single playlist.
        db.addPlist(tag);
        db.addPlist(tag + "-other");

        List<Playlist> found = playlists(tag);
        assertEquals(1, found.size());
        // Ids must be positive and differ between the two names.
        assertTrue(found.get(0).getId() > 0);
        assertTrue(found.get(0).getId() != playlists(tag + "-other").get(0).getId());
    }

    @Test
    public void deleteRemovesTheSongOrPlaylistOfThatIdOnly() {
        String path = tag + "/gone.mp3";
        db.addSong("Gone", path, "Artist", 0, 0);
        db.addPlist(tag);
        int songId;
        // SongItem holds no id, so the row id is read straight from the songs table by its
        // song_path column.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT id FROM songs WHERE song_path = ?", new String[]{path})) {
            c.moveToFirst();
            songId = c.getInt(0);
        }
        int plistId = playlists(tag).get(0).getId();
        int songCount = db.getAllSongs().size();
        int plistCount = db.getAllPlaylist().size();

        // Deleting id -1 matches no row yet still returns true and leaves both counts unchanged;
        // the second argument picks songs with 0 and playlists with 1.
        assertTrue(db.delete("-1", 0));
        assertTrue(db.delete("-1", 1));
        assertEquals(songCount, db.getAllSongs().size());
        assertEquals(plistCount, db.getAllPlaylist().size());

        assertTrue(db.delete(String.valueOf(songId), 0));
        assertEquals(0, songs(path).size());
        // Removing the song must not touch the playlist added alongside it.
        assertEquals(1, playlists(tag).size());

        assertTrue(db.delete(String.valueOf(plistId), 1));
        assertEquals(0, playlists(tag).size());
        // Only the earlier song removal shows in the count, so deleting the playlist leaves songs
        // alone.
        assertEquals(songCount - 1, db.getAllSongs().size());
    }
}
