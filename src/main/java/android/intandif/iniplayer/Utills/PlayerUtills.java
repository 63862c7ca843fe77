/*
 * Holds app-wide static playback state: three song lists, the index of the current song, a number
 * selecting the current list and a started flag, plus a check for an active network connection.
 */
package android.intandif.iniplayer.Utills;

import android.content.Context;
import android.intandif.iniplayer.Models.SongItem;
import android.intandif.iniplayer.PlayerActivity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class PlayerUtills {

    public static ArrayList<SongItem> allSongs = new ArrayList<>();
    public static ArrayList<SongItem> favoriteSongs = new ArrayList<>();
    public static ArrayList<SongItem> playlistSongs = new ArrayList<>();

    public static int currentIndex = 0;
    public static int currentList = 0;
    public static Boolean isStartedYest = false;


    public static boolean isNetworkAvailable() {
        // Reads the static PlayerActivity.context, so that field must be assigned before this
        // runs.
        ConnectivityManager cm = (ConnectivityManager) PlayerActivity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network yields null, which gives false here.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
