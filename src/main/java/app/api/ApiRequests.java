package app.api;

import com.hv.overseas.hltv.model.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import com.hv.overseas.hltv.net.LogicError;

import org.json.JSONException;

import app.net.ApiObserver;

/**
 * Helpers for error handling, data unwrapping, and subscription.
 */
public class ApiRequests extends ResponseTransformers {

    /**
     * Applique les schedulers + unwrap de BaseResponse<T> → T.
     */
    public static <T> Observable<T> unwrapData(Observable<BaseResponse<T>> upstream) {
        // Schedulers are composed first, so the code check in UnwrapResponse runs after observeOn,
        // on the main-thread scheduler.
        return upstream
                .compose(applySchedulers())
                .compose(new UnwrapTransformer<T>());
    }

    /**
     * Abonnement one-liner : unwrap + ApiObserver.
     */
    public static <T> void subscribeData(Observable<BaseResponse<T>> upstream, final ResultCallback<T> callback) {
        // A null callback is allowed; the result or failure is then dropped. Each call subscribes
        // a new ApiObserver.
        unwrapData(upstream).subscribe(new ApiObserver<T>() {
            @Override
            public void onFailure(int code, String message) {
                if (callback != null) callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(T data) throws JSONException {
                if (callback != null) callback.onSuccess(data);
            }
        });
    }

    /**
     * Applique les schedulers + onErrorResumeNext (pour upstream qui n'est pas BaseResponse).
     */
    public static <T> Observable<T> applyErrorHandling(Observable<T> upstream) {
        // There is no code check here: items pass through unchanged and errors arrive as thrown.
        return upstream
                .compose(applySchedulers())
                .compose(new ErrorResumeTransformer<T>());
    }

    /**
     * Abonnement pour les appels sans donnée utile (delete, edit, check) : une BaseResponse n'est
     * vérifiée que sur son code, toute autre réponse passe telle quelle.
     */
    public static void subscribeResult(Observable<?> upstream, final ResultCallback<Object> callback) {
        subscribeRaw(upstream.map(response -> {
            if (response instanceof BaseResponse && ((BaseResponse<?>) response).getCode() != 0) {
                BaseResponse<?> base = (BaseResponse<?>) response;
                throw new LogicError(base.getCode(), base.getMessage());
            }
            return (Object) response;
        }), callback);
    }

    /**
     * Abonnement one-liner pour upstream non-BaseResponse.
     */
    public static <T> void subscribeRaw(Observable<T> upstream, final ResultCallback<T> callback) {
        // The same null-callback rule as subscribeData applies.
        applyErrorHandling(upstream).subscribe(new ApiObserver<T>() {
            @Override
            public void onFailure(int code, String message) {
                if (callback != null) callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(T data) throws JSONException {
                if (callback != null) callback.onSuccess(data);
            }
        });
    }
}
