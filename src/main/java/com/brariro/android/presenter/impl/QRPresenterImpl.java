/*
 * Supplies the QR screen with the logged user's full name, read from Hawk, and a profile photo URL
 * obtained from the profile interactor.
 */
package com.brariro.android.presenter.impl;

import com.bumptech.glide.load.model.GlideUrl;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.presenter.QRPresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.QRView;
import com.orhanobut.hawk.Hawk;

public class QRPresenterImpl extends BasePresenterImpl<QRView> implements QRPresenter {

    private MyProfileInteractor myProfileInteractor;

    public QRPresenterImpl(MyProfileInteractor myProfileInteractor) {
        this.myProfileInteractor = myProfileInteractor;
    }

    @Override
    public void loadCustomerName() {
        // Without a user stored under "logged_user" no name is shown. Java string concatenation
        // turns a null name or surname into the text "null".
        UserEntity userEntity = Hawk.get("logged_user");
        if (userEntity != null) {
            view.setCustomerName(userEntity.name + " " + userEntity.surname);
        }
    }

    @Override
    public void loadProfilePhoto() {
        // Progress is shown and hidden around a synchronous call. A null URL leaves the current
        // photo unchanged.
        view.showProgress();
        GlideUrl profilePhotoUrl = getProfilePhoto();
        if (profilePhotoUrl != null) {
            view.setMyProfilePhoto(profilePhotoUrl);
        }
        view.hideProgress();
    }

    /**
     * Public and delegates straight to the interactor, so callers get the same URL that
     * loadProfilePhoto sets.
     */
    public GlideUrl getProfilePhoto() {
        return myProfileInteractor.getProfilePhoto();
    }
}
