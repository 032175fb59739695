/*
 * Callback for taps and long presses on a list item, given position and view.
 */
package com.lantavel.telugukeyboard;

import android.view.View;

public interface ClickListener {
    void onItemClick(int position, View v);


    void onItemLongClick(int position, View v);
}
