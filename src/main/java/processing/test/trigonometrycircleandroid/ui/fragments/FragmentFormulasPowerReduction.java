/*
 * Inflates the power-reduction formulas layout, stores a coloured HTML title, then fills four
 * labels for the fourth and fifth powers of sine and cosine. Each label is built as HTML in the
 * inherited string field s and converted with Utils.fromHtml before being set. The right-hand
 * sides of the formulas come from the layout itself.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public class FragmentFormulasPowerReduction extends CustomFragment {

    public FragmentFormulasPowerReduction() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.formulas_power_reduction, container, false);
        title = "<strong><font color='" + colorFormula + "' >" +
                res.getString(R.string.formulasPowerReduction) +
                "</font></strong>";

        // Each of the four ids must exist in formulas_power_reduction, otherwise findViewById
        // returns null and setText throws.
        TextView sin_pow_4 = rootView.findViewById(R.id.sin_pow_4);
        s = "<font color='" + colorFormula + "' >sin<sup><small><small>4</small></small></sup>" +
                "\u0251 = </font>";
        sin_pow_4.setText(Utils.fromHtml(s));
        TextView cos_pow_4 = rootView.findViewById(R.id.cos_pow_4);
        // s is overwritten, not appended to, so each label gets only its own markup.
        s = "<font color='" + colorFormula + "' >cos<sup><small><small>4</small></small></sup>" +
                "\u0251 = </font>";
        cos_pow_4.setText(Utils.fromHtml(s));

        TextView sin_pow_5 = rootView.findViewById(R.id.sin_pow_5);
        // Same pattern with exponent 5; only the function name and the power change between the
        // four labels.
        s = "<font color='" + colorFormula + "' >sin<sup><small><small>5</small></small></sup>" +
                "\u0251 = </font>";
        sin_pow_5.setText(Utils.fromHtml(s));
        TextView cos_pow_5 = rootView.findViewById(R.id.cos_pow_5);
        s = "<font color='" + colorFormula + "' >cos<sup><small><small>5</small></small></sup>" +
                "\u0251 = </font>";
        cos_pow_5.setText(Utils.fromHtml(s));
        return rootView;
    }
}
