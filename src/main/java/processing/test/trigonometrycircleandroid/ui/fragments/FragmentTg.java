/*
 * Inflates the tangent layout and colours its labels with HTML. It sets the title in the inherited
 * tangent colour, y sub B as a sine term, x sub B as a cosine term, and a two-line text: the
 * hypotenuse condition for OB, OA' and R, then "tg ɑ = A'B'". The markup is built in the inherited
 * field s and converted with Utils.fromHtml before setText.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentTg extends CustomFragment {

    public FragmentTg() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_tg, container, false);
        title = "<strong><big><big><font color='" + colorTg + "' >" +
                res.getString(R.string.tg) +
                "</font></big></big></strong>";

        // y sub B and x sub B keep the sine and cosine colours, so the tangent's inputs match the
        // colours used in the sine and secant fragments.
        TextView tV = rootView.findViewById(R.id.tV);
        s = "<font color='" + colorSin + "' >y<sub><small>B</small></sub></font>";
        tV.setText(Utils.fromHtml(s));

        TextView tV2 = rootView.findViewById(R.id.tV2);
        s = "<font color='" + colorCos + "' >x<sub><small>B</small></sub></font>";
        tV2.setText(Utils.fromHtml(s));

        // The segment list here is OB, OA', R, an order that differs from the secant fragment's
        // OB, R, OA'.
        TextView ifHypo = rootView.findViewById(R.id.textView1);
        s = "<font color='" + colorNormal + "' >" + res.getString(R.string.iff) + " </font>";
        s += "<font color='" + colorHypo + "' >" + res.getString(R.string.hypotenuse) + " </font>";
        s += "<font color='" + colorNormal + "' > (</font>";
        s += "<font color='" + colorHypo + "' >OB</font>";
        s += "<font color='" + colorNormal + "' >, </font>";
        s += "<font color='" + colorHypo + "' >OA'</font>";
        s += "<font color='" + colorNormal + "' >, </font>";
        s += "<font color='" + colorHypo + "' >R</font>";
        s += "<font color='" + colorNormal + "' >) = </font>";
        s += "<font color='" + colorHypo + "' >1</font>";
        // The br tag moves the result onto its own line.
        s += "<font color='" + colorNormal + "' >,</font><br>";

        // The result line "tg ɑ = A'B'" uses the tangent colour for both the function and the
        // segment.
        s += "<font color='" + colorTg + "' >tg \u0251</font>";
        s += "<font color='" + colorNormal + "' > = </font>";
        s += "<font color='" + colorTg + "' >A'B'</font>";
        ifHypo.setText(Utils.fromHtml(s));
        return rootView;
    }
}
