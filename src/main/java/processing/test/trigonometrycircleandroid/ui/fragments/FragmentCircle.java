/*
 * Hosts the trigonometric circle screen: it inflates a CircleView next to a block of value texts,
 * restores the view's settings from the activity's SharedPreferences on view creation and resume,
 * and writes them back on pause. CircleView reports formatted values through the DataListener
 * callback, and this fragment copies them into the TextViews on the UI thread. Animation toggling
 * goes through EventBus: the menu posts an EventAnimateCircle, and onEvent applies it to the view
 * and the menu icon. Calls depend on lifecycle order, since initViews in onCreateView fills the
 * view fields that later methods read, and menu is set only once onCreateOptionsMenu has run.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import processing.test.trigonometrycircleandroid.Common;
import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.events.EventAnimateCircle;
import processing.test.trigonometrycircleandroid.ui.activities.ActivityEnterAngle;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;
import processing.test.trigonometrycircleandroid.ui.dialogfragments.DialogFragmentCirclePrefs;

public class FragmentCircle extends CustomFragment implements CircleView.DataListener {
    CircleView circleView;
    /**
     * Whether the values block is shown; getPreferences reads it from SHOW_VALUES, and only
     * setShowValues applies it to the views.
     */
    boolean showValues = true;
    View valuesBlock;
    TextView signs1TV, signs2TV, values1TV, values2TV, precValues1TV, precValues2TV;
    /**
     * Kept in a field so the anonymous listener can pass itself to removeOnGlobalLayoutListener
     * and fire only once.
     */
    ViewTreeObserver.OnGlobalLayoutListener ogll;
    DialogFragmentCirclePrefs dialogPrefs;
    boolean showMoreDigits = false;
    /**
     * Set in onCreateOptionsMenu; onEvent and onAnimateEvent look up the animate item through it
     * to swap its icon.
     */
    Menu menu;

    /**
     * Keys in the activity's SharedPreferences. savePreference picks the stored type by key: an
     * Integer for MODE, a Float for RADIUS and ANGLE_RADIAN, and a Boolean for the SHOW_ and SNAP_
     * keys.
     */
    public static final String ANGLE_RADIAN = "ANGLE_RADIAN";
    public static final String RADIUS = "RADIUS";
    public static final String MODE = "MODE";
    public static final String SHOW_SIN = "SHOW_SIN";
    public static final String SHOW_COS = "SHOW_COS";
    public static final String SHOW_TG = "SHOW_TG";
    public static final String SHOW_CTG = "SHOW_CTG";
    public static final String SHOW_SEC = "SHOW_SEC";
    public static final String SHOW_COSEC = "SHOW_COSEC";
    public static final String SHOW_ARC_LENGTH = "SHOW_ARC_LENGTH";
    public static final String SHOW_LABELS = "SHOW_LABELS";
    public static final String SHOW_MIN_SEC = "SHOW_MIN_SEC";
    public static final String SNAP_TO_BASIC_ANGLES = "SNAP_TO_BASIC_ANGLES";
    public static final String SHOW_VALUES = "SHOW_VALUES";
    public static final String SHOW_MORE_DIGITS = "SHOW_MORE_DIGITS";

    public boolean isShowValues() {
        return showValues;
    }

    /**
     * Shows or hides the values block. When shown, it passes the block's measured width and height
     * to CircleView.setPaddings; when hidden, it passes zeros. The measured sizes are meaningful
     * only after layout, which is why initValues calls this from a layout listener.
     */
    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
        showValuesBlock(showValues);
        if (showValues) {
            circleView.setPaddings(valuesBlock.getWidth(), valuesBlock.getHeight());
        } else {
            circleView.setPaddings(0, 0);
        }
    }

    public boolean isShowMoreDigits() {
        return showMoreDigits;
    }

    /**
     * The precise-value views are made INVISIBLE (space kept) while onNewFormattedData does not
     * write them, otherwise VISIBLE.
     */
    public void setShowMoreDigits(boolean showMoreDigits) {
        this.showMoreDigits = showMoreDigits;

        if (!this.showMoreDigits) {
            precValues1TV.setVisibility(View.INVISIBLE);
            precValues2TV.setVisibility(View.INVISIBLE);
        } else {
            precValues1TV.setVisibility(View.VISIBLE);
            precValues2TV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        title = "<strong><font color='" + colorNormal + "' >" + res.getString(R.string.circleProjections) + "</font></strong>";
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rv = inflater.inflate(R.layout.circle, container, false);
        initViews(rv);
        return rv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A "mode" argument overrides the stored mode once, with -1 marking an absent value. The
        // mode is saved and the arguments are cleared, so a later view creation from the same
        // arguments does not overwrite a mode chosen since.
        if(getArguments() != null && getArguments().getInt("mode", -1) != -1) {
            savePreference(MODE, getArguments().getInt("mode", -1));
            getArguments().clear();
        }

        // Loads the saved settings into circleView, including any mode just saved above; this must
        // follow initViews, which sets circleView.
        getPreferences();

        initValues();

        // Publishes this fragment and its view globally; these references are replaced each time a
        // new view is created, and cleared when this view is destroyed.
        Common.fragmentCircle = FragmentCircle.this;
        Common.mainCircleView = circleView;
        if (circleView != null) {
            // Opens ActivityEnterAngle for precise input; its result arrives in onActivityResult.
            circleView.mOnPressEnterPreciseValuesButton = new CircleView.OnPressEnterPreciseValuesButton() {
                @Override
                public void onEnterPreciseValues() {
                    Intent intent = new Intent(getContext(), ActivityEnterAngle.class);
                    startActivityForResult(intent, 1001);
                }
            };
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The global references go with this view, unless a newer view has already replaced them.
        if (Common.fragmentCircle == FragmentCircle.this) {
            Common.fragmentCircle = null;
            Common.mainCircleView = null;
        }
    }

    private void initViews(View rv) {
        circleView = rv.findViewById(R.id.circleSurface);
        valuesBlock = rv.findViewById(R.id.valuesBlocks);

        signs1TV = rv.findViewById(R.id.signs1);
        signs2TV = rv.findViewById(R.id.signs2);
        values1TV = rv.findViewById(R.id.values1);
        values2TV = rv.findViewById(R.id.values2);

        precValues1TV = rv.findViewById(R.id.precValues1);
        precValues2TV = rv.findViewById(R.id.precValues2);
    }

    /**
     * Removes a global layout listener with the method that exists on the running API level; below
     * JELLY_BEAN (API 16), only the older removeGlobalOnLayoutListener name is available.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Defers setShowValues until circleView has been laid out, when valuesBlock has a measured
     * width and height. The listener removes itself before applying, so each call to initValues
     * yields one application.
     */
    private void initValues() {
        circleView.getViewTreeObserver().addOnGlobalLayoutListener(
                ogll = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        removeOnGlobalLayoutListener(circleView, ogll);
                        setShowValues(showValues);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        inflater.inflate(R.menu.menu, menu);
        // The animate item's checked state mirrors circleView.animate. The pause icon is set here
        // only while animating; otherwise the item keeps the icon from the menu resource.
        menu.findItem(R.id.animate).setChecked(circleView.animate);
        if (circleView.animate) {
            menu.findItem(R.id.animate).setIcon(R.drawable.ic_pause);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("FragmentCircle", "onResume circleView:" + circleView.getId() + ", fragmentCircle:" + FragmentCircle.this.getId());

        // The data listener is attached here and removed in onPause, pairing it with the resumed
        // state.
        circleView.setDataListener(this);

        // Reloads the settings on every resume, picking up values written by onPause or by
        // savePreference calls made elsewhere.
        getPreferences();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("FragmentCircle", "onPause circleView:" + circleView.getId() + ", fragmentCircle:" + FragmentCircle.this.getId());

        circleView.removeDataListener();

        // Persists the current view state so that getPreferences in the next onResume or
        // onViewCreated restores it.
        savePreferences();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with unregister in onStop, so events reach this fragment only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * With sticky = true, registering in onStart also delivers the most recent sticky
     * EventAnimateCircle, if one exists. The handler sets both the icon and the view's animation
     * state from event.animate.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventAnimateCircle event) {
        MenuItem item = menu.findItem(R.id.animate);
        item.setIcon(event.animate ? R.drawable.ic_pause : R.drawable.ic_play);
        circleView.setAnimate(event.animate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.animate:
                // The toggle is not applied here. The posted event comes back through onEvent,
                // which updates both the view and the icon.
                boolean animate = !circleView.animate;
                EventBus.getDefault().post(new EventAnimateCircle(animate));
                break;

            case R.id.preferences:
                showPrefDialog();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Both handled items flip their checked state; any other id has already returned from the
        // default branch.
        item.setChecked(!item.isChecked());
        return true;
    }

    /**
     * Receives formatted signs and values from CircleView and posts the updates through
     * runOnUiThread, so the TextViews are touched only on the UI thread. The precise texts are
     * written only while showMoreDigits is set, so hidden views keep their last text.
     */
    @Override
    public void onNewFormattedData(final Spanned signs1, final Spanned data1, final Spanned signs2, final Spanned data2,
                                   final Spanned precData1, final Spanned precData2) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signs1TV.setText(signs1);
                values1TV.setText(data1);
                signs2TV.setText(signs2);
                values2TV.setText(data2);

                if (showMoreDigits) {
                    precValues1TV.setText(precData1);
                    precValues2TV.setText(precData2);
                }
            }
        });

    }

    @Override
    public void onAnimateEvent(boolean start) {
        MenuItem item = menu.findItem(R.id.animate);
        // Same icon mapping as onEvent: pause while the animation runs.
        item.setIcon(start ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Creates a new preferences dialog on each call and shows it through the activity's support
     * fragment manager under the tag "dialog".
     */
    private void showPrefDialog() {
        dialogPrefs = new DialogFragmentCirclePrefs();

        dialogPrefs.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden block takes no layout space.
     */
    private void showValuesBlock(boolean show) {
        if (show) {
            valuesBlock.setVisibility(View.VISIBLE);
        } else {
            valuesBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is your constant, resultCode is the one sent with setResult, data is the intent
        if (resultCode == Activity.RESULT_OK) {
            // An empty string means the field was left blank, or held no number yet, and the
            // current value is kept.
            if (!data.getStringExtra("angleRadian").equals("")) {
                // Parses the returned text; for example, "1.5" sets the angle to 1.5 and stores it
                // under ANGLE_RADIAN.
                float angleRadian = Float.valueOf(data.getStringExtra("angleRadian"));
                circleView.setAngleRadian(angleRadian);

                savePreference(ANGLE_RADIAN, angleRadian);
            }
            if (!data.getStringExtra("radius").equals("")) {
                float radius = Float.valueOf(data.getStringExtra("radius"));
                // Caps the radius at 10000 before it is applied and saved: a returned "25000"
                // becomes 10000, while "3.5" passes unchanged.
                radius = radius > 10000.0F ? 10000.0F : radius;
                circleView.setRadius(radius);

                savePreference(RADIUS, radius);
            }
        }
    }

    /**
     * Writes one value under key, with the put method chosen by the key; val's boxed type must
     * match that choice or the cast throws ClassCastException. A key not listed puts nothing, and
     * apply() commits the edit asynchronously.
     */
    public void savePreference(String key, Object val) {
        SharedPreferences sPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        switch (key) {
            case MODE:
                ed.putInt(key, (Integer) val);
                break;
            case RADIUS:
                ed.putFloat(key, (Float) val);
                break;
            case ANGLE_RADIAN:
                ed.putFloat(key, (Float) val);
                break;
            case SHOW_SIN:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_COS:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_TG:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_CTG:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_SEC:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_COSEC:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_ARC_LENGTH:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_LABELS:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SNAP_TO_BASIC_ANGLES:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_MIN_SEC:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_VALUES:
                ed.putBoolean(key, (Boolean) val);
                break;
            case SHOW_MORE_DIGITS:
                ed.putBoolean(key, (Boolean) val);
                break;
        }

        ed.apply();
    }

    /**
     * Saves each CircleView setting plus the fragment's two flags, with one editor and one apply()
     * per key.
     */
    public void savePreferences() {
        savePreference(MODE, circleView.getMode());
        savePreference(ANGLE_RADIAN, circleView.getAngleRadian());
        savePreference(RADIUS, circleView.getRadius());
        savePreference(SHOW_SIN, circleView.isShowSin());
        savePreference(SHOW_COS, circleView.isShowCos());
        savePreference(SHOW_TG, circleView.isShowTg());
        savePreference(SHOW_CTG, circleView.isShowCtg());
        savePreference(SHOW_SEC, circleView.isShowSec());
        savePreference(SHOW_COSEC, circleView.isShowCosec());
        savePreference(SHOW_ARC_LENGTH, circleView.isShowArcLength());
        savePreference(SHOW_LABELS, circleView.isShowLabels());
        savePreference(SHOW_MIN_SEC, circleView.isShowMinSec());
        savePreference(SNAP_TO_BASIC_ANGLES, circleView.isSnapToBasicAngles());
        savePreference(SHOW_VALUES, showValues);
        savePreference(SHOW_MORE_DIGITS, showMoreDigits);
    }

    /**
     * Reads each setting, falling back to a default when it was never stored (polar projections
     * mode, radius 1.0, all toggles true), and pushes it into circleView; nothing is read while
     * circleView is null. showValues is only assigned here, whereas setShowMoreDigits applies its
     * flag to the views at once.
     */
    public void getPreferences() {
        SharedPreferences sPref = getActivity().getPreferences(Context.MODE_PRIVATE);

        if (circleView != null) {
            circleView.setMode(sPref.getInt(MODE, CircleView.MODE_POLAR_PROJECTIONS));
            circleView.setAngleRadian(sPref.getFloat(ANGLE_RADIAN, 0.5235988F));
            circleView.setRadius(sPref.getFloat(RADIUS, 1.0F));
            circleView.setShowSin(sPref.getBoolean(SHOW_SIN, true));
            circleView.setShowCos(sPref.getBoolean(SHOW_COS, true));
            circleView.setShowTg(sPref.getBoolean(SHOW_TG, true));
            circleView.setShowCtg(sPref.getBoolean(SHOW_CTG, true));
            circleView.setShowSec(sPref.getBoolean(SHOW_SEC, true));
            circleView.setShowCosec(sPref.getBoolean(SHOW_COSEC, true));
            circleView.setShowArcLength(sPref.getBoolean(SHOW_ARC_LENGTH, true));
            circleView.setShowLabels(sPref.getBoolean(SHOW_LABELS, true));
            circleView.setSnapToBasicAngles(sPref.getBoolean(SNAP_TO_BASIC_ANGLES, true));
            circleView.setShowMinSec(sPref.getBoolean(SHOW_MIN_SEC, true));
            showValues = sPref.getBoolean(SHOW_VALUES, true);
            setShowMoreDigits(sPref.getBoolean(SHOW_MORE_DIGITS, true));
        }
    }

    /**
     * Saves the mode before applying it, so the mode is kept even without a view and is loaded by
     * the next getPreferences.
     */
    public void setMode(int mode) {
        savePreference(MODE, mode);

        if (circleView != null) {
            circleView.setMode(mode);
        }
    }
}
