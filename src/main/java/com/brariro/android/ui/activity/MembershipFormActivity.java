/*
 * load asks the presenter for the form. showMembershipForm keeps the entity, fills both spinners
 * and sends each selection to the presenter. The set methods write the chosen membership and type
 * back into that same entity, which the pay click later passes on. The valid-from date is held in
 * validFromDate and in the text view together, and is changed only through setValidFrom.
 */
package com.brariro.android.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.brariro.android.entity.membership.MembershipEntity;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.membership.MembershipType;
import com.brariro.android.presenter.MembershipFormPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.utils.format.DateFormatter;
import com.brariro.android.view.MembershipFormView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.Date;

import javax.inject.Inject;

/**
 * Buying a membership: which one, its type and the date it is valid from. Pay hands the form to
 * the payment screen.
 */
public class MembershipFormActivity extends BaseActivity<MembershipFormPresenter> implements MembershipFormView {

    @Inject
    MembershipFormPresenter membershipFormPresenter;

    @BindView(R.id.membership_form_membership)
    Spinner membership;

    @BindView(R.id.membership_form_type)
    Spinner type;

    @BindView(R.id.membership_form_valid_from)
    TextView validFrom;

    @BindView(R.id.membership_form_pay)
    Button payButton;

    /**
     * Null until showMembershipForm runs, so a pay click before the form loads passes null to the
     * presenter.
     */
    MembershipFormEntity membershipFormEntity;

    private Date validFromDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_form;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        presenter = membershipFormPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.membership_form_label);
        // The form opens with the current moment as the valid-from date.
        setValidFrom(new Date());
        RxView.clicks(validFrom).subscribe(v -> presenter.handleValidFromClick());
        RxView.clicks(payButton).subscribe(v -> presenter.handlePayButtonClick(membershipFormEntity));
        // Pay is enabled only in the IDLE state, which blocks a second tap during a request.
        onProgressStateChanged().subscribe(state -> payButton.setEnabled(state.equals(States.IDLE)));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing comes before super.onDestroy, so the cancelling happens while this
        // activity is still alive.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void load() {
        super.load();
        presenter.loadMembershipForm();
    }

    @Override
    public void showMembershipForm(MembershipFormEntity membershipFormEntity) {
        this.membershipFormEntity = membershipFormEntity;
        // ArrayAdapter shows each element through its toString, so the spinners' text comes from
        // MembershipEntity and MembershipType.
        membership.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, membershipFormEntity.memberships));
        type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, membershipFormEntity.types));
        // itemSelections emits the current position on subscribe, so the first entries reach the
        // presenter as soon as the form shows. The filter drops -1, AdapterView.INVALID_POSITION
        // when nothing is selected, so get is never called with -1.
        RxAdapterView.itemSelections(membership).filter(position -> position >= 0)
                .subscribe(position -> presenter.handleMembershipSelection(membershipFormEntity.memberships.get(position)));
        RxAdapterView.itemSelections(type).filter(position -> position >= 0)
                .subscribe(position -> presenter.handleMembershipTypeSelection(membershipFormEntity.types.get(position)));
    }

    @Override
    public void setMembershipEntity(MembershipEntity membershipEntity) {
        // Writes into the entity that the pay click sends, so the last selection is the one paid
        // for.
        membershipFormEntity.selectedMembership = membershipEntity;
    }

    @Override
    public void setMembershipTypeEntity(MembershipType membershipType) {
        membershipFormEntity.selectedType = membershipType;
    }

    @Override
    public Date getValidFrom() {
        return validFromDate;
    }

    @Override
    public void setValidFrom(Date validFrom) {
        validFromDate = validFrom;
        // The field and the text are set together, so getValidFrom returns the date the text
        // shows.
        this.validFrom.setText(DateFormatter.format(validFrom));
    }

    @Override
    public void showDatePicker(Date date) {
        // The picked Calendar goes to the presenter rather than straight to setValidFrom, so the
        // presenter decides the new date.
        navigator.showDatePickerDialog(date).getDate().subscribe(calendar -> presenter.handleValidFromUpdate(calendar));
    }

    @Override
    public void showPaymentChoiceForm(MembershipFormEntity membershipFormEntity) {
        navigator.navigateToPaymentChoice(membershipFormEntity);
    }
}
