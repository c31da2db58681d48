package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the game engine's script bridge (a whole engine, not rebuilt here): there is no
 * game script to run, so it logs the script it would run.
 */
public class ConchJNI {

    private static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
