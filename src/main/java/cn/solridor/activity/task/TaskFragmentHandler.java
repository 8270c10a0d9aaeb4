/*
 * Receives both taps from the task list and network replies for TaskFragment, and chooses what to
 * do by msg.what. Reply cases share one shape: obj is a ResponseVO, and a transport failure toasts
 * the raw content. Otherwise the JSON is first used to store the session id and token, the result
 * flag is checked, and the data is then read as the full response type. Error codes are parsed as
 * integers and mapped to texts for each case, with the raw JSON as the fallback. Tap cases carry a
 * row position, or a uid for 532.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.application.MyApp;
import cn.solridor.model.HdNotifyTask;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.ShareEntity;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPersonTask;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.net.bean.response.HdRpSearchTaskOuts;
import cn.solridor.net.bean.response.HdRpSearchTasks;
import cn.solridor.net.bean.response.HdRpShareDatas;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.net.bean.response.HdRpVersionUpdate;
import cn.solridor.net.bean.response.HdRpVersionUpdates;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.LxLog;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.dialog.ConfirmDialog;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 任务界面的列表操作与网络响应处理
 */
class TaskFragmentHandler extends Handler {
    /**
     * Every field read or written here lives on the fragment; this handler only routes messages to
     * it.
     */
    final TaskFragment fragment;

