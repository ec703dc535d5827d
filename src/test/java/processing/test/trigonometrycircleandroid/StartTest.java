/*
 * Starts the app once as a fresh install would, prints the title, whether the polar projections
 * item is checked, the circle's mode and the titles of the animate and preferences toolbar items,
 * then checks the first three: the circle projections title, that item checked and polar
 * projections mode.
 */
package processing.test.trigonometrycircleandroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app as a fresh install starts it; README's start command runs this and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallOpensTheCircleInPolarProjections() {
        MainActivity activity = App.start();
        CircleView circle = (CircleView) activity.findViewById(R.id.circleSurface);

        // The line is printed before the assertions, so it appears even when one of them fails.
        System.out.println("Screen: " + App.title(activity) + ", drawer item polar_projections checked: "
                + App.checked(activity, R.id.polar_projections) + ", circle mode " + circle.getMode()
                + ", toolbar items: " + App.toolbarItem(activity, R.id.animate).getTitle() + ", "
                + App.toolbarItem(activity, R.id.preferences).getTitle());

        assertEquals(activity.getString(R.string.circleProjections), App.title(activity));
        assertTrue(App.checked(activity, R.id.polar_projections));
        assertEquals(CircleView.MODE_POLAR_PROJECTIONS, circle.getMode());
    }
}
