package processing.test.trigonometrycircleandroid;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Static helpers only. FROM_HTML_MODE_LEGACY keeps the pre-N rendering, so text reads alike on
 * every release.
 */
public class Utils {

    /**
     * Renders the HTML of titles and labels; font colours in it are decimal ints.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String s) {
        // The flag version of fromHtml exists only from API N. Older releases use the
        // single-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(s);
    }
}
