/*
 * Shows one talent's profile and skill list, taken from the TALENT extra, and lets the user ask
 * for work or chat about a skill. Skills arrive either with the extra or from
 * HdNetManager.getSkills. That reply and the share URL reply are handled by the Handler built in
 * initListener, which also receives skill positions as message codes 506 and 509. Both skill
 * actions require login; without it they open HdLoginActivity for request 520, and a 200 result
 * from login or from posting a task reloads the skills. The skills list is shared by the adapter
 * and by every callback that indexes it.
 */
package cn.solridor.activity.talent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.adapter.SkillAdapter;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.activity.task.PostTaskAcitivty;
import cn.solridor.activity.task.TaskListActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.im.huanxin.activity.ChatActivity;
import cn.solridor.model.ChatPerson;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.ShareEntity;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpSearchTalent;
import cn.solridor.net.bean.response.HdRpShareDatas;
import cn.solridor.net.bean.response.HdRpSkill;
import cn.solridor.net.bean.response.HdRpSkills;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.utils.BaituoClickListener;
import cn.solridor.utils.ChatClickListener;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.MyListView;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

public class TalentDetailActivity extends BaseActivity implements BaituoClickListener, ChatClickListener {

    /**
     * Self reference passed as the Activity argument to HdNetManager.openShare from inside the
     * Handler.
     */
    TalentDetailActivity activity;
    private MyListView skillList;
    private HdRpTask task;
    private HdRpSearchTalent talent;
    private TextView nameView;
    private TextView personalText;
    private TextView infoView;
    private RoundImageView avatarView;
    private ImageView sexIcon;
    SkillAdapter skillAdapter;
    PullToRefreshScrollView refreshLayout;

