/*
 * Rx subscriber that turns a response or failure into calls on an OnBaseView, which may be null.
 * onNext passes a BaseModel whose code is 200, or any value that is not a BaseModel, to onSuccess,
 * and sends the msg of any other code to onFailure. It then dismisses the dialog. onError maps the
 * exception to a message for onFailure and then calls onFinish, and onCompleted also calls
 * onFinish, so each ending closes the dialog.
 */
package com.valbevik.zaoedian.market.base;

import android.net.ParseException;

import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class FxSubscriber<M> extends Subscriber<M> {
    private OnBaseView onBaseView;
    /**
     * Extra value carried for subclasses; nothing here reads it.
     */
    public Object object;

    public FxSubscriber(OnBaseView onBaseView) {
        this.onBaseView = onBaseView;
    }

    public FxSubscriber(OnBaseView onBaseView, Object object) {
        this.object = object;
        this.onBaseView = onBaseView;
    }

    public abstract void onSuccess(M data);

    /**
     * By default reports through requestError with type 0; subclasses may override it.
     */
    public void onFailure(String msg) {
        if (onBaseView != null) {
            onBaseView.requestError(0, msg);
        }
    }

    public void onFinish() {
        if (onBaseView != null) {
            onBaseView.dismissfxDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int errorCode = httpException.code();
            String error = httpException.getMessage();
            // For example, 404 or 502 gives the server-error text, 504 the weak-network text, and
            // any other status, such as 500, the exception's own message.
            if (errorCode == 502 || errorCode == 404) {
                onFailure("服务器异常，请稍后再试");
            } else if (errorCode == 504) {
                onFailure("网络不给力");
            } else {
                onFailure(error);
            }
        } else if (e instanceof UnknownHostException) {
            onFailure("无法访问网络，请检查网络链接");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onFailure("数据解析失败");
        } else if (e instanceof ConnectException) {
            onFailure("连接失败");
        } else if (e instanceof SocketTimeoutException) {
            onFailure("连接超时，请检查网络");
        } else {
            onFailure(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onNext(M baseModel) {
        if (baseModel instanceof BaseModel) {
            BaseModel model = (BaseModel) baseModel;
            if (model.code == 200) {
                onSuccess(baseModel);
            } else {
                onFailure(model.msg);
            }
        } else {
            onSuccess(baseModel);
        }
        if (onBaseView != null) {
            onBaseView.dismissfxDialog();
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
