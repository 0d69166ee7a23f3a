/*
 * Gives a reusable Flowable transformer that subscribes on the RxJava io scheduler and delivers
 * items on the Android main thread, for use with compose().
 */
package com.calbenia.mys.utils.rxhelper;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T>FlowableTransformer<T, T> io_main()
    {
        return flowable -> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
