package com.elvevia.mexikxtudio.activity;

import com.elvevia.mexikxtudio.R;

/**
 * Public mutable arrays: any class can reassign their elements at run time.
 */
public class DataText {

    public static String[] titles = {
            "HOME",
            "FAVORITOS",
    };

    public static int[] icons = {
            R.drawable.ic_home,
            R.drawable.star_on,
            R.drawable.ic_info
    };
}
