/*
 * Shows Reservable items as plain text rows, one TextView per row, and turns taps into emissions
 * on one shared subject. setItems swaps the whole list and redraws every row. onBindViewHolder
 * reads the item at the bound position, sets its name and attaches a listener that pushes that
 * item to whoever holds getClickObservable.
 */
package com.brariro.android.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brariro.android.entity.base.Reservable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The user's favourite activities, by name.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    /**
     * A PublishSubject emits only to subscribers present at the moment of the tap, so a tap before
     * anyone subscribes is lost.
     */
    private final PublishSubject<Reservable> clicks = PublishSubject.create();
    private List<? extends Reservable> items = new ArrayList<>();

    @Inject
    public FavoriteAdapter() {
    }

    public void setItems(List<? extends Reservable> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Observable<Reservable> getClickObservable() {
        return clicks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Reservable reservable = items.get(position);
        holder.name.setText(reservable.getName());
        // The listener is replaced on every bind, so a recycled row emits the item it currently
        // shows.
        holder.name.setOnClickListener(v -> clicks.onNext(reservable));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
