/*
 * Submits text as the query parameter content to the address in UriConfig.sensitiveContentUrl and
 * turns the outcome into calls on a SensitiveCallback. containsSensitiveWord wraps one request in
 * an RxJava Observable that emits the raw response body or the request error. Each nested
 * raw-typed class is one RxJava stage: SensitiveWordsFetcher maps text to that Observable,
 * ResponseParser and ResponseParserCopy turn a body into a Boolean read from data.pass,
 * AndCombiner ANDs two Booleans, and the two consumers and the action pass a value, an error or
 * completion on to their callback field.
 */
package com.obmevel.camera.sensitive;

import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class SensitiveWordsHelper {
    private static final String TAG = "SensitiveWordsHelper";

    /**
     * Called inside subscribe, so each subscription reads the current UriConfig value rather than
     * one cached when the Observable was built.
     */
    private static String getSensitiveWordsUrl() {
        return UriConfig.sensitiveContentUrl;
    }

    /**
     * Nothing is sent until subscription, and each subscription submits its own request with the
     * same content.
     */
    static Observable<String> containsSensitiveWord(final String content) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception {
                RequestParam params = new DefaultRequestParam();
                params.add("content", content);

                // The success listener forwards the body and the error listener forwards the
                // failure; onComplete is never called on this emitter, so a subscriber sees only
                // onNext or onError.
                RequestManager.instance().submitStringQueryRequest(getSensitiveWordsUrl(), params, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // handleResponse is a plain method of this anonymous listener, not part of
                        // the ResponseListener contract.
                        handleResponse(s);
                    }

                    public void handleResponse(String result) {
                        // The JSON text is emitted unparsed; turning it into a Boolean is left to
                        // a Function such as ResponseParser.
                        emitter.onNext(result);
                        MLog.info(TAG, "response=" + result);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "[onErrorResponse] error =" + error);
                        // Passing the RequestError to onError ends the stream; with ErrorConsumer
                        // subscribed it becomes onError followed by onFinish.
                        emitter.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Routes a Boolean: true calls onHit, false calls onMiss. The raw Consumer type means a value
     * of any other type fails at the cast in accept.
     */
    static final class VerdictConsumer implements Consumer {
        /**
         * Must be assigned before accept runs; it is dereferenced without a null check.
         */
        SensitiveCallback callback;

        @Override
        public void accept(@NonNull Object o) throws Exception {
            handleResult((Boolean) o);
        }

        public void handleResult(@NonNull Boolean containSensitiveWords) throws Exception {
            if (containSensitiveWords) {
                callback.onHit();
            } else {
                callback.onMiss();
            }
            // Runs after either branch returns, so true gives onHit then onFinish, and false gives
            // onMiss then onFinish.
            callback.onFinish();
        }
    }

    /**
     * Casts the stream error to Throwable and reports it through callback.onError, then onFinish.
     */
    static final class ErrorConsumer implements Consumer {
        SensitiveCallback callback;

        @Override
        public void accept(@NonNull Object o) throws Exception {
            handleError((Throwable) o);
        }

        public void handleError(@NonNull Throwable throwable) throws Exception {
            callback.onError(throwable);
            // Reached only if onError returns without throwing.
            callback.onFinish();
        }
    }

    /**
     * Completion handler: logs the completion at error level and then calls onFinish on the
     * callback, which must be set first.
     */
    static final class CompleteAction implements Action {
        SensitiveCallback callback;

        @Override
        public void run() throws Exception {
            MLog.error("SensitiveWordsHelper", "[containHighSensitiveWord] onComplete");
            callback.onFinish();
        }
    }

    /**
     * Parses a response body into SensitiveWordsResponse and returns its data.pass flag.
     */
    static final class ResponseParser implements Function {
        @Override
        public Object apply(@NonNull Object o) throws Exception {
            return parseResult((String) o);
        }

        public Boolean parseResult(@NonNull String result) throws Exception {
            SensitiveWordsResponse resp = JsonParser.parseJsonObject(result, SensitiveWordsResponse.class);
            // Falls back to false when parsing yields null or no data object:
            // {"data":{"pass":true}} gives true, {} gives false, and a data object without pass
            // gives false through the boolean default.
            if (resp != null && resp.getData() != null) {
                return resp.getData().getPass();
            } else {
                return false;
            }
        }
    }

    /**
     * Logical AND of two Boolean values, in the BiFunction shape used by operators that combine
     * two streams; only true and true give true.
     */
    static final class AndCombiner implements BiFunction {
        @Override
        public Object apply(@NonNull Object o, @NonNull Object o2) throws Exception {
            return and((Boolean) o, (Boolean) o2);
        }

        public Boolean and(@NonNull Boolean boolean1, @NonNull Boolean boolean2) throws Exception {
            // The operands are unboxed, so a null one throws; && never evaluates the second when
            // the first is false.
            return boolean1 && boolean2;
        }
    }

    /**
     * Same parsing as ResponseParser: a body yields data.pass, or false when parsing gives null or
     * no data.
     */
    static final class ResponseParserCopy implements Function {
        @Override
        public Object apply(@NonNull Object o) throws Exception {
            return parseResult((String) o);
        }

        public Boolean parseResult(@NonNull String s) throws Exception {
            SensitiveWordsResponse resp = JsonParser.parseJsonObject(s, SensitiveWordsResponse.class);
            if (resp != null && resp.getData() != null) {
                return resp.getData().getPass();
            } else {
                return false;
            }
        }
    }

    /**
     * Maps a content string to the request Observable, the shape a flatMap-style operator expects.
     */
    static final class SensitiveWordsFetcher implements Function {
        @Override
        public Object apply(@NonNull Object o) throws Exception {
            return fetchSensitiveWords((String) o);
        }

        public ObservableSource<String> fetchSensitiveWords(@NonNull String s) throws Exception {
            // Each call returns a new Observable, so a request goes out only when that source is
            // subscribed.
            return SensitiveWordsHelper.containsSensitiveWord(s);
        }
    }
}
