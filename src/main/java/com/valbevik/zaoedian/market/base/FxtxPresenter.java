/*
 * Base class for presenters. It builds an ApiService from AppClient's Retrofit and runs each
 * request added with addSubscription on an io thread, delivering results on the Android main
 * thread. All subscriptions go into one CompositeSubscription so that onUnsubscribe can cancel
 * them together.
 */
package com.valbevik.zaoedian.market.base;

import com.valbevik.zaoedian.market.http.ApiService;
import com.valbevik.zaoedian.market.http.AppClient;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：请求在 io 线程执行，结果回到主线程；onUnsubscribe 取消所有未完成的请求
 */
public abstract class FxtxPresenter {
    protected OnBaseView baseView;
    protected ApiService apiService;
    private CompositeSubscription mCompositeSubscription;

    public FxtxPresenter(OnBaseView baseView) {
        this.baseView = baseView;
        apiService = AppClient.retrofit().create(ApiService.class);
    }

    /**
     * Raw types on purpose: some callers pair an Observable with a subscriber of another type.
     */
    @SuppressWarnings("unchecked")
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Created lazily, and created again after onUnsubscribe has dropped it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 取消所有请求（页面销毁时调用）；之后再添加的请求照常执行
     */
    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // An unsubscribed CompositeSubscription immediately unsubscribes anything added to it
            // later, so it is dropped here and the next addSubscription starts a new one.
            mCompositeSubscription = null;
        }
    }
}
