/*
 * Keeps the process's Application object reachable from anywhere, starts the HTTP layer once at
 * process start, and holds the signed-in user's profile in memory for the life of the process.
 */
package com.calbenia.mys;

import android.app.Application;

import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;

public class MyApplication extends Application {
    private static MyApplication instance;
    /** The signed-in user; null for a guest. */
    private PersonalMessageBean personalMessageBean;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, so nothing may call it before the
        // Application's onCreate.
        instance = this;
        OkGoManager.init(this);
    }

    public PersonalMessageBean getPersonalMessageBean() {
        return personalMessageBean;
    }

    public void setPersonalMessageBean(PersonalMessageBean personalMessageBean) {
        this.personalMessageBean = personalMessageBean;
    }
}
