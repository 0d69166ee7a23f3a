// Stand-in for the Facebook SDK's share.widget.ShareDialog: keeps what it is asked to share and reports success; nothing leaves the device.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> callback;
    private ShareLinkContent shared;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return true;
    }

    public void show(Activity activity, ShareLinkContent content) {
        shared = content;
        if (callback != null) {
            callback.onSuccess(new Sharer.Result());
        }
    }

    /** The content last shown, or null. */
    public ShareLinkContent getShareContent() {
        return shared;
    }
}
