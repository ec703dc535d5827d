/*
 * Inflates the secant layout and colours its labels with HTML: the title in the inherited secant
 * colour, x sub B in the cosine colour, and a two-line condition-and-result text. The markup is
 * built in the inherited field s and converted with Utils.fromHtml before setText.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentSec extends CustomFragment {

    public FragmentSec() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_sec, container, false);
        title = "<strong><big><big><font color='" + colorSec + "' >" +
                res.getString(R.string.sec) +
                "</font></big></big></strong>";

        // x sub B, the x coordinate of B, coloured as a cosine term; subscript shrunk twice.
        TextView tV2 = rootView.findViewById(R.id.tV2);
        s = "<font color='" + colorCos + "' >x<sub><small><small>B</small></small></sub></font>";
        tV2.setText(Utils.fromHtml(s));

        // The first line reads "if hypotenuse (OB, R, OA') = 1," with the three segment names in
        // the hypotenuse colour. The br tag breaks to a second line, "sec ɑ = OB'", in the secant
        // colour.
        TextView ifHypo = rootView.findViewById(R.id.textView1);
        s = "<font color='" + colorNormal + "' >" + res.getString(R.string.iff) + " </font>";
        s += "<font color='" + colorHypo + "' >" + res.getString(R.string.hypotenuse) + " </font>";
        s += "<font color='" + colorNormal + "' > (</font>";
        s += "<font color='" + colorHypo + "' >OB</font>";
        s += "<font color='" + colorNormal + "' >, </font>";
        s += "<font color='" + colorHypo + "' >R</font>";
        s += "<font color='" + colorNormal + "' >, </font>";
        s += "<font color='" + colorHypo + "' >OA'</font>";
        s += "<font color='" + colorNormal + "' >) = </font>";
        s += "<font color='" + colorHypo + "' >1</font>";
        s += "<font color='" + colorNormal + "' >,</font><br>";
        s += "<font color='" + colorSec + "' >sec \u0251</font>";
        s += "<font color='" + colorNormal + "' > = </font>";
        s += "<font color='" + colorSec + "' >OB'</font>";
        ifHypo.setText(Utils.fromHtml(s));
        return rootView;
    }
}
