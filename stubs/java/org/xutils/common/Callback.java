/*
 * Stand-in for xUtils' Callback (org.xutils.common), which is not served from Maven Central.
 * How a request's outcome comes back: one of onSuccess, onError or onCancelled, then onFinished,
 * all on the main thread.
 */
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /** isOnCallback tells whether the error was thrown by the app's own onSuccess. */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /** The reason given to onCancelled. */
    class CancelledException extends RuntimeException {
    }
}