    /**
     * The fragment is held strongly, and each queued message keeps this handler reachable through
     * its target.
     */
    TaskFragmentHandler(final TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(final Message msg) {
        // super.dispatchMessage runs first, so a message callback or handleMessage fires before
        // the switch; what values not listed below do nothing more.
        super.dispatchMessage(msg);
        switch (msg.what) {

            // Next-page reply: adds the page's tasks to the existing list and moves scrollId
            // forward.
            case 1049:
                try {
                    // obj must be a ResponseVO; any other type throws inside the try and shows
                    // 加载失败.
                    final ResponseVO responseVO = (ResponseVO) msg.obj;
                    String json = responseVO.getContent();
                    if (responseVO.isOk()) {
                        final HdRpBasic response = JSON.parseObject(json, HdRpBasic.class);
                        // Session id and token are saved before the result check, so even a
                        // rejected response refreshes them.
                        CommonUtils.saveST(this.fragment.context, response.getSessionId(), response.getToken());
                        // isResponseOK chooses between the data path and the error_code path;
                        // HdRpBasic was parsed only for this check and the token save.
                        if (CommonUtils.isResponseOK(response)) {
                            final HdRpSearchTaskOuts mData = JSON.parseObject(json, HdRpSearchTaskOuts.class);
                            final HdRpSearchTasks mPageData = mData.getData();
                            if (mPageData != null) {
                                // scrollId is replaced whenever page data arrives, even if the
                                // page holds no items.
                                this.fragment.scrollId = mPageData.getScrollId();
                                final List<HdRpTask> items = mPageData.getItems();
                                // A null items list and an empty one are treated the same: 暂无更多数据
                                // is shown and nothing is added.
                                if (items != null && items.size() > 0) {
                                    // Appends without clearing, unlike 1015, so rows from earlier
                                    // pages stay.
                                    this.fragment.tasks.addAll(items);
                                    // The adapter is notified only when rows were added; an empty
                                    // page leaves it untouched.
                                    this.fragment.adapter.notifyDataSetChanged();
                                    this.fragment.showMessage("加载成功");
                                } else {
                                    this.fragment.showMessage("暂无更多数据");
                                }
                            } else {
                                // Null page data leaves both scrollId and tasks unchanged.
                                this.fragment.showMessage("暂无数据记录");
                            }
                        } else {
                            final String error_code = response.getError_code();
                            if (!TextUtils.isEmpty(error_code)) {
                                // A non-numeric code makes parseInt throw; the catch below then
                                // shows "加载失败". An empty code shows nothing at all.
                                final int errorCode = Integer.parseInt(error_code);
                                // Worked example: "50002" becomes 50002 and shows 不要频繁提交, while
                                // "60000" shows the raw JSON.
                                if (errorCode == 50001) {
                                    this.fragment.showToast("字段不完整");
                                } else if (errorCode == 50002) {
                                    this.fragment.showToast("不要频繁提交");
                                } else {
                                    this.fragment.showToast(json);
                                }
                            }
                        }
                    } else {
                        // When isOk is false, the content itself becomes the toast text.
                        this.fragment.showToast(json);
                    }
                } catch (Exception e) {
                    // Failures in either JSON parse land here too, for example content that is not
                    // valid JSON.
                    this.fragment.showToast("加载失败");
                    e.printStackTrace();
                }
                // Runs after the try whatever the outcome, so success, error and exception all
                // reach listView.onRefreshComplete() when listView.isRefreshing() is true.
                if (this.fragment.listView.isRefreshing()) {
                    this.fragment.listView.onRefreshComplete();
                    break;
                }
                break;

            // Version check reply: may open the update dialog, then moves on to the profile
            // request for a logged-in user.
            case 1046:
                try {
                    final ResponseVO responseVO = (ResponseVO) msg.obj;
                    final String json = responseVO.getContent();
                    if (responseVO.isOk()) {
                        // Parsed straight into HdRpVersionUpdates, which supplies the session id,
                        // token and result flag itself, with no separate HdRpBasic pass.
                        final HdRpVersionUpdates versionResponse = JSON.parseObject(json, HdRpVersionUpdates.class);
                        CommonUtils.saveST(this.fragment.context, versionResponse.getSessionId(), versionResponse.getToken());
                        if (CommonUtils.isResponseOK(versionResponse)) {
                            final HdRpVersionUpdate rpData = versionResponse.getData();
                            // A null data object or a non-numeric versionCode throws, and the
                            // catch below only logs it, so the user sees nothing.
                            final String versionCode = rpData.getVersionCode();
                            // Compared as integers, so "10" beats "9". The dialog appears only
                            // when the server version is strictly greater.
                            if (!TextUtils.isEmpty(versionCode) && Integer.parseInt(versionCode) > CommonUtils.getAppVersionCode(this.fragment.context)) {
                                HdUtils.showUpdateDialog(this.fragment.context, rpData);
                            }
                        } else {
                            final String error_code = versionResponse.getError_code();
                            // The same mapping as in 1049, except that 50002 reads 不要频繁访问.
                            if (!TextUtils.isEmpty(error_code)) {
                                final int errorCode = Integer.parseInt(error_code);
                                if (errorCode == 50001) {
                                    this.fragment.showToast("字段不完整");
                                } else if (errorCode == 50002) {
                                    this.fragment.showToast("不要频繁访问");
                                } else {
                                    this.fragment.showToast(json);
                                }
                            }
                        }
                    } else {
                        this.fragment.showToast(json);
                    }
                } catch (Exception e) {
                    // Unlike the list cases there is no failure toast, and control still falls to
                    // the login check below.
                    e.printStackTrace();
                }
                // Runs after the version check regardless of its result, but only for a logged-in
                // user.
                if (HdUtils.hasLogin(this.fragment.context)) {
                    final String userName = HdUtils.getUserName(this.fragment.context);
                    HdNetManager.getPersonProfile(this.fragment.context, this.fragment.requestTag, userName);
                    break;
                }
                break;

            // Share-link reply: on success it opens the share screen through
            // HdNetManager.openShare; a null data object ends without any message.
            case 1041:
                try {
                    final ResponseVO responseVO = (ResponseVO) msg.obj;
                    final String json = responseVO.getContent();
                    if (responseVO.isOk()) {
                        final HdRpBasic hdRpBasic = JSON.parseObject(json, HdRpBasic.class);
                        CommonUtils.saveST(this.fragment.context, hdRpBasic.getSessionId(), hdRpBasic.getToken());
                        if (CommonUtils.isResponseOK(hdRpBasic)) {
                            // The reply is parsed a second time as HdRpShareDatas, whose data is a
                            // ShareEntity.
                            final HdRpShareDatas shareDatas = JSON.parseObject(json, HdRpShareDatas.class);
                            final ShareEntity rpData = shareDatas.getData();
                            if (rpData != null) {
                                // getActivity() is cast to HdMainActivity. If another activity
                                // hosts the fragment, the cast throws and the catch shows
                                // "分享失败,稍后再试".
                                HdNetManager.openShare((HdMainActivity) this.fragment.getActivity(), this.fragment.context, rpData);
                            }
                        } else {
                            final String error_code = hdRpBasic.getError_code();
                            if (!TextUtils.isEmpty(error_code)) {
                                final int errorCode = Integer.parseInt(error_code);
                                if (errorCode == 50001) {
                                    this.fragment.showToast("字段不完整");
                                } else if (errorCode == 50002) {
                                    // The texts differ from other cases: here 50002 means already
                                    // submitted and 50003 means the share failed.
                                    this.fragment.showToast("已经提交过，不要重复提交");
                                } else if (errorCode == 50003) {
                                    this.fragment.showToast("分享失败");
                                } else {
                                    this.fragment.showToast(json);
                                }
                            }
                        }
                    } else {
                        this.fragment.showToast(json);
                    }
                } catch (Exception e) {
                    // Covers parse errors, non-numeric codes and the HdMainActivity cast alike.
                    this.fragment.showToast("分享失败,稍后再试");
                    e.printStackTrace();
                }
                break;

            // Bid reply: on success it confirms and reloads the list; codes 50001 to 50005 each
            // get their own toast.
            case 1033:
                try {
                    final ResponseVO responseVO = (ResponseVO) msg.obj;
                    final String json = responseVO.getContent();
                    if (responseVO.isOk()) {
                        final HdRpBasic hdRpBasic = JSON.parseObject(json, HdRpBasic.class);
                        CommonUtils.saveST(this.fragment.context, hdRpBasic.getSessionId(), hdRpBasic.getToken());
                        if (CommonUtils.isResponseOK(hdRpBasic)) {
                            // showMessage is used for success and showToast for errors, as in the
                            // other reply cases.
                            this.fragment.showMessage("参与竞标成功");
                            // After a successful bid the list is reloaded with searchTasks("",
                            // false), the same call PullRefreshListener makes on a pull down.
                            this.fragment.searchTasks("", false);
                        } else {
                            final String error_code = hdRpBasic.getError_code();
                            if (!TextUtils.isEmpty(error_code)) {
                                final int errorCode = Integer.parseInt(error_code);
                                // Five codes have their own text here, the most of any case; any
                                // other code shows the raw JSON.
                                if (errorCode == 50001) {
                                    this.fragment.showToast("字段不完整");
                                } else if (errorCode == 50002) {
                                    this.fragment.showToast("不要频繁提交");
                                } else if (errorCode == 50003) {
                                    this.fragment.showToast("接单失败，已经指派他人，无法参与");
                                } else if (errorCode == 50004) {
                                    this.fragment.showToast("系统错误");
                                } else if (errorCode == 50005) {
                                    this.fragment.showToast("不能接自己的单");
                                } else {
                                    this.fragment.showToast(json);
                                }
                            }
                        }
                    } else {
                        this.fragment.showToast(json);
                    }
                } catch (Exception e) {
                    // Any exception, including a non-numeric error_code, ends with 接单失败 and no
                    // reload.
                    this.fragment.showToast("接单失败");
                    e.printStackTrace();
                }
                break;

            // Task operation reply with the same success path as 1033 but its own texts for 50003
            // and 50004.
            case 1019:
                try {
                    final ResponseVO responseVO = (ResponseVO) msg.obj;
                    final String json = responseVO.getContent();
                    if (responseVO.isOk()) {
                        final HdRpBasic hdRpBasic = JSON.parseObject(json, HdRpBasic.class);
                        CommonUtils.saveST(this.fragment.context, hdRpBasic.getSessionId(), hdRpBasic.getToken());
                        if (CommonUtils.isResponseOK(hdRpBasic)) {
                            this.fragment.showMessage("操作成功");
                            // Same reload as after a successful bid, so the changed task shows its
                            // new state.
                            this.fragment.searchTasks("", false);
                        } else {
                            final String error_code = hdRpBasic.getError_code();
                            if (!TextUtils.isEmpty(error_code)) {
                                final int errorCode = Integer.parseInt(error_code);
                                if (errorCode == 50001) {
                                    this.fragment.showToast("字段不完整");
                                } else if (errorCode == 50002) {
                                    this.fragment.showToast("不要频繁提交");
                                } else if (errorCode == 50003) {
                                    this.fragment.showToast("该任务已经关闭或者下架");
                                } else if (errorCode == 50004) {
                                    this.fragment.showToast("已经置顶过");
                                } else {
                                    this.fragment.showToast(json);
                                }
                            }
                        }
                    } else {
                        this.fragment.showToast(json);
                    }
                } catch (Exception e) {
                    // Exceptions here show 操作失败 and trigger no reload.
                    this.fragment.showToast("操作失败");
                    e.printStackTrace();
                }
                break;

            // First-page or refresh reply: replaces the whole list, where 1049 appends to it.
            case 1015:
                try {
                    final ResponseVO responseVO = (ResponseVO) msg.obj;
                    final String json = responseVO.getContent();
                    // The raw JSON is logged before any check, whatever the outcome.
                    LxLog.d("测试数据", json);
                    if (responseVO.isOk()) {
                        final HdRpBasic hdRpBasic = JSON.parseObject(json, HdRpBasic.class);
                        CommonUtils.saveST(this.fragment.context, hdRpBasic.getSessionId(), hdRpBasic.getToken());
                        if (CommonUtils.isResponseOK(hdRpBasic)) {
                            // Parsed as HdRpSearchTaskOuts, the same type 1049 uses, so both cases
                            // read scrollId and items the same way.
                            final HdRpSearchTaskOuts rpData = JSON.parseObject(json, HdRpSearchTaskOuts.class);
                            final HdRpSearchTasks data = rpData.getData();
                            if (data != null) {
                                // Overwrites scrollId, the same field that 1049 updates.
                                this.fragment.scrollId = data.getScrollId();
                                final List<HdRpTask> items = data.getItems();
                                // Cleared before the emptiness check, so an empty result also
                                // empties the list.
                                this.fragment.tasks.clear();
                                if (items != null && items.size() > 0) {
                                    this.fragment.tasks.addAll(items);
                                    this.fragment.showMessage("加载成功");
                                } else {
                                    this.fragment.showMessage("暂无数据记录");
                                }
                                // Called on both branches, so the view is redrawn after a clear
                                // with no new items.
                                this.fragment.adapter.notifyDataSetChanged();
                            } else {
                                // Null data neither clears the list nor notifies the adapter, so
                                // earlier rows stay visible.
                                this.fragment.showMessage("暂无数据记录");
                            }
                        } else {
                            final String error_code = hdRpBasic.getError_code();
                            if (!TextUtils.isEmpty(error_code)) {
                                final int errorCode = Integer.parseInt(error_code);
                                if (errorCode == 50001) {
                                    this.fragment.showToast("字段不完整");
                                } else if (errorCode == 50002) {
                                    this.fragment.showToast("不要频繁提交");
                                } else {
                                    this.fragment.showToast(json);
                                }
                            }
                        }
                    } else {
                        // As elsewhere, a transport failure shows the raw content and still
                        // reaches the refresh check below.
                        this.fragment.showToast(json);
                    }
                } catch (Exception e) {
                    this.fragment.showToast("加载失败");
                    e.printStackTrace();
                }
                // As in 1049, the pull-to-refresh is completed whatever happened above.
                if (this.fragment.listView.isRefreshing()) {
                    this.fragment.listView.onRefreshComplete();
                    break;
                }
                break;

            case 502: {
                // obj must be an Integer. The position indexes tasks directly, with no header
                // offset, and an out-of-range value throws here uncaught.
                final int position = (Integer) msg.obj;
                final HdRpTask hdRpTask = this.fragment.tasks.get(position);
                String follow = hdRpTask.getFollow();
                // Login is checked after the task lookup, so even a logged-out tap needs a valid
                // position.
                if (HdUtils.hasLogin(this.fragment.context)) {
                    // The toggle is called only when the task has a non-empty follow value.
                    // Otherwise a logged-in tap does nothing.
                    if (!TextUtils.isEmpty(follow)) {
                        // toggleFollow gets the task object itself, not its position.
                        this.fragment.toggleFollow(hdRpTask);
                        break;
                    }
                    break;
                } else {
                    // Nothing about the tapped task is kept before the login screen starts.
                    this.fragment.startActivityForResult(new Intent(this.fragment.context, HdLoginActivity.class), 0x208);
                    break;
                }
            }

            // Accept tap: a logged-in user confirms in a dialog before the bid request goes out.
            case 500:
                if (HdUtils.hasLogin(this.fragment.context)) {
                    // The position is read only after the login check, so a logged-out tap never
                    // touches tasks.
                    final int position = (Integer) msg.obj;
                    final HdRpTask hdRpTask = this.fragment.tasks.get(position);
                    // A new dialog each tap: the version check keeps its update prompt in the same field.
                    this.fragment.dialog = new ConfirmDialog(this.fragment.context, "温馨提示", "你确认接受这个订单吗");
                    // The listener is replaced on every tap, so confirm() sends the tid of the
                    // task captured for this tap, not an earlier one.
                    this.fragment.dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            HdNetManager.participateQuiz(TaskFragmentHandler.this.fragment.context, TaskFragmentHandler.this.fragment.requestTag, hdRpTask.getTid());
                        }
                    });
                    CommonUtils.setMiddleDialog(this.fragment.dialog);
                    this.fragment.dialog.show();
                    break;
                }
                // Logged-out users go to login first, with the result returned under request code
                // 0x208 as in case 502.
                this.fragment.startActivityForResult(new Intent(this.fragment.context, HdLoginActivity.class), 0x208);
                break;

