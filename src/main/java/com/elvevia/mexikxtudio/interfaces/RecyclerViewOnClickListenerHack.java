/*
 * Callback contract reporting taps and long presses on list items, each with the item's view and
 * position.
 */
package com.elvevia.mexikxtudio.interfaces;

import android.view.View;

public interface RecyclerViewOnClickListenerHack {
    public void onClickListener(View view, int position);

    public void onLongPressClickListener(View view, int position);
}
