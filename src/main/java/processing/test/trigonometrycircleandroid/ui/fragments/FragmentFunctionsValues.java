/*
 * Shows a table of fixed angles and lets the user pick one. The view is inflated and kept in
 * rootView, then one shared click listener is attached to every angle view. On click the listener
 * maps the view id to degrees, converts the value to radians and saves it in the activity's
 * private preferences under the key FragmentCircle.ANGLE_RADIAN. It then notifies
 * onNeedToShowAngleListener, if set, so another part of the app can read the stored angle and
 * display it. The preferences act as the shared state between this fragment and whatever reads
 * that key.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import processing.test.trigonometrycircleandroid.R;

public class FragmentFunctionsValues extends CustomFragment {

    /**
     * Kept as a field so setListeners can reach the inflated views; it is only valid after
     * onCreateView has run.
     */
    View rootView;

    public FragmentFunctionsValues() {
        super();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Unlike the formula fragments, this one first runs the base class's onCreateView; its
        // returned view is discarded.
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.function_values, container, false);
        title = "<strong><font color='" + colorNormal + "' >" +
                res.getString(R.string.function_values) +
                "</font></strong>";
        // Must come after inflation, because setListeners looks the angle views up through
        // rootView.
        setListeners();
        return rootView;
    }

    /**
     * Each of the 25 ids must exist in the function_values layout, or findViewById returns null
     * and setOnClickListener throws. Adding an angle means adding an id here and a matching case
     * in the switch.
     */
    private void setListeners() {
        rootView.findViewById(R.id.angle0).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle15).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle18).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle22_5).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle30).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle36).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle45).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle54).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle60).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle67_5).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle72).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle75).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle90).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle120).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle135).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle150).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle180).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle210).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle225).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle240).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle270).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle300).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle315).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle330).setOnClickListener(angleClickListener);
        rootView.findViewById(R.id.angle360).setOnClickListener(angleClickListener);
    }

    /**
     * A field initializer, so the listener already exists when onCreateView calls setListeners.
     * One instance serves every angle view and tells them apart by view id.
     */
    private View.OnClickListener angleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final float angle;
            // Degrees are chosen per id; 22.5 and 67.5 need float literals.
            switch (view.getId()) {
                case R.id.angle0:
                    angle = 0;
                    break;
                case R.id.angle15:
                    angle = 15;
                    break;
                case R.id.angle18:
                    angle = 18;
                    break;
                case R.id.angle22_5:
                    angle = 22.5f;
                    break;
                case R.id.angle30:
                    angle = 30;
                    break;
                case R.id.angle36:
                    angle = 36;
                    break;
                case R.id.angle45:
                    angle = 45;
                    break;
                case R.id.angle54:
                    angle = 54;
                    break;
                case R.id.angle60:
                    angle = 60;
                    break;
                case R.id.angle67_5:
                    angle = 67.5f;
                    break;
                case R.id.angle72:
                    angle = 72;
                    break;
                case R.id.angle75:
                    angle = 75;
                    break;
                case R.id.angle90:
                    angle = 90;
                    break;
                case R.id.angle120:
                    angle = 120;
                    break;
                case R.id.angle135:
                    angle = 135;
                    break;
                case R.id.angle150:
                    angle = 150;
                    break;
                case R.id.angle180:
                    angle = 180;
                    break;
                case R.id.angle210:
                    angle = 210;
                    break;
                case R.id.angle225:
                    angle = 225;
                    break;
                case R.id.angle240:
                    angle = 240;
                    break;
                case R.id.angle270:
                    angle = 270;
                    break;
                case R.id.angle300:
                    angle = 300;
                    break;
                case R.id.angle315:
                    angle = 315;
                    break;
                case R.id.angle330:
                    angle = 330;
                    break;
                case R.id.angle360:
                    angle = 360;
                    break;
                // Any id without a case falls back to 0 degrees rather than leaving angle
                // unassigned.
                default:
                    angle = 0;
            }

            // Degrees to radians as angle / 360 * 2π, worked in float and double and then narrowed
            // to float; for example, 45 gives 0.125 * 2π ≈ 0.7854.
            float angleRadian = (float) (angle / 360 * 2 * Math.PI);
            // getActivity() is used here, so the fragment must still be attached when the click
            // arrives. The preferences are the activity's own private file.
            SharedPreferences sPref = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putFloat(FragmentCircle.ANGLE_RADIAN, angleRadian);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a reader notified just below already sees the new value.
            ed.apply();
            // The notification is optional: the angle is saved even when nobody listens.
            if (onNeedToShowAngleListener != null)
                onNeedToShowAngleListener.needToShowAngle();
        }
    };

    /**
     * Public and assigned from outside this class; it is checked for null before each use.
     */
    public OnNeedToShowAngle onNeedToShowAngleListener;

    /**
     * Callback that carries no data; the receiver is expected to read the angle from the
     * preferences.
     */
    public interface OnNeedToShowAngle {
        void needToShowAngle();
    }
}
