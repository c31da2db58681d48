/*
 * Runs as a JUnit test so that Robolectric builds the app, and also supplies start and idle to the
 * other tests. run sends all log output to standard output and launches through start. It then
 * turns each entry of the calls property into a reflective call on a public static JSBridge
 * method, idling the main looper after each so posted results land before the next call. Finally
 * it prints the view tree below android.R.id.content.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays the host. It starts the app from its launcher intent, answers the
 * permission prompt "allow", then makes the game script's JSBridge calls named in -Dcalls
 * (separated by ';', an argument after ':') and prints the views under the window's content.
 * Run: mvn test -Dtest=Launch -Dcalls='initBannerAD;playBannerAD;setUserInfo:["12","true"]'
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = start();
        // An unset property gives one empty entry, and ";;" or a trailing ";" give empty entries
        // too; all of them are skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (!call.isEmpty()) {
                System.out.println("JSBridge." + call);
                // The limit of 2 splits at the first colon only, so "setUserInfo:["12","true"]"
                // yields the name and the whole JSON text, even when that text holds colons.
                String[] parts = call.split(":", 2);
                if (parts.length == 1) {
                    // A bare name must match a public method with no arguments, invoked with a
                    // null target because the methods are static; an unknown name throws and fails
                    // the run.
                    JSBridge.class.getMethod(parts[0]).invoke(null);
                } else {
                    // With an argument, the method must take one JSONArray, and text that is not a
                    // JSON array throws before the call.
                    JSBridge.class.getMethod(parts[0], JSONArray.class).invoke(null, new JSONArray(parts[1]));
                }
                idle();
            }
        }
        print(activity.findViewById(android.R.id.content), "");
    }

    /** Starts the launcher activity as Android does and allows what it asks for. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, found the same way the home screen finds
        // it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so any permission prompt has
        // been raised by now.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // If a prompt was raised, the permissions are granted on the shadow application so that
        // later checks pass. A result of all granted is then delivered, as the system does after
        // the user allows.
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Idling runs the work that creation and the permission answer posted before the activity
        // is returned.
        idle();
        return activity;
    }

    /**
     * Runs main-looper tasks until none are due, including tasks posted by those tasks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        // Views without an id print no id part.
        String id = view.getId() == View.NO_ID ? "" : " id=" + view.getResources().getResourceEntryName(view.getId());
        int children = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
        System.out.println(indent + view.getClass().getName() + id + " children=" + children);
        for (int i = 0; i < children; i++) {
            // Each level of depth adds two spaces of indent.
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
