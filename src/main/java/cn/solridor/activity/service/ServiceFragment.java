/*
 * Shows the service screen as a fragment and listens for the "com.hdhd.key.back" broadcast while
 * the fragment exists. setMyContentView takes the hosting activity as context and may reveal the
 * status strip. initData registers the inherited back receiver, and onDestroy unregisters it.
 */
package cn.solridor.activity.service;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseFragment;

public class ServiceFragment extends BaseFragment{
   
    public void registerBackReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hdhd.key.back");
        // Needs mContext, which setMyContentView assigns; if mContext is still null here, this
        // line throws a NullPointerException.
        mContext.registerReceiver(mBroadcastReceiverBack,filter);
    }
    
    @Override
    public void initData() {
        registerBackReceiver();
    }

    @Override
    public void initHandler() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service, container, false);
        if (rootView.getParent() != null){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Undoes the registration made in initData; unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除退出的receiver
        mContext.unregisterReceiver(mBroadcastReceiverBack);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setMyContentView() {
        mContext = getActivity();
        ll_status = (LinearLayout)rootView.findViewById(R.id.ll_status);
        // The strip becomes visible only when MyApp reports isKitKat; otherwise it keeps the
        // visibility set in the layout.
        if (MyApp.instance.isKitKat()){
            ll_status.setVisibility(View.VISIBLE);
        }
    }


}
