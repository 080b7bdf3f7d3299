/*
 * Builds one presenter per screen from the interactors that the application graph supplies. Every
 * provider here is unscoped, so each screen injection gets its own presenter. Through the unscoped
 * interactor bindings it also gets its own interactors, while the API services beneath them stay
 * shared. The membership, my-memberships, deposit and registration interactors are created here
 * with new, straight from an API service, and have no binding in this module or in
 * ApplicationModule.
 */
package com.brariro.android.di;

import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.interactor.HomeInteractor;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.PaymentInteractor;
import com.brariro.android.interactor.ReservationsInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.interactor.impl.MembershipInteractorImpl;
import com.brariro.android.interactor.impl.MyDepositInteractorImpl;
import com.brariro.android.interactor.impl.MyMembershipsInteractorImpl;
import com.brariro.android.interactor.impl.RegistrationInteractorImpl;
import com.brariro.android.presenter.FAQPresenter;
import com.brariro.android.presenter.GDPRPresenter;
import com.brariro.android.presenter.HelpPresenter;
import com.brariro.android.presenter.HomePresenter;
import com.brariro.android.presenter.LaunchPresenter;
import com.brariro.android.presenter.LoginPresenter;
import com.brariro.android.presenter.MembershipFormPresenter;
import com.brariro.android.presenter.MyMembershipPresenter;
import com.brariro.android.presenter.PaymentChoicePresenter;
import com.brariro.android.presenter.PriceListPresenter;
import com.brariro.android.presenter.QRPresenter;
import com.brariro.android.presenter.RegistrationPresenter;
import com.brariro.android.presenter.ReservablePresenter;
import com.brariro.android.presenter.WeekSchedulePresenter;
import com.brariro.android.presenter.impl.FAQPresenterImpl;
import com.brariro.android.presenter.impl.GDPRPresenterImpl;
import com.brariro.android.presenter.impl.HelpPresenterImpl;
import com.brariro.android.presenter.impl.HomePresenterImpl;
import com.brariro.android.presenter.impl.LaunchPresenterImpl;
import com.brariro.android.presenter.impl.LoginPresenterImpl;
import com.brariro.android.presenter.impl.MembershipFormPresenterImpl;
import com.brariro.android.presenter.impl.MyMembershipPresenterImpl;
import com.brariro.android.presenter.impl.PaymentChoicePresenterImpl;
import com.brariro.android.presenter.impl.PriceListPresenterImpl;
import com.brariro.android.presenter.impl.QRPresenterImpl;
import com.brariro.android.presenter.impl.RegistrationPresenterImpl;
import com.brariro.android.presenter.impl.ReservablePresenterImpl;
import com.brariro.android.presenter.impl.WeekSchedulePresenterImpl;
import com.brariro.android.repository.api.MyAccountService;
import com.brariro.android.repository.api.UserApiService;
import com.brariro.android.repository.time.TimeService;

import dagger.Module;
import dagger.Provides;

/**
 * The screens' presenters, with the interactors that only they use.
 */
@Module
public class PresenterModule {

    /**
     * The GDPR, help, FAQ and price list presenters each take a ClubInteractor, and each of them
     * receives a separate instance.
     */
    @Provides
    GDPRPresenter gdprPresenter(ClubInteractor clubInteractor) {
        return new GDPRPresenterImpl(clubInteractor);
    }

    @Provides
    HelpPresenter helpPresenter(ClubInteractor clubInteractor) {
        return new HelpPresenterImpl(clubInteractor);
    }

    @Provides
    FAQPresenter faqPresenter(ClubInteractor clubInteractor) {
        return new FAQPresenterImpl(clubInteractor);
    }

    @Provides
    PriceListPresenter priceListPresenter(ClubInteractor clubInteractor) {
        return new PriceListPresenterImpl(clubInteractor);
    }

    /**
     * The Home, Launch and Login presenters all reach the single MyProfileInteractorImpl; Home
     * reaches it only through UserInteractor.
     */
    @Provides
    HomePresenter homePresenter(UserInteractor userInteractor, HomeInteractor homeInteractor, SettingsInteractor settingsInteractor, NotificationInteractor notificationInteractor) {
        return new HomePresenterImpl(userInteractor, homeInteractor, settingsInteractor, notificationInteractor);
    }

    @Provides
    LaunchPresenter launchPresenter(UserInteractor userInteractor, SettingsInteractor settingsInteractor, MyProfileInteractor myProfileInteractor) {
        return new LaunchPresenterImpl(userInteractor, settingsInteractor, myProfileInteractor);
    }

    @Provides
    LoginPresenter loginPresenter(UserInteractor userInteractor, MyProfileInteractor myProfileInteractor, NotificationInteractor notificationInteractor, SettingsInteractor settingsInteractor) {
        return new LoginPresenterImpl(userInteractor, myProfileInteractor, notificationInteractor, settingsInteractor);
    }

    @Provides
    MembershipFormPresenter membershipFormPresenter(MyAccountService myAccountService) {
        // MembershipInteractorImpl is created per presenter from the shared MyAccountService and
        // has no binding, so this presenter is its only holder.
        return new MembershipFormPresenterImpl(new MembershipInteractorImpl(myAccountService));
    }

    @Provides
    MyMembershipPresenter myMembershipPresenter(MyAccountService myAccountService, SettingsInteractor settingsInteractor) {
        // Same pattern: a new MyMembershipsInteractorImpl for each presenter, together with the
        // settings interactor.
        return new MyMembershipPresenterImpl(new MyMembershipsInteractorImpl(myAccountService), settingsInteractor);
    }

    @Provides
    PaymentChoicePresenter paymentChoicePresenter(SettingsInteractor settingsInteractor, MyAccountService myAccountService, PaymentInteractor paymentInteractor) {
        // The deposit interactor is created here from MyAccountService, so deposit lookups go
        // through the same service proxy that the membership screens use.
        return new PaymentChoicePresenterImpl(settingsInteractor, new MyDepositInteractorImpl(myAccountService), paymentInteractor);
    }

    @Provides
    QRPresenter qrPresenter(MyProfileInteractor myProfileInteractor) {
        return new QRPresenterImpl(myProfileInteractor);
    }

    @Provides
    RegistrationPresenter registrationPresenter(UserApiService userApiService, SettingsInteractor settingsInteractor) {
        // RegistrationInteractorImpl wraps UserApiService directly, without the token service that
        // MyProfileInteractorImpl is given.
        return new RegistrationPresenterImpl(new RegistrationInteractorImpl(userApiService), settingsInteractor);
    }

    @Provides
    ReservablePresenter reservablePresenter(ReservationsInteractor reservationsInteractor) {
        // The same ReservationsInteractor instance fills both constructor parameters, so whatever
        // the presenter does through either one acts on a single object.
        return new ReservablePresenterImpl(reservationsInteractor, reservationsInteractor);
    }

    @Provides
    WeekSchedulePresenter weekSchedulePresenter(ReservationsInteractor reservationsInteractor, TimeService timeService) {
        // TimeService is unscoped, so each of these presenters gets a new one.
        return new WeekSchedulePresenterImpl(reservationsInteractor, timeService);
    }
}
