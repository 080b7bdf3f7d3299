/*
 * Builds the network stack and the interactors for the app-wide graph. The constructor stores the
 * server address read from resources in a static field, and serverAddress reads that field, so a
 * module has to be constructed before any Retrofit is built. One Retrofit, whose OkHttp client
 * adds the stored token to each request, backs every API service, and the interactors wrap those
 * services. MyProfileInteractorImpl is a singleton that is bound as MyProfileInteractor and is
 * also passed into each UserInteractor.
 */
package com.brariro.android.di;

import android.content.Context;

import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.interactor.HomeInteractor;
import com.brariro.android.interactor.InstructorInteractor;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.PaymentInteractor;
import com.brariro.android.interactor.ReservationsInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.interactor.impl.ClubInteractorImpl;
import com.brariro.android.interactor.impl.HomeInteractorImpl;
import com.brariro.android.interactor.impl.InstructorInteractorImpl;
import com.brariro.android.interactor.impl.MyProfileInteractorImpl;
import com.brariro.android.interactor.impl.NotificationInteractorImpl;
import com.brariro.android.interactor.impl.PaymentInteractorImpl;
import com.brariro.android.interactor.impl.ReservationsInteractorImpl;
import com.brariro.android.interactor.impl.SettingsInteractorImpl;
import com.brariro.android.interactor.impl.UserInteractorImpl;
import com.brariro.android.repository.api.ClubService;
import com.brariro.android.repository.api.MyAccountService;
import com.brariro.android.repository.api.NotificationService;
import com.brariro.android.repository.api.OauthTokenService;
import com.brariro.android.repository.api.PaymentService;
import com.brariro.android.repository.api.ReservableFormService;
import com.brariro.android.repository.api.ReservationsService;
import com.brariro.android.repository.api.SubstituteService;
import com.brariro.android.repository.api.UserApiService;
import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.repository.time.TimeService;
import com.brariro.android.repository.user.AccessTokenService;
import com.brariro.android.respectclub.R;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The club server's API and the interactors on top of it. The system property "api.base.url"
 * points the app at another server than the string resource api_base_url names.
 */
@Module
public class ApplicationModule {

    /**
     * Static so that serverAddress can be called without a module instance; each new module
     * overwrites it.
     */
    private static String defaultServerAddress;

    public ApplicationModule(Context context) {
        defaultServerAddress = context.getString(R.string.api_base_url);
    }

    /** The club server's address without its closing slash; the photo URLs add "/api/1.0/..." to it. */
    public static String serverAddress() {
        // The system property wins when it is set. Only the final slash is stripped: a value
        // ending in one slash loses it, and a value ending in two keeps one.
        return System.getProperty("api.base.url", defaultServerAddress).replaceAll("/$", "");
    }

    /**
     * Singleton, so the Retrofit interceptor and every interactor given this service work with the
     * same instance.
     */
    @Provides
    @Singleton
    AccessTokenService accessTokenService() {
        return new AccessTokenService();
    }

    /**
     * Unscoped, so each injection gets a new TimeService.
     */
    @Provides
    TimeService timeService() {
        return new TimeService();
    }

