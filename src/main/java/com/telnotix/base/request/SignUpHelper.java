package com.telnotix.base.request;

import android.content.Context;

/**
 * The request object the sign-up screens start with; it carries the shared request state
 * (token, device, loading dialog) of BaseRequest.
 */
public class SignUpHelper extends BaseRequest {

    public SignUpHelper(Context context) {
        super(context);
    }
}
