package cn.solridor.activity.mine;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class PersonInfoActivity$1$1 implements Runnable {
    final PersonInfoActivity$1 handler;

    PersonInfoActivity$1$1(PersonInfoActivity$1 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            EMChatManager.getInstance().createAccountOnServer(this.handler.activity.phone, this.handler.activity.personInfo.getHxpwd());
        } catch (EaseMobException e) {
            e.printStackTrace();
            e.getErrorCode();
        }
    }
}
