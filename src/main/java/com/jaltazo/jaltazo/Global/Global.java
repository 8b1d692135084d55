package com.jaltazo.jaltazo.Global;

import android.content.Context;

/**
 * The toast under the name the screens call; UtilityFunctions shows it.
 */
public class Global {

    public static void Toast(Context context, String text) {
        UtilityFunctions.Toast(context, text);
    }
}
