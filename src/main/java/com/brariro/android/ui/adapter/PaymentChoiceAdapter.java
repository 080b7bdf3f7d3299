/*
 * Lists PaymentChoiceEntity items as radio buttons and keeps the selection in the entities' own
 * isSelected flags rather than in the views. A tap sets the flag on the tapped entity, clears it
 * on every other one and redraws all rows, so each button's checked state is rebuilt from the
 * flags. getSelectedPaymentType later scans the same flags to report the choice.
 */
package com.brariro.android.ui.adapter;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brariro.android.entity.specificTypes.PaymentChoiceEntity;
import com.brariro.android.respectclub.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The payment choices, of which one at most is selected.
 */
public class PaymentChoiceAdapter extends RecyclerView.Adapter<PaymentChoiceAdapter.ViewHolder> {

    private List<PaymentChoiceEntity> items = new ArrayList<>();

    @Inject
    public PaymentChoiceAdapter() {
    }

    public void setItems(List<PaymentChoiceEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Emits the selected choice's payment type, or an error when none is selected.
     */
    public Observable<String> getSelectedPaymentType() {
        // The first selected entry wins; with an empty list or no flag set, the loop falls through
        // to the error.
        for (PaymentChoiceEntity item : items) {
            if (item.isSelected) {
                return Observable.just(item.paymentType);
            }
        }
        return Observable.error(new IllegalStateException("No payment type is selected."));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RadioButton(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentChoiceEntity item = items.get(position);
        // Only the type "DEPOSIT" gets the text with price, balance and balance after; any other
        // type gets the text with the price alone.
        holder.choice.setText(item.paymentType.equals("DEPOSIT")
                ? holder.choice.getContext().getString(R.string.payment_choice_deposit, item.price, item.balance, item.balanceAfter)
                : holder.choice.getContext().getString(R.string.payment_choice_epayment, item.price));
        holder.choice.setChecked(item.isSelected);
        holder.choice.setOnClickListener(v -> {
            for (PaymentChoiceEntity other : items) {
                // Compared by identity, so exactly the tapped entity ends up selected, even if
                // another entry holds equal values.
                other.isSelected = other == item;
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton choice;

        ViewHolder(RadioButton choice) {
            super(choice);
            this.choice = choice;
        }
    }
}
