/*
 * Shows a carousel of invite posters with the user's invite code and lets the user copy the code
 * or share the composed invite card. initViews sets up the top bar and a scaling, center-snapping
 * RecyclerView with a page listener, shows the loading state and asks InvitePresenter for the
 * poster data. The presenter answers through showPoster, which stores inviteCode and
 * downloadAddress, fills the adapter and previews the first poster, or through showError, which
 * offers a retry. Each page change calls loadPosterImage, which draws the selected poster and a QR
 * code for downloadAddress into the card. Sharing first requests storage permissions, then renders
 * the card to a bitmap and either shares or saves it.
 */
package com.ralbenex.shoppingguide.page.personal.invite;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1336983.R;
import com.ralbenex.shoppingguide.config.AppConfig;
import com.ralbenex.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.ralbenex.shoppingguide.page.personal.invite.contract.InviteContract;
import com.ralbenex.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.ralbenex.shoppingguide.util.common.ClipboardUtil;
import com.ralbenex.shoppingguide.util.common.DensityUtil;
import com.ralbenex.shoppingguide.util.qrcode.QrCodeUtil;
import com.ralbenex.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.ralbenex.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_base.utils.BitmapUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity
        implements InviteContract.IView {

    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    /**
     * Created with no data in initViews and filled by setNewData in showPoster; its items are
     * poster image URLs passed to loadPosterImage.
     */
    private InviteAdapter inviteAdapter;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;

    /**
     * Null until showPoster runs; copyCode and loadPosterImage check it for emptiness before using
     * it.
     */
    private String inviteCode;
    /**
     * Set from the poster response and used as the text encoded in the QR code on every page
     * change.
     */
    private String downloadAddress;

    @Override
    protected BaseMvpPresenter createPresenter() {
        // Delegates to createInvitePresenter so subclasses can supply a different InvitePresenter,
        // which the casts in initViews and showError expect.
        return createInvitePresenter();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    @OnClick(R.id.tv_share)
    void share() {
        checkStoragePermissionAndShare();
    }

    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        // Before the poster data arrives, or when the code is empty, a tap does nothing at all.
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastUtil.show("");
            ClipboardUtil.copyText(inviteCode);
        }
    }

    protected InvitePresenter createInvitePresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackButton().setOnClickListener(view -> finish());
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // The adapter is attached before any data exists; the list stays empty until showPoster
        // supplies posters.
        inviteAdapter = new InviteAdapter(null);
        // Hidden until showPoster finds at least one poster, so the share and copy actions cannot
        // run without a card to render.
        layout_action.setVisibility(View.GONE);
        // The second argument is 5dp converted to pixels with DensityUtil.
        ScaleLayoutManager layoutManager = new ScaleLayoutManager(this, DensityUtil.dp2px(5d));
        layoutManager.j(true);
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // The listener's index is passed to the adapter, and the poster at that position
                // is drawn with the current downloadAddress as QR content.
                loadPosterImage(inviteAdapter.getItem(i), downloadAddress);
            }
        });
        layoutManager.d(true);
        recycerview.setLayoutManager(layoutManager);
        recycerview.setAdapter(inviteAdapter);
        // Snapping settles scrolling on a single centered poster, which keeps the selected page
        // well defined.
        new CenterSnapHelper().attachToRecyclerView(recycerview);
        // Loading is shown before the request, and the presenter later replaces it through
        // showPoster or showError.
        load_status_view.showLoading();
        ((InvitePresenter) getPresenter()).getInvitePoster(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void showPoster(InvitePosterEntity invitePosterEntity) {
        // Success is shown even when the entity is null, in which case the card keeps its previous
        // content.
        load_status_view.showSuccess();
        if (invitePosterEntity != null) {
            inviteCode = invitePosterEntity.getInviteCode();
            tv_invite_code.setText(invitePosterEntity.getInviteCode());
            downloadAddress = invitePosterEntity.getDownloadAddress();
            inviteAdapter.setInviteInfo(invitePosterEntity.getDownloadAddress(),
                    invitePosterEntity.getInviteCode());
            inviteAdapter.setNewData(invitePosterEntity.getPosterList());
            // A null poster list leaves layout_action as it was, an empty list hides it, and a
            // non-empty one shows it.
            if (invitePosterEntity.getPosterList() != null &&
                    invitePosterEntity.getPosterList().size() == 0) {
                layout_action.setVisibility(View.GONE);
            } else if (invitePosterEntity.getPosterList() != null &&
                    invitePosterEntity.getPosterList().size() > 0) {
                layout_action.setVisibility(View.VISIBLE);
                // The first poster is drawn here so the card has content without waiting for a
                // page change.
                loadPosterImage(invitePosterEntity.getPosterList().get(0), downloadAddress);
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        load_status_view.showError();
        // Each error replaces the retry listener, which sends the same poster request again.
        load_status_view.setRetryClickListener(v -> {
            ((InvitePresenter) getPresenter()).getInvitePoster(getApplicationContext());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these results to finish share flows that open other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The callback runs once with granted true only if both storage permissions are granted; the
     * subscription is registered with addDisposable.
     */
    private void checkStoragePermissionAndShare() {
        addDisposable(new RxPermissions(this)
                .request(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) saveInviteImage();
                    else {
                        ToastUtil.show("");
                    }
                }));
    }

    private void saveInviteImage() {
        // The invite card is drawn to a bitmap on an io thread, and the result is handled on the
        // main thread.
        addDisposable(Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            emitter.onNext(BitmapUtil.viewToBitmap(layout_invite));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   // When AppConfig disables sharing, the bitmap is saved straight
                                   // away at quality 100 under a timestamped name such as
                                   // dtk_invite_1700000000000.jpg.
                                   if (AppConfig.getInstance().isShareEnabled()) {
                                       showShareDialog(bitmap);
                                   } else {
                                       BitmapUtil.saveBitmap(InviteActivity.this, bitmap, 100,
                                               "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error while rendering the card ends here with a toast, and
                                // nothing is shared or saved.
                                ToastUtil.show("");
                            }
                        }
                )
        );
    }

    private void showShareDialog(Bitmap bitmap) {
        CommonShareDialogFragment shareDialogFragment = CommonShareDialogFragment.newInstance();
        Bundle args = new Bundle();
        // The copy entry is hidden and the save entry is shown in the dialog.
        args.putBoolean("showcopy", false);
        args.putBoolean("showsave", true);
        shareDialogFragment.setArguments(args);
        shareDialogFragment.showDialog(getSupportFragmentManager(), "CommonShareDialogFragment");
        shareDialogFragment.setOnShareClickListener(mediaType -> {
            // Media type 8 saves the bitmap locally and closes the dialog. Every other type is
            // converted by toUmengShareMedia and shared through ShareManager with an empty text,
            // and the dialog stays open.
            if (mediaType == 8) {
                BitmapUtil.saveBitmap(InviteActivity.this, bitmap, 100,
                        "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                shareDialogFragment.dismissDialog();
            } else {
                com.dtk.share.ShareManager.getInstance()
                        .shareImage(InviteActivity.this, toUmengShareMedia(mediaType), bitmap, "",
                                new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                });
            }
        });

    }

    /**
     * Maps dialog media codes to the codes passed to ShareManager: 1 gives 3, 3 gives 4, 7 gives
     * 2, and any other value, for example 5, falls back to 1.
     */
    private int toUmengShareMedia(int mediaType) {
        int media = 1;
        switch (mediaType) {
            case 1:
                media = 3;
                break;
            case 3:
                media = 4;
                break;
            case 7:
                media = 2;
                break;
        }
        return media;
    }

    /**
     * The null check skips all work once unbind has cleared the views.
     */
    protected void loadPosterImage(String image_url, String qrCodeUrl) {
        if (image != null) {
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle.
            Glide.with(getApplicationContext())
                    .load(image_url)
                    .into(image);
            if (!TextUtils.isEmpty(inviteCode)) {
                tv_code.setText(String.format("", inviteCode));
            }
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                // Observable.just takes a bitmap that is already built, so the QR code is
                // generated on the calling thread, and only delivery of the result is scheduled.
                Observable.just(QrCodeUtil.createQrBitmap(qrCodeUrl))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                // A null QR bitmap leaves qr_img unchanged; otherwise it is
                                // encoded to PNG bytes at quality 100 and loaded into qr_img
                                // through Glide.
                                if (bitmap != null) {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    byte[] bytes = stream.toByteArray();
                                    Glide.with(mContext)
                                            .load(bytes)
                                            .into(qr_img);
                                    // The stream is closed only after Glide has been handed the
                                    // byte array copied out of it.
                                    stream.close();
                                }
                            }
                        });
            }
        }
    }
}
