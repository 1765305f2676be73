/*
 * Callback given the clicked view together with its position.
 */
package com.elranix.nursingstaffs.interfaces;

import android.view.View;

public interface ItemViewClickListener {
    void viewClickListener(View view, int position);
}
