/*
 * Inflates the cosine layout and fills its labels with coloured HTML, built from the inherited
 * colour fields and string resources and rendered through Utils.fromHtml. The inherited field s
 * serves as a scratch buffer that is reassigned before each label. Each label's text therefore has
 * to be set before the next one starts.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentCos extends CustomFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.function_cos, container, false);

        title = "<strong><big><big><font color='" + colorCos + "' >"
                + res.getString(R.string.cos) + "</font></big></big></strong>";

        TextView tV11 = rv.findViewById(R.id.tV11);
        s = "<font color='" + colorCos + "' >" + res.getString(R.string.adjacent) + "</font>";
        tV11.setText(Utils.fromHtml(s));

        TextView tV = rv.findViewById(R.id.tV);
        // Shows x with subscript B, the same label the formula in textView1 uses for the adjacent
        // side.
        s = "<font color='" + colorCos + "' >x<sub><small>B</small></sub></font>";
        tV.setText(Utils.fromHtml(s));

        TextView side2 = rv.findViewById(R.id.side2);
        s = "<font color='" + colorHypo + "' >" + res.getString(R.string.hypotenuse) + "</font>";
        side2.setText(Utils.fromHtml(s));

        // Builds two lines: first the condition that the hypotenuse (OB, R) equals 1, then cos
        // equal to the adjacent side (OA, x with subscript B). Each term carries its own colour,
        // and the connecting symbols use colorNormal.
        TextView tV1 = rv.findViewById(R.id.textView1);
        s = "<font color='"+ colorNormal +"' >"+ res.getString(R.string.iff) + " </font>";
        s += "<font color='"+ colorHypo +"' >"+ res.getString(R.string.hypotenuse) + " </font>";
        s += "<font color='"+ colorNormal +"' > (</font>";
        s += "<font color='"+ colorHypo +"' >OB</font>";
        s += "<font color='"+ colorNormal +"' >, </font>";
        s += "<font color='"+ colorHypo +"' >R</font>";
        s += "<font color='"+ colorNormal +"' >) = </font>";
        s += "<font color='"+ colorHypo +"' >1</font>";
        s += "<font color='"+ colorNormal +"' >,</font><br>";
        s += "<font color='"+ colorCos +"' >cos \u0251</font>";
        s += "<font color='"+ colorNormal +"' > = </font>";
        s += "<font color='"+ colorCos +"' >"+ res.getString(R.string.adjacent) + "</font>";
        s += "<font color='"+ colorNormal +"' > (</font>";
        s += "<font color='"+ colorCos +"' >OA</font>";
        s += "<font color='"+ colorNormal +"' >, </font>";
        s += "<font color='"+ colorCos +"' >x<sub><small>B</small></sub></font>";
        s += "<font color='"+ colorNormal +"' >)</font>";

        tV1.setText(Utils.fromHtml(s));

        return rv;
    }
}
