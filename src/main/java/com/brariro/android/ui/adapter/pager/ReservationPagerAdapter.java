package com.brariro.android.ui.adapter.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brariro.android.entity.base.Reservation;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * One page per reservation or substitute: its name and start time.
 */
public class ReservationPagerAdapter extends PagerAdapter {

    private final PublishSubject<Reservation> clicks = PublishSubject.create();
    private List<Reservation> items = new ArrayList<>();

    @Inject
    public ReservationPagerAdapter() {
    }

    public void setItems(List<Reservation> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Observable<Reservation> getClickObservable() {
        return clicks;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Reservation reservation = items.get(position);
        String name = reservation.isSubstitute() ? ((SubstituteEntity) reservation).name : ((MyReservationEntity) reservation).name;
        TextView page = new TextView(container.getContext());
        page.setText(name + "\n" + DateFormat.getDateTimeInstance().format(reservation.getStartTime()));
        page.setOnClickListener(v -> clicks.onNext(reservation));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
