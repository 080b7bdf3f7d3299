/*
 * Checks the customer QR screen under Robolectric. The qrCode test signs jana in and opens the
 * screen from the home menu. It decodes the code from the shown bitmap and checks the name and the
 * loaded photo. It then checks when the code is redrawn. Finally it stops the server and reopens
 * the screen from the login page. The second test shows that no code is drawn when no customer is
 * stored.
 */
package com.brariro.android.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.brariro.android.AppTest;
import com.brariro.android.respectclub.R;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QrTest extends AppTest {

    /**
     * Reads the bitmap's pixels using its width for both sides, so it expects a square image. It
     * decodes them with ZXing and Base64-decodes the text. Any decode failure becomes an
     * AssertionError, so the test fails with the cause attached.
     */
    private static String code(QrActivity qr) {
        Bitmap b = ((BitmapDrawable) qr.qrImage.getDrawable()).getBitmap();
        int n = b.getWidth();
        int[] px = new int[n * n];
        b.getPixels(px, 0, n, 0, 0, n, n);
        try {
            // The PURE_BARCODE hint tells ZXing the image holds only the code, unrotated, so it
            // need not search for finder patterns in a larger picture.
            return new String(Base64.getDecoder().decode(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(n, n, px))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The colour at the middle of the photo: jana's photo on the server is a green disc. */
    private static int centre(QrActivity qr) {
        Bitmap b = ((BitmapDrawable) qr.profileImage.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The customer's code redrawn within 10 s, the name, the photo online only. */
    @Test
    public void qrCode() throws Exception {
        HomeActivity home = HomeTest.home("jana", "4");
        HomeTest.select(home, R.id.action_show_my_qr);
        QrActivity qr = follow(QrActivity.class, shadowOf(home).getNextStartedActivity());

        String first = code(qr);
        // The decoded payload must begin with jana's customer id, c1; the rest of it is what
        // changes on each redraw.
        assertTrue(first.startsWith("CUSTOMERID:c1:"));
        assertEquals("Jana Novakova", qr.customerName.getText().toString());
        // The photo loads asynchronously, so the test waits for a bitmap drawable and for its
        // centre pixel to reach the expected colour.
        await(() -> qr.profileImage.getDrawable() instanceof BitmapDrawable && centre(qr) == 0xFF2E7D32);
        // After more than the 10 s period the code must still be unchanged, because the redraw is
        // posted to the main thread; only the following await is expected to let it run and change
        // the code.
        Thread.sleep(10500);
        assertEquals("redrawn on the main thread only", first, code(qr));
        await(() -> !code(qr).equals(first));

        // With the server stopped, relaunching leads to the login screen. Its QR button must still
        // show the stored code, but with no photo, since none can be fetched.
        server.stop();
        LoginActivity login = follow(LoginActivity.class, awaitStarted(start(LaunchActivity.class, null)));
        login.findViewById(R.id.login_qr).performClick();
        QrActivity offline = follow(QrActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(code(offline).startsWith("CUSTOMERID:c1:"));
        assertNull(offline.profileImage.getDrawable());
    }

    /** No customer stored: no code. */
    @Test
    public void qrCodeWithoutACustomer() {
        LoginActivity login = launch();
        login.findViewById(R.id.login_qr).performClick();
        // The activity is built, set up and stopped directly. A null drawable means nothing was
        // drawn without a stored customer.
        QrActivity qr = Robolectric.buildActivity(QrActivity.class, shadowOf(login).getNextStartedActivity()).setup().stop().get();
        assertNull(qr.qrImage.getDrawable());
    }
}
