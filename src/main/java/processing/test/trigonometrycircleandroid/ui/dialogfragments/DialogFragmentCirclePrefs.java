/*
 * Shows a preferences dialog with no title and a custom animation, whose rows turn on and off what
 * the main circle drawing and its fragment display. The layout is inflated in onCreateView, kept
 * by onViewCreated, and wired on the first onResume, when the shared circle view and circle
 * fragment are taken from Common. Each row gets one shared click listener and starts with its
 * checkbox matching the current setting. A click writes the negated checkbox state to the circle
 * view or fragment and then flips the checkbox, so the screen and the setting stay in step. If
 * either shared reference is null, the dialog closes itself.
 */
package processing.test.trigonometrycircleandroid.ui.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import processing.test.trigonometrycircleandroid.Common;
import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.ui.components.CircleView;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentCircle;

public class DialogFragmentCirclePrefs extends DialogFragment {

    /**
     * Both references are filled from Common in onResume; a null circleView is what marks the rows
     * as not yet wired.
     */
    CircleView circleView;
    FragmentCircle fragmentCircle;

    /**
     * Root view saved by onViewCreated so that onResume, which gets no view argument, can hand it
     * to initViews.
     */
    View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature must be requested before the dialog's content is set, and that
        // happens later, when the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Enter and exit animations come from the DialogAnimation style, set on the window's
        // layout attributes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.dialog_preference, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wiring runs only while circleView is still null, so later resumes neither re-read Common
        // nor reapply listeners and checkbox states.
        if (circleView == null) {
            fragmentCircle = Common.fragmentCircle;
            circleView = Common.mainCircleView;
            initViews(view);
        }
    }

    private void initViews(View view) {
        // When either reference is missing, the dialog is closed, since it would have no
        // listeners and no checkbox states.
        if (circleView == null || fragmentCircle == null) {
            dismiss();
        }
        else {
            // OK only closes the dialog; each row click has already applied its setting, so there
            // is nothing left to save.
            View okButton = view.findViewById(R.id.okButton);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Row ids are passed, not checkbox ids: each row is the clickable item, and its
            // checkbox is looked up inside it.
            initPrefButton(view.findViewById(R.id.showSin));
            initPrefButton(view.findViewById(R.id.showCos));
            initPrefButton(view.findViewById(R.id.showTg));
            initPrefButton(view.findViewById(R.id.showCtg));
            initPrefButton(view.findViewById(R.id.showSec));
            initPrefButton(view.findViewById(R.id.showCosec));

            initPrefButton(view.findViewById(R.id.showArcLength));
            initPrefButton(view.findViewById(R.id.showLabels));
            initPrefButton(view.findViewById(R.id.showValues));
            initPrefButton(view.findViewById(R.id.showMoreDigits));

            initPrefButton(view.findViewById(R.id.showMinSec));
            initPrefButton(view.findViewById(R.id.snapToBasicAngles));
        }
    }

    private void initPrefButton(View view) {
        view.setOnClickListener(menuListener);
        setStartCheckBoxState(view);
    }

    /**
     * Reads the current setting for the row's id and shows it on the checkbox nested in that row;
     * MoreDigits and Values come from the fragment, all the others from the circle view.
     */
    private void setStartCheckBoxState(View view) {
        CheckBox checkBox;
        boolean value = false;
        // findViewById on the row searches the row and its children, so each checkbox must sit
        // inside its own row in dialog_preference.
        switch(view.getId()) {
            case R.id.showSin:
                value = circleView.isShowSin();
                checkBox = view.findViewById(R.id.checkBoxSin);
                break;
            case R.id.showCos:
                value = circleView.isShowCos();
                checkBox = view.findViewById(R.id.checkBoxCos);
                break;
            case R.id.showTg:
                value = circleView.isShowTg();
                checkBox = view.findViewById(R.id.checkBoxTg);
                break;
            case R.id.showCtg:
                value = circleView.isShowCtg();
                checkBox = view.findViewById(R.id.checkBoxCtg);
                break;
            case R.id.showSec:
                value = circleView.isShowSec();
                checkBox = view.findViewById(R.id.checkBoxSec);
                break;
            case R.id.showCosec:
                value = circleView.isShowCosec();
                checkBox = view.findViewById(R.id.checkBoxCosec);
                break;
            case R.id.showArcLength:
                value = circleView.isShowArcLength();
                checkBox = view.findViewById(R.id.checkBoxArcLength);
                break;
            case R.id.showLabels:
                value = circleView.isShowLabels();
                checkBox = view.findViewById(R.id.checkBoxLabels);
                break;
            case R.id.showMoreDigits:
                value = fragmentCircle.isShowMoreDigits();
                checkBox = view.findViewById(R.id.checkBoxMoreDigits);
                break;
            case R.id.showValues:
                value = fragmentCircle.isShowValues();
                checkBox = view.findViewById(R.id.checkBoxValues);
                break;
            case R.id.showMinSec:
                value = circleView.isShowMinSec();
                checkBox = view.findViewById(R.id.checkBoxMinSec);
                break;
            case R.id.snapToBasicAngles:
                value = circleView.isSnapToBasicAngles();
                checkBox = view.findViewById(R.id.checkBoxSnapToBasicAngles);
                break;
            default:
                // An unknown id gets a detached, throwaway CheckBox so the setChecked below has a
                // non-null target; value stays false and nothing on screen changes.
                checkBox = new CheckBox(getContext());
                break;
        }
        checkBox.setChecked(value);
    }

    /**
     * One listener serves every row and dispatches on the clicked row's id.
     */
    View.OnClickListener menuListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox checkBox;
            switch(view.getId()) {
                case R.id.showSin:
                    checkBox = view.findViewById(R.id.checkBoxSin);
                    // The new value is the negation of what the box shows now: a checked Sin box
                    // gives setShowSin(false), and the box is then unchecked below.
                    circleView.setShowSin(!checkBox.isChecked());
                    break;
                case R.id.showCos:
                    checkBox = view.findViewById(R.id.checkBoxCos);
                    circleView.setShowCos(!checkBox.isChecked());
                    break;
                case R.id.showTg:
                    checkBox = view.findViewById(R.id.checkBoxTg);
                    circleView.setShowTg(!checkBox.isChecked());
                    break;
                case R.id.showCtg:
                    checkBox = view.findViewById(R.id.checkBoxCtg);
                    circleView.setShowCtg(!checkBox.isChecked());
                    break;
                case R.id.showSec:
                    checkBox = view.findViewById(R.id.checkBoxSec);
                    circleView.setShowSec(!checkBox.isChecked());
                    break;
                case R.id.showCosec:
                    checkBox = view.findViewById(R.id.checkBoxCosec);
                    circleView.setShowCosec(!checkBox.isChecked());
                    break;
                case R.id.showArcLength:
                    checkBox = view.findViewById(R.id.checkBoxArcLength);
                    circleView.setShowArcLength(!checkBox.isChecked());
                    break;
                case R.id.showLabels:
                    checkBox = view.findViewById(R.id.checkBoxLabels);
                    circleView.setShowLabels(!checkBox.isChecked());
                    break;
                case R.id.showMoreDigits:
                    checkBox = view.findViewById(R.id.checkBoxMoreDigits);
                    fragmentCircle.setShowMoreDigits(!checkBox.isChecked());
                    break;
                case R.id.showValues:
                    checkBox = view.findViewById(R.id.checkBoxValues);
                    fragmentCircle.setShowValues(!checkBox.isChecked());
                    break;
                case R.id.showMinSec:
                    checkBox = view.findViewById(R.id.checkBoxMinSec);
                    circleView.setShowMinSec(!checkBox.isChecked());
                    break;
                case R.id.snapToBasicAngles:
                    checkBox = view.findViewById(R.id.checkBoxSnapToBasicAngles);
                    circleView.setSnapToBasicAngles(!checkBox.isChecked());
                    break;
                default:
                    // A throwaway CheckBox keeps the final flip from hitting null for an unknown
                    // id.
                    checkBox = new CheckBox(getContext());
                    break;
            }
            // The flip comes after the setter has read the old state; flipping first would hand
            // each setter the unchanged old value.
            checkBox.setChecked(!checkBox.isChecked());
        }
    };

}
