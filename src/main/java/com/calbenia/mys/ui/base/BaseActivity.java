package com.calbenia.mys.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calbenia.mys.utils.ActivityManagerUtils;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/** Shows getLayoutId(), binds the views, subscribes to EventBus when useEventBus(), then runs initData. */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /** True when the screen has @Subscribe methods for request replies. */
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManagerUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
