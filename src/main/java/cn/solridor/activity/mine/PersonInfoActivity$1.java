package cn.solridor.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.net.bean.response.HdRpUuid;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.LxQiniuUploadUtils;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;

class PersonInfoActivity$1 extends Handler {
    final PersonInfoActivity activity;

    PersonInfoActivity$1(PersonInfoActivity personInfo) {
        this.activity = personInfo;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        switch (message.what) {
            case 1005: // 个人资料返回, 登录环信
                try {
                    ResponseVO vo = (ResponseVO) message.obj;
                    String resultData = vo.getContent();
                    if (vo.isOk()) {
                        HdRpProfile rpProfile = JSON.parseObject(resultData, HdRpProfile.class);
                        CommonUtils.saveST(activity.context, rpProfile.getSessionId(), rpProfile.getToken());
                        if (CommonUtils.isResponseOK(rpProfile)) {

                            HdRpProfilePerson profilePerson = rpProfile.getData();
                            HdRpPersonUserInfo userInfo = profilePerson.getUserInfo();
                            String mobile = userInfo.getMobile();
                            userInfo.getUid();
                            EMChatManager.getInstance().login(mobile, userInfo.getHxpwd(), new PersonInfoActivity$1$2(this, profilePerson));
                        } else { //request fail
                            String null_response = rpProfile.getError_code();
                            if (!TextUtils.isEmpty(null_response)) {
                                int errorCode = Integer.parseInt(null_response);
                                if (errorCode == 50002) {
                                    activity.showLoadingNonBlocking("频繁登录");
                                } else {
                                    activity.showLoadingNonBlocking(resultData);
                                }
                            }
                        }
                    } else {
                        activity.showLoadingNonBlocking(resultData);
                    }
                } catch (Exception e) {
                    activity.showLoadingNonBlocking("提交失败");
                    e.printStackTrace();
                }
                break;
            case 1006: // 资料提交返回
                try {
                    ResponseVO vo = (ResponseVO) message.obj;
                    String resultData = vo.getContent();
                    if (vo.isOk()) {
                        HdRpBasic rpBasic = JSON.parseObject(resultData, HdRpBasic.class);
                        CommonUtils.saveST(activity.context, rpBasic.getSessionId(), rpBasic.getToken());
                        if (CommonUtils.isResponseOK(rpBasic)) {
                            SPUtils.putInt(activity.context, activity.phone + "_person_state", 3);
                            new Thread(new PersonInfoActivity$1$1(this)).start();
                            HdNetManager.getPersonProfile(activity.context, activity.handler, activity.phone);
                        } else {// request fail
                            String null_response = rpBasic.getError_code();
                            if (!TextUtils.isEmpty(null_response)) {
                                int errorCode = Integer.parseInt(null_response);
                                if (errorCode == 50001) {
                                    activity.showLoadingNonBlocking("字段不完整");
                                } else if (errorCode == 50002) {
                                    activity.showLoadingNonBlocking("不要频繁提交");
                                } else {
                                    activity.showLoadingNonBlocking(resultData);
                                }
                            }
                        }
                    } else {// net_work error
                        activity.showLoadingNonBlocking(resultData);
                    }
                } catch (Exception e) {
                    activity.showLoadingNonBlocking("提交失败,稍后再试");
                    e.printStackTrace();
                }
                break;
            case 1008: // 获取上传凭证返回
                try {
                    ResponseVO vo1 = (ResponseVO) message.obj;
                    String resultData1 = vo1.getContent();
                    if (vo1.isOk()) {
                        HdRpBasic rpBasic = JSON.parseObject(resultData1, HdRpBasic.class);
                        CommonUtils.saveST(activity.context, rpBasic.getSessionId(), rpBasic.getToken());
                        if (CommonUtils.isResponseOK(rpBasic)) {
                            HdRpUuid rpUuid = JSON.parseObject(resultData1, HdRpUuid.class);
                            LxQiniuUploadUtils.uploadPic("headicon", activity.avatarPath, rpUuid.getData(), this.activity.handler);
                        } else {// request fail
                            String null_response = rpBasic.getError_code();
                            if (!TextUtils.isEmpty(null_response)) {
                                int errorCode = Integer.parseInt(null_response);
                                if (errorCode == 50001) {
                                    activity.showLoadingNonBlocking("字段不完整");
                                } else if (errorCode == 50002) {
                                    activity.showLoadingNonBlocking("不要频繁提交");
                                } else {
                                    activity.showLoadingNonBlocking(resultData1);
                                }
                            }
                        }
                    } else {// net_work error
                        activity.showLoadingNonBlocking(resultData1);
                    }
                } catch (Exception e) {
                    activity.showLoadingNonBlocking("提交失败,稍后再试");
                    e.printStackTrace();
                }
                break;

            case 1060: // 头像上传成功
                try {
                    String key = (String) message.obj;
                    activity.personInfo.setAvatar(key);
                    HdNetManager.fillPersonData(activity.context, activity.handler, activity.personInfo);
                } catch (Exception e) {
                    activity.showLoadingNonBlocking("提交失败,稍后再试");
                    e.printStackTrace();
                }
                break;

            case 1061: // 显示缓冲框
                activity.showLoadingNonBlocking("提交失败,稍后再试");
                break;
        }
    }
}
