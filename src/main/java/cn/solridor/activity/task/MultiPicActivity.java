/*
 * Lets the user pick up to five images from the photos on external storage or from a new camera
 * shot, then hands the chosen paths back to the caller. A background thread reads jpeg and png
 * paths from the media store and groups them by parent folder name. A message to the handler then
 * builds the folder list and fills two grids with the current folder's photos: the first four go
 * in one grid and the rest in the other. Grid check boxes (reported through the handler) and the
 * preview pager's check box add or remove paths in selectedPaths, which is shared with the
 * selected-strip adapter and both grid adapters. selectedCount follows that list and is copied to
 * MyApp's state on each change, so the camera button can enforce the limit of five.
 */
package cn.solridor.activity.task;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.SelectPicVo;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HDConstants;
import cn.solridor.widget.MyGridView;
import cn.solridor.widget.MyJazzyViewPager;
import cn.solridor.widget.MyListView;
import cn.solridor.widget.album.Album;
import cn.solridor.widget.album.AlbumListAdapter;
import cn.solridor.widget.album.ImageGridAdapter;
import cn.solridor.widget.album.MyCheckBox;
import cn.solridor.widget.album.PicPageAdapter;
import cn.solridor.widget.album.SelectPicAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：多图选择页面
 */
public class MultiPicActivity extends BaseActivity {
    /**
     * Shows the chosen photos through ImageGridAdapter; a remove request from it comes back to the
     * handler as message 525 carrying the index.
     */
    private MyGridView selectedGrid;
    /**
     * Holds indices 0 to 3 of currentPhotos. secondGrid holds index 4 onward, and showPhoto relies
     * on that fixed offset of 4.
     */
    private MyGridView firstGrid;
    private MyGridView secondGrid;
    private MyJazzyViewPager viewPager;

    TextView countText;
    /**
     * Set when the camera is launched and read again in onActivityResult, so it must survive the
     * round trip to the camera app.
     */
    private File photoFile; //拍照获得的照片是文件对象
    private ScrollView scrollView;
    LinearLayout folderPanel;
    LinearLayout gridPanel;
    private RelativeLayout previewLayout;
    private CheckBox allCheckBox;
    ProgressDialog progressDialog;
    MyListView folderListView;
    AlbumListAdapter albumAdapter;
    /**
     * Kept equal to selectedPaths.size() by paired add/increment and remove/decrement steps, shown
     * as "n/5", and copied to MyApp state after each change.
     */
    int selectedCount = 0;
    /**
     * The folder shown first after loading if such a folder exists; otherwise the handler replaces
     * it with the first built folder.
     */
    String currentFolder = "Camera";
    /**
     * Keyed by the parent directory's bare name, so same-named directories in different places end
     * up in one entry. Each list keeps the query's DATE_MODIFIED order.
     */
    HashMap<String, List<String>> folderPhotos = new HashMap<>();
    /**
     * Mirrors allCheckBox and decides whether back from the preview returns to the folder list (2)
     * or the grid (1).
     */
    boolean listMode = false;
    List<Album> folders = new ArrayList<>();
    /**
     * Replaced in initView by the list passed in the intent under "LIST"; the same object is then
     * shared with all three adapters.
     */
    List<String> selectedPaths = new ArrayList<>();// 选中的图片
    List<String> currentPhotos = new ArrayList<>();//当前文件夹的图片
    /**
     * These two page lists are cleared and refilled in place, never reassigned, because they are
     * the lists handed to the grid adapters in initView.
     */
    private List<String> firstPagePhotos = new ArrayList<>();
    private List<String> secondPagePhotos = new ArrayList<>();
    SelectPicAdapter firstAdapter;
    SelectPicAdapter secondAdapter;
    PicPageAdapter pageAdapter;
    ImageGridAdapter selectedAdapter;
    MyCheckBox picCheckBox;
    /**
     * Path of the photo open in the preview; it is empty until showPhoto first runs.
     */
    String currentPath = "";
    int viewState = 1;//当前显示的是哪一个Panel 1.图片列表 2.文件夹 3.查看大图

