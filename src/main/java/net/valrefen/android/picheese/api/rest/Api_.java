/*
 * Holds one process-wide Api instance bound to the application context and creates it on first
 * request. The constructor assigns concrete implementations to the injected fields and then calls
 * inject, so the RestTemplate is configured before getInstance_ returns.
 */
package net.valrefen.android.picheese.api.rest;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import net.valrefen.android.picheese.api.rest.client.RestClientInterceptor_;
import net.valrefen.android.picheese.api.rest.error.RestErrorHandler_;

public final class Api_
    extends Api
{

    private Context context_;
    private static Api_ instance_;

    private Api_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
        // getInstance_ always passes getApplicationContext(), which is not an Activity, so this
        // returns early for the singleton.
        if (!(context_ instanceof Activity)) {
            return ;
        }
        ((RestErrorHandler_) restErrorHandler).afterSetContentView_();
        ((RestClientInterceptor_) restClientInterceptor).afterSetContentView_();
    }

    public void rebind(Context context) {
    }

    public View findViewById(int id) {
        Activity activity_ = ((Activity) context_);
        return activity_.findViewById(id);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        // A new client is created per Api_, but getInstance_ creates only one Api_.
        picheeseRestClient = new PicheeseRestClient_();
        restErrorHandler = RestErrorHandler_.getInstance_(context_);
        restClientInterceptor = RestClientInterceptor_.getInstance_(context_);
        inject();
    }

    /**
     * The first caller's context is used only to obtain the application context; later calls
     * ignore their argument.
     */
    public static Api_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new Api_(context.getApplicationContext());
        }
        return instance_;
    }

}
