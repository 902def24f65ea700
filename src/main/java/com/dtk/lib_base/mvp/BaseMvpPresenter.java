/*
 * Keeps its view between attachView and detachView. Callers check getView for null before using it
 * after async work.
 */
package com.dtk.lib_base.mvp;

/** Holds the view it is attached to, until that view goes. */
public class BaseMvpPresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** Null once the view is detached. */
    public V getView() {
        return view;
    }
}
