package game.pridalia;

import com.valrera.android.xsbusi.service.BaseService;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

/**
 * The reward side's name for the business SDK's BaseService: a config fetched from getPath /
 * getConfigPath, kept on the device when isCacheable, and requests through the same client. It is
 * fetched when the manager is made; data, configResponse and resp are the names its subclasses
 * read it under.
 */
public abstract class BaseConfigManager<T> extends BaseService<T> {
    protected T data;
    protected T configResponse;
    protected T resp;
    @SuppressWarnings("unchecked")
    protected final Class<T> configClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    protected BaseConfigManager() {
        // All three names alias one object, whatever config holds at this point.
        data = configResponse = resp = config;
        // The fetch starts inside the constructor, before any subclass field initialiser has run.
        request();
    }

    public String getPath() {
        return "";
    }

    public String getConfigPath() {
        return getPath();
    }

    public boolean isFirstLoad() {
        // No config yet. isInitPending and isPending give the same answer unless overridden.
        return config == null;
    }

    public boolean isInitPending() {
        return isFirstLoad();
    }

    public boolean isPending() {
        return isInitPending();
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public boolean isCacheable() {
        return isCacheEnabled();
    }

    public void applyDefaults() {
    }

    public void onRequestSuccess() {
    }

    public void onRequestFailed() {
    }

    /** Fetches the config again. */
    public void request() {
        checkConfigUpdate();
    }

    public <R> void request(String path, Map<String, Object> params, RequestCallback<R> callback) {
        postRequest(path, params, callback);
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        return new HashMap<>();
    }

    @Override
    protected String getRequestAction() {
        return getConfigPath();
    }

    @Override
    protected void onUpdateConfigSuccess() {
        // The aliases are refreshed before defaults and callbacks so both see the new config.
        data = configResponse = resp = config;
        if (isCacheable()) {
            restoreConfig();
        }
        applyDefaults();
        onRequestSuccess();
    }

    @Override
    protected void onUpdateConfigFailOver() {
        // On failure the aliases keep their previous value; defaults still apply.
        applyDefaults();
        onRequestFailed();
    }
}
