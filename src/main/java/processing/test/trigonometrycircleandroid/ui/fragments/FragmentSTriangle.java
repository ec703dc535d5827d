/*
 * Inflates the function_squaretriangle layout and colours its labels with HTML: the title uses the
 * inherited triangle colour, sine-side terms use colorSin, cosine-side terms colorCos, the
 * hypotenuse colorHypo, and operators colorNormal. Each label's markup is built in the inherited
 * field s, which is reassigned at the start of each label and then extended with +=.
 * Utils.fromHtml converts it before setText.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentSTriangle extends CustomFragment {

    public FragmentSTriangle() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.function_squaretriangle, container, false);
        // Two nested big tags enlarge the title more than the plain bold titles of the formula
        // fragments.
        title = "<strong><big><big><font color='" + colorTriangleSquare + "' >" +
                res.getString(R.string.sTriangle) +
                "</font></big></big></strong>";

        TextView aboa = rootView.findViewById(R.id.tV11);
        s = "<font color='" + colorSin + "' >AB</font>";
        s += "<font color='" + colorNormal + "' > \u00b7 </font>";
        s += "<font color='" + colorCos + "' >OA</font>";
        aboa.setText(Utils.fromHtml(s));

        // The same product in coordinates of point B: y sub B times x sub B, with subscripts
        // shrunk twice.
        TextView ybxb = rootView.findViewById(R.id.tV12);
        s = "<font color='" + colorSin + "' >y<sub><small><small>B</small></small></sub></font>";
        s += "<font color='" + colorNormal + "' > \u00b7 </font>";
        s += "<font color='" + colorCos + "' >x<sub><small><small>B</small></small></sub></font>";
        ybxb.setText(Utils.fromHtml(s));

        // The product written with the localized words for the opposite and adjacent sides; there
        // are no spaces around the dot here, unlike the two lines above.
        TextView opad = rootView.findViewById(R.id.tV13);
        s = "<font color='" + colorSin + "' >" + res.getString(R.string.opposite) + "</font>";
        s += "<font color='" + colorNormal + "' >\u00b7</font>";
        s += "<font color='" + colorCos + "' >" + res.getString(R.string.adjacent) + "</font>";
        opad.setText(Utils.fromHtml(s));

        TextView rquad = rootView.findViewById(R.id.tV41);
        s = "<font color='" + colorHypo + "' > R\u00b2 </font>";
        s += "<font color='" + colorSin + "' >sin \u0251 </font>";
        s += "<font color='" + colorCos + "' >cos \u0251</font>";
        rquad.setText(Utils.fromHtml(s));

        // The condition line: the localized "if" and "hypotenuse" words, then "(OB, R) = 1," with
        // the segment names in the hypotenuse colour.
        TextView ifHypo = rootView.findViewById(R.id.textView1);
        s = "<font color='" + colorNormal + "' >" + res.getString(R.string.iff) + " </font>";
        s += "<font color='" + colorHypo + "' >" + res.getString(R.string.hypotenuse) + " </font>";
        s += "<font color='" + colorNormal + "' > (</font>";
        s += "<font color='" + colorHypo + "' >OB</font>";
        s += "<font color='" + colorNormal + "' >, </font>";
        s += "<font color='" + colorHypo + "' >R</font>";
        s += "<font color='" + colorNormal + "' >) = </font>";
        s += "<font color='" + colorHypo + "' >1</font>";
        s += "<font color='" + colorNormal + "' >,</font>";
        ifHypo.setText(Utils.fromHtml(s));

        // The localized sTriangle string again, now in the label's colour and followed by "=".
        TextView then = rootView.findViewById(R.id.tV54);
        s = "<font color='" + colorTriangleSquare + "' >" + res.getString(R.string.sTriangle) + "= </font>";
        then.setText(Utils.fromHtml(s));

        // "sin ɑ cos ɑ", split so that each factor has its function's colour.
        TextView then2 = rootView.findViewById(R.id.tV53);
        s = "<font color='" + colorSin + "' > sin \u0251 </font>";
        s += "<font color='" + colorCos + "' >cos \u0251</font>";
        then2.setText(Utils.fromHtml(s));
        return rootView;
    }
}
