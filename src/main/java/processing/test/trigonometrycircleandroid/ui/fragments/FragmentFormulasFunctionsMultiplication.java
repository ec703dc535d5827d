/*
 * Inflates the layout for formulas that multiply trigonometric functions and stores an HTML title,
 * bold and in the inherited formula colour, in the inherited title field; the layout is used
 * as-is.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FragmentFormulasFunctionsMultiplication extends CustomFragment {

    public FragmentFormulasFunctionsMultiplication() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.formulas_functions_multiplication, container,
                false);
        title = "<strong><font color='" + colorFormula + "' >" +
                res.getString(R.string.formulasFunctionsMultiplication) +
                "</font></strong>";
        return rootView;
    }
}
