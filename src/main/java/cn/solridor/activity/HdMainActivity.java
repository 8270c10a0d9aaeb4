/*
 * Hosts five tab fragments in one container and switches between them by hiding the current one
 * and then showing or adding the chosen one, so each fragment is created once in initData and
 * keeps its state. The tab index comes from the "FLAG" extra at launch and in onNewIntent, and
 * from tab clicks. Activity results are passed on to every added fragment, and the back key is
 * turned into a broadcast instead of the default finish.
 */
package cn.solridor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.message.MessageFragment;
import cn.solridor.activity.mine.MineFragment;
import cn.solridor.activity.service.ServiceFragment;
import cn.solridor.activity.talent.TalentFragment;
import cn.solridor.activity.task.PostTaskAcitivty;
import cn.solridor.activity.task.TaskFragment;
import cn.solridor.base.BaseFragmentHostActivity;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

/**
 * 主页：底部五个tab(任务、达人、服务、消息、我的)，切换时隐藏/显示对应的Fragment
 */
public class HdMainActivity extends BaseFragmentHostActivity {

	Fragment[] fragments;
	private TextView[] tabs;
	/**
	 * -1 means no tab is shown yet, so the first selectTab hides nothing.
	 */
	private int current = -1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_main);
		context = this;
	}

	@Override
	public void initView() {
		tabs = new TextView[] { (TextView) findViewById(R.id.tv_task), (TextView) findViewById(R.id.tv_talent),
				(TextView) findViewById(R.id.tv_service), (TextView) findViewById(R.id.tv_message),
				(TextView) findViewById(R.id.tv_mine) };
	}

	@Override
	public void initListener() {
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		findViewById(R.id.tv_release).setOnClickListener(this);
	}

	@Override
	public void initData() {
		fragments = new Fragment[] { new TaskFragment(), new TalentFragment(), new ServiceFragment(),
				new MessageFragment(), new MineFragment() };
		// Must come after the array is built, since selectTab indexes fragments; a missing "FLAG"
		// gives 0, the task tab.
		selectTab(getIntent().getIntExtra("FLAG", 0));
		// 第一次启动先看引导页，引导页结束后回到首页
		if (SPUtils.getBoolean(context, "is_first", true)) {
			startActivity(new Intent(context, GuideActivity.class));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		selectTab(intent.getIntExtra("FLAG", 0));
	}

	/**
	 * 显示第index个tab(第一次显示时加入)，隐藏当前的
	 */
	void selectTab(int index) {
		// Reselecting the shown tab, such as a second tap or a repeated FLAG in onNewIntent,
		// returns before any transaction starts.
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments[current]);
			tabs[current].setSelected(false);
		}
		// index must be 0 to 4, or the array access throws; isAdded tells whether the fragment is
		// already in the container, so add runs only the first time it is shown.
		if (fragments[index].isAdded()) {
			ft.show(fragments[index]);
		} else {
			ft.add(R.id.fragment_container, fragments[index]);
		}
		ft.commit();
		tabs[index].setSelected(true);
		current = index;
	}

	@Override
	public void onClick(View v) {
		// 发布任务：未登录先去登录
		if (v.getId() == R.id.tv_release) {
			startActivity(new Intent(context, HdUtils.hasLogin(context) ? PostTaskAcitivty.class : HdLoginActivity.class));
		}
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				selectTab(i);
			}
		}
	}

	/**
	 * Fragment自己发起的请求由父类分发；由Activity发起的请求交给各个Fragment
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only codes whose upper 16 bits are zero pass the mask: 0x208 passes and reaches every
		// added fragment, while a code like 0x10208 is left to super.
		if ((requestCode & 0xffff0000) == 0) {
			for (Fragment fragment : fragments) {
				if (fragment.isAdded()) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	/**
	 * 返回键交给当前的tab处理
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the activity never finishes here by itself.
		sendBroadcast(new Intent("com.hdhd.key.back"));
	}
}
