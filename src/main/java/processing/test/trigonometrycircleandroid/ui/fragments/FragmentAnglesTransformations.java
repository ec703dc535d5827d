/*
 * Inflates the angle-transformation formulas layout and sets a bold title, tinted with the formula
 * color, for the base class to show.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FragmentAnglesTransformations extends CustomFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.formulas_angles_transformations, container, false);

        // res and colorFormula are already set because onAttach runs first, and title must be set
        // here, before the base onViewCreated reads it.
        title = "<strong><font color='" + colorFormula + "' >" + res.getString(R.string.formulasAnglesTransformations) + "</font></strong>";

        return rootView;
	}
}
