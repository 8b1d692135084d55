package com.jaltazo.jaltazo.Global;

import android.content.Context;

/**
 * The network check under the name the screens call; UtilityFunctions does the check.
 */
public class GlobalMethods {

    public static boolean isNetworkAvailable(Context context) {
        return UtilityFunctions.isInternetAvailable(context);
    }
}
