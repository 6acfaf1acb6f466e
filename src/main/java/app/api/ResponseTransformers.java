/*
 * Supplies reusable RxJava 3 transformers for network streams. applySchedulers moves subscription
 * onto the IO pool and delivery onto the Android main thread. UnwrapTransformer maps each
 * BaseResponse to its data through UnwrapResponse, turning a non-zero code into a LogicError,
 * while ErrorResumeTransformer and ErrorToObservable pass any error on unchanged.
 */
package app.api;

import com.hv.overseas.hltv.model.bean.BaseResponse;
import com.hv.overseas.hltv.net.LogicError;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Handles response transformation
 * - Unwraps BaseResponse -> extracts data
 * - Converts error -> observable
 * - Applies thread schedulers
 */
public class ResponseTransformers {

    /**
     * UnwrapTransformer holds no fields, so one instance is created here; its wildcard type means
     * typed use needs a cast.
     */
    protected static final UnwrapTransformer<?> unwrapTransformer = new UnwrapTransformer<>();

    // Applique simplement les schedulers (pas d'unwrap)
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The upstream work runs on the IO pool, and every item and error is handed to the
                // main thread, where UI callbacks can touch views.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // Branche onErrorResumeNext : l'erreur est relancée telle quelle
    public static class ErrorResumeTransformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.onErrorResumeNext(new ErrorToObservable<>());
        }
    }

    // Convertit la Throwable en Observable qui émet cette même erreur
    public static class ErrorToObservable<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            return Observable.error(throwable);
        }
    }

    // Extrait le champ data (T) de BaseResponse<T>
    public static class UnwrapResponse<T> implements Function<BaseResponse<T>, T> {
        @Override
        public T apply(BaseResponse<T> response) throws Exception {
            // Any non-zero code counts as failure: code 5 with message m becomes LogicError(5, m)
            // and ends the stream with an error instead of an item.
            if (response.getCode() != 0)
                throw new LogicError(response.getCode(), response.getMessage());
            // RxJava 3 map forbids null results, so a code-0 response whose data is null ends the
            // stream with a NullPointerException.
            return response.getData();
        }
    }

    // Transformer composite : unwrap
    public static class UnwrapTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {
        @Override
        public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
            return upstream
                    .map(new UnwrapResponse<T>())
                    .onErrorResumeNext(new ErrorToObservable<T>());
        }
    }
}