    /**
     * Shared with skillAdapter by reference; it is cleared and refilled in place so the adapter
     * keeps seeing the same list, and positions from callbacks index into it.
     */
    List<HdRpSkill> skills = new ArrayList<>();
    /**
     * Read from the FLAG extra. A value of 2 means a TASK extra was also passed, and that task is
     * carried on to posting and chatting.
     */
    private int flag = 0;
    /**
     * Phone number used as the chat userId; it stays the empty string until the talent or a loaded
     * skill supplies a non-empty one.
     */
    String mobile = "";
    /**
     * Set to false when the signed-in uid equals the talent's uid, then passed to SkillAdapter.
     */
    private boolean canContact = true;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_talent_detail);
        context = TalentDetailActivity.this;
        activity = TalentDetailActivity.this;

        talent = (HdRpSearchTalent) getIntent().getSerializableExtra("TALENT");
        titleView = (TextView) findViewById(R.id.tv_title_text);
        personalText = (TextView) findViewById(R.id.tv_person_summary);
        infoView = (TextView) findViewById(R.id.tv_talent_info);
        nameView = (TextView) findViewById(R.id.tv_talent_name);
        sexIcon = (ImageView) findViewById(R.id.iv_person_detail_sex);
        avatarView = (RoundImageView) findViewById(R.id.iv_person_icon);
        skillList = (MyListView) findViewById(R.id.list_items);
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.scrollview);
    }

    @Override
    public void initView() {
        try {
            talent = (HdRpSearchTalent) getIntent().getSerializableExtra("TALENT");
            flag = getIntent().getIntExtra("FLAG", 0);
            if (flag == 2) {
                task = (HdRpTask) getIntent().getSerializableExtra("TASK");
            }
            if (talent != null) {
                if (!TextUtils.isEmpty(talent.getName())) {
                    nameView.setText(talent.getName());
                    titleView.setText(talent.getName());
                }
                if (!TextUtils.isEmpty(talent.getAvatar())) {
                    HdUtils.setHeadUrl(context, talent.getAvatar(), avatarView);
                }
                if (!TextUtils.isEmpty(talent.getPersonal())) {
                    personalText.setText(talent.getPersonal());
                }
                // Only the exact string "women" selects the women icon; any other value shows the
                // man icon.
                sexIcon.setImageResource(talent.getSex().equals("women") ? R.drawable.ic_women_ioc : R.drawable.ic_man_ioc);
                // This local shadows the field; only a non-empty number replaces the field's
                // default empty string.
                String mobile = talent.getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    this.mobile = mobile;
                }
                // The comparison runs only when logged in and both uids are non-empty. For
                // example, uid "42" viewing talent "42" turns contacting off.
                if (HdUtils.hasLogin(context)) {
                    String uid = HdUtils.getUid(context);
                    String talentUid = talent.getUid();
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(talentUid) && uid.equals(talentUid)) {
                        canContact = false;
                    }
                }

                List<HdRpSkill> skillList = talent.getSkills();
                // The adapter receives whatever handler holds at this moment, so initListener must
                // already have assigned it for the adapter's messages to reach the Handler below.
                skillAdapter = new SkillAdapter(context, skills, canContact, handler);
                skillAdapter.setBaituoListener(this);
                skillAdapter.setChatListener(this);
                this.skillList.setAdapter(skillAdapter);
                // Skills that came with the extra are shown directly. Otherwise they are fetched
                // into the same list.
                if (skillList != null && skillList.size() > 0) {
                    skills.clear();
                    skills.addAll(skillList);
                    skillAdapter.notifyDataSetChanged();
                } else {
                    loadSkills("加载数据中...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void baituo(int pos) {
        // pos must be a valid index into skills; this takes the same path as message 506.
        postSkillTask(skills.get(pos));
    }

    @Override
    public void initListener() {
        // Built here and handed to SkillAdapter and to both HdNetManager requests in this class,
        // so their replies land in dispatchMessage.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message message) {
                super.dispatchMessage(message);
                switch (message.what) {
                    case 506: {
                        // obj is unboxed from an Integer position; any other type throws
                        // ClassCastException.
                        int pos = (int) message.obj;
                        postSkillTask(skills.get(pos));
                    }
                    break;

                    case 509: {
                        int pos = (int) message.obj;
                        chatSkill(skills.get(pos));
                    }
                    break;
                    case 1029: {
                        try {
                            // obj must be a ResponseVO. When the request itself failed, its raw
                            // content is shown as the error.
                            ResponseVO rv = (ResponseVO) message.obj;
                            String content = rv.getContent();
                            if (rv.isOk()) {
                                HdRpBasic basic = JSON.parseObject(content, HdRpBasic.class);
                                // Session id and token are stored before the result is checked, so
                                // they are saved even for error responses.
                                CommonUtils.saveST(context, basic.getSessionId(), basic.getToken());
                                if (CommonUtils.isResponseOK(basic)) {
                                    HdRpSkills rp = JSON.parseObject(content, HdRpSkills.class);
                                    List<HdRpSkill> hdRpSkills = rp.getData();
                                    // A null or empty data list leaves the shown skills unchanged
                                    // but still reports success.
                                    if (hdRpSkills != null && hdRpSkills.size() > 0) {
                                        skills.clear();
                                        skills.addAll(hdRpSkills);
                                        skillAdapter.notifyDataSetChanged();
                                        // The first skill's mobile becomes the chat number; with
                                        // three skills returned, only skills.get(0) is read.
                                        String mobile = hdRpSkills.get(0).getMobile();
                                        if (!TextUtils.isEmpty(mobile)) {
                                            TalentDetailActivity.this.mobile = mobile;
                                        }
                                    }
                                    showLoadingBlocking("加载成功");
                                } else {
                                    String code = basic.getError_code();
                                    if (!TextUtils.isEmpty(code)) {
                                        // Known codes map to fixed messages, so "50003" shows the
                                        // no-skills message. Other numeric codes show the raw
                                        // content, an empty code shows nothing, and a non-numeric
                                        // code throws into the catch below.
                                        int error = Integer.parseInt(code);
                                        if (error == 50001) {
                                            showError("字段不完整");
                                        } else if (error == 50002) {
                                            showError("不要频繁提交");
                                        } else if (error == 50003) {
                                            showError("该用户还没有技能");
                                        } else {
                                            showError(content);
                                        }
                                    }
                                }
                            } else {
                                showError(content);
                            }
                        } catch (Exception e) {
                            showError("加载失败");
                            e.printStackTrace();
                        }

                        // Placed after the try, so the pull-down indicator stops on success, on
                        // error and on exception alike.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.onRefreshComplete();
                        }
                    }
                    break;
                    case 1041: {
                        try {
                            ResponseVO rv = (ResponseVO) message.obj;
                            String content = rv.getContent();
                            if (rv.isOk()) {
                                HdRpBasic basic = JSON.parseObject(content, HdRpBasic.class);
                                // Same order as the skills reply: the token is saved before the
                                // result is checked.
                                CommonUtils.saveST(context, basic.getSessionId(), basic.getToken());
                                if (CommonUtils.isResponseOK(basic)) {
                                    showLoadingBlocking("获取分享成功");
                                    HdRpShareDatas rp = JSON.parseObject(content, HdRpShareDatas.class);
                                    ShareEntity entity = rp.getData();
                                    HdNetManager.openShare(activity, context, entity);
                                } else {
                                    String code = basic.getError_code();
                                    if (!TextUtils.isEmpty(code)) {
                                        // Unlike the skills reply, 50002 here reports a repeated
                                        // submission and 50003 a share failure.
                                        int error = Integer.parseInt(code);
                                        if (error == 50001) {
                                            showError("字段不完整");
                                        } else if (error == 50002) {
                                            showError("已经提交过，不要重复提交");
                                        } else if (error == 50003) {
                                            showError("分享失败");
                                        } else {
                                            showError(content);
                                        }
                                    }
                                }
                            } else {
                                showError(content);
                            }
                        } catch (Exception e) {
                            // The share branch does not touch the pull-to-refresh indicator.
                            showError("分享失败");
                            e.printStackTrace();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void chat(int pos) {
        // pos must be a valid index into skills; this takes the same path as message 509.
        chatSkill(skills.get(pos));
    }

    @Override
    public void initData() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_person_share).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // Only pulling from the top is enabled, and that pull drives onPullDownToRefresh.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pulling down reloads skills. Pulling up ends the refresh 2000 ms later through a Handler on
        // the current thread's looper.
        refreshLayout.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                loadSkills("数据更新中...");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.onRefreshComplete();
                    }

                }, 2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, then the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left: {
                finish();
            }
            break;

            case R.id.item_show_task_layout: {
                // FLAG 2 here and FLAG 1 below open TaskListActivity for the same talent uid in
                // two modes defined by TaskListActivity.
                startActivity(new Intent(context, TaskListActivity.class).putExtra("FLAG", 2).putExtra("UID", talent.getUid()));
            }
            break;

            case R.id.talent_task_count: {
                startActivity(new Intent(context, TaskListActivity.class).putExtra("FLAG", 1).putExtra("UID", talent.getUid()));
            }
            break;

            case R.id.iv_person_icon: {
                Intent intent = new Intent(context, PersonDetailActivity.class);
                intent.putExtra("UID", talent.getUid());
                context.startActivity(intent);
            }
            break;

            case R.id.iv_person_share: {
                onMessage(context, "获取分享中");
                // The reply goes to handler, whose 1041 branch parses it as share data and opens
                // the share.
                HdNetManager.getTalentShareUrl(context, handler, talent.getUid());
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Back from posting a task (517) or from login (520) with result code 200 reloads.
            case 512:
            case 517:
            case 520: {
                // Any other result code, or any request code not listed, leaves the list as is.
                if (resultCode == 200) {
                    loadSkills("更新数据中...");
                }
            }
        }
    }

    /**
     * 向他要活儿功能
     */
    private void postSkillTask(HdRpSkill skill) {
        // Without login, the user goes to login with request 520 and the chosen skill is not kept;
        // a 200 result only reloads the skills.
        if (HdUtils.hasLogin(context)) {
            // With a task attached, the task, talent and skill go out with FLAG 3. Otherwise only
            // the talent and skill go, with FLAG 1. Both use request 517.
            if (flag == 2) {
                startActivityForResult(
                        new Intent(context, PostTaskAcitivty.class)
                                .putExtra("TASK", task)
                                .putExtra("TALENT", talent)
                                .putExtra("SKILL", skill)
                                .putExtra("FLAG", 3)
                        , 517
                );
            } else {
                startActivityForResult(
                        new Intent(context, PostTaskAcitivty.class)
                                .putExtra("SKILL", skill)
                                .putExtra("TALENT", talent)
                                .putExtra("FLAG", 1)
                        , 517
                );
            }
        } else {
            startActivityForResult(
                    new Intent(context, HdLoginActivity.class),
                    520);
        }
    }

    /**
     * 与他聊聊功能
     */
    private void chatSkill(HdRpSkill skill) {
        if (HdUtils.hasLogin(context)) {
            // The partner's nick, avatar and sex come from the talent. The number comes from the
            // mobile field and is also the userId extra, so it is the empty string if none was
            // found.
            ChatPerson person = new ChatPerson();
            person.setNick(talent.getName());
            person.setAvatar(talent.getAvatar());
            person.setSex(talent.getSex());
            person.setMobile(mobile);
            // An incoming FLAG 2 with a task opens chat with FLAG 1 and the task; any other flag
            // opens it with FLAG 2 and no task.
            if (flag == 2) {
                startActivity(
                        new Intent(context, ChatActivity.class)
                                .putExtra("TASK", task)
                                .putExtra("TALENT", talent)
                                .putExtra("SKILL", skill)
                                .putExtra("PERSON", person)
                                .putExtra("userId", person.getMobile())
                                .putExtra("chatType", 1)
                                .putExtra("FLAG", 1)
                );
            } else {
                startActivity(
                        new Intent(context, ChatActivity.class)
                                .putExtra("TALENT", talent)
                                .putExtra("SKILL", skill)
                                .putExtra("PERSON", person)
                                .putExtra("userId", person.getMobile())
                                .putExtra("chatType", 1)
                                .putExtra("FLAG", 2)
                );
            }
        } else {
            startActivityForResult(
                    new Intent(context, HdLoginActivity.class),
                    520);
        }
    }

    /**
     * Shows info as the loading message, then requests the talent's skills with handler, so the
     * 1029 branch can replace the list and end the refresh.
     */
    private void loadSkills(String info) {
        onMessage(context, info);
        HdNetManager.getSkills(context, handler, talent.getUid());
    }
}
