/*
 * Extends RestErrorHandler with the Context it was built from. getInstance_ returns a new instance
 * on each call, and afterSetContentView_ returns without acting.
 */
package net.valrefen.android.picheese.api.rest.error;

import android.app.Activity;
import android.content.Context;

public final class RestErrorHandler_
    extends RestErrorHandler
{

    private Context context_;

    private RestErrorHandler_(Context context) {
        context_ = context;
    }

    public void afterSetContentView_() {
        if (!(context_ instanceof Activity)) {
            return ;
        }
    }

    public static RestErrorHandler_ getInstance_(Context context) {
        return new RestErrorHandler_(context);
    }

}
