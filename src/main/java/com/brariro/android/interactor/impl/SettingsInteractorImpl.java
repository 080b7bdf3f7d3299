/*
 * Fetches the club's web client settings from ClubService and keeps a copy in Hawk under
 * web_client_settings, from which every synchronous getter reads. Fetching and storing are
 * separate: getWebClientSettings only emits, and a caller must pass the result to
 * setWebClientSettings before the getters reflect it. Every getter but isRegistrationAllowed goes
 * through settings(), which falls back to a new SettingsEntity when nothing is stored.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.specificTypes.SettingsEntity;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.repository.api.ClubService;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The settings are kept in Hawk. Until they have been stored once, isRegistrationAllowed throws a
 * NullPointerException, which its callers take as that sign, and the other flags are off.
 */
public class SettingsInteractorImpl implements SettingsInteractor {

    private ClubService clubService;

    public SettingsInteractorImpl(ClubService clubService) {
        this.clubService = clubService;
    }

    /**
     * Reads the stored settings anew on each call; when nothing is stored yet, a getter gets a
     * fresh entity rather than null.
     */
    private SettingsEntity settings() {
        return Hawk.get("web_client_settings", new SettingsEntity());
    }

    @Override
    public Observable<SettingsEntity> getWebClientSettings() {
        // Emits the first entry of the unwrapped list on the main thread; an empty list becomes an
        // error from get(0). Nothing is stored here.
        return clubService.getWebClientSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }

    @Override
    public void setWebClientSettings(SettingsEntity settings) {
        // The week schedule flag is also written under its own key,
        // whole_week_schedule_button_hidden, so it can be read without loading the whole entity.
        Hawk.put("web_client_settings", settings);
        Hawk.put("whole_week_schedule_button_hidden", settings.wholeWeekScheduleButtonHidden);
    }

    @Override
    public boolean isRegistrationAllowed() {
        // Reads the key directly and casts it, without the default that settings() supplies.
        return ((SettingsEntity) Hawk.get("web_client_settings")).registrationAllowed;
    }

    @Override
    public boolean isQRCodesModuleEnabled() {
        return settings().qrCodesModuleEnabled;
    }

    @Override
    public boolean arePushNotificationsEnabled() {
        return settings().pushNotificationsEnabled;
    }

    @Override
    public boolean isHelpEnabled() {
        return settings().helpEnabled;
    }

    @Override
    public boolean isFAQEnabled() {
        return settings().faqEnabled;
    }

    @Override
    public boolean isGDPREnabled() {
        return settings().gdprEnabled;
    }

    @Override
    public boolean isPriceListEnabled() {
        return settings().priceListEnabled;
    }

    @Override
    public boolean isMembersSectionEnabled() {
        return settings().membersSectionEnabled;
    }

    @Override
    public String getMembersSectionTitle() {
        return settings().membersSectionTitle;
    }

    @Override
    public boolean isObligatoryRegistrationNumberEnabled() {
        return settings().obligatoryRegistrationNumber;
    }

    @Override
    public boolean canBeMembershipPaidWithCreditCard() {
        return settings().membershipPaidWithCreditCard;
    }

    @Override
    public boolean canBeMembershipPaidWithDeposit() {
        return settings().membershipPaidWithDeposit;
    }

    @Override
    public boolean canBeMembershipPaidWithPromoCredit() {
        return settings().membershipPaidWithPromoCredit;
    }

    @Override
    public boolean canBeSeasonTicketPaidWithCreditCard() {
        return settings().seasonTicketPaidWithCreditCard;
    }

    @Override
    public boolean canBeSeasonTicketPaidWithDeposit() {
        return settings().seasonTicketPaidWithDeposit;
    }

    @Override
    public boolean canBeSeasonTicketPaidWithPromoCredit() {
        return settings().seasonTicketPaidWithPromoCredit;
    }

    @Override
    public boolean canBeReservationPaidWithCreditCard() {
        return settings().reservationPaidWithCreditCard;
    }

    @Override
    public boolean canBeReservationPaidWithDeposit() {
        return settings().reservationPaidWithDeposit;
    }

    @Override
    public List<String> getCountryNames() {
        // Copies the map's keys into a new list, so changes to the returned list do not touch the
        // settings; the order is the countries map's iteration order.
        return new ArrayList<>(settings().countries.keySet());
    }

    @Override
    public List<String> getPhoneCodes() {
        // Returns the entity's own list, not a copy as getCountryNames makes.
        return settings().phoneCodes;
    }

    @Override
    public String getCountryCodeBasedOnName(String countryName) {
        // Looks the name up in the same countries map that getCountryNames lists, so a name taken
        // from that list finds its code; Map.get gives null for a name not in the map.
        return settings().countries.get(countryName);
    }
}
