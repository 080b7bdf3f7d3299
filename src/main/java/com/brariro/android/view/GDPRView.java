/*
 * Screen contract with a single setter taking the GDPR content as an HtmlContentEntity.
 */
package com.brariro.android.view;

import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.view.base.BaseView;

public interface GDPRView extends BaseView {
    void setGDPR(HtmlContentEntity gdpr);
}
