/*
 * Resolves a string resource through the application context from App.
 */
package com.renrora.cycling.utils;

import com.renrora.cycling.App;

public class StringUtil {

    public static String getString(int resId){
        return App.getContext().getResources().getString(resId);
    }
}
