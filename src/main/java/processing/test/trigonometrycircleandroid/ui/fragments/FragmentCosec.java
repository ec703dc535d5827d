/*
 * Inflates the cosecant layout, colours the y-with-subscript-B label with the sine colour, and
 * writes the formula text through Utils.fromHtml. The inherited field s is reused as scratch for
 * each label.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentCosec extends CustomFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.function_cosec, container, false);

        title = "<strong><big><big><font color='" + colorCosec + "' >"
                + res.getString(R.string.cosec) + "</font></big></big></strong>";

        TextView tV2 = rv.findViewById(R.id.tV2);
        // Two nested small tags make this subscript smaller than the single-small subscripts used
        // in the cos and ctg fragments.
        s = "<font color='" + colorSin + "' >y<sub><small><small>B</small></small></sub></font>";
        tV2.setText(Utils.fromHtml(s));

        // Builds the condition that the hypotenuse (OB, R) equals 1, then, after a line break,
        // states cosec as the segment OB'' in colorCosec.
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
        s += "<font color='"+ colorCosec +"' >cosec \u0251</font>";
        s += "<font color='"+ colorNormal +"' > = </font>";
        s += "<font color='"+ colorCosec +"' >OB''</font>";

        tV1.setText(Utils.fromHtml(s));

        return rv;
    }
}
