/*
 * Launches PlayerActivity under Robolectric to check that it is the package's launch target, that
 * creating it copies stored songs into PlayerUtills.allSongs and records itself in the static
 * context, and that PlayerUtills.isNetworkAvailable follows the active network set on a shadowed
 * ConnectivityManager.
 */
package android.intandif.iniplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.intandif.iniplayer.Models.SongItem;
import android.intandif.iniplayer.Utills.DBHelper;
import android.intandif.iniplayer.Utills.PlayerUtills;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void startLoadsTheStoredLibraryIntoTheSharedList() {
        // The nanosecond suffix keeps the path unique, since the database is shared with other
        // tests and may already hold rows.
        String path = "start" + System.nanoTime() + ".mp3";
        Context app = RuntimeEnvironment.getApplication();
        // Stored before the activity is built so that its onCreate finds the row.
        DBHelper.getInstance(app).addSong("Stored", path, "Artist", 0, 1);

        // Resolving the launch intent shows the manifest makes PlayerActivity the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PlayerActivity.class.getName(), launch.getComponent().getClassName());
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, launch).setup().get();

        assertSame(activity, PlayerActivity.context);
        boolean listed = false;
        for (SongItem song : PlayerUtills.allSongs)
            listed |= song.getFilePath().equals(path) && song.getIsFavorite() == 1;
        assertTrue(listed);
    }

    @Test
    public void networkIsAvailableOnlyWhileAnActiveNetworkIsConnected() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A connected active network reports available; a disconnected one and then no network at
        // all must both report unavailable.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(PlayerUtills.isNetworkAvailable());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(PlayerUtills.isNetworkAvailable());

        // A null active network must yield false rather than an exception.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(PlayerUtills.isNetworkAvailable());
    }
}
