package processing.test.trigonometrycircleandroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app and works it as a user does: the drawer, the toolbar, what the screen shows.
 */
public class App {

    /** MainActivity from the launcher intent, as a device starts it. */
    public static ActivityController<MainActivity> launch() {
        // The same intent the launcher sends, so start-up runs the path a user's tap would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("processing.test.trigonometrycircleandroid");
        // setup() takes the activity through create, start, resume and visible before the looper
        // is idled.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller;
    }

    public static MainActivity start() {
        return launch().get();
    }

    /** Lets posted work run: the drawer's delayed screen switch, the toolbar's menu. */
    public static void idle() {
        // 300 ms of looper time, enough for work posted with a short delay; a shorter idle leaves
        // the screen switch pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public static NavigationView drawer(MainActivity activity) {
        return (NavigationView) activity.findViewById(R.id.navigation);
    }

    /** A tap on a drawer item. */
    public static void pick(MainActivity activity, int itemId) {
        // Goes through the menu's own item listener, so the activity handles it as a real
        // selection.
        drawer(activity).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    public static boolean checked(MainActivity activity, int itemId) {
        return drawer(activity).getMenu().findItem(itemId).isChecked();
    }

    public static MenuItem toolbarItem(MainActivity activity, int itemId) {
        return ((Toolbar) activity.findViewById(R.id.toolbar_common)).getMenu().findItem(itemId);
    }

    /** A tap on a toolbar item. */
    public static void tap(MainActivity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar_common)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    public static String title(MainActivity activity) {
        // String.valueOf turns a missing title into "null", so a comparison fails instead of
        // throwing.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** The colour at the middle of a toolbar icon. */
    public static int iconColor(MenuItem item) {
        Drawable icon = item.getIcon();
        // A 48×48 bitmap, so (24, 24) is its centre pixel; the icon is scaled into these bounds.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    public static String text(Activity root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All text that a screen shows, view after view. */
    public static String allText(View view) {
        StringBuilder text = new StringBuilder();
        // Only visible TextViews count, but the children of a hidden ViewGroup are still walked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
