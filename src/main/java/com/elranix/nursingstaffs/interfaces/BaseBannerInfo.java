/*
 * Contract for a banner item: an untyped URL value and a title.
 */
package com.elranix.nursingstaffs.interfaces;

public interface BaseBannerInfo {
    Object getXBannerUrl();
    String getXBannerTitle();
}
