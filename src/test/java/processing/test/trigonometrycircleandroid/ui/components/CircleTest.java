/*
 * Checks the circle screen by driving CircleView directly with touch events built by
 * MotionEvent.obtain, toolbar taps, the settings dialog and the angle-entry activity, then reading
 * the value columns the screen shows. Every test launches MainActivity and binds its circle; after
 * input that changes the angle, frame() is run by hand so the view sets up, recalculates and draws
 * before the text views are read. The angle-entry helpers replay the lifecycle a device goes
 * through: the main activity stops, gets the result between start and resume, and hands the circle
 * its surface size again.
 */
package processing.test.trigonometrycircleandroid.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import processing.test.trigonometrycircleandroid.App;
import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.ui.activities.ActivityEnterAngle;
import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle screen inside MainActivity. Robolectric's surface gives no canvas, so frames are
 * drawn as CircleThread.run draws them, on a canvas over a bitmap of the view's size.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Opaque ARGB colours expected at the centre pixel of the animate icon while stopped (PLAY)
     * and while running (PAUSE), as App.iconColor samples it.
     */
    private static final int PLAY = 0xff69f0ae;
    private static final int PAUSE = 0xffff6e40;

    /**
     * Kept so tests can run the activity's lifecycle by hand, as the settings and angle-entry
     * tests do.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CircleView circle;
    private Canvas canvas;

    @Before
    public void startTheApp() {
        controller = App.launch();
        activity = controller.get();
        bindCircle();
    }

    /** The circle that the screen shows now, with its surface ready as surfaceCreated leaves it. */
    private void bindCircle() {
        circle = (CircleView) activity.findViewById(R.id.circleSurface);
        circle.setupAllUnchangable();
        // Bitmap.createBitmap throws on a zero width or height, so the view must already be laid
        // out; App.launch idles the main looper before this runs.
        canvas = new Canvas(Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888));
        frame();
    }

    /** One pass of CircleThread.run's loop. */
    private void frame() {
        // setup runs only when needSetup is set and calculate only when needCalculate is set, so a
        // frame after no change just redraws.
        if (circle.needSetup) {
            circle.setup(canvas);
        }
        if (circle.needCalculate) {
            circle.calculate();
        }
        circle.drawing(canvas);
    }

    private void touch(int action, float x, float y) {
        // Events go straight to onTouchEvent with zero times and meta state, so nothing the window
        // does with touches takes part.
        circle.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A drag of the point to the given angle on the circle, then a frame. */
    private void dragTo(double degrees) {
        // Screen y grows downwards, so the sine term is subtracted: at 90° the point lies
        // radiusCircle above the centre.
        float x = circle.centerX + (float) (circle.radiusCircle * Math.cos(Math.toRadians(degrees)));
        float y = circle.centerY - (float) (circle.radiusCircle * Math.sin(Math.toRadians(degrees)));
        // The drag begins on the circle at 0°, right of the centre, and the up event is at the
        // target, so the angle is left there.
        touch(MotionEvent.ACTION_DOWN, circle.centerX + circle.radiusCircle, circle.centerY);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    private void tapCentre() {
        // Down and up at one spot with no move between is the tap that openEnterAngle expects to
        // start ActivityEnterAngle.
        touch(MotionEvent.ACTION_DOWN, circle.centerX, circle.centerY);
        touch(MotionEvent.ACTION_UP, circle.centerX, circle.centerY);
    }

    /** Two fingers on the circle, spaced by the given distance. */
    private void twoFingers(int action, float distance) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Both fingers sit 20 px right of and below the centre, the second one distance px
            // further right, so their spread is exactly distance.
            coords[i].x = circle.centerX + 20 + i * distance;
            coords[i].y = circle.centerY + 20;
        }
        // Two pointers with ids 0 and 1; meta state, buttons, device, edge flags, source and flags
        // are 0, and x and y precision are 1.
        circle.onTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private String shown(int id) {
        return App.text(activity, id);
    }

    private static String rows(String... rows) {
        // Columns hold one value per line, so expected texts are rows joined by newlines with none
        // at the end.
        return String.join("\n", rows);
    }

    @Test
    public void draggingThePointShowsTheAnglesValuesWithSigns() {
        // 60.4° lies within a degree of 60°, so the point snaps and every value is that of π/3,
        // such as sin 0.87 and tg √3 ≈ 1.73.
        dragTo(60.4);
        assertEquals(rows("0.87", "0.5", "1.73", "0.58"), shown(R.id.values1));
        assertEquals(rows("\u221a3/2", "1/2", "\u221a3", "\u221a3/3"), shown(R.id.precValues1));
        // values2 rows read sec, cosec, triangle area, angle and arc: 1/cos 60° = 2.0, 1/sin 60° ≈
        // 1.15, ½·0.866·0.5 ≈ 0.22, 60°0' and 1.05 rad.
        assertEquals(rows("2.0", "1.15", "0.22", "60\u00b00'", "1.05"), shown(R.id.values2));
        assertEquals(rows("", "2\u221a3/3", "", "\u03c0/3"), shown(R.id.precValues2));
        // signs1 only shows a minus where a value is negative; in the first quadrant every row is
        // empty.
        assertEquals(rows("", "", "", ""), shown(R.id.signs1));

        // At 150° cos, tg and ctg turn negative while sin stays positive; values1 shows magnitudes
        // with the minus in the signs column, while the exact column carries its own sign.
        dragTo(150.5);
        assertEquals(rows("", "-", "-", "-"), shown(R.id.signs1));
        assertEquals(rows("0.5", "0.87", "0.58", "1.73"), shown(R.id.values1));
        assertEquals(rows("1/2", "-\u221a3/2", "-\u221a3/3", "-\u221a3"), shown(R.id.precValues1));
        assertEquals(rows("-", "", "", ""), shown(R.id.signs2));
        assertEquals(rows("-2\u221a3/3", "", "", "5\u03c0/6"), shown(R.id.precValues2));
    }

    @Test
    public void anglesSnapWithinOneDegreeAndUndefinedValuesShowInd() {
        // 90.8° snaps to 90°, stored as the float nearest π/2, where tg and sec are undefined and
        // show "ind".
        dragTo(90.8);
        assertEquals(1.5707964f, circle.getAngleRadian(), 0);
        assertEquals(rows("1.0", "0.0", "ind", "0.0"), shown(R.id.values1));
        assertEquals(rows("ind", "1.0", "0.0", "90\u00b00'", "1.57"), shown(R.id.values2));

        // two degrees away: no snap, no exact values, the angle in radians in the last row
        dragTo(42);
        // sin 42° ≈ 0.669 and cos 42° ≈ 0.743 show rounded to two places, and 42° is 0.733 rad.
        assertEquals(rows("0.67", "0.74", "0.9", "1.11"), shown(R.id.values1));
        assertEquals(rows("", "", "", ""), shown(R.id.precValues1));
        assertEquals(rows("", "", "", "0.73"), shown(R.id.precValues2));

        // With snapping off the same drag keeps 60.4°: sec 1/0.494 ≈ 2.02, area ½·0.870·0.494 ≈
        // 0.21, and the angle reads 60°24', as 0.4° is 24 minutes.
        circle.setSnapToBasicAngles(false);
        dragTo(60.4);
        assertEquals(rows("2.02", "1.15", "0.21", "60\u00b024'", "1.05"), shown(R.id.values2));
        assertEquals(rows("", "", "", ""), shown(R.id.precValues1));
    }

    @Test
    public void polarTangentsModeShowsTheDraggedAngle() {
        // Picking a mode changes the mode of the same CircleView, so the circle bound at start
        // stays the one on screen.
        App.pick(activity, R.id.polar_tangents);
        assertTrue(App.checked(activity, R.id.polar_tangents));
        assertEquals(CircleView.MODE_POLAR_TANGENTES, circle.getMode());

        // 225.3° snaps to 225°, where sin and cos are both -√2/2, tg and ctg are 1, sec and cosec
        // are -√2 and the arc is 5π/4.
        dragTo(225.3);
        assertEquals(rows("-", "-", "", ""), shown(R.id.signs1));
        assertEquals(rows("0.71", "0.71", "1.0", "1.0"), shown(R.id.values1));
        assertEquals(rows("-\u221a2/2", "-\u221a2/2", "", ""), shown(R.id.precValues1));
        assertEquals(rows("-\u221a2", "-\u221a2", "", "5\u03c0/4"), shown(R.id.precValues2));
    }

    @Test
    public void cartesianModeMapsTheAreaAcrossToTwoPi() {
        App.pick(activity, R.id.cartesian);
        assertTrue(App.checked(activity, R.id.cartesian));
        assertEquals(CircleView.MODE_CARTESIAN, circle.getMode());
        // The frame runs before areaWidth is read, so the touch position uses the value the
        // cartesian mode's frame leaves.
        frame();

        // three quarters across the area is 3π/2
        float x = circle.centerX - circle.areaWidth / 2f + circle.areaWidth * 0.75f;
        touch(MotionEvent.ACTION_DOWN, x, circle.centerY + 100);
        touch(MotionEvent.ACTION_MOVE, x, circle.centerY + 100);
        touch(MotionEvent.ACTION_UP, x, circle.centerY + 100);
        frame();

        // At 270° (4.71 rad) sin is -1, so only the first sign row shows a minus; cos and ctg are
        // 0, and tg and sec are undefined.
        assertEquals(rows("-", "", "", ""), shown(R.id.signs1));
        assertEquals(rows("1.0", "0.0", "ind", "0.0"), shown(R.id.values1));
        assertEquals(rows("ind", "1.0", "0.0", "270\u00b00'", "4.71"), shown(R.id.values2));
        // the arc's exact value at 270°
        assertEquals(rows("", "", "", "3\u03c0/2"), shown(R.id.precValues2));
    }

    @Test
    public void theAnimateItemStartsAndStopsTheAnimation() {
        // Each tap flips circle.animate and the icon's colour, checked twice to show the toggle
        // works both ways.
        assertEquals(PLAY, App.iconColor(App.toolbarItem(activity, R.id.animate)));

        App.tap(activity, R.id.animate);
        assertTrue(circle.animate);
        assertEquals(PAUSE, App.iconColor(App.toolbarItem(activity, R.id.animate)));

        App.tap(activity, R.id.animate);
        assertFalse(circle.animate);
        assertEquals(PLAY, App.iconColor(App.toolbarItem(activity, R.id.animate)));
    }

    @Test
    public void aSecondFingerStopsTheAnimationAndSpreadingTunesTheAngle() {
        App.tap(activity, R.id.animate);
        float angle = circle.getAngleRadian();

        // ACTION_POINTER_DOWN with pointer index 1 in the action bits is a second finger landing;
        // that alone stops the animation and resets the icon.
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
        assertFalse(circle.animate);
        assertEquals(PLAY, App.iconColor(App.toolbarItem(activity, R.id.animate)));

        // 500 px further apart adds 0.01 rad
        twoFingers(MotionEvent.ACTION_MOVE, 600);
        // The fingers start 100 px apart and end 600 px apart, the 500 px that the expected 0.01
        // rad rests on; the tolerance covers float rounding.
        assertEquals(angle + 0.01f, circle.getAngleRadian(), 1e-6);
    }

    private View openSettings() {
        App.tap(activity, R.id.preferences);
        // The dialog is looked up by the "dialog" tag it is added under on the preferences tap.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    @Test
    public void eachSettingsRowTogglesItsSettingAndTheSettingsAreKept() {
        View settings = openSettings();
        // Each pair is a clickable row and the check box inside it; a click on the row, not on the
        // box, must toggle the box.
        int[][] rows = {
                {R.id.showSin, R.id.checkBoxSin}, {R.id.showCos, R.id.checkBoxCos},
                {R.id.showTg, R.id.checkBoxTg}, {R.id.showCtg, R.id.checkBoxCtg},
                {R.id.showSec, R.id.checkBoxSec}, {R.id.showCosec, R.id.checkBoxCosec},
                {R.id.showArcLength, R.id.checkBoxArcLength}, {R.id.showLabels, R.id.checkBoxLabels},
                {R.id.showValues, R.id.checkBoxValues}, {R.id.showMoreDigits, R.id.checkBoxMoreDigits},
                {R.id.showMinSec, R.id.checkBoxMinSec}, {R.id.snapToBasicAngles, R.id.checkBoxSnapToBasicAngles},
        };
        for (int[] row : rows) {
            CheckBox checkBox = (CheckBox) settings.findViewById(row[1]);
            // Each box starts checked, so the one click turns that setting off.
            assertTrue(checkBox.isChecked());
            settings.findViewById(row[0]).performClick();
            assertFalse(checkBox.isChecked());
        }
        // snapping, the last row, keeps the rebuild that the rows before it asked for
        assertTrue(circle.needSetup);
        // isShowValues and isShowMoreDigits are not read here; the values setting shows through
        // the blocks' visibility, and both boxes are checked again in the reopened dialog.
        assertFalse(circle.isShowSin() || circle.isShowCos() || circle.isShowTg() || circle.isShowCtg()
                || circle.isShowSec() || circle.isShowCosec() || circle.isShowArcLength() || circle.isShowLabels()
                || circle.isShowMinSec() || circle.isSnapToBasicAngles());
        // With values off the whole values area is GONE, not just INVISIBLE, so it takes no space.
        assertEquals(View.GONE, activity.findViewById(R.id.valuesBlocks).getVisibility());

        settings.findViewById(R.id.okButton).performClick();
        // The idle runs posted work, so the fragment lookup after OK sees the dialog gone.
        App.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        // A cold relaunch, with the circle taken from the new activity, shows that all twelve
        // settings were stored and not only held by the old view.
        controller.pause().stop().destroy();
        activity = App.start();
        circle = (CircleView) activity.findViewById(R.id.circleSurface);
        assertFalse(circle.isShowSin() || circle.isShowCos() || circle.isShowTg() || circle.isShowCtg()
                || circle.isShowSec() || circle.isShowCosec() || circle.isShowArcLength() || circle.isShowLabels()
                || circle.isShowMinSec() || circle.isSnapToBasicAngles());
        settings = openSettings();
        assertFalse(((CheckBox) settings.findViewById(R.id.checkBoxValues)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.checkBoxMoreDigits)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.valuesBlocks).getVisibility());
    }

    @Test
    public void exactValuesAndMinutesTakeEffectOnTheNextFrame() {
        View settings = openSettings();
        View exact = activity.findViewById(R.id.precValues1);

        // The box starts checked, so this click turns more digits off, and both exact columns go
        // INVISIBLE at once, before any frame.
        settings.findViewById(R.id.showMoreDigits).performClick();
        assertEquals(View.INVISIBLE, exact.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.precValues2).getVisibility());

        // The drag to 45° happens while the exact columns are hidden; switching back only shows
        // them, and the frame after fills their text.
        dragTo(45);
        settings.findViewById(R.id.showMoreDigits).performClick();
        assertEquals(View.VISIBLE, exact.getVisibility());
        frame();
        assertEquals(rows("\u221a2/2", "\u221a2/2", "", ""), shown(R.id.precValues1));

        // minutes and seconds off: the angle reads in degrees without the angle moving
        settings.findViewById(R.id.showMinSec).performClick();
        // After the frame the angle reads 45.0° in decimal degrees, while sec and cosec stay √2 ≈
        // 1.41, the area 0.25 and the arc 0.79 rad.
        frame();
        assertEquals(rows("1.41", "1.41", "0.25", "45.0\u00b0", "0.79"), shown(R.id.values2));
    }

    /** A tap on the centre, and ActivityEnterAngle started for its result. */
    private ActivityEnterAngle openEnterAngle() {
        tapCentre();
        // peek leaves the intent queued, so ok() can still take it with
        // getNextStartedActivityForResult and return the result against it.
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(ActivityEnterAngle.class.getName(), started.getComponent().getClassName());
        // it covers the circle, whose surface goes
        controller.pause().stop();
        // The angle-entry activity is built from the intent the circle started, so it gets
        // whatever extras the circle put in it.
        return Robolectric.buildActivity(ActivityEnterAngle.class, started).setup().get();
    }

    /**
     * append adds to what the field holds, so a value is built up piece by piece as typing would,
     * and the mirrored field can be read between pieces.
     */
    private void type(ActivityEnterAngle enterAngle, int field, String text) {
        ((EditText) enterAngle.findViewById(field)).append(text);
    }

    private String field(ActivityEnterAngle enterAngle, int field) {
        return ((EditText) enterAngle.findViewById(field)).getText().toString();
    }

    /** OK, and its result handed back to the circle as the system does; the surface comes back. */
    private int ok(ActivityEnterAngle enterAngle) {
        enterAngle.findViewById(R.id.btnOK).performClick();
        assertTrue(enterAngle.isFinishing());
        ShadowActivity result = shadowOf(enterAngle);
        ShadowActivity main = shadowOf(activity);
        // The main activity is started before the result arrives and resumed after it, the order
        // in which Android delivers onActivityResult.
        controller.start();
        main.receiveResult(main.getNextStartedActivityForResult().intent, result.getResultCode(), result.getResultIntent());
        controller.resume();
        // surfaceChanged is called by hand with the view's own size so the circle takes up its
        // surface again before the frame draws the new angle and radius.
        circle.surfaceChanged(circle.getHolder(), 0, circle.getWidth(), circle.getHeight());
        frame();
        // The code tells OK with valid input, RESULT_OK, from OK with nothing usable,
        // RESULT_CANCELED.
        return result.getResultCode();
    }

    @Test
    public void aTapOnTheCentreLetsTheUserTypeTheAngleAndRadius() {
        ActivityEnterAngle enterAngle = openEnterAngle();
        // 90 in the degree field fills the radian field with 90·π/180 printed as a float.
        type(enterAngle, R.id.tvAngleDegree, "90");
        assertEquals("1.5707964", field(enterAngle, R.id.tvAngleRadian));
        // Radius 2 scales the values: sin 90° becomes 2.0, the function names gain the R· prefix
        // and values3 shows the radius.
        type(enterAngle, R.id.tvRadius, "2");

        assertEquals(Activity.RESULT_OK, ok(enterAngle));
        assertEquals(1.5707964f, circle.getAngleRadian(), 0);
        assertEquals(rows("2.0", "0.0", "ind", "0.0"), shown(R.id.values1));
        assertEquals(rows("R\u00b7SIN", "R\u00b7COS", "R\u00b7TG", "R\u00b7CTG"), shown(R.id.functionNames1));
        assertEquals("2.0", shown(R.id.values3));
    }

    @Test
    public void typedAnglesOutsideAFullTurnShowTheirAngleWithinIt() {
        // The drag leaves the angle at 210°; the results below show each typed angle replaces it
        // rather than adding to it.
        dragTo(210.3);
        ActivityEnterAngle enterAngle = openEnterAngle();
        // -45° shows as -45 + 360 = 315°: sin, tg, ctg and cosec negative, cos and sec positive,
        // and the arc 5.5 rad, about 7π/4.
        type(enterAngle, R.id.tvAngleDegree, "-45");
        ok(enterAngle);
        assertEquals(rows("-", "", "-", "-"), shown(R.id.signs1));
        assertEquals(rows("0.71", "0.71", "1.0", "1.0"), shown(R.id.values1));
        assertEquals(rows("", "-", "", ""), shown(R.id.signs2));
        assertEquals(rows("1.41", "1.41", "0.25", "315\u00b00'", "5.5"), shown(R.id.values2));

        enterAngle = openEnterAngle();
        // 405° shows as 405 - 360 = 45°, back in the first quadrant with no signs.
        type(enterAngle, R.id.tvAngleDegree, "405");
        ok(enterAngle);
        assertEquals(rows("", "", "", ""), shown(R.id.signs1));
        assertEquals(rows("1.41", "1.41", "0.25", "45\u00b00'", "0.79"), shown(R.id.values2));
    }

    @Test
    public void theRadiusIsCappedAndEmptyOrUnfinishedFieldsChangeNothing() {
        ActivityEnterAngle enterAngle = openEnterAngle();
        // 25000 is above the cap, so the radius becomes 10000, while the empty angle field leaves
        // the angle at 0.5235988 rad, π/6.
        type(enterAngle, R.id.tvRadius, "25000");
        assertEquals(Activity.RESULT_OK, ok(enterAngle));
        assertEquals(10000f, circle.getRadius(), 0);
        // With R = 10000 at 30°: sec R/cos = 11547.01, cosec R/sin = 20000.0, area ½·10⁸·0.433 =
        // 2.1650634E7, which Float.toString writes with an exponent from 10⁷ up, and arc R·π/6 =
        // 5235.99.
        assertEquals(0.5235988f, circle.getAngleRadian(), 0);
        // the triangle's area ½·R²·|sin α·cos α| passes what an int of hundredths holds
        assertEquals(rows("11547.01", "20000.0", "2.1650634E7", "30\u00b00'", "5235.99"), shown(R.id.values2));

        // a lone "-" or "." is no number yet: the other field empties, and OK counts it as empty
        enterAngle = openEnterAngle();
        // A lone "-" empties the degree field instead of filling it; adding 1 makes -1 rad, which
        // mirrors to -180/π = -57.29578°.
        type(enterAngle, R.id.tvAngleRadian, "-");
        assertEquals("", field(enterAngle, R.id.tvAngleDegree));
        type(enterAngle, R.id.tvAngleRadian, "1");
        assertEquals("-57.29578", field(enterAngle, R.id.tvAngleDegree));
        ((EditText) enterAngle.findViewById(R.id.tvAngleDegree)).setText("");
        // The degree field is cleared first, and a lone "." likewise leaves the radian field
        // empty.
        type(enterAngle, R.id.tvAngleDegree, ".");
        assertEquals("", field(enterAngle, R.id.tvAngleRadian));
        type(enterAngle, R.id.tvRadius, "-");
        // With both angle fields empty and a lone "-" as radius, OK returns RESULT_CANCELED and
        // the radius and angle keep the values set by the first run.
        assertEquals(Activity.RESULT_CANCELED, ok(enterAngle));
        assertEquals(10000f, circle.getRadius(), 0);
        assertEquals(0.5235988f, circle.getAngleRadian(), 0);
    }
}
