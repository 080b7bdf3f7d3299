/*
 * Lists reservables by name from the presenter's list and hands a tapped entry to the presenter,
 * which may then call showDaySchedule or showWeekSchedule to navigate. The list is requested in
 * load, passing the localized whole-week label to the presenter.
 */
package com.brariro.android.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.presenter.ReservablePresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.view.ReservablesView;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * What can be reserved: the whole week's schedule, activities and day tabs. A click opens the
 * schedule.
 */
public class ReservablesActivity extends BaseActivity<ReservablePresenter> implements ReservablesView {

    @Inject
    ReservablePresenter reservablePresenter;

    @BindView(R.id.reservables_list)
    ListView reservablesList;

    /**
     * Starts empty and is replaced, not copied, by setReservables; click positions index it, so it
     * must stay in the same order as the names in the adapter.
     */
    private List<Reservable> reservables = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservables;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        presenter = reservablePresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.reservables_label);
        RxAdapterView.itemClicks(reservablesList).subscribe(position -> presenter.loadSchedule(reservables.get(position)));
    }

    @Override
    protected void load() {
        super.load();
        // Runs after initViews, so the click subscription is already in place before items arrive.
        presenter.loadReservables(getString(R.string.whole_week_schedule));
    }

    @Override
    public void setReservables(List<Reservable> reservables) {
        this.reservables = reservables;
        // Names are built in list order; for example, reservables [A, B] give rows "A" and "B", so
        // row 1 maps back to reservables.get(1).
        List<String> names = new ArrayList<>();
        for (Reservable reservable : reservables) {
            names.add(reservable.getName());
        }
        reservablesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void showDaySchedule(Reservable reservable) {
        navigator.navigateToDaySchedule(reservable);
    }

    @Override
    public void showWeekSchedule(Reservable reservable) {
        navigator.navigateToWeekSchedule(reservable);
    }
}
