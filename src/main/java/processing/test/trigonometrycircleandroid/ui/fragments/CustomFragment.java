/*
 * Provides the base for the app's content fragments: on attach it resolves the resources and a
 * fixed set of color ints, on create it enables the options menu, and once the view exists it puts
 * the title on the support action bar. A subclass sets title in its onCreateView, which runs
 * before onViewCreated, and can use the colors there because onAttach runs earlier still. An
 * interstitial advert is tried on every resume and every stop, and the touch listener consumes
 * each event it receives.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import processing.test.trigonometrycircleandroid.Advert;
import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

public abstract class CustomFragment extends Fragment implements View.OnTouchListener {

    Resources res;

    String title = "";

    /**
     * Resolved once in onAttach, so they are ready before a subclass builds its title in
     * onCreateView.
     */
    int colorTriangleSquare, colorNormal, colorHypo, colorSin, colorCos, colorSec, colorCosec, colorTg, colorCtg, colorFormula;

    String s;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        res = getResources();

        colorSin = ContextCompat.getColor(context, R.color.Sin);
        colorCos = ContextCompat.getColor(context, R.color.Cos);
        colorSec = ContextCompat.getColor(context, R.color.Sec);
        colorCosec = ContextCompat.getColor(context, R.color.Cosec);
        colorCtg = ContextCompat.getColor(context, R.color.Ctg);
        colorTg = ContextCompat.getColor(context, R.color.Tg);
        colorHypo = ContextCompat.getColor(context, R.color.hypotenuse);
        colorTriangleSquare = ContextCompat.getColor(context, R.color.TriangleSquare);
        colorNormal = ContextCompat.getColor(context, R.color.normalText);
        colorFormula = ContextCompat.getColor(context, R.color.formula);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be an AppCompatActivity; if it has no support action bar,
        // the title is skipped.
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (toolbar != null) toolbar.setTitle(Utils.fromHtml(title));
    }

    @Override
    public void onResume() {
        // The advert attempt comes before super.onResume and, in onStop, after super.onStop.
        tryToShowAdvert();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        tryToShowAdvert();
    }

    private void tryToShowAdvert() {
        Advert.getInstance(getActivity()).displayInterstitial();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every touch as handled, so a view using this listener passes none
        // of its touches on to its own handling.
        return true;
    }
}
