/*
 * A flat set of switches that the screens read. The PaidWith flags come in groups per payment
 * context: membership and season ticket each have credit card, deposit and promo credit, while
 * reservation has only credit card and deposit.
 */
package com.brariro.android.entity.specificTypes;

import java.util.List;
import java.util.Map;

/**
 * The club's web client settings: which modules and payment ways it allows.
 */
public class SettingsEntity {
    public boolean registrationAllowed;
    public boolean qrCodesModuleEnabled;
    public boolean pushNotificationsEnabled;
    public boolean helpEnabled;
    public boolean faqEnabled;
    public boolean gdprEnabled;
    public boolean priceListEnabled;
    public boolean membersSectionEnabled;
    public String membersSectionTitle;
    public boolean obligatoryRegistrationNumber;
    public boolean wholeWeekScheduleButtonHidden;
    public boolean membershipPaidWithCreditCard;
    public boolean membershipPaidWithDeposit;
    public boolean membershipPaidWithPromoCredit;
    public boolean seasonTicketPaidWithCreditCard;
    public boolean seasonTicketPaidWithDeposit;
    public boolean seasonTicketPaidWithPromoCredit;
    public boolean reservationPaidWithCreditCard;
    public boolean reservationPaidWithDeposit;
    /** Country names to their codes. */
    public Map<String, String> countries;
    /**
     * Phone codes are kept as a plain list, with no link to the entries of countries.
     */
    public List<String> phoneCodes;
}
