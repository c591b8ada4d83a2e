/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine. The callback resumes the stored
 * continuation with the response, or with the IOException wrapped as a failure Result unless the
 * call was cancelled, and invoke cancels the call.
 */
package coil3.network.okhttp.internal;

public final class QaCore_2
    implements okhttp3.Callback,function.SingleArgFunction{

    public final okhttp3.Call q_fx_27;
    public final kotlinx.coroutines.QaGain q_fx_28;

    public QaCore_2(okhttp3.Call call, kotlinx.coroutines.QaSpec_2 continuation) {

        this.q_fx_27=call;
        this.q_fx_28=continuation;
    }

    @java.lang.Override
    public final void onFailure(okhttp3.Call call, java.io.IOException e) {

        // A cancelled call resumes nothing here, so cancelling through invoke never produces an
        // IOException result on this continuation.
        if (call.isCanceled()) {
            return;
        }
        java.lang.Object failure=kotlin.ResultKt.createFailure(e);
        kotlinx.coroutines.QaGain continuation=q_fx_28;
        continuation.resumeWith(kotlin.Result.constructor_impl(failure));
    }

    @java.lang.Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {

        q_fx_28.resumeWith(kotlin.Result.constructor_impl(response));
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object p1) {

        // cancels the HTTP call; a failure while cancelling is ignored
        try {
            q_fx_27.cancel();
        } catch (java.lang.Throwable t) {
        }
        return kotlin.Unit.INSTANCE;
    }
}
