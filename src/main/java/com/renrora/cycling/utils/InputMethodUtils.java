/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager.
 */
package com.renrora.cycling.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    public static InputMethodManager getInputMethodManager(Context context){
        return  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        getInputMethodManager(view.getContext()).showSoftInput(view,InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(View view) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to be hidden.
        getInputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
