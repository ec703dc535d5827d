/*
 * Inflates the layout for sum and difference formulas of trigonometric functions and stores an
 * HTML title, bold and in the inherited formula colour, in the inherited title field; the layout
 * is used as-is.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FragmentFormulasFunctionsSumAndDifference extends CustomFragment {

    public FragmentFormulasFunctionsSumAndDifference() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.formulas_function_sum_and_difference, container,
                false);
        title = "<strong><font color='" + colorFormula + "' >" +
                res.getString(R.string.formulasFunctionsSumAndDifferences) +
                "</font></strong>";
        return rootView;
    }
}