            // Share tap: it needs no login and has no try, so an out-of-range position throws out
            // of the handler.
            case 501: {
                final int position = (Integer) msg.obj;
                final HdRpTask hdRpTask = this.fragment.tasks.get(position);
                // Only the request is sent here, tagged with the fragment's requestTag.
                HdNetManager.getTaskShareUrl(this.fragment.context, this.fragment.requestTag, hdRpTask.getTid());
                break;
            }

            case 532: {
                // obj is passed on as the "UID" extra without any check, so null or empty reaches
                // PersonDetailActivity as is.
                final String uid = (String) msg.obj;
                final Intent intent = new Intent(this.fragment.context, PersonDetailActivity.class);
                intent.putExtra("UID", uid);
                // Started from the fragment's context with no request code, so no result comes
                // back to this handler.
                this.fragment.context.startActivity(intent);
                break;
            }

            // Profile reply: stores the profile on MyApp and may show a notice built from the
            // profile's task list.
            case 1005:
                try {
                    final ResponseVO responseVO = (ResponseVO) msg.obj;
                    final String json = responseVO.getContent();
                    if (responseVO.isOk()) {
                        final HdRpProfile hdRpProfile = JSON.parseObject(json, HdRpProfile.class);
                        CommonUtils.saveST(this.fragment.context, hdRpProfile.getSessionId(), hdRpProfile.getToken());
                        if (CommonUtils.isResponseOK(hdRpProfile)) {
                            final HdRpProfilePerson rpData = hdRpProfile.getData();
                            // States is set to "3" on the user info before the profile is stored.
                            // A null data object or null user info throws, and the catch only logs
                            // it.
                            rpData.getUserInfo().setStates("3");
                            // MyApp.instance holds the profile for the rest of the app, and the
                            // states value set just above is part of what is stored.
                            MyApp.instance.setProfile(rpData);
                            // Runs after setProfile, so it stores whatever getHuanxinUser returns
                            // once the new profile is in place.
                            SPUtils.putString(this.fragment.context, "_person_phone", MyApp.instance.getHuanxinUser());
                            // This HdRpPersonTask list is separate from fragment.tasks and only
                            // feeds the notice dialog.
                            final List<HdRpPersonTask> tasks = rpData.getTasklist();
                            if (tasks != null && tasks.size() > 0) {
                                // The notice dialog is built only when there is at least one task
                                // and transTasks returns non-null.
                                final HdNotifyTask notifyTask = HdUtils.transTasks(tasks);
                                if (notifyTask != null) {
                                    final ConfirmDialog confirmDialog = new ConfirmDialog(this.fragment.context, "温馨提示", notifyTask.getMsg());
                                    // Both button texts are set before show(), so they appear from
                                    // the start.
                                    confirmDialog.setCancelText("暂不处理");
                                    confirmDialog.setConfirmText("点击查看");
                                    confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void confirm() {
                                        }
                                    });
                                    // This dialog is a local, unlike the one in case 500, so it is
                                    // not kept in fragment.dialog.
                                    confirmDialog.show();
                                }
                            }
                        } else {
                            final String error_code = hdRpProfile.getError_code();
                            if (!TextUtils.isEmpty(error_code)) {
                                // Only 50002 gets its own text here. Other codes show the raw
                                // json, and an empty code shows nothing.
                                if (Integer.parseInt(error_code) == 50002) {
                                    // Worked example: "50002" lands here, while "50001" falls
                                    // through to the raw JSON below.
                                    this.fragment.showToast("频繁登录");
                                } else {
                                    this.fragment.showToast(json);
                                }
                            }
                        }
                    } else {
                        this.fragment.showToast(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Both breaks leave the switch; the one in the catch changes nothing.
                    break;
                }
                break;

        }
    }
}
