package cn.solridor.activity.mine;

import android.content.Intent;

import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.utils.HdUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class PersonInfoActivity$1$2 implements EMCallBack {
    final PersonInfoActivity$1 handler;
    final HdRpProfilePerson profilePerson;

    PersonInfoActivity$1$2(PersonInfoActivity$1 handler, HdRpProfilePerson profilePerson) {
        this.handler = handler;
        this.profilePerson = profilePerson;
    }

    @Override
    public void onError(int errorCode, String error) {
        this.handler.activity.runOnUiThread(new PersonInfoActivity$1$2$3(this, error, errorCode));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        try {
            EMChatManager.getInstance().loadAllConversations();
            this.handler.activity.pushAgent.onAppStart();
            this.handler.activity.pushAgent.enable();
            HdUtils.loginOperate(this.handler.activity.context, this.profilePerson);
            Intent intent = new Intent("cn.solridor.loginchange");
            this.handler.activity.context.sendBroadcast(intent);
            this.handler.activity.runOnUiThread(new PersonInfoActivity$1$2$1(this));
            this.handler.activity.setResult(200);
            this.handler.activity.finish();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.handler.activity.runOnUiThread(new PersonInfoActivity$1$2$2(this));
        }
    }
}
