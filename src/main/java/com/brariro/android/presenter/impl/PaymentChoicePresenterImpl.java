/*
 * Builds the list of payment options (card e-payment and deposit) for a payable item, then carries
 * out the payment the user picks. loadPayments reads the logged user from Hawk, asks the settings
 * interactor which methods the item's context allows, fills paymentChoiceEntities and hands it to
 * the view. doPay dispatches on the payable context string to the reservation, membership,
 * membership repayment or season ticket path, and each path splits on "DEPOSIT" versus any other
 * type. Deposit paths end by showing the server message and a list screen. E-payment paths open
 * the payment gate URL returned by the interactor.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.base.Payable;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.myAccount.DepositEntity;
import com.brariro.android.entity.myAccount.MembershipPaymentEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.reservations.ReservationEntity;
import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.brariro.android.entity.specificTypes.PaymentChoiceEntity;
import com.brariro.android.entity.specificTypes.PaymentEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.factory.PaymentFactory;
import com.brariro.android.interactor.MyDepositInteractor;
import com.brariro.android.interactor.PaymentInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.PaymentChoicePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.respectclub.R;
import com.brariro.android.utils.format.CurrencyFormatter;
import com.brariro.android.view.PaymentChoiceView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;

public class PaymentChoicePresenterImpl extends BasePresenterImpl<PaymentChoiceView> implements PaymentChoicePresenter {

    private SettingsInteractor settingsInteractor;
    private MyDepositInteractor myDepositInteractor;
    private PaymentInteractor paymentInteractor;
    /**
     * Shared between loadPayments and its deposit observer. It is cleared at the start of each
     * load, and the card option added synchronously stays in it, so the deposit observer's
     * onCompleted counts that option when it checks for emptiness.
     */
    private List<PaymentChoiceEntity> paymentChoiceEntities = new ArrayList<>();

    public PaymentChoicePresenterImpl(SettingsInteractor settingsInteractor, MyDepositInteractor myDepositInteractor, PaymentInteractor paymentInteractor) {
        this.settingsInteractor = settingsInteractor;
        this.myDepositInteractor = myDepositInteractor;
        this.paymentInteractor = paymentInteractor;
    }

    /**
     * The argument is not used; this only asks the view to validate its selection, and no payment
     * starts until doPay is called.
     */
    @Override
    public void handlePayClick(Payable payableEntity) {
        view.validateSelectedPaymentType();
    }

    /**
     * Progress is hidden only in onCompleted, so a failed call relies on handleError. On success
     * the server's client message is shown and the user is sent to their reservations.
     */
    private void createAndPayReservationByDeposit(ReservationEntity reservationEntity) {
        view.showProgress();
        paymentInteractor.createAndPayReservationByDeposit(reservationEntity).subscribe(new Observer<MessageEntity>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                view.showLongMessage(messageEntity.clientMessage);
                view.showMyReservations();
            }
        });
    }

    /**
     * Unlike the deposit path, onCompleted leaves the progress indicator as it is. The only result
     * used is the gate URL from onNext.
     */
    private void createAndPayReservationByEPayment(ReservationEntity reservationEntity) {
        view.showProgress();
        paymentInteractor.createAndPayReservationByEPayment(reservationEntity).subscribe(new Observer<PaymentEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(PaymentEntity paymentEntity) {
                view.showPaymentGate(paymentEntity.url);
            }
        });
    }

    private void createAndPayReservation(ReservationEntity reservationEntity) {
        // Any payment type other than exactly "DEPOSIT" takes the e-payment path.
        if (reservationEntity.paymentType.equals("DEPOSIT")) {
            createAndPayReservationByDeposit(reservationEntity);
        } else {
            createAndPayReservationByEPayment(reservationEntity);
        }
    }

    @Override
    public void doPay(Payable payableEntity) {
        // Each case writes back the value it just matched, so the type stays the same; any other
        // value is left untouched.
        switch (payableEntity.getPaymentType()) {
            case "DEPOSIT":
                payableEntity.setPaymentType("DEPOSIT");
                break;
            case "EPAYMENT":
                payableEntity.setPaymentType("EPAYMENT");
                break;
        }
        // The cast in each case needs the concrete class to match the context string, or a
        // ClassCastException is thrown. An unknown context makes the call do nothing.
        switch (payableEntity.getPayableContext()) {
            case "reservation":
                payReservation((ReservationDetailEntity) payableEntity);
                break;
            case "membership":
                payMembership((MembershipFormEntity) payableEntity);
                break;
            case "membership_repayment":
                payMembershipPayment((MembershipPaymentEntity) payableEntity);
                break;
            case "season_ticket":
                paySeasonTicket((SeasonTicketFormEntity) payableEntity);
                break;
        }
    }

    private void payMembership(MembershipFormEntity membershipFormEntity) {
        // Reads the type through the getter, so it sees the value doPay has just written back.
        if (membershipFormEntity.getPaymentType().equals("DEPOSIT")) {
            payMembershipByDeposit(membershipFormEntity);
        } else {
            payMembershipByEPayment(membershipFormEntity);
        }
    }

    private void payMembershipByEPayment(MembershipFormEntity membershipFormEntity) {
        view.showProgress();
        paymentInteractor.payMembershipByEPayment(membershipFormEntity).subscribe(new Observer<PaymentEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(PaymentEntity paymentEntity) {
                view.showPaymentGate(paymentEntity.url);
            }
        });
    }

    private void payMembershipByDeposit(MembershipFormEntity membershipFormEntity) {
        view.showProgress();
        paymentInteractor.payMembershipByDeposit(membershipFormEntity).subscribe(new Observer<MessageEntity>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                view.showLongMessage(messageEntity.clientMessage);
                view.showMyMemberships();
            }
        });
    }

    private void payMembershipPayment(MembershipPaymentEntity membershipPaymentEntity) {
        if (membershipPaymentEntity.getPaymentType().equals("DEPOSIT")) {
            payMembershipPaymentByDeposit(membershipPaymentEntity);
        } else {
            payMembershipPaymentByEPayment(membershipPaymentEntity);
        }
    }

    private void payMembershipPaymentByEPayment(MembershipPaymentEntity membershipPaymentEntity) {
        view.showProgress();
        // Repayments send the owning membership's id alongside the payment entity.
        paymentInteractor.payMembershipPaymentByEPayment(membershipPaymentEntity.myMembershipEntityId, membershipPaymentEntity).subscribe(new Observer<PaymentEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(PaymentEntity paymentEntity) {
                view.showPaymentGate(paymentEntity.url);
            }
        });
    }

    private void payMembershipPaymentByDeposit(MembershipPaymentEntity membershipPaymentEntity) {
        view.showProgress();
        // Deposit repayment uses the same id-plus-entity call shape as the e-payment variant and,
        // on success, also lands on the memberships screen.
        paymentInteractor.payMembershipPaymentByDeposit(membershipPaymentEntity.myMembershipEntityId, membershipPaymentEntity).subscribe(new Observer<MessageEntity>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                view.showLongMessage(messageEntity.clientMessage);
                view.showMyMemberships();
            }
        });
    }

    private void payReservation(ReservationDetailEntity reservationDetailEntity) {
        // An "UNPAID" reservation is paid through a PaymentEntity that PaymentFactory builds from
        // the reservation's price, turned into a string with String.valueOf, and its payment type.
        // A reservation in any other state goes through the create-and-pay calls instead.
        if (reservationDetailEntity.reservation.state.equals("UNPAID")) {
            PaymentEntity paymentEntity = PaymentFactory.createPayment(null, String.valueOf(reservationDetailEntity.reservation.price
                    .price), reservationDetailEntity.reservation.paymentType);
            payReservation(reservationDetailEntity.reservation, paymentEntity);
        } else {
            createAndPayReservation(reservationDetailEntity.reservation);
        }
    }


    private void payReservation(ReservationEntity reservationEntity, PaymentEntity paymentEntity) {
        // The type checked here is the reservation's payment type, copied into the PaymentEntity
        // by the caller.
        if (paymentEntity.type.equals("DEPOSIT")) {
            payReservationByDeposit(reservationEntity, paymentEntity);
        } else {
            payReservationByEPayment(reservationEntity, paymentEntity);
        }
    }

    private void payReservationByEPayment(ReservationEntity reservationEntity, PaymentEntity paymentEntity) {
        view.showProgress();
        paymentInteractor.payReservationByEPayment(reservationEntity, paymentEntity).subscribe(new Observer<PaymentEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(PaymentEntity paymentEntity) {
                view.showPaymentGate(paymentEntity.url);
            }
        });
    }

    private void payReservationByDeposit(ReservationEntity reservationEntity, PaymentEntity paymentEntity) {
        view.showProgress();
        paymentInteractor.payReservationByDeposit(reservationEntity, paymentEntity).subscribe(new Observer<MessageEntity>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                view.showLongMessage(messageEntity.clientMessage);
                view.showMyReservations();
            }
        });
    }

    private void paySeasonTicket(SeasonTicketFormEntity seasonTicketFormEntity) {
        // Reads the paymentType field directly, not through getPaymentType as the membership paths
        // do.
        if (seasonTicketFormEntity.paymentType.equals("DEPOSIT")) {
            paySeasonTicketByDeposit(seasonTicketFormEntity);
        } else {
            paySeasonTicketByEPayment(seasonTicketFormEntity);
        }
    }

    private void paySeasonTicketByEPayment(SeasonTicketFormEntity seasonTicketFormEntity) {
        view.showProgress();
        paymentInteractor.paySeasonTicketByEPayment(seasonTicketFormEntity).subscribe(new Observer<PaymentEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(PaymentEntity paymentEntity) {
                view.showPaymentGate(paymentEntity.url);
            }
        });
    }

    private void paySeasonTicketByDeposit(SeasonTicketFormEntity seasonTicketFormEntity) {
        view.showProgress();
        // On success the user is sent to their season tickets rather than to reservations or
        // memberships.
        paymentInteractor.paySeasonTicketByDeposit(seasonTicketFormEntity).subscribe(new Observer<MessageEntity>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                view.showLongMessage(messageEntity.clientMessage);
                view.showMySeasonTickets();
            }
        });
    }

    @Override
    public void loadPayments(Payable payableEntity) {
        paymentChoiceEntities.clear();
        // Needs a user stored under "logged_user". Its promoCredit flag is passed on as
        // onlyWithPromocredit, which limits the allowed methods below.
        UserEntity userEntity = Hawk.get("logged_user");
        boolean promoCredit = userEntity.promoCredit;

        if (canBePaidWithCreditCard(payableEntity, promoCredit)) {
            // The card option is offered only for a positive price. The view gets the list at
            // once, so this choice shows before the deposit request answers.
            if (payableEntity.getPrice() > 0) {
                paymentChoiceEntities
                        .add(PaymentFactory.getPaymentChoiceEntity("EPAYMENT", CurrencyFormatter
                                .format(payableEntity.getPrice(), payableEntity.getCurrency())));
                view.setPayments(paymentChoiceEntities);
            }

        }

        // The deposit request runs asynchronously. Its onNext may add a deposit choice, and its
        // onCompleted decides between showing the list and redirecting to the account screen.
        if (canBePaidWithDeposit(payableEntity, promoCredit)) {
            view.showProgress();
            myDepositInteractor.getMyDeposit().subscribe(new Observer<DepositEntity>() {
                @Override
                public void onCompleted() {
                    view.hideProgress();
                    // Empty here means neither a card option nor a deposit option was added. For
                    // example, with card payment disallowed, a deposit of 100 and a price of 150
                    // leave the list empty, so the user sees the insufficient funds message and
                    // the account screen.
                    if (paymentChoiceEntities.isEmpty()) {
                        view.showLongMessage(R.string.payment_insufficient_funds);
                        view.showMyAccount();
                    } else {
                        view.setPayments(paymentChoiceEntities);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }

                @Override
                public void onNext(DepositEntity depositEntity) {
                    // A free item (price exactly 0) gets a deposit choice even when the deposit is
                    // null or expired. A priced item needs a deposit that is present and still
                    // valid.
                    if (isFree() || userHasValidDeposit(depositEntity))
                        addDepositPaymentChoice(depositEntity, payableEntity);
                }

                private boolean isFree() {
                    return payableEntity.getPrice() == 0f;
                }

                private boolean userHasValidDeposit(DepositEntity depositEntity) {
                    // A null validTo means the deposit never expires. Otherwise it must lie after
                    // the current time.
                    return depositEntity != null && (depositEntity.validTo == null || depositEntity.validTo.after(new Date()));
                }

                private void addDepositPaymentChoice(DepositEntity depositEntity, Payable payableEntity) {
                    // Only a free item reaches this branch, so the choice shows the price together
                    // with a zero balance and a zero remainder in the item's currency.
                    if (depositEntity == null) {
                        String zeroCurrencyAmount = CurrencyFormatter.format(0f, payableEntity.getCurrency());
                        paymentChoiceEntities.add(PaymentFactory
                                .getPaymentChoiceEntity("DEPOSIT", CurrencyFormatter
                                        .format(payableEntity.getPrice(), payableEntity.getCurrency()), zeroCurrencyAmount, zeroCurrencyAmount, false));
                    } else if (depositEntity.amount - payableEntity.getPrice() >= 0) {
                        // Added only when the balance covers the price. For example, an amount of
                        // 100 and a price of 40 show a remainder of 60, while a price of 120 adds
                        // nothing. The price uses the item's currency, and the balance and
                        // remainder use the deposit's currency code.
                        paymentChoiceEntities.add(PaymentFactory
                                .getPaymentChoiceEntity("DEPOSIT", CurrencyFormatter
                                                .format(payableEntity.getPrice(), payableEntity.getCurrency()),
                                        CurrencyFormatter.format(depositEntity.amount, depositEntity.currencyCode), CurrencyFormatter
                                                .format(depositEntity.amount - payableEntity.getPrice(), depositEntity.currencyCode
                                                ), false));
                    }
                }
            });
        } else if (paymentChoiceEntities.isEmpty()) {
            // Reached only when deposit payment is not allowed. If the card option was not added
            // either, the user is told no payment type is allowed and sent to reservations
            // whatever the item's context. When deposit is allowed, the empty case is handled in
            // onCompleted instead.
            view.showLongMessage(R.string.payment_no_payment_type_allowed);
            view.showMyReservations();
        }
    }

    /**
     * Users with the promo credit flag cannot pay memberships, repayments or season tickets by
     * card. Reservations ignore the flag, and an unknown context returns false.
     */
    private boolean canBePaidWithCreditCard(Payable payableEntity, boolean onlyWithPromocredit) {
        switch (payableEntity.getPayableContext()) {
            case "membership":
            case "membership_repayment":
                return !onlyWithPromocredit && settingsInteractor.canBeMembershipPaidWithCreditCard();
            case "season_ticket":
                return !onlyWithPromocredit && settingsInteractor.canBeSeasonTicketPaidWithCreditCard();
            case "reservation":
                return settingsInteractor.canBeReservationPaidWithCreditCard();
            default:
                return false;
        }
    }

    /**
     * For promo credit users, memberships, repayments and season tickets also need the matching
     * promo credit setting on top of the deposit setting. Other users need only the deposit
     * setting. Reservations check only their deposit setting, and an unknown context returns
     * false.
     */
    private boolean canBePaidWithDeposit(Payable payableEntity, boolean onlyWithPromocredit) {
        boolean canBePaidWithPromocredit = true;
        switch (payableEntity.getPayableContext()) {
            case "membership_repayment":
            case "membership":
                if (onlyWithPromocredit)
                    canBePaidWithPromocredit = settingsInteractor.canBeMembershipPaidWithPromoCredit();
                return canBePaidWithPromocredit && settingsInteractor.canBeMembershipPaidWithDeposit();
            case "season_ticket":
                if (onlyWithPromocredit)
                    canBePaidWithPromocredit = settingsInteractor.canBeSeasonTicketPaidWithPromoCredit();
                return canBePaidWithPromocredit && settingsInteractor.canBeSeasonTicketPaidWithDeposit();
            case "reservation":
                return settingsInteractor.canBeReservationPaidWithDeposit();
        }
        return false;
    }

}
