/*
 * Screen that collects an angle and a radius and hands them back to its caller as string extras.
 * The radian and degree fields are kept in step: typing in one rewrites the other through a
 * TextWatcher, and the shared automaticChange flag stops that write from bouncing back into the
 * first watcher. numberOrEmpty turns any text Float cannot parse into an empty string, both for
 * the live conversion and for the result. Pressing OK finishes the activity with RESULT_OK or
 * RESULT_CANCELED, and an interstitial is requested on resume and on stop.
 */
package processing.test.trigonometrycircleandroid.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.Advert;
import processing.test.trigonometrycircleandroid.R;

public class ActivityEnterAngle extends Activity implements View.OnClickListener{
    EditText  tvAngleRadian,tvAngleDegree,tvRadius ;
    /**
     * Raised only around each programmatic setText. setText fires the other field's watcher at
     * once, and without this guard the two fields would keep rewriting each other.
     */
    boolean automaticChange = false;
    /**
     * Scratch text shared by both watchers. It only lives between building the value and the
     * setText that follows.
     */
    String txt;

    // вводимый пользователем угол в радианах
    float angleRadian;
    // вводимый пользователем угол в градусах
    float angleDegree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // при открытии экрана клавиатуру не показываем
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        setContentView(R.layout.enterangle);

        TextView tvEnterRadius = findViewById(R.id.textView3);
        // onClick returns the radius text without comparing it against this range.
        tvEnterRadius.setText(getResources().getString(R.string.enterRadiusInvite) + " (0-10000)");
        tvAngleRadian = findViewById(R.id.tvAngleRadian);
        tvAngleDegree = findViewById(R.id.tvAngleDegree);
        tvRadius = findViewById(R.id.tvRadius);

        final Button btnOK = findViewById(R.id.btnOK);
        btnOK.setOnClickListener(ActivityEnterAngle.this);

        // слушаем изменения радианов
        tvAngleRadian.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // Empty input, or text that is no number yet (a lone "-" or "."), clears the other
            // field.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!automaticChange) {

                    if(numberOrEmpty(s.toString()).isEmpty()){
                        txt = "";
                    }else{
                        angleRadian = Float.valueOf(s.toString());
                        // Example: typing 3.1415927 gives about 180.0 degrees, written as Float's
                        // decimal text.
                        angleDegree = (float)((angleRadian/Math.PI)*180);
                        txt = "" + angleDegree;
                    }
                    automaticChange=true;
                    tvAngleDegree.setText(txt);
                    automaticChange=false;
                }
            }

        });
        // слушаем изменения градусов
        tvAngleDegree.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!automaticChange) {

                    if(numberOrEmpty(s.toString()).isEmpty()){
                        txt = "";
                    }else{
                        angleDegree = Float.valueOf(s.toString());
                        // Example: typing 90 gives about 1.5707964 radians.
                        angleRadian = (float)((angleDegree*Math.PI)/180);
                        txt = "" + angleRadian;
                    }
                    automaticChange=true;
                    tvAngleRadian.setText(txt);
                    automaticChange=false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the radian field is read. The degree field is kept in step with it through the
        // watchers.
        String angleRadianText = numberOrEmpty(tvAngleRadian.getText().toString());
        String radiusText = numberOrEmpty(tvRadius.getText().toString());
        Intent intent = new Intent();


        // The result is cancelled only when both the angle and the radius are empty. Otherwise
        // both are returned as strings, and either may still be empty.
        if(angleRadianText.equals("") && radiusText.equals("")) {
            this.setResult(RESULT_CANCELED, intent);
        }else{
            intent.putExtra("angleRadian", angleRadianText);
            intent.putExtra("radius", radiusText);
            this.setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * The text, or "" while it is no number yet (a lone "-" or "."), so that it counts as empty.
     */
    private static String numberOrEmpty(String text) {
        try {
            // Float.valueOf also accepts text such as "NaN", "Infinity" or "2f", so these pass
            // through unchanged. An empty string throws here and comes back as "".
            Float.valueOf(text);
            return text;
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public void onResume() {
        // The interstitial is requested before super here, while the main screen requests it after
        // super.
        Advert.getInstance(this).displayInterstitial();
        super.onResume();
    }

    @Override
    public void onStop() {
        Advert.getInstance(this).displayInterstitial();
        super.onStop();
    }
}
