/*
 * Lets the user pick one image, either from the device's JPEG and PNG library or from a new camera
 * shot, crops it and hands the cropped file's path back to the caller. scanPhotos queries the
 * media store on a worker thread and groups image paths by parent-folder name into folderPhotos. A
 * handler message then builds the folder list and calls showPhotos, which splits the chosen folder
 * between a four-item top grid and a second grid for the rest. Tapping a photo starts cropPhoto,
 * and onActivityResult finishes with result code 200 and the path under the "VALUE" extra.
 */
package cn.solridor.activity.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HDConstants;
import cn.solridor.utils.LxLog;
import cn.solridor.widget.MyGridView;
import cn.solridor.widget.MyListView;
import cn.solridor.widget.album.Album;
import cn.solridor.widget.album.AlbumListAdapter;
import cn.solridor.widget.album.SelectPicAdapter;
import cn.solridor.widget.croppic.ImageCropper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiPicOneActivity extends BaseActivity {
	private MyGridView topPhotoGrid;

	private MyGridView restPhotoGrid;

	private ImageView cameraButton;

	MyListView folderList;
	private CheckBox folderToggle;
	LinearLayout folderPanel;

	LinearLayout photoPanel;

	/**
	 * Also compared against folder-list taps, so picking the folder already shown skips reloading
	 * the grids.
	 */
	String currentFolder = "Camera";
	List<Album> folders = new ArrayList<Album>();
	/**
	 * Keyed by the bare parent-directory name only, so images from two different directories with
	 * the same last name share one list. It is filled on the scan thread and read on the main
	 * thread after message 1.
	 */
	HashMap<String, List<String>> folderPhotos = new HashMap<String, List<String>>();

	/**
	 * These are the lists handed to the two grid adapters; showPhotos clears and refills these
	 * same objects rather than replacing them, then notifies the adapters built with them.
	 */
	List<String> topPhotos = new ArrayList<String>();
	List<String> restPhotos = new ArrayList<String>();
	List<String> currentPhotos = new ArrayList<String>();
	private SelectPicAdapter topGridAdapter;
	private SelectPicAdapter restGridAdapter;
	AlbumListAdapter folderAdapter;

	/**
	 * Read from the "FLAG" intent extra, default 0; 0 crops to a 120 by 120 aspect, any other
	 * value to 240 by 160.
	 */
	private int pickMode = 0;
	ProgressDialog progressDialog;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_picker_1);
		context = this;
		topPhotoGrid = (MyGridView) findViewById(R.id.grid_photo);
		restPhotoGrid = (MyGridView) findViewById(R.id.grid_photo_more);
		folderList = (MyListView) findViewById(R.id.list_folder);

		folderToggle = (CheckBox) findViewById(R.id.check_folder);
		folderPanel = (LinearLayout) findViewById(R.id.panel_folder);
		photoPanel = (LinearLayout) findViewById(R.id.panel_photo);
		titleView = (TextView) findViewById(R.id.title);

		cameraButton = (ImageView) findViewById(R.id.button_camera);
		pickMode = getIntent().getIntExtra("FLAG", 0);
	}

	/**
	 * Makes one Album per map entry with the folder name, its photo count and its first path as
	 * cover. It returns null rather than an empty list for an empty map. The handler only calls it
	 * once folderPhotos has entries, and each list is created holding one path, so v.get(0) always
	 * has an element.
	 */
	private List<Album> buildFolders(HashMap<String, List<String>> map) {
		List<Album> albums = null;
		if (map.size() == 0) {
			return null;
		} else {
			albums = new ArrayList<Album>();
			for (Map.Entry<String, List<String>> entry : map.entrySet()) {
				Album album = new Album();
				String k = entry.getKey();
				List<String> v = entry.getValue();
				album.setName(k);
				album.setCount(v.size());
				album.setCoverPath(v.get(0));
				albums.add(album);
			}
			return albums;
		}
	}

	/**
	 * Destination of the latest crop; cropPhoto sets it and the result handlers read it, so it
	 * stays null until a crop has been started.
	 */
	File croppedFile = null;

	public void cropPhoto(String filePath) {
		try {
			File jiamiFileDir = new File("/sdcard/hd502/customer/");
			if (!jiamiFileDir.exists()) {
				jiamiFileDir.mkdir();
			}
			File sourceFile = new File(filePath);

			Uri srcUri = Uri.fromFile(sourceFile);
			// Every crop writes to the same cache file named "cropped", so each new crop replaces
			// the previous output.
			croppedFile = new File(this.getCacheDir(), "cropped");

			Uri destinationUri = Uri.fromFile(croppedFile);
			// With pickMode 0 the crop is square; otherwise width to height is 240:160, that is
			// 3:2.
			if (pickMode == 0) {
				ImageCropper.of(srcUri, destinationUri).withAspect(120, 120).start(this);
			} else {
				ImageCropper.of(srcUri, destinationUri).withAspect(240, 160).start(this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		// Adapters are bound to the still-empty lists before the scan starts, so both grids show
		// nothing until showPhotos fills them.
		topGridAdapter = new SelectPicAdapter(context, topPhotos, null,
				handler, 1);
		topPhotoGrid.setAdapter(topGridAdapter);
		restGridAdapter = new SelectPicAdapter(context, restPhotos, null,
				handler, 2);
		restPhotoGrid.setAdapter(restGridAdapter);
		scanPhotos();
	}

	@Override
	public void initListener() {
		// scanPhotos' worker thread posts message 1 to this handler, so it must be assigned before
		// that thread finishes; handleMessage runs on the thread that created the handler, where
		// the views may be changed.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					// Dismisses the dialog opened by scanPhotos; when scanPhotos returns early for
					// missing storage no message is sent, so this only runs after the dialog was
					// shown.
					progressDialog.dismiss();
					// With no images found, the folder list and both grids are left empty.
					if (folderPhotos.size() > 0) {
						folders = buildFolders(folderPhotos);
						if (folders.size() > 0) {
							folderAdapter = new AlbumListAdapter(context,
									folders);
							folderList.setAdapter(folderAdapter);
							// This is the map's own list. showPhotos copies it before splitting.
							// Without a folder named "Camera" the first folder is shown.
							if (!folderPhotos.containsKey(currentFolder)) currentFolder = folders.get(0).getName();
							currentPhotos = folderPhotos.get(currentFolder);
							showPhotos();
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
	public void initData() {
		try {
			findViewById(R.id.imgBack).setOnClickListener(this);
			findViewById(R.id.button_camera).setOnClickListener(this);

			// 展开隐藏文件夹列表
			folderToggle
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							// Checked shows the folder list and hides the photos, unchecked does
							// the reverse, so exactly one panel is visible.
							folderPanel.setVisibility(arg1 ? View.VISIBLE
									: View.GONE);
							photoPanel.setVisibility(arg1 ? View.GONE
									: View.VISIBLE);
						}
					});

			// 显示选择的文件夹下的照片
			folderList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Photos reload only when a different folder is picked; the panels switch back
					// in either case.
					if (!folders.get(arg2).getName().equals(currentFolder)) {
						currentFolder = folders.get(arg2).getName();
						currentPhotos = folderPhotos.get(currentFolder);
						showPhotos();
					}
					folderPanel.setVisibility(View.GONE);
					photoPanel.setVisibility(View.VISIBLE);
					// The toggle follows, so its next tap opens the folder list again.
					folderToggle.setChecked(false);
				}
			});

			// 显示前四张
			topPhotoGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Positions index the same lists the adapters display, so a tap crops the path
					// shown at that spot.
					cropPhoto(topPhotos.get(arg2));
				}
			});

			// 显示第四张以后的
			restPhotoGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					cropPhoto(restPhotos.get(arg2));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示筛选过的照片列表
	 */
	final void showPhotos() {
		try {
			List<String> showedPhotos = new ArrayList<String>();

			// currentPhotos must not be null here; if it were, the exception would only be logged
			// and the grids would keep their old contents.
			showedPhotos.addAll(currentPhotos);
			topPhotos.clear();
			restPhotos.clear();

			// With 10 photos, the top grid gets indices 0 to 3 and the rest grid gets indices 4 to
			// 9 and is shown. With 4 or fewer photos, all of them go to the top grid and the rest
			// grid is hidden.
			if (showedPhotos.size() > 4) {
				List<String> topPart = showedPhotos.subList(0, 4);
				List<String> restPart = showedPhotos.subList(4,
						showedPhotos.size());
				topPhotos.addAll(topPart);
				topGridAdapter.notifyDataSetChanged();
				restPhotos.addAll(restPart);
				restGridAdapter.notifyDataSetChanged();
				restPhotoGrid.setVisibility(View.VISIBLE);
			} else {
				topPhotos.addAll(showedPhotos);
				topGridAdapter.notifyDataSetChanged();
				restPhotoGrid.setVisibility(View.GONE);
			}

			LxLog.d("数据", "" + restGridAdapter.getItems().size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 扫描图片
	 */
	private void scanPhotos() {
		// Without mounted external storage only a toast appears: no dialog, no scan and no handler
		// message.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		progressDialog = ProgressDialog.show(MultiPicOneActivity.this, null,
				"正在加载...");

		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = context
						.getContentResolver();
				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);

				// Rows come sorted by DATE_MODIFIED ascending, so each folder's list runs oldest
				// to newest, and its first entry, used as the album cover, is the oldest image.
				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					// 获取该图片所在文件夹的名称
					File file = new File(path);
					File parent = file.getParentFile();
					String folderName = parent.getName();

					// A folder's first path creates its list and later paths append, keeping
					// cursor order.
					if (!folderPhotos.containsKey(folderName)) {
						List<String> photoList = new ArrayList<String>();
						photoList.add(path);
						folderPhotos.put(folderName, photoList);
					} else {
						List<String> tem = folderPhotos.get(folderName);
						tem.add(path);
					}
				}
				mCursor.close();
				// Sent only after every row is read and the cursor closed, so the handler sees the
				// complete map.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Crop results with RESULT_OK or code 404 go to handleCropResult; any other result code is
		// ignored and the activity stays open.
		case 6709:
			if (resultCode == Activity.RESULT_OK || resultCode == 404) {
				handleCropResult(resultCode, data);
			}
			break;
		// On RESULT_OK with data, returns the croppedFile path with code 200, the same way a
		// finished crop does.
		case 510:
			if (resultCode == Activity.RESULT_OK && data != null) {
				try {
					Intent i = new Intent();

					setResult(200,
							i.putExtra("VALUE", croppedFile.getAbsolutePath()));
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 503:
			// The result code is not checked here: the shot is cropped whenever its target file
			// exists, and cameraFile is only set by the camera button in this instance.
			if (cameraFile != null && cameraFile.exists()) {
				cropPhoto(cameraFile.getAbsolutePath());
			}
			break;
		}
	}

	/**
	 * RESULT_OK returns the cropped path with code 200 under "VALUE" and closes. Code 404 shows
	 * the cropper's error message and keeps the activity open for another pick.
	 */
	private void handleCropResult(int resultCode, Intent result) {
		if (resultCode == Activity.RESULT_OK) {
			String filePath = croppedFile.getAbsolutePath();
			setResult(200, new Intent().putExtra("VALUE", filePath));
			finish();
		} else if (resultCode == 404) {
			Toast.makeText(this, ImageCropper.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	private File cameraFile;

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button_camera:// 拍照
			try {
				// The shared MyApp state must be below 5 to open the camera; otherwise a toast
				// refuses it, and onDestroy sets that state back to 0.
				if (MyApp.instance.getState() < 5) {
					if (CommonUtils.isExitsSdcard()) {
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						File dir = new File(HDConstants.CACHEPATH);
						if (!dir.exists())
							dir.mkdirs();
						// A millisecond-timestamp name gives each shot its own file in
						// HDConstants.CACHEPATH, and EXTRA_OUTPUT asks the camera to write there.
						cameraFile = new File(dir, System.currentTimeMillis()
								+ ".jpg");
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(cameraFile));
						startActivityForResult(intent, 503);
					} else {
						String st = getResources().getString(
								R.string.Send_UploadPermission);
						Toast.makeText(getApplicationContext(), st,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(MyApp.instance.getApplicationContext(),
							"最多只能选择5张照片,把最美的挑出来", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.imgBack:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApp.instance.setState(0);
	}
}
