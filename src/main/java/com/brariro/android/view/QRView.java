/*
 * Receives a GlideUrl for the profile photo and the customer's name as a string.
 */
package com.brariro.android.view;

import com.bumptech.glide.load.model.GlideUrl;
import com.brariro.android.view.base.BaseView;

public interface QRView extends BaseView {
    void setMyProfilePhoto(GlideUrl glideUrl);

    void setCustomerName(String name);
}
