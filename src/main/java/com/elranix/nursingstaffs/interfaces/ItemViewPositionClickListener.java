/*
 * Callback given the clicked view plus parent and child positions.
 */
package com.elranix.nursingstaffs.interfaces;

import android.view.View;

public interface ItemViewPositionClickListener {
    void viewClickListener(View view, int parentPosition, int childPosition);
}
