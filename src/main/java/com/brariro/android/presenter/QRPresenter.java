/*
 * Contract for the QR screen's presenter: load the customer's name and profile photo.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.QRView;

public interface QRPresenter extends BasePresenter<QRView> {
    void loadCustomerName();

    void loadProfilePhoto();
}
