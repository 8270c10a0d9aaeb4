/*
 * Manages the user's photo wall, a swipe-to-delete list seeded from the LIST extra and capped at
 * five entries. Adding picks one local picture, requests a UUID, uploads the file under it and
 * registers the uploaded path with addPersonImg; deleting sends the swiped entry to
 * deletePersonImg. After either succeeds the activity sets result 200 and refetches the profile,
 * whose image wall string replaces picList and refreshes the adapter. All network and upload
 * replies arrive on one Handler keyed by msg.what.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.solridor.R;
import cn.solridor.activity.task.MultiPicOneActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpUuid;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.LxQiniuUploadUtils;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改个人照片
 */
public class UpdateMyPicActivity extends BaseActivity {

	private SwipeMenuListView listView;
	UpdateMyPicAdapter adapter;

	/**
	 * Replaced by the LIST extra in initView and handed to the adapter; the profile reply clears
	 * and refills this same object and then notifies the adapter.
	 */
	List<String> picList = new ArrayList<String>();
	/**
	 * Local file chosen in the picker, read when the UUID reply arrives.
	 */
	String newPicPath = "";
	/**
	 * Entry count after the latest profile reply that carried an image wall.
	 */
	int picCount = 0;

	@Override
	public void initLayout() {
		setContentView(R.layout.update_info_imgs);
		context = this;
		listView = (SwipeMenuListView) findViewById(R.id.listView);
	}

