/*
 * Exercises the app's interactors and account service against the test server that AppTest
 * provides, signed in as the main test user before each test. Every call returns an rx Observable.
 * `run` subscribes and waits until a value or an error arrives, `get` asserts there was no error
 * and returns the value, and `one` takes the first entry of a ResponseEntity's data list. Some
 * tests first edit that user's server-side JSON through `jana()`, so the asserted counts and
 * balances follow from those edits.
 */
package com.brariro.android.interactor;

import static org.junit.Assert.*;

import com.brariro.android.*;
import com.brariro.android.api.exception.ApiException;
import com.brariro.android.di.ApplicationComponent;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.myAccount.MembershipPaymentEntity;
import com.brariro.android.entity.reservations.*;
import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.brariro.android.entity.specificTypes.PaymentEntity;
import com.brariro.android.entity.users.UpdateUserEntity;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.*;
import java.time.*;
import okhttp3.*;
import org.junit.*;
import org.robolectric.RuntimeEnvironment;
import rx.Observable;

public class ApiCallsTest extends AppTest {
    /**
     * Component of the running application, read after sign-in so its services use the signed-in
     * session.
     */
    private ApplicationComponent app;

    @Before
    public void signInJana() {
        signIn("jana@example.com", "jana123");
        app = ((AndroidApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Blocks until the server's pushKeys value contains a dash, so the key registration
        // started by sign-in is done before pushKeyCalls adds and removes its own key.
        await(() -> keys().contains("-"));
    }

    @Test
    public void accountCalls() {
        var s = app.myAccountService();
        var membership = one(s.getMyMemberships());
        var deposit = one(s.getMyDepositHistory(8, 0));
        // All results are joined into one string so a failure shows every value at once. The two
        // page sizes print back to back as "00": a page of size 0 and getMyDepositHistory(8, 1)
        // both return no entries.
        assertEquals("m1 Adult m0 500.0 500.0 Deposit top-up 00 s1 s0 10 entries true true", membership.id + " " + membership.type + " "
                + one(s.getMyMembershipHistory()).id + " " + one(s.getMyDeposit()).amount + " "
                + deposit.amount + " " + deposit.description + " " + get(s.getMyDepositHistory(0, 0)).data.size()
                + get(s.getMyDepositHistory(8, 1)).data.size() + " "
                + one(s.getMySeasonTickets()).id + " " + one(s.getMySeasonTicketHistory()).id + " "
                + one(s.getSeasonTicketDetail("s1")).name + " " + one(s.getIsAnyMembershipsToBuy()).value + " "
                + one(s.getIsAnySeasonTicketsToBuy()).value);
    }

    @Test
    public void profileCalls() throws Exception {
        var p = app.myProfileInteractor();
        assertEquals("c1", get(p.getLoggedUser("no-cache")).customerId);
        // The photo URL's Authorization header, sent to the logged-user endpoint, must identify
        // the same customer c1.
        assertTrue(who(p.getProfilePhoto()).contains("\"c1\""));
        // The login belongs to the second test user, so the update is refused; `run(...)[1]` holds
        // the error, and the server's message arrives as the ApiException message.
        var f = of("{login:petr@example.com}", UpdateUserEntity.class);
        assertEquals("This login is taken.", ((ApiException) run(p.updateProfile(f))[1]).getMessage());
        f.login = "jane@example.com";
        f.name = "Jane";
        f.password1 = "new123";
        // Header captured before the password change; after updateProfileWithPassword the photo
        // URL must carry a different Authorization value.
        String before = p.getProfilePhoto().getHeaders().get("Authorization");
        assertEquals("Jane", get(p.updateProfileWithPassword(f)).name);
        assertNotEquals(before, p.getProfilePhoto().getHeaders().get("Authorization"));
    }

    @Test
    public void reservationCalls() {
        JsonArray all = jana().getAsJsonArray("reservations");
        // Appends 16 copies that alternate between the original entries 0 and 3, because i % 2 * 3
        // is 0 or 3; only those original indices are read, so the growing array does not change
        // what is copied.
        for (int i = 0; i < 16; i++) all.add(all.get(i % 2 * 3));
        var r = app.reservationsInteractor();
        // Pages hold at most 8 entries: the first pages are full, and the second pages keep the
        // rest, 3 current and 1 past.
        assertEquals("8 3 8 1", get(r.getMyActualReservations(0)).size() + " " + get(r.getMyActualReservations(1)).size()
                + " " + get(r.getMyReservationsHistory(0)).size() + " " + get(r.getMyReservationsHistory(1)).size());
        // Lesson id from `lesson()` plus reservation id 1001, reused as three entity types for
        // create, cancel and detail.
        String lesson = "{lessonId:" + lesson() + ",id:1001}";
        get(r.createReservation(of(lesson, NewReservationEntity.class)));
        get(r.cancelReservation(of(lesson, ReservationEntity.class)));
        var d = get(r.getReservationDetail(of(lesson, MyReservationEntity.class)));
        assertEquals(lesson() + "CANCELEDAerobic", d.reservation.lessonId + d.reservation.state + d.reservationForm.selectedSport.activity.name);
        // An unknown id must make the detail stream emit an error instead of a value.
        assertNotNull(run(r.getReservationDetail(of("{id:none}", MyReservationEntity.class)))[1]);
    }

    @Test
    public void instructorPhoto() throws Exception {
        var photo = app.instructorInteractor().getInstructorPhoto("i1");
        assertEquals(server.baseUrl() + "api/1.0/instructors/i1/photo", photo.toStringUrl());
        var request = new Request.Builder().url(photo.toURL());
        // Copies the GlideUrl's headers, including authorization, so the plain OkHttp request
        // fetches the photo the same way the image loader would.
        photo.getHeaders().forEach(request::header);
        try (var response = new OkHttpClient().newCall(request.build()).execute()) {
            assertEquals("image/png", response.header("Content-Type"));
            assertArrayEquals(getClass().getResourceAsStream("/instructor-i1.png").readAllBytes(), response.body().bytes());
        }
    }

    @Test
    public void pushKeyCalls() {
        var n = app.notificationInteractor();
        get(n.registerPushNotificationKey("k1"));
        assertTrue(keys().contains("\"k1\""));
        get(n.unregisterPushNotificationKey("k1"));
        assertFalse(keys().contains("\"k1\""));
    }

    @Test
    public void paymentCalls() {
        // Raises the balance to 5000 so none of the deposit payments below runs short.
        jana().getAsJsonObject("deposit").addProperty("amount", 5000);
        var p = app.paymentInteractor();
        var charge = of("{amount:200}", PaymentEntity.class);
        var res = of("{id:101,lessonId:" + lesson() + "}", ReservationEntity.class);
        var form = of("{selectedMembership:{id:g2},selectedType:{id:y1}}", MembershipFormEntity.class);
        var repayment = of("{id:p1}", MembershipPaymentEntity.class);
        var ticket = of("{selectedSeasonTicketType:{id:st1}}", SeasonTicketFormEntity.class);
        for (Observable<PaymentEntity> o : new Observable[] {p.chargeDeposit(charge), p.createAndPayReservationByEPayment(res),
                p.payMembershipByEPayment(form), p.payMembershipPaymentByEPayment("m1", repayment),
                p.payReservationByEPayment(res, charge), p.paySeasonTicketByEPayment(ticket)}) {
            // Each e-payment call must answer with a URL on the server's gate/ path.
            assertTrue(get(o).url.startsWith(server.baseUrl() + "gate/"));
        }
        for (Observable<?> o : new Observable[] {p.createAndPayReservationByDeposit(res), p.payMembershipByDeposit(form),
                p.payMembershipPaymentByDeposit("m1", repayment), p.payReservationByDeposit(res, charge), p.paySeasonTicketByDeposit(ticket)}) {
            get(o);
        }
        // The five deposit payments take 1840 in total, bringing the balance from 5000 to 3160.
        assertEquals(3160, one(app.myAccountService().getMyDeposit()).amount, 0);
    }

    private String keys() {
        // Holding the server object's lock keeps this read from interleaving with any code that
        // synchronizes on the same object.
        synchronized (server) {
            return String.valueOf(jana().get("pushKeys"));
        }
    }

    /**
     * Today plus 7 days, moved to the Monday of that ISO week. On a Sunday this gives tomorrow; on
     * a Monday it gives the Monday one week ahead.
     */
    private static String lesson() {
        return "r1-" + LocalDate.now().plusDays(7).with(DayOfWeek.MONDAY);
    }

    private static <T> T of(String json, Class<T> type) {
        // The tests pass unquoted names and values such as {amount:200}, which this Gson parse
        // accepts.
        return new Gson().fromJson(json, type);
    }

    private String who(GlideUrl photo) throws Exception {
        // Returns the raw logged-user response body, authenticated only by the header taken from
        // the photo URL.
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/1.0/users/logged-user")
                .header("Authorization", photo.getHeaders().get("Authorization")).build()).execute().body().string();
    }

    private static Object[] run(Observable<?> o) {
        Object[] r = new Object[3];
        // Slot 0 holds the value, slot 1 the error, and slot 2 marks completion. A value wraps
        // itself in a new array, so slot 2 turns non-null even when the value is null; completion
        // without a value sets nothing.
        o.subscribe(v -> r[2] = new Object[] {r[0] = v}, e -> r[2] = r[1] = e);
        await(() -> r[2] != null);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Observable<T> o) {
        Object[] r = run(o);
        // Fails the test with the stream's error still in slot 1 rather than returning null.
        assertNull(r[1]);
        return (T) r[0];
    }

    private static <T> T one(Observable<ResponseEntity<T>> o) {
        // Throws if the response's data list is empty.
        return get(o).data.get(0);
    }
}
