package cn.solridor.activity.mine;

import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.application.MyApp;

import com.easemob.EMCallBack;

class PersonInfoActivity$1$2$2 implements Runnable {
    final PersonInfoActivity$1$2 outer;

    PersonInfoActivity$1$2$2(PersonInfoActivity$1$2 callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        MyApp.instance.registerCallback((EMCallBack) null);
        this.outer.handler.activity.showLoadingNonBlocking("提交失败");
        Toast.makeText(this.outer.handler.activity.getApplicationContext(), R.string.Logon_failure_please_try_again, Toast.LENGTH_SHORT).show();
    }
}
