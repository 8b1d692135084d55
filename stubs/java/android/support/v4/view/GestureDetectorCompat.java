// Stand-in for the old support library's GestureDetectorCompat (com.android.support:support-compat),
// written for this app. CompactCalendarView 3.0.0 calls it, and the support library can't sit
// beside androidx here. Only the members the calendar view calls are here.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands touch events to the platform's GestureDetector.
 */
public class GestureDetectorCompat {
    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
