/*
 * Shows what is being paid for, as an icon and a name, with a list of payment choices, and passes
 * the user's pick to the presenter. initState unwraps the Payable from the "payable" intent extra.
 * initViews fills the header and wires the pay and terms clicks, and load asks the presenter for
 * the choices, which come back through setPayments with a default preselected. A pay click goes to
 * presenter.handlePayClick, and validateSelectedPaymentType stores the adapter's selection on the
 * payable before calling doPay. showPaymentGate and the showMy* methods carry the user on to the
 * gate URL or an account section.
 */
package com.brariro.android.ui.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brariro.android.entity.base.Payable;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.brariro.android.entity.specificTypes.PaymentChoiceEntity;
import com.brariro.android.presenter.PaymentChoicePresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.ui.activity.base.BaseCustomTabsActivity;
import com.brariro.android.ui.adapter.PaymentChoiceAdapter;
import com.brariro.android.utils.ActivityUtils;
import com.brariro.android.view.PaymentChoiceView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class PaymentChoiceActivity extends BaseCustomTabsActivity<PaymentChoicePresenter> implements PaymentChoiceView {

    @Inject
    PaymentChoicePresenter paymentChoicePresenter;

    @Inject
    PaymentChoiceAdapter paymentChoiceAdapter;

    @BindView(R.id.object_image)
    ImageView objectImage;

    @BindView(R.id.object_name)
    TextView objectName;

    @BindView(R.id.payment_choice_view)
    RecyclerView paymentChoiceView;

    @BindView(R.id.submit)
    Button submitButton;

    @BindView(R.id.agree_with_terms_and_conditions)
    TextView agreeWithTermsAndConditionsTextView;

    /**
     * Read from the intent only while still null, then cast in initPaymentContext to the concrete
     * entity that its context string names.
     */
    Payable payableEntity;

    /**
     * Each click hands the current payable to the presenter as it is; no payment type is checked
     * or set here.
     */
    private void initPayButton() {
        RxView.clicks(submitButton)
                .subscribe(v -> presenter.handlePayClick(payableEntity));
    }

    private void initTermsAndConditionsButton() {
        // Opens the terms with the payable in the second slot and 2 as the last argument, whereas
        // registration passes its new user first and 1.
        RxView.clicks(agreeWithTermsAndConditionsTextView)
                .subscribe(v -> navigator.navigateToTermsAndConditions(null, payableEntity, null, 2));
    }

    private void initPaymentContext() {
        Drawable image = null;
        String name = null;

        // Unknown contexts match no case and leave image and name null, which clears both header
        // views; a null context makes the string switch throw NullPointerException.
        switch (payableEntity.getPayableContext()) {
            case "membership_repayment":
                image = ContextCompat.getDrawable(this, R.drawable.ic_card_membership_24px);
                name = getString(R.string.membership_repayment_label);
                break;
            case "reservation":
                // The cast relies on a "reservation" context always coming from a
                // ReservationDetailEntity, otherwise it throws ClassCastException.
                ReservationDetailEntity reservation = (ReservationDetailEntity) payableEntity;
                image = ActivityUtils.getDrawable(this, reservation.reservationForm.selectedSport.activity.icon.id);
                name = reservation.reservationForm.selectedSport.activity.name;
                break;
            case "membership":
                MembershipFormEntity membership = (MembershipFormEntity) payableEntity;
                image = ContextCompat.getDrawable(this, R.drawable.ic_card_membership_24px);
                name = membership.selectedMembership.title;
                break;
            case "season_ticket":
                SeasonTicketFormEntity seasonTicket = (SeasonTicketFormEntity) payableEntity;
                image = ContextCompat.getDrawable(this, R.drawable.ic_card_membership_24px);
                name = seasonTicket.selectedSeasonTicketType.name;
        }

        objectImage.setImageDrawable(image);
        objectName.setText(name);
    }

    /**
     * Picks DEPOSIT when any choice has it, else the first. For example, [CARD, DEPOSIT] ends with
     * only DEPOSIT selected, while [CARD, CASH] selects CARD and leaves CASH's flag as it arrived.
     * The list must be non-empty for get(0), which setPayments ensures.
     */
    private void setDepositChoiceAsDefaultIfPresent(List<PaymentChoiceEntity> payments) {
        boolean depositPresent = false;
        for (PaymentChoiceEntity paymentChoiceEntity : payments) {
            if (paymentChoiceEntity.paymentType.equals("DEPOSIT")) {
                depositPresent = true;
            }
        }
        // Only the first item is set in this branch; the other flags are not cleared.
        if (!depositPresent) {
            payments.get(0).isSelected = true;
        } else {
            for (PaymentChoiceEntity paymentChoiceEntity : payments) {
                paymentChoiceEntity.isSelected = paymentChoiceEntity.paymentType.equals("DEPOSIT");
            }
        }
    }

    private void initPayments() {
        // A one-column grid puts one choice on each row.
        paymentChoiceView.setLayoutManager(new GridLayoutManager(this, 1));
        paymentChoiceView.setAdapter(paymentChoiceAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_choice;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        // The base class's presenter field is assigned before attachView so base code calling
        // presenter uses this injected instance.
        super.presenter = paymentChoicePresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);
        if (payableEntity == null) {
            payableEntity = Parcels.unwrap(getIntent().getParcelableExtra("payable"));
        }
    }

    @Override
    public void initViews() {
        initPaymentContext();
        initPayments();
        initPayButton();
        initTermsAndConditionsButton();

        // The submit button is enabled only in IDLE, so pay cannot be pressed again while a
        // request is in progress.
        onProgressStateChanged()
                .subscribe(state -> submitButton.setEnabled(state.equals(BaseActivity.States.IDLE)));

        setTitle(R.string.payment_title);
    }

    @Override
    protected void load() {
        super.load();
        // The loaded choices come back through setPayments.
        presenter.loadPayments(payableEntity);
    }

    @Override
    public void setPayments(List<PaymentChoiceEntity> payments) {
        // An empty list skips the default selection and still reaches the adapter, leaving the
        // list empty.
        if (!payments.isEmpty()) {
            setDepositChoiceAsDefaultIfPresent(payments);
        }

        paymentChoiceAdapter.setItems(payments);
    }

    @Override
    public void showMyAccount() {
        navigator.navigateToMyAccount();
    }

    @Override
    public void showMyMemberships() {
        navigator.navigateToMyMembershipSection();
    }

    @Override
    public void showMyReservations() {
        navigator.navigateToMyReservations();
    }

    @Override
    public void showMySeasonTickets() {
        navigator.navigateToMySeasonTicketSection();
    }

    @Override
    public void showPaymentGate(String gateUrl) {
        // The gate URL is opened in a custom tab through the base class.
        showTabs(Uri.parse(gateUrl));
    }

    @Override
    public void validateSelectedPaymentType() {
        // On success the selected type is written to the payable before doPay so the payment
        // carries it; on error the user sees a short message that no type is selected.
        paymentChoiceAdapter.getSelectedPaymentType()
                .subscribe(s -> {
                            payableEntity.setPaymentType(s);
                            presenter.doPay(payableEntity);
                        }
                        , e -> showShortMessage(getString(R.string.payment_no_payment_type_selected)));
    }
}
