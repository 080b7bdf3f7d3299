/*
 * Tests PaymentChoiceActivity and the flows that lead to it. Before each test a fake custom-tabs
 * service is registered so the activity has one to bind. `pay` parses a Payable from JSON, wraps
 * it with Parceler as the "payable" extra and sets the activity up. `choices` waits until the
 * radio list is complete and renders it as text, marking the checked entry with "*". The tests
 * then check the offered methods and amounts, pay, and read the server's JSON.
 */
package com.brariro.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.widget.RadioButton;

import androidx.browser.customtabs.CustomTabsIntent;

import com.brariro.android.AppTest;
import com.brariro.android.entity.base.Payable;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.myAccount.MembershipPaymentEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

public class PaymentTest extends AppTest {

    /**
     * Shadow application, used to register the fake service and count the bound connections.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void registerTabsService() {
        // Maps the custom-tabs binding intent for that package to a fixed component and an
        // in-process Binder, so binding succeeds under Robolectric.
        app.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"),
                new ComponentName("com.android.chrome", "Tabs"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        // Any transaction is answered with success and the int 1, which a binder
                        // reply reads as true when a boolean result is expected.
                        reply.writeInt(1);
                        return true;
                    }
                });
    }

    /**
     * setup() runs the full start of the lifecycle; the controller is returned so a test can pause
     * and stop it later.
     */
    private static ActivityController<PaymentChoiceActivity> pay(Class<? extends Payable> type, String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentChoiceActivity.class)
                .putExtra("payable", Parcels.wrap(new Gson().fromJson(json, type)));
        return Robolectric.buildActivity(PaymentChoiceActivity.class, intent).setup();
    }

    private static String reservation(String fields, int price) {
        // For example, ("state:NEW", 120) yields a reservation priced at 120 CZK whose activity is
        // Aerobic with icon i1.
        return "{reservation:{" + fields + ",price:{price:" + price + ",currency:CZK}},"
                + "reservationForm:{selectedSport:{activity:{name:Aerobic,icon:{id:i1}}}}}";
    }

    private static RadioButton choice(PaymentChoiceActivity a, int i) {
        return (RadioButton) a.paymentChoiceView.getChildAt(i);
    }

    private static String choices(PaymentChoiceActivity a, int count) {
        // All three conditions are needed: the adapter count can be right before the radio
        // children exist, and the submit button enables only once loading is done.
        await(() -> a.submitButton.isEnabled() && a.paymentChoiceAdapter.getItemCount() == count && a.paymentChoiceView.getChildCount() == count);
        StringBuilder s = new StringBuilder();
        // Example: one checked card entry renders as "*Card: 900.00 CZK;".
        for (int i = 0; i < count; i++) s.append(choice(a, i).isChecked() ? "*" : "").append(choice(a, i).getText()).append(";");
        return s.toString();
    }

    /** A reservation offers card and deposit, with the deposit's balance before and after, deposit chosen. */
    @Test
    public void paymentChoiceOffersCardAndDeposit() {
        signIn("jana@example.com", "jana123");
        PaymentChoiceActivity a = pay(ReservationDetailEntity.class, reservation("id:'101',state:UNPAID", 120)).get();

        // The deposit is preselected, and after payment the balance would be 500 − 120 = 380.
        assertEquals("Card: 120.00 CZK;*Deposit: 120.00 CZK (balance 500.00 CZK, after payment 380.00 CZK);", choices(a, 2));
        assertEquals("Aerobic", a.objectName.getText().toString());
        assertNotNull(a.objectImage.getDrawable());
        // A season ticket offers the card alone.
        assertEquals("*Card: 900.00 CZK;", choices(pay(SeasonTicketFormEntity.class, "{selectedSeasonTicketType:{price:900,currency:CZK}}").get(), 1));
    }

    /** The payment choices follow promo credit, settings, zero price and an expired deposit; paying with no choice. */
    @Test
    public void choicesFollowPromoCreditSettingsPriceAndDeposit() {
        // With promo credit disallowed for season tickets, the second user has no allowed method,
        // and submitting without a choice is refused.
        server.data().getAsJsonObject("settings").addProperty("seasonTicketPaidWithPromoCredit", false);
        signIn("petr@example.com", "petr123");

        PaymentChoiceActivity a = pay(SeasonTicketFormEntity.class, "{selectedSeasonTicketType:{price:900,currency:CZK}}").get();
        assertTrue(showedToast("No payment type is allowed for this item."));
        a.submitButton.performClick();
        assertTrue(showedToast("Choose a payment type first."));

        pay(MembershipFormEntity.class, "{selectedMembership:{price:40,currency:CZK}}");
        await(() -> showedToast("Your deposit does not cover this payment."));

        // A zero price leaves only the deposit, and the balance is unchanged at 50.
        assertEquals("*Deposit: 0.00 CZK (balance 50.00 CZK, after payment 50.00 CZK);",
                choices(pay(ReservationDetailEntity.class, reservation("state:NEW", 0)).get(), 1));
        // A new 120 CZK reservation offers this user only the card.
        assertEquals("*Card: 120.00 CZK;", choices(pay(ReservationDetailEntity.class, reservation("state:NEW", 120)).get(), 1));
    }

    /** The unpaid reservation is paid from the deposit; a new one is created and paid at the card gate. */
    @Test
    public void payingByDepositAndByCard() {
        signIn("jana@example.com", "jana123");
        PaymentChoiceActivity a = pay(ReservationDetailEntity.class, reservation("id:'101',state:UNPAID", 120)).get();
        choices(a, 2);
        a.submitButton.performClick();

        await(() -> showedToast("Paid from your deposit: reservation 101."));
        assertTrue(showedToast("This section is not part of this app."));
        // The server balance drops from 500 to 380, and reservation 0 is marked PAID.
        assertEquals(380, jana().getAsJsonObject("deposit").get("amount").getAsInt());
        assertEquals("PAID", jana().getAsJsonArray("reservations").get(0).getAsJsonObject().get("state").getAsString());
        a.submitButton.performClick();
        // A second submit is rejected by the server, because the reservation is no longer unpaid.
        await(() -> showedToast("This reservation is not unpaid."));

        // TemporalAdjusters.next always gives a Monday strictly after today.
        String monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toString();
        PaymentChoiceActivity b = pay(ReservationDetailEntity.class, reservation("lessonId:'r1-" + monday + "',state:NEW", 120)).get();
        choices(b, 2);
        // Picks the card, which is not the preselected entry.
        choice(b, 0).performClick();
        b.submitButton.performClick();

        Intent gate = awaitStarted(b);
        assertEquals(Intent.ACTION_VIEW, gate.getAction());
        assertEquals(server.baseUrl() + "gate/1002", gate.getDataString());
        // The created reservation is appended at index 4 with the chosen lesson, and its payment
        // gate is 1002.
        assertEquals("r1-" + monday, jana().getAsJsonArray("reservations").get(4).getAsJsonObject().get("lessonId").getAsString());
    }

    /** The tabs service is bound while the payment screen is started, and the gate opens in a tab of its session. */
    @Test
    public void theGateOpensInACustomTab() {
        signIn("jana@example.com", "jana123");
        ActivityController<PaymentChoiceActivity> c = pay(MembershipPaymentEntity.class, "{id:p1,myMembershipEntityId:m1,price:300,currency:CZK}");
        PaymentChoiceActivity a = c.get();
        // The tabs service is already bound once setup() has finished.
        assertEquals(1, app.getBoundServiceConnections().size());
        choices(a, 2);
        choice(a, 0).performClick();
        a.submitButton.performClick();

        Intent gate = awaitStarted(a);
        assertEquals(server.baseUrl() + "gate/1001", gate.getDataString());
        // The gate intent carries the tabs session binder, so the page opens in that session.
        assertNotNull(gate.getExtras().getBinder(CustomTabsIntent.EXTRA_SESSION));
        // Stopping the screen must release the binding.
        c.pause().stop();
        assertEquals(0, app.getBoundServiceConnections().size());
    }

    /** Memberships and history, buy, choose membership, type and date, pay by deposit, back to the memberships. */
    @Test
    public void buyingAMembership() {
        signIn("jana@example.com", "jana123");
        // A form left while it loads gets no answer after it is destroyed.
        Robolectric.buildActivity(MembershipFormActivity.class).create().destroy();
        MyMembershipActivity m = start(MyMembershipActivity.class, null);
        // Waits until both lists and the buy button have loaded.
        await(() -> m.historyList.getCount() == 1 && m.buyButton.isShown());
        assertEquals("Gold", m.membershipList.getItemAtPosition(0).toString());
        assertEquals("Silver", m.historyList.getItemAtPosition(0).toString());

        m.buyButton.performClick();
        MembershipFormActivity f = follow(MembershipFormActivity.class, awaitStarted(m));
        // Waits for the two type entries before choosing the second membership and type.
        await(() -> f.type.getCount() == 2);
        f.membership.setSelection(1);
        f.type.setSelection(1);
        f.validFrom.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 is January.
        d.updateDate(2030, 0, 15);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The field shows the date as dd.MM.yyyy, and the form's selected type becomes y2.
        await(() -> f.validFrom.getText().toString().equals("15.01.2030") && f.membershipFormEntity.selectedType.id.equals("y2"));
        f.payButton.performClick();

        // The payment screen shows the chosen membership's name.
        PaymentChoiceActivity a = follow(PaymentChoiceActivity.class, awaitStarted(f));
        assertEquals("Silver", a.objectName.getText().toString());
        choices(a, 2);
        a.submitButton.performClick();
        follow(MyMembershipActivity.class, awaitStarted(a));
        // The bought membership is appended as the user's third entry, with the type and start
        // date that were chosen.
        JsonObject bought = jana().getAsJsonArray("memberships").get(2).getAsJsonObject();
        assertEquals("Student", bought.get("type").getAsString());
        assertTrue(bought.get("validFrom").getAsString().startsWith("2030-01-15"));
    }
}
