/*
 * Presenter for the GDPR view, bound through BasePresenter, with one call that loads it.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.GDPRView;

public interface GDPRPresenter extends BasePresenter<GDPRView> {
    void loadGDPR();
}
