package com.raldatix.localplacessearch.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * using this class to display short duration toast message
 */
public class CustomToast {

    /**
     * Always shows for Toast.LENGTH_SHORT, with no custom view or gravity.
     */
    public static void show(Context context, String msg){

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


}
