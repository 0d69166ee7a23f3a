/*
 * Gives each screen fragment a fixed setup order when its view is created: inflate the layout,
 * bind views into it, make a LoadingView, register with EventBus if asked, then call initData.
 * Registration is tied to the view's life, so the fragment receives replies only while its view
 * exists.
 */
package com.calbenia.mys.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbenia.mys.view.LoadingView;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/** Inflates getLayoutId(), binds the views, subscribes to EventBus when useEventBus(), then runs initData. */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected LoadingView mLoadingView;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /** True when the fragment has @Subscribe methods for request replies. */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mLoadingView = new LoadingView(context);
        // Registering before initData lets replies to requests started there find this subscriber.
        // useEventBus must return the same value here and in onDestroyView, so that register and
        // unregister pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