	@Override
	public void initView() {
		onContextReady(context);
		picList = (List<String>) getIntent().getSerializableExtra("LIST");
		// Every row gets exactly one red delete item, so menu index 0 in the click listener is
		// always delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				openItem.setWidth(context.getResources().getDimensionPixelSize(
						R.dimen.swp_menu_width));
				openItem.setTitle("删除");
				openItem.setTitleSize(20);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);
			}
		};
		listView.setMenuCreator(creator);
		adapter = new UpdateMyPicAdapter(UpdateMyPicActivity.this, picList);
		listView.setAdapter(adapter);
		showLoadingBlocking("加载完成");
	}

	@Override
	public void initListener() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 1061:
					showLoadingNonBlocking("操作失败");
					break;
				// Upload done: obj is the uploaded path, registered with addPersonImg, which
				// answers as 1038.
				case 1060: {
					String pic = (String) msg.obj;
					HdNetManager.addPersonImg(context, handler, pic);
					break;
				}
				// UUID reply: its data names the upload of newPicPath under the same "headicon"
				// key the profile screen uses, answering as 1060 or 1061.
				case 1008: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String resp = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic res = JSON.parseObject(resp,
									HdRpBasic.class);
							// Session id and token are stored before the result is checked, as in
							// every reply below.
							CommonUtils.saveST(context, res.getSessionId(),
									res.getToken());
							if (CommonUtils.isResponseOK(res)) {
								HdRpUuid rpUuid = JSON.parseObject(resp,
										HdRpUuid.class);
								LxQiniuUploadUtils.uploadPic("headicon",
										newPicPath, rpUuid.getData(), handler);
							} else {
								String str = res.getError_code();
								if (!TextUtils.isEmpty(str)) {
									if (Integer.parseInt(str) == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (Integer.parseInt(str) == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(resp);
									}
								}
							}
						} else {
							showLoadingNonBlocking(resp);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败");
						e.printStackTrace();
					}
					break;
				}
				// Add reply. On success the result is set before the refetch, so the caller sees a
				// change even if the refetch fails; 50003 means the add was refused.
				case 1038: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String resp = vo.getContent();
						if (vo.isOk()) {
							HdRpProfile res = JSON.parseObject(resp,
									HdRpProfile.class);
							CommonUtils.saveST(context, res.getSessionId(),
									res.getToken());
							if (CommonUtils.isResponseOK(res)) {
								setResult(200);
								showLoadingBlocking("新增图片成功");
								showLoadingDialog(context, "更新数据中");
								HdNetManager.getPersonProfile(context, handler,
										MyApp.instance.getHuanxinUser());
							} else {
								String str = res.getError_code();
								if (!TextUtils.isEmpty(str)) {
									if (Integer.parseInt(str) == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (Integer.parseInt(str) == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (Integer.parseInt(str) == 50003) {
										showLoadingNonBlocking("添加失败");
									} else
										showLoadingNonBlocking(resp);
								}
							}
						} else {
							showLoadingNonBlocking(resp);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("新增失败,稍后再试");
						e.printStackTrace();
					}
					break;
				}

				// Delete reply, handled like 1038 but with delete wording.
				case 1039: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String resp = vo.getContent();
						if (vo.isOk()) {
							HdRpProfile res = JSON.parseObject(resp,
									HdRpProfile.class);
							CommonUtils.saveST(context, res.getSessionId(),
									res.getToken());
							if (CommonUtils.isResponseOK(res)) {
								showLoadingBlocking("删除成功");
								setResult(200);
								showLoadingDialog(context, "更新数据中");
								HdNetManager.getPersonProfile(context, handler,
										MyApp.instance.getHuanxinUser());
							} else {
								String str = res.getError_code();
								if (!TextUtils.isEmpty(str)) {
									if (Integer.parseInt(str) == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (Integer.parseInt(str) == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (Integer.parseInt(str) == 50003) {
										showLoadingNonBlocking("删除失败");
									} else
										showLoadingNonBlocking(resp);
								}
							}
						} else {
							showLoadingNonBlocking(resp);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("删除失败,稍后再试");
						e.printStackTrace();
					}
					break;
				}
				// Refetch reply: the image wall string is split by HdUtils.transStrings2List. A
				// null string leaves picList empty and picCount at its previous value.
				case 1005:
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String resp = vo.getContent();
						if (vo.isOk()) {
							HdRpProfile res = JSON.parseObject(resp,
									HdRpProfile.class);
							CommonUtils.saveST(context, res.getSessionId(),
									res.getToken());
							if (CommonUtils.isResponseOK(res)) {
								HdUtils.savePersonFile2Json(context,
										res.getData());
								MyApp.instance.setProfile(res.getData());
								String str = res.getData().getUserInfo()
										.getImagewall();
								picList.clear();
								if (str != null) {
									picList.addAll(HdUtils.transStrings2List(str));
									picCount = picList.size();
								}
								adapter.notifyDataSetChanged();
								showLoadingBlocking("更新成功");
							} else {
								String errString = res.getError_code();
								if (!TextUtils.isEmpty(errString)) {
									if (Integer.parseInt(errString) == 50002) {
										showLoadingNonBlocking("频繁登录");
									} else
										showLoadingNonBlocking(resp);
								}
							}
						} else {
							showLoadingNonBlocking(resp);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败,稍后再试");
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}

	@Override
	public void initData() {
		findViewById(R.id.leftmenu_btn).setOnClickListener(this);
		findViewById(R.id.addpic).setOnClickListener(this);
		listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// index is the menu item and position the row; that row's picList entry is sent as
				// the id to delete.
				switch (index) {
				case 0:
					showLoadingDialog(context, "删除图片中...");
					String delId = picList.get(position);
					HdNetManager.deletePersonImg(context, handler, delId);
					break;
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 510 matches the picker launched from addpic with FLAG 1; only result 200 goes on to the
		// UUID request.
		case 500 + 10:
			if (resultCode == 200) {
				newPicPath = data.getStringExtra("VALUE");
				showLoadingDialog(context, "新增图片中...");
				HdNetManager.getUuId(context, handler);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftmenu_btn:
			finish();
			break;
		case R.id.addpic:
			// The limit counts the current list, so five entries block adding until one is
			// deleted.
			if (picList.size() < 5) {
				startActivityForResult(
						new Intent(context, MultiPicOneActivity.class)
						.putExtra("FLAG", 1), 500 + 10);
			} else {
				showProgressToast(context, R.drawable.tanhao, "个人照片最多5张");
			}

			break;
		}
	}
}