    /**
     * Every call carries "Authorization: &lt;type&gt; &lt;token&gt;" while a token is held.
     */
    @Provides
    @Singleton
    Retrofit retrofit(AccessTokenService accessTokenService) {
        // The interceptor asks for the token on each request rather than once, so a token stored
        // or removed later applies to the next call without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    AccessTokenEntity token = accessTokenService.getAccessToken();
                    if (token == null) {
                        // With no token held, the request goes out unchanged.
                        return chain.proceed(chain.request());
                    }
                    // header() replaces any Authorization header already on the request; a token
                    // of type "Bearer" with value "abc" gives "Bearer abc".
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", String.format("%s %s", token.getTokenType(), token.accessToken))
                            .build());
                })
                .build();
        // Retrofit needs a base URL ending in "/", so the slash that serverAddress stripped is
        // added back here. Dates are read and written in the given pattern, which has no zone
        // part, so SimpleDateFormat applies the device's default time zone.
        return new Retrofit.Builder()
                .baseUrl(serverAddress() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Each service proxy is a singleton created from the one Retrofit above, so all services share
     * its client and its token header.
     */
    @Provides
    @Singleton
    ClubService clubService(Retrofit retrofit) {
        return retrofit.create(ClubService.class);
    }

    @Provides
    @Singleton
    MyAccountService myAccountService(Retrofit retrofit) {
        return retrofit.create(MyAccountService.class);
    }

    @Provides
    @Singleton
    NotificationService notificationService(Retrofit retrofit) {
        return retrofit.create(NotificationService.class);
    }

    @Provides
    @Singleton
    OauthTokenService oauthTokenService(Retrofit retrofit) {
        return retrofit.create(OauthTokenService.class);
    }

    @Provides
    @Singleton
    PaymentService paymentService(Retrofit retrofit) {
        return retrofit.create(PaymentService.class);
    }

    @Provides
    @Singleton
    ReservableFormService reservableFormService(Retrofit retrofit) {
        return retrofit.create(ReservableFormService.class);
    }

    @Provides
    @Singleton
    ReservationsService reservationsService(Retrofit retrofit) {
        return retrofit.create(ReservationsService.class);
    }

    @Provides
    @Singleton
    SubstituteService substituteService(Retrofit retrofit) {
        return retrofit.create(SubstituteService.class);
    }

    @Provides
    @Singleton
    UserApiService userApiService(Retrofit retrofit) {
        return retrofit.create(UserApiService.class);
    }

    /**
     * Scoped, so the one instance serves both as the MyProfileInteractor binding and as the
     * argument every UserInteractorImpl gets.
     */
    @Provides
    @Singleton
    MyProfileInteractorImpl myProfileInteractorImpl(UserApiService userApiService, OauthTokenService oauthTokenService, AccessTokenService accessTokenService) {
        return new MyProfileInteractorImpl(userApiService, oauthTokenService, accessTokenService);
    }

    /**
     * Binds the interface to the scoped implementation, so each injection of MyProfileInteractor
     * gets that same object.
     */
    @Provides
    MyProfileInteractor myProfileInteractor(MyProfileInteractorImpl myProfileInteractor) {
        return myProfileInteractor;
    }

    /**
     * Unscoped: each injection builds a new UserInteractorImpl, but every one of them wraps the
     * single MyProfileInteractorImpl and the single token service.
     */
    @Provides
    UserInteractor userInteractor(MyProfileInteractorImpl myProfileInteractor, AccessTokenService accessTokenService) {
        return new UserInteractorImpl(myProfileInteractor, accessTokenService);
    }

    /**
     * This and the providers below are unscoped, so each injection, such as each presenter being
     * built, gets a fresh interactor over the shared singleton services.
     */
    @Provides
    SettingsInteractor settingsInteractor(ClubService clubService) {
        return new SettingsInteractorImpl(clubService);
    }

    @Provides
    ClubInteractor clubInteractor(ClubService clubService) {
        return new ClubInteractorImpl(clubService);
    }

    @Provides
    HomeInteractor homeInteractor(ReservationsService reservationsService, SubstituteService substituteService, ClubService clubService) {
        return new HomeInteractorImpl(reservationsService, substituteService, clubService);
    }

    @Provides
    InstructorInteractor instructorInteractor(AccessTokenService accessTokenService) {
        return new InstructorInteractorImpl(accessTokenService);
    }

    @Provides
    NotificationInteractor notificationInteractor(NotificationService notificationService) {
        return new NotificationInteractorImpl(notificationService);
    }

    @Provides
    PaymentInteractor paymentInteractor(PaymentService paymentService) {
        return new PaymentInteractorImpl(paymentService);
    }

    @Provides
    ReservationsInteractor reservationsInteractor(ReservableFormService reservableFormService, ReservationsService reservationsService) {
        return new ReservationsInteractorImpl(reservableFormService, reservationsService);
    }
}
