/*
 * Binds the web view of PriceListActivity from the root view and sets it back to null on unbind,
 * after the base binding.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

public class PriceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PriceListActivity target;

  public PriceListActivity_ViewBinding(PriceListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PriceListActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
