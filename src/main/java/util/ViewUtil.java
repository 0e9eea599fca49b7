/*
 * hideKeyboard asks the input method manager to close the keyboard for the view's window and then
 * clears the view's focus; null arguments do nothing.
 */
package util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** Small view helpers. */
public class ViewUtil {

    /** Closes the soft keyboard opened for the window that holds view. */
    public static void hideKeyboard(TextView view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the window the view is attached to; the flag 0
            // asks for no special behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }
}
