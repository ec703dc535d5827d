/*
 * Inflates the integrals formulas layout and stores an HTML title, bold and in the inherited
 * formula colour, in the inherited title field for whatever shows the fragment's heading.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FragmentFormulasIntegrals extends CustomFragment {

    public FragmentFormulasIntegrals() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.formulas_integrals, container, false);
        title = "<strong><font color='" + colorFormula + "' >" +
                res.getString(R.string.formulasIntegrals) +
                "</font></strong>";
        return rootView;
    }
}