    /**
     * Builds one Album per map entry, holding the name, the photo count and the first path as
     * cover. An empty map gives null, not an empty list, and the handler only calls this after
     * checking size > 0. Each list is created with one path in it, so get(0) always finds an
     * element. The order follows HashMap iteration, not name or date.
     */
    private List<Album> buildFolderList(HashMap<String, List<String>> folderPhotos) {
        List<Album> folderLists = null;
        if (folderPhotos.size() == 0) {
            return folderLists;
        }
        folderLists = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : folderPhotos.entrySet()) {
            Album album = new Album();
            String folderName = entry.getKey();
            List<String> photos = entry.getValue();
            album.setName(folderName);
            album.setCount(photos.size());
            album.setCoverPath(photos.get(0));
            folderLists.add(album);
        }
        return folderLists;
    }

    /**
     * 1 shows the grid panel and 2 the folder panel, both with the title and the toggle. Any other
     * value shows the full-screen preview and hides the title, the toggle and the scroll view.
     */
    private void showState(int state) {
        if (state == 1) {
            gridPanel.setVisibility(View.VISIBLE);
            allCheckBox.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            folderPanel.setVisibility(View.GONE);
            previewLayout.setVisibility(View.GONE);
            picCheckBox.setVisibility(View.GONE);
        } else if (state == 2) {
            scrollView.setVisibility(View.VISIBLE);
            folderPanel.setVisibility(View.VISIBLE);
            allCheckBox.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            gridPanel.setVisibility(View.GONE);
            previewLayout.setVisibility(View.GONE);
            picCheckBox.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            picCheckBox.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            gridPanel.setVisibility(View.GONE);
            folderPanel.setVisibility(View.GONE);
            allCheckBox.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the preview for a tapped grid cell. isFirst says which grid was tapped, and both grids
     * map onto one index space in currentPhotos and the pager.
     */
    private void showPhoto(int position, boolean isFirst) {
        try {
            viewState = 3;
            showState(viewState);
            pageAdapter.notifyDataSetChanged();
            // The second grid starts at photo index 4, so tapping its third cell (position 2)
            // opens pager page 6 and currentPhotos.get(6).
            viewPager.setCurrentItem(isFirst ? position : (position + 4));
            // currentPath must be set before picCheckBox.setChecked, because the check listener
            // adds or removes currentPath. Its contains() guards make the re-check of an already
            // matching state a no-op. The box is unchecked only once no selected path matched.
            currentPath = isFirst ? currentPhotos.get(position) : currentPhotos.get(position + 4);
            // Checks the box on the first matching selected path. If the loop reaches the last
            // entry without a match, it unchecks the box. With no selected paths the loop body
            // never runs.
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (currentPath.equals(selectedPaths.get(i))) {
                    picCheckBox.setChecked(true);
                    break;
                } else if (i == selectedPaths.size() - 1) {
                    picCheckBox.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the on-screen back button and the hardware back key: leaving the preview returns
     * to the panel chosen by listMode, and any other state closes the activity.
     */
    private void back() {
        if (viewState != 3) {
            finish();
        } else {
            if (listMode) {
                viewState = 2;
                showState(viewState);
            } else {
                viewState = 1;
                showState(viewState);
            }
        }
    }

    /**
     * 填充图片列表
     */
    final void fillGrids() {
        // Splits currentPhotos at index 4: for 10 photos the first grid gets indices 0 to 3 and
        // the second gets 4 to 9. With 4 or fewer the second grid is hidden. An empty or null
        // currentPhotos leaves both page lists untouched.
        try {
            List<String> pics = new ArrayList<>();
            if (currentPhotos != null && currentPhotos.size() > 0) {
                pics.addAll(currentPhotos);
                firstPagePhotos.clear();
                secondPagePhotos.clear();
                // The subList views are copied into the page lists by addAll, so the page lists do
                // not depend on pics afterwards.
                if (pics.size() > 4) {
                    List<String> firstPart = pics.subList(0, 4);
                    List<String> secondPart = pics.subList(4, pics.size());
                    firstPagePhotos.addAll(firstPart);
                    firstAdapter.notifyDataSetChanged();
                    secondPagePhotos.addAll(secondPart);
                    secondAdapter.notifyDataSetChanged();
                    secondGrid.setVisibility(View.VISIBLE);
                } else {
                    firstPagePhotos.addAll(pics);
                    firstAdapter.notifyDataSetChanged();
                    secondGrid.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 在后台线程查询外部存储中的jpeg/png图片，按所在文件夹分组，完成后通知handler
     */
    private void loadPhotos() {
        // Without mounted storage no thread starts, and progressDialog is never shown or assigned.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        //显示进度条
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        // The query and grouping run here, off the UI thread; the only hand-back is the empty
        // message to handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //图片的统一访问地址
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                //开启一个游标
                Cursor cursor = context.getContentResolver().query(imageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                // The selection matches either MIME type, and the rows are sorted by
                // DATE_MODIFIED. Each row's DATA path is filed under its parent directory name:
                // the first path for a name creates the list, and later paths are appended.
                while (cursor.moveToNext()) {
                    //获取到图片的地址
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    //获取文件夹的名称
                    String folderName = new File(path).getParentFile().getName();
                    //分类放到不同的文件夹
                    if (!folderPhotos.containsKey(folderName)) {
                        List<String> photos = new ArrayList<>();
                        photos.add(path);
                        folderPhotos.put(folderName, photos);
                    } else {
                        List<String> files = folderPhotos.get(folderName);
                        files.add(path);
                    }

                }
                // Closed only after the whole cursor has been walked; the message follows, so the
                // handler sees the complete map.
                cursor.close();
                // Message 1 is what dismisses progressDialog and fills the lists.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    public void initLayout() {
        try {
            // Also sets context, which initView and the load thread use afterwards.
            setContentView(R.layout.activity_multi_pic);
            context = this;
            selectedGrid = (MyGridView) this.findViewById(R.id.gv_picture_item);
            firstGrid = (MyGridView) this.findViewById(R.id.gv_photos);
            secondGrid = (MyGridView) this.findViewById(R.id.gv_photos2);
            folderListView = (MyListView) this.findViewById(R.id.folder_list_view);
            countText = (TextView) this.findViewById(R.id.tv_preview);
            allCheckBox = (CheckBox) this.findViewById(R.id.select_albums);
            folderPanel = (LinearLayout) this.findViewById(R.id.folder_panel);
            gridPanel = (LinearLayout) this.findViewById(R.id.grid_panel);
            titleView = (TextView) this.findViewById(R.id.tv_title);
            scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
            picCheckBox = (MyCheckBox) this.findViewById(R.id.select_pic);
            previewLayout = (RelativeLayout) this.findViewById(R.id.preview_layout);
            viewPager = (MyJazzyViewPager) this.findViewById(R.id.view_pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        try {
            // The caller must pass "LIST". Its size seeds selectedCount and the "n/5" label before
            // any photo is loaded.
            selectedPaths = (List<String>) getIntent().getExtras().get("LIST");
            // handler is passed here, so it must already be the instance built in initListener for
            // messages 525 and 526 to arrive.
            selectedAdapter = new ImageGridAdapter(context, selectedPaths, handler); //选中的grid
            selectedGrid.setAdapter(selectedAdapter);
            selectedCount = selectedPaths.size(); //初始化选中状态
            MyApp.instance.setState(selectedCount);
            countText.setText(selectedCount + "/5");
            // The trailing 1 or 2 comes back as SelectPicVo.getTypes() in message 526 and tells
            // the handler which page list the position refers to.
            firstAdapter = new SelectPicAdapter(context, firstPagePhotos, selectedPaths, handler, 1);
            firstGrid.setAdapter(firstAdapter);
            secondAdapter = new SelectPicAdapter(context, secondPagePhotos, selectedPaths, handler, 2);
            secondGrid.setAdapter(secondAdapter);
            // Message 1 uses pageAdapter. If handler belongs to this UI thread, that message runs
            // after this method returns, and by then pageAdapter below is assigned.
            loadPhotos();
            pageAdapter = new PicPageAdapter(context, currentPhotos, viewPager);
            viewPager.setAdapter(pageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Handles three codes: 1 when loading ends, 525 to remove from the selected strip, and 526
        // when a grid check box changes.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1://加载图片结束
                        progressDialog.dismiss();
                        if (folderPhotos.size() > 0) {
                            // Runs only when the load found at least one photo, so the folder list
                            // is never built from an empty map.
                            folders = buildFolderList(folderPhotos);
                            if (folders.size() > 0) {
                                albumAdapter = new AlbumListAdapter(context, folders);
                                folderListView.setAdapter(albumAdapter);
                                // Without a folder named "Camera" the first folder is shown.
                                if (!folderPhotos.containsKey(currentFolder)) currentFolder = folders.get(0).getName();
                                // pageAdapter and the grids are both refreshed from the same list,
                                // so pager page indices match grid indices plus offset.
                                currentPhotos = folderPhotos.get(currentFolder);
                                pageAdapter.setPictures(currentPhotos);
                                fillGrids();
                            }
                        }
                        break;
                    case 525://移除已选中的图片
                        try {
                            // msg.obj is an index into selectedPaths. The path is removed by
                            // value, which deletes its first equal occurrence.
                            int position = (int) msg.obj;
                            String path = selectedPaths.get(position);
                            selectedPaths.remove(path);
                            selectedAdapter.notifyDataSetChanged();
                            selectedCount--;
                            MyApp.instance.setState(selectedCount);
                            countText.setText(selectedCount + "/5");
                            firstAdapter.setSelectedPics(selectedPaths);
                            secondAdapter.setSelectedPics(selectedPaths);
                            // Unchecking the preview box fires its listener, but the path is
                            // already gone, so the contains guard there skips a second decrement
                            // and only refreshes labels and grids.
                            if (currentPath.equals(path)) {
                                picCheckBox.setChecked(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 526://图片列表中的选中状态改变
                        try {
                            // Carries the page type, the position within that page, and the new
                            // checked state.
                            SelectPicVo picVo = (SelectPicVo) msg.obj;
                            int types = picVo.getTypes();
                            int postion = picVo.getPostion();
                            boolean isChecked = picVo.isSelected();
                            List<String> list = new ArrayList<>();
                            // Positions are relative to the page list. Position 1 with type 2 is
                            // the sixth photo of the folder.
                            if (types == 1) {
                                list = firstAdapter.getItems();
                            } else {
                                list = secondAdapter.getItems();
                            }
                            String path = list.get(postion);
                            if (isChecked) {
                                // The contains guards make a repeated check or uncheck a no-op, so
                                // selectedCount cannot drift from the list size.
                                if (!selectedPaths.contains(path)) {
                                    selectedPaths.add(path);
                                    selectedCount++;
                                    MyApp.instance.setState(selectedCount);
                                }
                            } else {
                                if (selectedPaths.contains(path)) {
                                    selectedPaths.remove(path);
                                    selectedCount--;
                                    MyApp.instance.setState(selectedCount);
                                }
                            }
                            selectedAdapter.notifyDataSetChanged();

                            countText.setText(selectedCount + "/5");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        try {
            // These three clicks are dispatched by id in onClick.
            this.findViewById(R.id.ll_back).setOnClickListener(this);
            this.findViewById(R.id.tv_select_ok).setOnClickListener(this);
            this.findViewById(R.id.take_photo).setOnClickListener(this);
            viewPager.setOnPageChangeListener(new MultiPicPageListener(this));
            // Checked shows the folder list (state 2), unchecked shows the grid (state 1);
            // listMode keeps the choice for back().
            allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    listMode = isChecked;
                    if (listMode) {
                        viewState = 2;
                        showState(viewState);
                    } else {
                        viewState = 1;
                        showState(viewState);
                    }
                }
            });
            folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Picking the folder already shown skips the reload; picking another replaces
                    // currentPhotos and refills the pager and grids.
                    String realName = folders.get(position).getName();
                    if (!realName.equals(currentFolder)) {
                        currentFolder = folders.get(position).getName();
                        currentPhotos = folderPhotos.get(currentFolder);
                        pageAdapter.setPictures(currentPhotos);
                        fillGrids();
                    }
                    folderPanel.setVisibility(View.GONE);
                    gridPanel.setVisibility(View.VISIBLE);
                    // Unchecking the toggle also leaves list mode, so back from a preview returns
                    // to the grid.
                    allCheckBox.setChecked(false);
                }
            });
            firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showPhoto(position, true);
                }
            });
            secondGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showPhoto(position, false);
                }
            });
            // Toggles currentPath in the selection from the preview. It also fires from
            // showPhoto's and handler's setChecked calls, where the contains guards keep the count
            // steady.
            picCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    if (isChecked) {
                        if (!selectedPaths.contains(currentPath)) {
                            selectedPaths.add(currentPath);
                            selectedCount++;
                            MyApp.instance.setState(selectedCount);
                        }
                    } else {
                        if (selectedPaths.contains(currentPath)) {
                            selectedPaths.remove(currentPath);
                            selectedCount--;
                            MyApp.instance.setState(selectedCount);
                        }
                    }
                    selectedAdapter.notifyDataSetChanged();
                    countText.setText(selectedCount + "/5");
                    // Both grid adapters get the selected strip's list, so their check marks
                    // follow a change made in the preview.
                    List<String> selectedPics = selectedAdapter.getItems();
                    firstAdapter.setSelectedPics(selectedPics);
                    secondAdapter.setSelectedPics(selectedPics);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 503 is the request code used when take_photo starts the camera. The new path is appended
        // only if the camera wrote the file.
        if (requestCode == 503) {//拍照上传
            if (photoFile != null && photoFile.exists()) {//判断取到的照片文件
                selectedPaths.add(photoFile.getAbsolutePath());
                selectedAdapter.notifyDataSetChanged();
                selectedCount += 1;
                MyApp.instance.setState(selectedCount);
                countText.setText(selectedCount + "/5");
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_select_ok:
                // An empty selection keeps the page open with a toast; otherwise the list goes
                // back under "LIST" with result code 200.
                if (selectedPaths.size() == 0) {
                    showShortToast(context, "总得给宝贝拍张照片吧");
                } else {
                    setResult(200,
                            new Intent().putExtra("LIST", (Serializable) selectedPaths));
                    finish();
                }
                break;
            case R.id.take_photo:
                try {
                    // Reads the count copied into MyApp by every selection change, so the camera
                    // is blocked once five paths are chosen.
                    int count = MyApp.instance.getState();
                    if (count < 5) {
                        if (CommonUtils.isExitsSdcard()) {
                            // 拍照上传
                            Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 文件保存地址
                            File CAMPATH = new File(HDConstants.CACHEPATH);
                            // The cache directory is created on demand so the camera has somewhere
                            // to write.
                            if (!CAMPATH.exists())
                                CAMPATH.mkdirs();

                            // The millisecond timestamp names each shot, so consecutive photos get
                            // distinct files.
                            photoFile = new File(CAMPATH, System.currentTimeMillis()
                                    + ".jpg");
                            // 保存地址
                            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            // Request code 503 ties the result back to onActivityResult.
                            startActivityForResult(mIntent, 503);
                        } else {
                            String noSdcard = getResources().getString(R.string.no_sdcard);
                            Toast.makeText(getApplicationContext(), noSdcard,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MyApp.instance.getApplicationContext(), "最多只能选择5张照片,把最美的挑出来", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 重置已选图片数量.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the app-wide count that this page kept in step with selectedCount, so the next
        // page starts from zero.
        MyApp.instance.setState(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to back(), so from the preview it returns to a panel
        // instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
