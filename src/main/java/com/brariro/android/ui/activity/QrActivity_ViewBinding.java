/*
 * Binds the QR image, profile image and customer name views of QrActivity from the root view,
 * after the base binding, and sets them back to null on unbind.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

public class QrActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QrActivity target;

  public QrActivity_ViewBinding(QrActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.qrImage = Utils.findRequiredViewAsType(source, R.id.qrImage, "field 'qrImage'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
  }

  @Override
  public void unbind() {
    QrActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrImage = null;
    target.profileImage = null;
    target.customerName = null;

    super.unbind();
  }
}
