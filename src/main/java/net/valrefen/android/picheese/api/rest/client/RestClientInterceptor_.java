/*
 * Extends RestClientInterceptor with the Context it was built from. getInstance_ makes a new
 * instance on every call, and afterSetContentView_ returns without acting for any context.
 */
package net.valrefen.android.picheese.api.rest.client;

import android.app.Activity;
import android.content.Context;

public final class RestClientInterceptor_
    extends RestClientInterceptor
{

    private Context context_;

    private RestClientInterceptor_(Context context) {
        context_ = context;
    }

    public void afterSetContentView_() {
        if (!(context_ instanceof Activity)) {
            return ;
        }
    }

    public static RestClientInterceptor_ getInstance_(Context context) {
        return new RestClientInterceptor_(context);
    }

}
