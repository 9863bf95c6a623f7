package game.pridalia;

import com.valrera.android.xsbusi.service.BaseService;

/**
 * BaseService's request handler under the reward side's names: onFail for a server code other
 * than "0", onNetworkError for a transport failure.
 */
public interface RequestCallback<R> extends BaseService.RequestHandler<R> {
    void onSuccess(String url, R response, String ret);

    void onFail(String url, String code, String msg);

    void onNetworkError(String url, int code, String msg);

    /**
     * These defaults map BaseService's three callbacks onto the ones above. A transport failure's
     * code is an int, while a server code is a string.
     */
    @Override
    default void onPostRequestSuccess(String action, R bean, String body) {
        onSuccess(action, bean, body);
    }

    @Override
    default void onPostRequestFail(String action, int errorCode, String errorMsg) {
        onNetworkError(action, errorCode, errorMsg);
    }

    @Override
    default void onPostRequestServerError(String action, String respCode, String respMsg) {
        onFail(action, respCode, respMsg);
    }
}
