/*
 * Callback given only the clicked view, with no position.
 */
package com.elranix.nursingstaffs.interfaces;

import android.view.View;

public interface ViewClickListener {
    void viewClickListener(View view);
}
