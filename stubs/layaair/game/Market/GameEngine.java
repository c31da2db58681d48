package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Stand-in for the game engine (a whole engine, not rebuilt here): it keeps the proxy and the
 * options, and its view is a plain full-size view that shows the game's URL. Pause, resume and
 * destroy are logged.
 */
public class GameEngine implements IPlugin {

    private static final String TAG = "GameEngine";

    private final Context context;
    private final Map<String, String> options = new HashMap<String, String>();
    private IPluginRuntimeProxy proxy;
    private View view;

    public GameEngine(Context context) {
        this.context = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        TextView game = new TextView(context);
        game.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.BLACK);
        game.setTextColor(Color.WHITE);
        game.setText(options.get("gameUrl"));
        view = game;
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
