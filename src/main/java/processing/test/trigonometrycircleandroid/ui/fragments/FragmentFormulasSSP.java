package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

/**
 * Static page of the functions' signs by quadrant, their symmetry and their periods; all content
 * comes from the layout and only the title is set here.
 */
public class FragmentFormulasSSP extends CustomFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rv = inflater.inflate(R.layout.formulas_ssp, container, false);

        // The title is HTML rather than layout text, so colorFormula can be spliced in as the font
        // colour.
        title = "<strong><font color='" + colorFormula + "' >" +
                res.getString(R.string.formulasSSP) + "</font></strong>";

        return rv;
    }
}
