/*
 * Drives MainActivity through App's helpers and checks its own jobs: bringing back the last screen
 * after a cold relaunch, the values table and its jump back to the circle, the share chooser, the
 * two link items and the advert-removal item. Each test starts its own activity from the launcher
 * intent. Intents the activity starts are only recorded by Robolectric's shadow and read back from
 * it, and the static purchase flag is reset after every test.
 */
package processing.test.trigonometrycircleandroid;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's own jobs: relaunch, the values table, share, links, adverts' purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void unpaid() {
        // The flag is static, so it is set back to false after each test; otherwise the test that
        // buys would leave later tests with the advert item hidden.
        InAppBilling.removingAdvOwned = false;
    }

    /**
     * The old activity is destroyed and a new one is started from the launcher intent, so no saved
     * instance state is passed on: whatever the new activity restores comes from what the app
     * stored itself.
     */
    private static MainActivity relaunch(ActivityController<MainActivity> controller) {
        controller.pause().stop().destroy();
        return App.start();
    }

    private static CircleView circle(MainActivity activity) {
        return (CircleView) activity.findViewById(R.id.circleSurface);
    }

    @Test
    public void aRelaunchOpensTheLastScreenInTheLastCircleMode() {
        ActivityController<MainActivity> controller = App.launch();
        // the circle is shown: only its mode changes
        App.pick(controller.get(), R.id.cartesian);

        MainActivity activity = relaunch(controller);
        // After the relaunch the cartesian item, not the default polar projections item, is
        // checked, and the circle already runs in cartesian mode.
        assertTrue(App.checked(activity, R.id.cartesian));
        assertFalse(App.checked(activity, R.id.polar_projections));
        assertEquals(CircleView.MODE_CARTESIAN, circle(activity).getMode());

        // A second run with a formula page shows that screens other than the circle come back too,
        // seen both in the drawer check and in the toolbar title.
        controller = App.launch();
        App.pick(controller.get(), R.id.formulasHalfAngle);
        activity = relaunch(controller);
        assertTrue(App.checked(activity, R.id.formulasHalfAngle));
        assertEquals(activity.getString(R.string.formulasHalfAngle), App.title(activity));
    }

    @Test
    public void theValuesTableShowsExactValuesAndATapShowsTheAngleOnTheCircle() {
        MainActivity activity = App.start();
        // Polar tangents is picked first, so the later tap on a row can show which circle mode the
        // table goes back to.
        App.pick(activity, R.id.polar_tangents);
        App.pick(activity, R.id.function_values);
        assertEquals(activity.getString(R.string.function_values), App.title(activity));

        // Each row's texts read degrees, radians, sin, cos, tg and ctg in that order; at 90° the
        // tangent is undefined and shows "ind".
        assertEquals("15\u00b0\n\u03c0/12\n(\u221a6-\u221a2)/4\n(\u221a6+\u221a2)/4\n2-\u221a3\n2+\u221a3\n",
                App.allText(activity.findViewById(R.id.angle15)));
        assertEquals("90\u00b0\n\u03c0/2\n1\n0\nind\n0\n", App.allText(activity.findViewById(R.id.angle90)));

        // A tap on the 90° row returns to the circle in the mode picked before the table, with the
        // angle at the float nearest π/2, and moves the drawer's check back to that mode.
        activity.findViewById(R.id.angle90).performClick();
        App.idle();
        assertEquals(activity.getString(R.string.circleProjections), App.title(activity));
        assertEquals(1.5707964f, circle(activity).getAngleRadian(), 1e-6);
        assertEquals(CircleView.MODE_POLAR_TANGENTES, circle(activity).getMode());
        assertTrue(App.checked(activity, R.id.polar_tangents));
        assertFalse(App.checked(activity, R.id.function_values));
    }

    @Test
    public void shareOffersTheStoreLink() {
        MainActivity activity = App.start();
        App.pick(activity, R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_title) + ": " + activity.getString(R.string.link_to_google_play_app),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsAndTermsOfUseOpenTheirLinks() {
        MainActivity activity = App.start();
        int[][] links = {{R.id.other_apps, R.string.developer_apps_link}, {R.id.terms_of_use, R.string.terms_of_use_main_path}};
        for (int[] link : links) {
            App.pick(activity, link[0]);
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by its own pick.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(activity.getString(link[1])), view.getData());
        }
    }

    @Test
    public void removingAdvertsBuysNothingUnpaidAndHidesTheItemOnceOwned() {
        MainActivity activity = App.start();
        App.pick(activity, R.id.remove_adv);
        // Without a purchase the pick starts no activity at all and the item stays in the drawer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(App.drawer(activity).getMenu().findItem(R.id.remove_adv).isVisible());

        InAppBilling.removingAdvOwned = true;
        activity = App.start();
        assertFalse(App.drawer(activity).getMenu().findItem(R.id.remove_adv).isVisible());
    }
}
