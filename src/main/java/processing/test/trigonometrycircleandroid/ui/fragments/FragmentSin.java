/*
 * Inflates the sine layout and colours its labels with HTML. It sets the title in the sine colour,
 * the localized opposite-side and hypotenuse words, and y sub B. It then builds a two-line text:
 * the condition that the hypotenuse (OB, R) equals 1, and under it that sin ɑ equals the opposite
 * side, given as AB and y sub B. The markup is built in the inherited field s and converted with
 * Utils.fromHtml before setText.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentSin extends CustomFragment {

    public FragmentSin() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_sin, container, false);
        title = "<strong><big><big><font color='" + colorSin + "' >" +
                res.getString(R.string.sin) +
                "</font></big></big></strong>";

        // The id is tV11 while the variable is side1; the layout must keep that id.
        TextView side1 = rootView.findViewById(R.id.tV11);
        s = "<font color='" + colorSin + "' >" + res.getString(R.string.opposite) + "</font>";
        side1.setText(Utils.fromHtml(s));

        TextView side2 = rootView.findViewById(R.id.side2);
        s = "<font color='" + colorHypo + "' >" + res.getString(R.string.hypotenuse) + "</font>";
        side2.setText(Utils.fromHtml(s));

        TextView tV = rootView.findViewById(R.id.tV);
        // A single small tag here, so this subscript is larger than the doubly shrunk ones in
        // other fragments.
        s = "<font color='" + colorSin + "' >y<sub><small>B</small></sub></font>";
        tV.setText(Utils.fromHtml(s));

        // First line of the condition text; reassigning s at this point discards the y sub B
        // markup already shown in tV.
        TextView ifHypo = rootView.findViewById(R.id.textView1);
        s = "<font color='" + colorNormal + "' >" + res.getString(R.string.iff) + " </font>";
        s += "<font color='" + colorHypo + "' >" + res.getString(R.string.hypotenuse) + " </font>";
        s += "<font color='" + colorNormal + "' > (</font>";
        s += "<font color='" + colorHypo + "' >OB</font>";
        s += "<font color='" + colorNormal + "' >, </font>";
        s += "<font color='" + colorHypo + "' >R</font>";
        s += "<font color='" + colorNormal + "' >) = </font>";
        s += "<font color='" + colorHypo + "' >1</font>";
        // The br tag ends the condition line; everything after it forms the second line.
        s += "<font color='" + colorNormal + "' >,</font><br>";

        // "sin ɑ = opposite (AB, y sub B)": the opposite side, with its segment name and
        // coordinate in parentheses.
        s += "<font color='" + colorSin + "' >sin \u0251</font>";
        s += "<font color='" + colorNormal + "' > = </font>";
        s += "<font color='" + colorSin + "' >" + res.getString(R.string.opposite) + "</font>";
        s += "<font color='" + colorNormal + "' > (</font>";
        s += "<font color='" + colorSin + "' >AB</font>";
        s += "<font color='" + colorNormal + "' >, </font>";
        s += "<font color='" + colorSin + "' >y<sub><small>B</small></sub></font>";
        s += "<font color='" + colorNormal + "' >)</font>";
        ifHypo.setText(Utils.fromHtml(s));
        return rootView;
    }
}
