/*
 * Lets the user pick photos from the device's MediaStore in a four-column grid and returns their
 * file paths. The static helpers request storage permission, start this activity for a result and
 * read the first entry of the returned "images" list. One helper also chains ClipImageActivity to
 * crop the chosen photo. The "mode" extra sets the behaviour: values above 1 allow several photos,
 * tracked in sImageSelected, while 0 or 1 allow one, tracked through strLastSelected and
 * hLastSelected. The right-hand bar button finishes with either the chosen paths or a cancel.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.Common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.Glide.RotateTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoSelectorActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Callback for the single-photo helpers; onSelected gets a file path, and onCanceled runs
     * whenever the picker or the crop step does not end with RESULT_OK.
     */
    public interface OnSelectSinglePhotoResult {
        void onSelected(String imgPath);

        void onCanceled();
    }

    /**
     * Starts the picker with request code 1001 only after the write-storage permission is granted;
     * a denial just shows a toast, and neither callback runs. No "mode" extra is passed, so the
     * picker runs in single mode and the returned list holds one path, which get(0) reads.
     */
    public static void jumpToSelectSinglePhoto(BaseActivity activity, OnSelectSinglePhotoResult onSelectPhotoResult) {
        //读写权限申请
        activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new EasyPermission.PermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                activity.startActivityForResult(PhotoSelectorActivity.class, 1001, (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && data != null)
                        onSelectPhotoResult.onSelected(data.getStringArrayListExtra("images").get(0));
                    else
                        onSelectPhotoResult.onCanceled();
                });
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.show("读写存储权限被拒绝~");
            }
        });
    }

    /**
     * Chains the picker and ClipImageActivity: the picked path becomes the crop input, and on
     * RESULT_OK from the crop (request 1002) the caller gets outputPath, not the original path. A
     * cancel at either step reaches onCanceled.
     */
    public static void jumpToSelectSinglePhotoAndClip(BaseActivity activity, OnSelectSinglePhotoResult onSelectPhotoResult) {
        jumpToSelectSinglePhoto(activity, new OnSelectSinglePhotoResult() {
            @Override
            public void onSelected(String s) {
                // Keeps the picked file's name together with its leading separator, whichever of /
                // or \ comes last, so "/sdcard/DCIM/a.jpg" yields the external-storage root plus
                // "/DCIM/SampleVendor/cliped/a.jpg".
                final String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/SampleVendor/cliped" + s.substring(Math.max(s.lastIndexOf("/"), s.lastIndexOf("\\")));
                activity.startActivityForResult(ClipImageActivity.class,
                        ClipImageActivity
                                .prepare()
                                .inputPath(s)
                                .outputPath(outputPath)
                                .isSudoku(isSudoku)
                                .toBundle(),
                        1002, new OnActivityResultItemCallBack() {
                            @Override
                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    onSelectPhotoResult.onSelected(outputPath);
                                } else {
                                    onSelectPhotoResult.onCanceled();
                                }
                            }
                        });
            }

            @Override
            public void onCanceled() {
                onSelectPhotoResult.onCanceled();
            }
        });
    }

    TextView mTextTitle;
    RecyclerView recySelector;
    ConstraintLayout clEmpty;
    TextView mTextBarRight;
    ConstraintLayout clTitle;
    EasyAdapter<String> adapter;
    GridLayoutManager glMgr;
    /**
     * Paths of every jpg, jpeg or png image the query found, in query order; the adapter reads
     * this list directly.
     */
    final List<String> lstDatas = new ArrayList<>();
    /**
     * Holder and path of the single-mode selection; hLastSelected lets a tap on another cell hide
     * the check mark on the previously tapped one.
     */
    EasyViewHolder hLastSelected = null;
    String strLastSelected = null;
    /**
     * Static, so the value outlives the activity and is read by jumpToSelectSinglePhotoAndClip.
     */
    public static boolean isSudoku = false;//是否是九宫格裁剪

    @Override
    public void initView() {
        isSudoku = getIntent().getBooleanExtra("isSudoku", false);
        clTitle = findViewById(butterknife.R.id.title);
        mTextTitle = findViewById(R.id.text_title);
        //绘制假mTitleBar
        ((LinearLayout.LayoutParams) clTitle.getLayoutParams()).topMargin = StatusBarUtil.getStatusBarHeight(this);
        clTitle.setLayoutParams(clTitle.getLayoutParams());
        // A mode above 1 means multi-select with a cap of mode minus 2; for example, mode 7 allows
        // 5 photos. In single mode the cap is never consulted.
        iSelectMode = getIntent().getIntExtra("mode", 0);
        if (iSelectMode > 1) {
            iMaxImgSelect = iSelectMode - 2;
            mTextTitle.setText(String.format("选择图片(%d/%d)", sImageSelected.size(), iMaxImgSelect));
        }

        mTextBarRight = findViewById(R.id.text_bar_right);
        recySelector = findViewById(R.id.recy_selector);
        clEmpty = findViewById(R.id.cl_empty);
        mTextBarRight.setOnClickListener(view -> {
            // Returns a cancel when the button reads 取消 or nothing is selected.
            if ("取消".equals(mTextBarRight.getText()) || (iSelectMode > 1 ? sImageSelected.isEmpty() : strLastSelected == null)) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                // Multi mode returns the selected paths in HashSet iteration order, so the order
                // of taps is not kept; single mode returns a one-element list.
                ArrayList<String> list = new ArrayList<>();
                if (iSelectMode > 1) {
                    for (String s : sImageSelected)
                        list.add(s);
                } else
                    list.add(strLastSelected);
                setResult(Activity.RESULT_OK, new Intent() {
                    {
                        putStringArrayListExtra("images", list);
                    }
                });
                finish();
            }
        });
        // Sorting by DATE_MODIFIED ascending puts the newest image last, which is why the grid
        // scrolls to the final position at the end of initView. Only the DATA column, the file
        // path, is read.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        while (cursor.moveToNext()) {
            lstDatas.add(cursor.getString(0));
        }
        cursor.close();

        // Shows the empty-state layout instead of the grid when the query found no images.
        configView(lstDatas.size() > 0);
        // Keeps no pooled holders of view type 0. convert only ever switches img_selected on, so a
        // pooled holder reused for another path could otherwise keep a stale check mark.
        if (recySelector.getRecycledViewPool() != null)
            recySelector.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recySelector.setLayoutManager(glMgr = new GridLayoutManager(this, 4));
        adapter = new EasyAdapter<>(this, R.layout.recy_a_select_photo, lstDatas, new EasyAdapter.IEasyAdapter<String>() {
            @Override
            public void convert(EasyViewHolder holder, String s, int i, Broccoli broccoli) {
                broccoli.removeAllPlaceholders();
                // Makes each cell square: after its first layout the height is set to the measured
                // width, and the listener removes itself so it runs once per bind.
                holder.getView(R.id.layout_property).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        view.getLayoutParams().height = view.getMeasuredWidth();
                        view.setLayoutParams(view.getLayoutParams());
                        view.removeOnLayoutChangeListener(this);
                    }
                });
                // Picks which selection state to consult in the same way as the click handler:
                // sImageSelected in multi mode, strLastSelected otherwise.
                if (iSelectMode > 1 ? sImageSelected.contains(s) : s.equals(strLastSelected))
                    holder.setVisible(R.id.img_selected, true);
                Glide.with(PhotoSelectorActivity.this)
                        .load(s)
                        .thumbnail(0.1f)
                        .transform(new RotateTransformation(PhotoSelectorActivity.this, 0))
                        .into((ImageView) holder.getView(R.id.img_show));
                // Multi mode toggles this path in sImageSelected and refuses a new pick once the
                // cap is reached. It also updates the counter title and the button text; when the
                // set empties, the button reads 取消 and returns a cancel.
                holder.setOnClickListener(R.id.layout_property, view -> {
                    if (iSelectMode > 1) {
                        if (sImageSelected.contains(s)) {
                            sImageSelected.remove(s);
                        } else {
                            if (sImageSelected.size() == iMaxImgSelect) {
                                ToastUtils.show(String.format("最多只能选择%d张图片", iMaxImgSelect));
                                return;
                            }
                            sImageSelected.add(s);
                        }
                        mTextTitle.setText(String.format("选择图片(%d/%d)", sImageSelected.size(), iMaxImgSelect));
                        mTextBarRight.setText(sImageSelected.isEmpty() ? "取消" : "选择");
                        holder.setVisible(R.id.img_selected, sImageSelected.contains(s));
                    } else {
                        // Single mode toggles this cell. Tapping the selected cell clears the
                        // selection, while tapping another cell selects it and hides the mark on
                        // the holder remembered in hLastSelected.
                        boolean isSelected = s.equals(strLastSelected);
                        holder.setVisible(R.id.img_selected, !isSelected);
                        strLastSelected = isSelected ? null : s;
                        mTextBarRight.setText(isSelected ? "取消" : "选择");
                        if (hLastSelected != null && !hLastSelected.equals(holder))
                            hLastSelected.setVisible(R.id.img_selected, false);
                        hLastSelected = holder;
                    }
                });
            }
        });
        recySelector.setAdapter(adapter);
        recySelector.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Switches between the grid and the empty-state layout; initView calls it once, after the
     * query.
     */
    private void configView(boolean isPhoto) {
        if (isPhoto) {
            clEmpty.setVisibility(View.GONE);
            recySelector.setVisibility(View.VISIBLE);
        } else {
            clEmpty.setVisibility(View.VISIBLE);
            recySelector.setVisibility(View.GONE);
        }
    }


    /**
     * Paths chosen in multi mode; as a set it cannot count one path twice.
     */
    Set<String> sImageSelected = new HashSet<>();
    int iMaxImgSelect = 5;
    int iSelectMode = 0;

}
