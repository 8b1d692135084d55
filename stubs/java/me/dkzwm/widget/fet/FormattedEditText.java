// Stand-in for the FormattedEditText library (me.dkzwm.widget.fet), written for this app.
// Only the members the app calls are here.
package me.dkzwm.widget.fet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A plain EditText. The app applies no mask and strips any '-', '+' and '^' from the text itself,
 * so no formatting is done here.
 */
public class FormattedEditText extends EditText {

    public FormattedEditText(Context context) {
        super(context);
    }

    public FormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormattedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
