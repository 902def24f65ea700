/*
 * Loads invite poster data for the attached view. getInvitePoster runs a blocking HTTP GET on Rx's
 * io scheduler and parses the JSON body with Gson. It delivers the entity, or any failure, on the
 * main thread. Delivery is skipped when the view has detached in the meantime.
 */
package com.ralbenex.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.google.gson.Gson;
import com.ralbenex.shoppingguide.config.AppConfig;
import com.ralbenex.shoppingguide.page.personal.invite.contract.InviteContract;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvitePresenter extends BaseMvpPresenter<InviteContract.IView> {

    private static final String INVITE_POSTER_PATH = "invite/poster";

    /** Asks the backend for the invite poster data off the main thread and hands it to the view on it. */
    public void getInvitePoster(Context context) {
        // The address is read when the callable runs, on the io thread. The subscription isn't
        // added to any disposable, so the request runs to its end even if the screen closes. The
        // null checks below are what keep its result from reaching a detached view.
        Observable.fromCallable(() -> fetchInvitePoster(AppConfig.getInstance().getApiAddress()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (getView() != null) {
                        getView().showPoster(entity);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().showError(e);
                    }
                });
    }

    private static InvitePosterEntity fetchInvitePoster(String apiAddress) throws IOException {
        // The path is appended as it is, so the stored address must end with '/' to yield
        // ".../invite/poster".
        HttpURLConnection connection = (HttpURLConnection) new URL(apiAddress + INVITE_POSTER_PATH).openConnection();
        try {
            // Any status other than 200 becomes an IOException carrying the code, which reaches
            // showError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson returns null for an empty body. fromCallable then fails with a
                // NullPointerException, which also goes to showError.
                return new Gson().fromJson(reader, InvitePosterEntity.class);
            }
        } finally {
            // Runs on every path, after the reader has closed.
            connection.disconnect();
        }
    }
}
