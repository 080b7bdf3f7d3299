/*
 * Base login contract adding one no-argument signIn command to BaseView.
 */
package com.brariro.android.view;

import com.brariro.android.view.base.BaseView;

public interface LoginBaseView extends BaseView {
    void signIn();
}
