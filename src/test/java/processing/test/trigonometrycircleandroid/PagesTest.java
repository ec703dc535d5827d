/*
 * Opens every function and formula page in turn from one running activity and checks three things
 * for each: its drawer item becomes checked, the toolbar shows its title string, and the page
 * shows a known piece of its text. Function pages are read from their single statement view, which
 * must also carry more than one colour span. Formula pages are read as all visible text under the
 * content frame, since their content is spread over many views.
 */
package processing.test.trigonometrycircleandroid;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every function and formula page, opened from its drawer item.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void eachPageShowsItsTitleAndContent() {
        // drawer item, title, what the page shows
        Object[][] functionPages = {
                {R.id.sin, R.string.sin, "sin \u0251 = opposite (AB, yB)"},
                {R.id.cos, R.string.cos, "cos \u0251 = adjacent (OA, xB)"},
                {R.id.tg, R.string.tg, "tg \u0251 = A'B'"},
                {R.id.ctg, R.string.ctg, "tg \u0251 = A''B''"},
                {R.id.sec, R.string.sec, "sec \u0251 = OB'"},
                {R.id.cosec, R.string.cosec, "cosec \u0251 = OB''"},
                {R.id.s_triangle, R.string.sTriangle, "if hypotenuse (OB, R) = 1,"},
        };
        // Each snippet must match one text as a substring, so the power-reduction snippet includes
        // the line break that its text has after the left side.
        Object[][] formulaPages = {
                {R.id.function_ssp, R.string.formulasSSP, "tg, ctg: \u03c0"},
                {R.id.formulasBasic, R.string.formulasBasic, "sin\u00b2\u0251 + cos\u00b2\u0251 = 1"},
                {R.id.formulasAnglesTransformations, R.string.formulasAnglesTransformations, "sin(\u03c0/2 - \u0251) = cos \u0251"},
                {R.id.formulasDoubleAngle, R.string.formulasDoubleAngle, "sin 2\u0251 = 2 sin \u0251 cos \u0251"},
                {R.id.formulasTripleAngle, R.string.formulasTripleAngle, "sin 3\u0251 = 3 sin \u0251 - 4 sin\u00b3\u0251"},
                {R.id.formulasHalfAngle, R.string.formulasHalfAngle, "cos(\u0251/2) = \u00b1\u221a((1 + cos \u0251) / 2)"},
                {R.id.formulasFunctionsSumAndDifferences, R.string.formulasFunctionsSumAndDifferences, "sin(\u0251 \u00b1 \u03b2) = sin \u0251 cos \u03b2 \u00b1 cos \u0251 sin \u03b2"},
                {R.id.formulasFunctionsMultiplication, R.string.formulasFunctionsMultiplication, "cos \u0251 cos \u03b2 = (cos(\u0251 - \u03b2) + cos(\u0251 + \u03b2)) / 2"},
                {R.id.formulasPowerReduction, R.string.formulasPowerReduction, "sin4\u0251 = \n(3 - 4 cos 2\u0251 + cos 4\u0251) / 8"},
                {R.id.formulasDifferencials, R.string.formulasDifferencials, "(tg x)' = 1 / cos\u00b2x"},
                {R.id.formulasIntegrals, R.string.formulasIntegrals, "\u222b sin x dx = -cos x + C"},
        };
        // One activity serves every page, so each pick also shows that the title and drawer check
        // move on from the page before.
        MainActivity activity = App.start();

        for (Object[] page : functionPages) {
            App.pick(activity, (Integer) page[0]);
            assertTrue(App.checked(activity, (Integer) page[0]));
            assertEquals(activity.getString((Integer) page[1]), App.title(activity));
            TextView statement = (TextView) activity.findViewById(R.id.textView1);
            // The full text is the assertion's message, so a failing run shows what the page did
            // show.
            assertTrue(statement.getText().toString(), statement.getText().toString().contains((String) page[2]));
            // the statement is coloured HTML
            assertTrue(((Spanned) statement.getText()).getSpans(0, statement.length(), ForegroundColorSpan.class).length > 1);
        }
        for (Object[] page : formulaPages) {
            App.pick(activity, (Integer) page[0]);
            assertTrue(App.checked(activity, (Integer) page[0]));
            assertEquals(activity.getString((Integer) page[1]), App.title(activity));
            // allText skips views that are not VISIBLE, so text in hidden views cannot satisfy the
            // check.
            String shown = App.allText(activity.findViewById(R.id.content_frame));
            assertTrue(shown, shown.contains((String) page[2]));
        }
    }
}
