package com.calbenia.mys;

import android.app.Application;

public class MyApplication extends Application {
}
