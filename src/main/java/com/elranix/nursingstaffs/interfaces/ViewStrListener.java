/*
 * Callback given a view and an accompanying string value.
 */
package com.elranix.nursingstaffs.interfaces;

import android.view.View;

public interface ViewStrListener {
    void strListener(View view, String data);
}
