/*
 * On creation the activity publishes itself through a static field and reloads the shared song
 * list from the database, replacing any earlier contents.
 */
package android.intandif.iniplayer;

import android.app.Activity;
import android.content.Context;
import android.intandif.iniplayer.Utills.DBHelper;
import android.intandif.iniplayer.Utills.PlayerUtills;
import android.os.Bundle;

public class PlayerActivity extends Activity {

    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Clearing first keeps a re-created activity from doubling the list.
        PlayerUtills.allSongs.clear();
        PlayerUtills.allSongs.addAll(DBHelper.getInstance(this).getAllSongs());
    }
}
