package com.pelmenex.sport_module.base;

/** Base of the sport presenters: holds the view until onDestroy, and the model. */
public class BasePresenterImpl<V, M> {
    private V view;
    private M myModel;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public boolean isViewNotNull() {
        return view != null;
    }

    public M getMyModel() {
        return myModel;
    }

    public void setMyModel(M myModel) {
        this.myModel = myModel;
    }

    public void onDestroy() {
        view = null;
    }
}
