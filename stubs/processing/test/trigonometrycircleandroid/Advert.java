package processing.test.trigonometrycircleandroid;

import android.content.Context;

/**
 * Stand-in for the advertising service, which is not part of this project: it shows no advert.
 */
public class Advert {
    private static Advert instance;

    public static Advert getInstance(Context context) {
        if (instance == null) {
            instance = new Advert();
        }
        return instance;
    }

    /**
     * The real service shows a full-screen advert when one is loaded; this one has none.
     */
    public void displayInterstitial() {
    }
}
