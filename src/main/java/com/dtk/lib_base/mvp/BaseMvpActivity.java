/*
 * Base activity for screens split into a view and a presenter. onCreate sets the layout, binds the
 * views, then creates and attaches the presenter before initViews, so subclasses find both ready
 * there. onDestroy undoes this in reverse order, disposing pending Rx work first so no callback
 * runs against a detached presenter or unbound views.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets getLayoutId()'s layout, binds its views, attaches itself to createPresenter()'s presenter,
 * then calls initViews(). Disposables added are disposed with the activity.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {

    protected Context mContext;
    private BaseMvpPresenter presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract BaseMvpPresenter createPresenter();

    protected abstract void initViews();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // createPresenter must not return null, because attachView here and detachView in
        // onDestroy are called on it without a check.
        presenter = createPresenter();
        presenter.attachView(this);
        initViews();
    }

    protected BaseMvpPresenter getPresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showError(Throwable e) {
        Log.e(getClass().getSimpleName(), "load failed", e);
    }

    @Override
    protected void onDestroy() {
        // Disposing before detaching stops subscriptions added through addDisposable from
        // delivering into a half-torn-down screen.
        disposables.dispose();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
