/*
 * Shows a QR code for the customer id of the user stored under "logged_user", redrawn every 10
 * seconds while the screen is visible, with the customer's name and, when online, the profile
 * photo. initQRTimer draws the code at once and starts a Timer, onStop cancels it, and onResume
 * starts it again. The code is drawn square at three quarters of the screen's smaller side.
 */
package com.brariro.android.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.presenter.QRPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.ui.utils.qr.DataType;
import com.brariro.android.ui.utils.qr.QRUtil;
import com.brariro.android.view.QRView;
import com.orhanobut.hawk.Hawk;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class QrActivity extends BaseActivity<QRPresenter> implements QRView {

    @Inject
    QRPresenter qrPresenter;

    @BindView(R.id.qrImage)
    ImageView qrImage;

    @BindView(R.id.profileImage)
    ImageView profileImage;

    @BindView(R.id.customerName)
    TextView customerName;

    /**
     * Taken from the "isOffline" intent extra, which defaults to true, so the photo loads only
     * when a caller passes false.
     */
    public boolean isOffline = true;
    private Timer timer;

    private void initQRTimer() {
        // Both initViews and onResume call this, and the guard keeps it to a single timer. onStop
        // nulls the field so the next onResume starts a fresh one. Without a user stored under
        // "logged_user" there is no code to draw.
        if (timer != null || !Hawk.contains("logged_user")) {
            return;
        }
        // The size is computed once for each timer start and reused by every redraw.
        int heightWidth = getDimension();
        final String customerId = ((UserEntity) Hawk.get("logged_user")).customerId;
        createQR(customerId, heightWidth);

        // The task runs on the Timer's background thread, so the redraw is posted to the UI thread
        // before the ImageView is touched.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> createQR(customerId, heightWidth));
            }
        };

        timer = new Timer("QRTimer");
        // The first redraw comes 10 seconds after the immediate one, then one follows every 10
        // seconds.
        long delay = 10000;
        long period = 10000;
        timer.schedule( timerTask, delay, period);
    }

    private void createQR(String customerId, int heightWidth) {
        // The id is passed through QRUtil.encryptCode with the CUSTOMERID type, and the encoder
        // draws the result as text in a heightWidth square.
        String value = QRUtil.encryptCode(DataType.CUSTOMERID, customerId);
        QRGEncoder qrgEncoder = new QRGEncoder(
                value, null, "TEXT_TYPE", heightWidth);
        Bitmap bitmap = qrgEncoder.getBitmap();
        qrImage.setImageBitmap(bitmap);
    }

    private int getDimension() {
        WindowManager manager = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        int width = point.x;
        int height = point.y;
        // For example, a 1080x1920 screen gives 1080, then 1080*3/4 = 810; multiplying before the
        // integer division keeps the result exact to within one pixel.
        int smallestDimension = width < height ? width : height;
        smallestDimension = smallestDimension * 3 / 4; //set size to 3/4
        return smallestDimension;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        super.presenter = qrPresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);
        isOffline = getIntent().getBooleanExtra("isOffline", true);
    }

    @Override
    public void initViews() {
        initQRTimer();
        // The code is drawn first, then the presenter loads the photo when online and the name in
        // every case.
        if(!isOffline) presenter.loadProfilePhoto();
        presenter.loadCustomerName();

        setTitle(R.string.qr_code_label);
    }

    @Override
    public void setMyProfilePhoto(GlideUrl glideUrl) {
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.profile_image).error(R.drawable.profile_image))
                .load(glideUrl)
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .into(profileImage);
    }

    @Override
    public void setCustomerName(String name) {
        customerName.setText(name);
    }

    @Override
    public void onResume() {
        // initViews has usually started the timer already; the null check in initQRTimer stops a
        // second one.
        initQRTimer();
        super.onResume();
    }

    @Override
    public void onStop() {
        if (timer != null) {
            // cancel stops future runs and purge drops the cancelled tasks; nulling the field lets
            // the next onResume build a new timer.
            timer.cancel();
            timer.purge();
        }
        timer = null;
        super.onStop();
    }
}
