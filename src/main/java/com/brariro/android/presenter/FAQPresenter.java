/*
 * Presenter for the FAQ view, bound through BasePresenter, with one call that loads the FAQ.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.FAQView;

public interface FAQPresenter extends BasePresenter<FAQView> {
    void loadFAQ();
}
