// Stand-in for the Facebook SDK's login.widget.LoginButton: a click signs in with the current AccessToken, or cancels when none is set.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null) {
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onCancel();
            }
        });
    }

    /**
     * The manager is ignored. The SDK delivers the result through
     * CallbackManager.onActivityResult, while this stub calls back straight from the click.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
