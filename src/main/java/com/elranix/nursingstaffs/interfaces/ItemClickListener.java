/*
 * Callback invoked with the position of a clicked item.
 */
package com.elranix.nursingstaffs.interfaces;

public interface ItemClickListener {
    void clickListener(int position);
}
