/*
 * Inflates the cotangent layout, labels x and y with subscript B in the cosine and sine colours,
 * and writes the formula text through Utils.fromHtml. The inherited field s is reused as scratch,
 * reassigned before each label.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentCtg extends CustomFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.function_ctg, container, false);

        title = "<strong><big><big><font color='" +
                colorCtg + "' >" + res.getString(R.string.ctg) + "</font></big></big></strong>";

        TextView tV = rv.findViewById(R.id.tV);
        s = "<font color='" + colorCos + "' >x<sub><small>B</small></sub></font>";
        tV.setText(Utils.fromHtml(s));

        TextView tV2 = rv.findViewById(R.id.tV2);
        s = "<font color='" + colorSin + "' >y<sub><small>B</small></sub></font>";
        tV2.setText(Utils.fromHtml(s));

        // Unlike the cos and cosec texts, this condition lists three segments (OB, OA'' and R) as
        // equal to 1. After a line break, it states ctg as the segment A''B'' in colorCtg.
        TextView tV1 = rv.findViewById(R.id.textView1);
        s = "<font color='"+ colorNormal +"' >"+ res.getString(R.string.iff) + " </font>";
        s += "<font color='"+ colorHypo +"' >"+ res.getString(R.string.hypotenuse) + " </font>";
        s += "<font color='"+ colorNormal +"' > (</font>";
        s += "<font color='"+ colorHypo +"' >OB</font>";
        s += "<font color='"+ colorNormal +"' >, </font>";
        s += "<font color='"+ colorHypo +"' >OA''</font>";
        s += "<font color='"+ colorNormal +"' >, </font>";
        s += "<font color='"+ colorHypo +"' >R</font>";
        s += "<font color='"+ colorNormal +"' >) = </font>";
        s += "<font color='"+ colorHypo +"' >1</font>";
        s += "<font color='"+ colorNormal +"' >,</font><br>";
        s += "<font color='"+ colorCtg +"' >\u0441tg \u0251</font>";
        s += "<font color='"+ colorNormal +"' > = </font>";
        s += "<font color='"+ colorCtg +"' >A''B''</font>";

        tV1.setText(Utils.fromHtml(s));

        return rv;
    }
}
