/*
 * Lists the screens that the presenter graph can fill. A screen calls the inject method that takes
 * its own class, and Dagger then sets its injected fields from PresenterModule and the parent
 * ApplicationComponent's bindings. A screen that is not listed here cannot be injected through
 * this subcomponent.
 */
package com.brariro.android.di;

import com.brariro.android.ui.activity.FAQActivity;
import com.brariro.android.ui.activity.GDPRActivity;
import com.brariro.android.ui.activity.HelpActivity;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LaunchActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.brariro.android.ui.activity.MembershipFormActivity;
import com.brariro.android.ui.activity.MyMembershipActivity;
import com.brariro.android.ui.activity.PaymentChoiceActivity;
import com.brariro.android.ui.activity.PriceListActivity;
import com.brariro.android.ui.activity.QrActivity;
import com.brariro.android.ui.activity.RegistrationActivity;
import com.brariro.android.ui.activity.ReservablesActivity;
import com.brariro.android.ui.activity.WeekScheduleActivity;

import dagger.Subcomponent;

/**
 * Injects the screens; each injection gets presenters of its own.
 */
@Subcomponent(modules = PresenterModule.class)
public interface ActivityComponent {
    /**
     * The overload is picked by the argument's static type, so a subclass passed as its parent
     * type gets only the parent's fields injected.
     */
    void inject(LaunchActivity activity);

    void inject(LoginActivity activity);

    void inject(RegistrationActivity activity);

    void inject(HomeActivity activity);

    void inject(QrActivity activity);

    void inject(HelpActivity activity);

    void inject(GDPRActivity activity);

    void inject(FAQActivity activity);

    void inject(PriceListActivity activity);

    void inject(PaymentChoiceActivity activity);

    void inject(MyMembershipActivity activity);

    void inject(MembershipFormActivity activity);

    void inject(ReservablesActivity activity);

    /**
     * A new screen needs its own method here before it can be injected.
     */
    void inject(WeekScheduleActivity activity);
}
