/*
 * Callback given both the new and the previous position.
 */
package com.elranix.nursingstaffs.interfaces;

public interface ItemOldClickListener {
    void clickListener(int posNew, int posOld);
}
