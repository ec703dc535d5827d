/*
 * Wraps one public boolean, set through the constructor and freely writable afterwards.
 */
package processing.test.trigonometrycircleandroid.events;

public class EventAnimateCircle{
    public boolean animate;

    public EventAnimateCircle(boolean animate) {
        this.animate = animate;
    }
}
