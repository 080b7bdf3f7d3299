/*
 * Presenter for the help view, bound through BasePresenter, with one call that loads help.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.HelpView;

public interface HelpPresenter extends BasePresenter<HelpView> {
    void loadHelp();
}
