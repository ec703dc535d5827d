package processing.test.trigonometrycircleandroid;

import processing.test.trigonometrycircleandroid.ui.components.CircleView;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentCircle;

/**
 * State shared between the activity, the circle fragment and the circle settings dialog.
 */
public class Common {
    /**
     * Index of the shown screen, numbered as the drawer positions 0..21.
     */
    public static int currentFragment;

    /**
     * Null until assigned; as a static it can outlive the fragment it points at.
     */
    public static FragmentCircle fragmentCircle;

    public static CircleView mainCircleView;
}
