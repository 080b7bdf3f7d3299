/*
 * Connects HomeActivity's eight view fields to views in the source layout by id, and releases them
 * again. The constructor runs the base binding first, then fills each field with a required view
 * of the expected type. unbind reverses this: it throws if called twice, clears every field, and
 * then lets the base binding release its own state.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;
import com.brariro.android.ui.utils.layout.RecyclerViewEmptySupportLayout;
import com.brariro.android.ui.utils.layout.ViewPagerEmptySupportLayout;
import com.google.android.material.navigation.NavigationView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the quoted
    // field name labels that failure.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.myReservationsView = Utils.findRequiredViewAsType(source, R.id.home_my_reservations_view_pager, "field 'myReservationsView'", ViewPagerEmptySupportLayout.class);
    target.lastNewsView = Utils.findRequiredViewAsType(source, R.id.home_last_news_view_pager, "field 'lastNewsView'", ViewPagerEmptySupportLayout.class);
    target.createReservationButton = Utils.findRequiredViewAsType(source, R.id.home_create_reservation_button, "field 'createReservationButton'", Button.class);
    target.favoriteActivities = Utils.findRequiredViewAsType(source, R.id.home_favorites, "field 'favoriteActivities'", RecyclerViewEmptySupportLayout.class);
    target.numberOfReservations = Utils.findRequiredViewAsType(source, R.id.number_of_reservations, "field 'numberOfReservations'", TextView.class);
    target.homeBody = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'homeBody'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    // Nulling every field drops this activity's references to the views bound in the constructor.
    target.drawerLayout = null;
    target.navigationView = null;
    target.myReservationsView = null;
    target.lastNewsView = null;
    target.createReservationButton = null;
    target.favoriteActivities = null;
    target.numberOfReservations = null;
    target.homeBody = null;

    // The fields are cleared before the base unbind runs, which releases whatever the base binding
    // holds.
    super.unbind();
  }
}
