package com.brariro.android.di;

import com.brariro.android.interactor.InstructorInteractor;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.PaymentInteractor;
import com.brariro.android.interactor.ReservationsInteractor;
import com.brariro.android.repository.api.MyAccountService;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's graph. It also hands out the account, profile, reservation, instructor, push key and
 * payment calls that no screen of this app holds.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    ActivityComponent activityComponent();

    MyAccountService myAccountService();

    MyProfileInteractor myProfileInteractor();

    ReservationsInteractor reservationsInteractor();

    InstructorInteractor instructorInteractor();

    NotificationInteractor notificationInteractor();

    PaymentInteractor paymentInteractor();
}
