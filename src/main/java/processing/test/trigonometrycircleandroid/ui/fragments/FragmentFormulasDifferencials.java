/*
 * Inflates the differentials formulas layout and sets the title as HTML in colorFormula, adding no
 * content beyond the layout resource.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FragmentFormulasDifferencials extends CustomFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.formulas_differencials, container, false);

        title = "<strong><font color='" + colorFormula + "' >" +
                res.getString(R.string.formulasDifferencials) + "</font></strong>";

        return rv;
    }
}
