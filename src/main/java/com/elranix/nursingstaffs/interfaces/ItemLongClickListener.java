/*
 * Callback invoked with the position of a long-pressed item.
 */
package com.elranix.nursingstaffs.interfaces;

public interface ItemLongClickListener {
    void clickLongListener(int position);
}
