/*
 * Gives the club's web client settings: one Observable call fetches them and a synchronous setter
 * stores them. All other calls are synchronous reads: feature flags, the members section title,
 * which ways memberships, season tickets and reservations may be paid, and the country and phone
 * code lists. getCountryCodeBasedOnName turns a name from getCountryNames into its code.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.specificTypes.SettingsEntity;

import java.util.List;

import rx.Observable;

/**
 * The club's web client settings. isRegistrationAllowed throws a NullPointerException while none
 * are stored.
 */
public interface SettingsInteractor {
    /**
     * Fetching does not store; the reads reflect a fetch only after it is passed to
     * setWebClientSettings.
     */
    Observable<SettingsEntity> getWebClientSettings();

    void setWebClientSettings(SettingsEntity settings);

    boolean isRegistrationAllowed();

    boolean isQRCodesModuleEnabled();

    boolean arePushNotificationsEnabled();

    boolean isHelpEnabled();

    boolean isFAQEnabled();

    boolean isGDPREnabled();

    boolean isPriceListEnabled();

    boolean isMembersSectionEnabled();

    String getMembersSectionTitle();

    boolean isObligatoryRegistrationNumberEnabled();

    boolean canBeMembershipPaidWithCreditCard();

    boolean canBeMembershipPaidWithDeposit();

    boolean canBeMembershipPaidWithPromoCredit();

    boolean canBeSeasonTicketPaidWithCreditCard();

    boolean canBeSeasonTicketPaidWithDeposit();

    boolean canBeSeasonTicketPaidWithPromoCredit();

    boolean canBeReservationPaidWithCreditCard();

    boolean canBeReservationPaidWithDeposit();

    List<String> getCountryNames();

    List<String> getPhoneCodes();

    String getCountryCodeBasedOnName(String countryName);
}
