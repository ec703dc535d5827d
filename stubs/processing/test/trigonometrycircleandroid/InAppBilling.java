package processing.test.trigonometrycircleandroid;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's billing service, which is not part of this project. It answers unpaid:
 * it finds no purchase and buys nothing.
 */
public class InAppBilling {

    /**
     * Whether the advert removal is owned. Nothing in the app sets it; only a test's own call does.
     */
    static boolean removingAdvOwned = false;

    private final List<OnAdvertIsRemovedListener> listeners = new ArrayList<>();

    public static InAppBilling getInstance(Activity activity) {
        return new InAppBilling();
    }

    public void addOnAdvIsRemovedListener(OnAdvertIsRemovedListener listener) {
        listeners.add(listener);
    }

    /**
     * Looks up the owned purchases and tells the listeners when the advert removal is among them.
     */
    public void initInAppBilling() {
        if (removingAdvOwned) {
            for (OnAdvertIsRemovedListener listener : listeners) {
                listener.onAdvertIsRemoved();
            }
        }
    }

    /**
     * The real service opens the store's purchase flow; the stand-in buys nothing.
     */
    public void purchaseRemovingAdv() {
    }

    /**
     * No purchase flow is started, so no result belongs to billing.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        listeners.clear();
    }

    public interface OnAdvertIsRemovedListener {
        void onAdvertIsRemoved();
    }
}
