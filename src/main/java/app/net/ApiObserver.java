/*
 * Adapts an RxJava Observer into onSuccess and onFailure callbacks for API calls, with optional
 * onStart and onFinish hooks. Subscribing fires onStart. Every onNext, onError and onComplete
 * fires onFinish before anything else. A stream that emits one item and then completes therefore
 * runs onFinish twice, so overrides should expect that.
 */
package app.net;

import android.util.Log;

import com.hv.overseas.hltv.net.LogicError;
import com.hv.overseas.hltv.net.TGNetException;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;

public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        dispatchStart();
    }

    @Override
    public void onNext(T t) {
        dispatchFinish();
        // Exceptions thrown by onSuccess, JSONException included, are caught and printed here.
        // They never reach onError, so onFailure is not called for them.
        try {
            onSuccess(t);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        dispatchFinish();
        String errorMessage;
        int errorCode;
        // LogicError supplies its code and info, and TGNetException its code and message. Any
        // other throwable maps to code 1000 with a message holding its full stack trace.
        if (e instanceof LogicError) {
            LogicError logicError = (LogicError) e;
            errorCode = logicError.getCode();
            errorMessage = logicError.getInfo();
        } else if (e instanceof TGNetException) {
            TGNetException tgNetException = (TGNetException) e;
            errorCode = tgNetException.getCode();
            errorMessage = tgNetException.getMessage();
        } else {
            errorCode = 1000;
            errorMessage = "未知错误:" + Log.getStackTraceString(e);
        }
        onFailure(errorCode, errorMessage);
    }

    @Override
    public void onComplete() {
        dispatchFinish();
    }

    protected void dispatchStart() {
        onStart();
    }

    protected void dispatchFinish() {
        onFinish();
    }

    protected void onStart() {
    }

    protected void onFinish() {
    }

    public abstract void onSuccess(T t) throws JSONException;

    public abstract void onFailure(int code, String message);

}
