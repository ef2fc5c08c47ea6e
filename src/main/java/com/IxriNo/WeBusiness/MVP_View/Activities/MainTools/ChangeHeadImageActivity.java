/*
 * Lets the user pick a background picture and then lay small pictures over it. Each small picture
 * gets a side length and corner radius in a preview dialog, and can then be moved, zoomed or
 * removed before the content frame is saved to the album. Each added picture is an ImageEditor
 * view placed in flContent and stored in ImageEditorManager under its file path. Its create, zoom,
 * move and remove callbacks all go through updateHist, which moves focus to that editor and
 * records its size and margins on the HistPointManager stack. Touches reach the move panel, except
 * ACTION_DOWN, and are then offered to each editor before normal dispatch.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.BitmapUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.ImageEditor;
import com.IxriNo.WeBusiness.Widget.MovePanel;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import priv.songxusheng.EasyView.EasyTextView;
import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

public class ChangeHeadImageActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_zoom_add)
    TextView tvZoomAdd;
    @BindView(R.id.tv_zoomsub)
    TextView tvZoomsub;
    @BindView(R.id.ll_zoom)
    LinearLayout llZoom;

    @BindView(R.id.move_panel)
    MovePanel movePanel;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.sv_main)
    ScrollView svMain;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.img_commit)
    ImageView imgCommit;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.fl_add)
    FrameLayout flAdd;

    @BindView(R.id.tv_zoom)
    EasyTextView tvZoom;
    @BindView(R.id.tv_move)
    EasyTextView tvMove;
    @BindView(R.id.tv_copy)
    EasyTextView tvCopy;
    @BindView(R.id.tv_revocation)
    EasyTextView tvRevocation;
    @BindView(R.id.tv_replace)
    EasyTextView tvReplace;
    @BindView(R.id.tv_add_pic)
    EasyTextView tvAddPic;

    @BindView(R.id.img_content)
    ImageView imgContent;

    final Set<ImageEditor> sImageEditors = new HashSet<>();
    // key为图片路径
    final Map<String, ImageEditor> ImageEditorManager = new HashMap<>();

    /**
     * One history entry: the picture's path, its side length and corner radius in px, an action
     * state, and its left and top margins. It is an inner class, so it reads the activity's
     * ImageEditorManager and HistPointManager directly.
     */
    private class HistPoint{
        static final int STATE_CREATE = 0;
        static final int STATE_ZOOM = 1;
        static final int STATE_MOVE = 2;
        static final int STATE_COPY = 3;
        static final int STATE_REPLACE = 4;
        static final int STATE_REMOVE = 5;

        /**
         * The constructor without a state argument leaves the entry as STATE_CREATE.
         */
        int state = STATE_CREATE;

        HistPoint(String img, int length, int radios, int x, int y) {
            this.img = img;
            this.length = length;
            this.radios = radios;
            this.x = x;
            this.y = y;
        }

        HistPoint(String img, int length, int radios, int state, int x, int y) {
            this.img = img;
            this.length = length;
            this.radios = radios;
            this.x = x;
            this.y = y;
            this.state = state;
        }

        String img;
        int length;
        int radios;
        int x;
        int y;

        /**
         * Reads the current length and radius from the editor stored under img, so that editor
         * must already be in ImageEditorManager. If this entry is still the stack top and the
         * action kind matches, it is overwritten in place, so a long drag leaves one STATE_MOVE
         * entry. A different kind pushes a new entry, so a move followed by a zoom gives two.
         */
        void update(int state, int x, int y) {
            // 获取ImageEditor最新的点
            final ImageEditor ie = ImageEditorManager.get(img);
            int length = ie.lengthInPx;
            int radios = ie.radiosInPx;
            // 如果最新的点与当前点相同, 就更新
            if(HistPointManager.peek() == this && state == this.state) {
                this.x = x;
                this.y = y;
                this.length = length;
                this.radios = radios;
            } else {
                // 加入历史记录
                final HistPoint hp = new HistPoint(img, length, radios, state, x, y);
                HistPointManager.push(hp);
            }
        }
    }
    // 使用栈, 记录每次移动缩放动作
    final Stack<HistPoint> HistPointManager = new Stack<>();

    // 上一个点击的ImageEditor, 用于lose focus
    /**
     * 1.应该使用集合管理
     * 2.后点击的为last, 应当在callback实现focus逻辑
     */
    ImageEditor ieLast;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_change_head_image;
    }

    /**
     * No base title bar is used; initView sizes llTitle itself.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {

        // Groups the five tool buttons so the confirm handler can show them together; tvAddPic is
        // not among them.
        bottomOperations = new EasyTextView[]{tvZoom, tvMove, tvCopy, tvRevocation, tvReplace};

        // 动态设置标题栏高度, 并把状态栏高度设为paddingTop
        llTitle.getLayoutParams().height = dp2px(44) + StatusBarUtil.getStatusBarHeight(this);
        // The status bar height is added both to the title height and as top padding, so 44dp
        // stays for title content. The scroll view then fills what is left above a 57dp bottom
        // bar. If dp2px(44) is 132, dp2px(57) is 171, the status bar is 72 and the screen is 1920,
        // the title is 204 and the scroll view is 1920-204-0-171=1545.
        llTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // 设置底部工具栏空间
        ((FrameLayout.LayoutParams)svMain.getLayoutParams()).bottomMargin = dp2px(57);
        ((FrameLayout.LayoutParams)svMain.getLayoutParams()).gravity = Gravity.BOTTOM;
        ((FrameLayout.LayoutParams)svMain.getLayoutParams()).height = SCREEN_HEIGHT - llTitle.getLayoutParams().height - (int)llTitle.getY() - dp2px(57);

        // 调试信息显示
        tvDebug = new TextView(this);
        // Red text view over the content; the editors' onDebug callback writes into it.
        tvDebug.setTextColor(Color.RED);
        flContent.addView(tvDebug);
        // 设置移动面板的位置
        tvMove.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) movePanel.getLayoutParams();
                // Puts the move panel's left edge at tvMove's horizontal centre. Button x 200 and
                // width 100 give leftMargin 250. It runs on every layout of the button, because
                // getX is only meaningful after layout.
                lp.leftMargin = (int)(tvMove.getX() + tvMove.getMeasuredWidth() / 2);
                movePanel.setLayoutParams(lp);
            }
        });
        // 设置放大缩小面板的位置
        tvZoom.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llZoom.getLayoutParams();
                // Same centring as above, for the zoom panel under tvZoom.
                lp.leftMargin = (int)(tvZoom.getX() + tvZoom.getMeasuredWidth() / 2);
                llZoom.setLayoutParams(lp);
            }
        });

        // 放大/缩小 the picture that has focus; 取消 leaves, 保存 writes the picture as shown
        tvZoomAdd.setOnClickListener(v -> {
            // Each tap grows the focused editor by 4dp and the other button shrinks it by 4dp.
            // Both do nothing while ieLast is null, such as right after a removal.
            if (ieLast != null) ieLast.zoom(ieLast.lengthInPx + dp2px(4));
        });
        tvZoomsub.setOnClickListener(v -> {
            if (ieLast != null) ieLast.zoom(ieLast.lengthInPx - dp2px(4));
        });
        imgCancel.setOnClickListener(v -> finish());
        imgCommit.setOnClickListener(v -> {
            // Drops focus from the content frame before it is drawn into the saved image.
            flContent.clearFocus();
            try {
                // The toast shows the value returned by saveViewToAlbum after the prefix. The
                // activity closes only on success; on IOException it stays open with a failure
                // toast.
                ToastUtils.showCenter("已保存到" + BitmapUtils.saveViewToAlbum(flContent));
                finish();
            } catch (IOException e) {
                ToastUtils.showCenter("保存失败");
            }
        });
    }

    @OnClick(R.id.img_add)
    public void onAddImageClicked() {
        // The file is decoded only to read its size. The height is scaled so the width fills the
        // screen: a 1000x500 picture on a 1080-wide screen gets height 500*1080/1000=540.
        // Multiplying before dividing keeps integer precision.
        PhotoSelectorActivity.jumpToSelectSinglePhoto(this, new PhotoSelectorActivity.OnSelectSinglePhotoResult() {
            @Override
            public void onSelected(String path) {
                // 获取图片的宽高, 按宽高比自适应展示图片
                Bitmap bm = BitmapFactory.decodeFile(path);
                imgContent.getLayoutParams().height = bm.getHeight() * SCREEN_WIDTH / bm.getWidth();
                Glide.with(context).load(path).into(imgContent);

                // Hides the add placeholder, enables tvAddPic and turns its text black.
                flAdd.setVisibility(View.GONE);
                tvAddPic.setEnabled(true);
                tvAddPic.setTextColor(Color.BLACK);
            }
            @Override
            public void onCanceled() {

            }
        });
    }

    @OnClick(R.id.tv_zoom)
    public void onZoomClicked() {
        // Toggles the zoom panel between visible and gone.
        llZoom.setVisibility(llZoom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_move)
    public void onMoveClicked() {
        // Toggles the move panel between visible and gone.
        movePanel.setVisibility(movePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
    @OnClick(R.id.tv_copy)
    public void onCopyClicked() {

    }

    @OnClick(R.id.tv_revocation)
    public void onRevocationClicked() {

    }

    @OnClick(R.id.tv_replace)
    public void onReplaceClicked() {

    }

    @OnClick(R.id.tv_add_pic)
    public void onAddPicClicked() {
        // Uses the picker variant with clipping; the chosen path goes to the settings dialog.
        PhotoSelectorActivity.jumpToSelectSinglePhotoAndClip(this, new PhotoSelectorActivity.OnSelectSinglePhotoResult() {
            @Override
            public void onSelected(String path) {
                // 展示图片设置对话框
                showConfigImageDialog(path);
            }
            @Override
            public void onCanceled() {

            }
        });
    }

    /**
     * Shows a preview of the chosen picture with fields for corner radius and side length. The
     * listener's fields keep the last accepted values, and confirm builds the ImageEditor from
     * them.
     */
    private void showConfigImageDialog(String path) {
        final EasyDialog dialog = new EasyDialog(R.layout.dialog_preview_image, context);
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {

            // Hold the last accepted radius and length; the radius stays 0 until a valid number is
            // typed, and that 0 is what confirm uses.
            private int iLastRadios = 0;
            private int iLastLength = 0;
            private int id = 1;

            @Override
            public void onBindDialog(final EasyDialogHolder holder){

                // The edt_text field is parsed as the corner radius, and edt_length as the side
                // length.
                final EditText edtText = (ClearEditTextView) holder.getView(R.id.edt_text);
                final EditText edtLength = (ClearEditTextView) holder.getView(R.id.edt_length);

                // The 50dp default is written before the length watcher is attached, so it does
                // not run the watcher.
                iLastLength = dp2px(50);
                edtLength.setText(iLastLength + "");

                final ImageView img = holder.getView(R.id.img_preview);
                Glide.with(context).load(path).into(img);

                edtText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int iRadios;
                        try {
                            // Empty or non-numeric input becomes -1, and the check below then
                            // ignores it.
                            iRadios = Integer.valueOf(s.toString());
                        } catch (Exception e) {
                            iRadios = -1;
                        }
                        // Reloads the preview only for a new, non-negative radius. Typing "1" then
                        // "12" reloads twice; clearing the field keeps the last radius.
                        if(iLastRadios != iRadios && iRadios > -1) {
                            Glide.with(context).load(path).transform(new CropCornerTransformation(context, iRadios)).into(img);
                            iLastRadios = iRadios;
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                edtLength.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int iLength;
                        try {
                            iLength = Integer.valueOf(s.toString());
                        } catch (Exception e) {
                            iLength = -1;
                        }
                        // 超出范围的长度不生效
                        if(iLength <= SCREEN_WIDTH - dp2px(40) && iLength >= dp2px(5)
                                && iLastLength != iLength && iLength != -1) {
                            // Accepted only between 5dp and the screen width minus 40dp. With
                            // width 1080 and dp2px(40)=120, 960 is the largest value. Rejected
                            // input keeps both the preview size and iLastLength.
                            img.getLayoutParams().height = iLength;
                            img.getLayoutParams().width = iLength;
                            // Reapplying the params makes the preview lay out again at its new
                            // size.
                            img.setLayoutParams(img.getLayoutParams());
                            iLastLength = iLength;
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                holder.setOnClickListener(R.id.tv_cancel, view -> holder.dismissDialog());
                // Confirm builds the editor from the last accepted length and radius, not from the
                // raw field text.
                holder.setOnClickListener(R.id.tv_confirm, view -> {

                    // 创建ImageEditor
                    final ImageEditor editor = new ImageEditor(context, id++, path, iLastLength, iLastRadios);
                    // 设置监听器
                    editor.setActionListener(new ImageEditor.ActionListener() {
                        @Override
                        public void onViewRemoved() {
                            // The history entry is recorded first, because updateHist makes this
                            // editor ieLast. The editor is then hidden but stays in flContent and
                            // ImageEditorManager. ieLast is cleared afterwards, so the zoom
                            // buttons do nothing until another editor gains focus.
                            updateHist(editor, HistPoint.STATE_REMOVE, editor.getLeftMargin(), editor.getTopMargin());
                            editor.setVisibility(View.GONE);

                            // 清空last
                            ieLast = null;
                        }

                        @Override
                        public void onViewZoomed(int length) {
                            // The zoom value passed in is not used; the editor's current margins
                            // are recorded instead.
                            updateHist(editor, HistPoint.STATE_ZOOM, editor.getLeftMargin(), editor.getTopMargin());
                        }

                        @Override
                        public void onViewMoved(int x, int y) {
                            // The x and y passed in are not used; the editor's margins are
                            // recorded as its history position.
                            updateHist(editor, HistPoint.STATE_MOVE, editor.getLeftMargin(), editor.getTopMargin());
                        }

                        @Override
                        public void onFocusChanged(boolean fouced) {
                            // Only gaining focus is handled: the editor becomes ieLast and the
                            // target of the move panel.
                            if(fouced) {
                                ieLast = editor;
                                movePanel.setWatchedView(editor);
                            }
                        }

                        public void onDebug(String str) {
                            tvDebug.setText(str);
                        }
                    });

                    // 计算位置
                    int x, y, totalWidth = 0, maxHeight = 0;
                    // Sums the widths and takes the tallest height of the editors already present;
                    // the new editor is not in the map yet. Map order does not matter here.
                    for(Map.Entry<String, ImageEditor> e : ImageEditorManager.entrySet()) {
                        ImageEditor ie = e.getValue();
                        totalWidth += ie.getMeasuredWidth();
                        maxHeight = Math.max(maxHeight, ie.getMeasuredHeight());
                    }
                    // x wraps at the screen width; y counts full rows plus a partial row, adds the
                    // new length, and wraps at the screen height. Editors 300 and 400 wide, max
                    // height 200, screen 1080x1920 and length 150 give total 700, x 700 and y
                    // 0+200+150=350.
                    x = totalWidth % SCREEN_WIDTH;
                    // 纵向位置额外加上iLastLength
                    y = (totalWidth / SCREEN_WIDTH * maxHeight + (totalWidth % SCREEN_WIDTH == 0 ? 0 : 1) * maxHeight + iLastLength) % SCREEN_HEIGHT;

                    // The margins are set in an instance initializer of an anonymous LayoutParams
                    // subclass.
                    flContent.addView(editor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT){{
                        leftMargin = x;
                        topMargin = y;
                    }});
                    // Keyed by path, so adding the same picture again replaces the map entry. The
                    // earlier editor stays in flContent, but it no longer counts for placement or
                    // receives dispatched touches.
                    ImageEditorManager.put(path, editor);

                    // 更新HistPointManager
                    updateHist(editor, HistPoint.STATE_CREATE, x, y);

                    // 最后展示操作栏
                    for(EasyTextView btn : bottomOperations) {
                        // Shows the tool buttons once a picture has been confirmed.
                        btn.setVisibility(View.VISIBLE);
                    }

                    final HistPoint hp = new HistPoint(path, iLastLength, iLastRadios, x, y);
                    HistPointManager.push(hp);

                    holder.dismissDialog();

                });
            }
            });

        dialog.showDialog();
    }

    /**
     * Manager函数, 更新HistPoint对象
     */
    final void updateHist(ImageEditor editor, int state, int x, int y) {

        // lose focus
        if(ieLast != null && ieLast != editor) {
            // Focus moves away from the previous editor only when a different editor acts. Entries
            // for pictures A, B, A in turn push three entries, because the top picture changes
            // each time.
            ieLast.clearFocus();
        }

        // get focus
        editor.requestFocus();

        // 上一动作, 决定是否写入历史
        ieLast = editor;

        // 记录ieLast对象
        if(ieLast != null) {
            // 第一次做写入
            if(HistPointManager.empty() || !HistPointManager.peek().img.equals(ieLast.path)) {
                // An empty stack, or a top entry of another picture, gets a new entry for this
                // picture. Otherwise this picture's top entry decides whether to merge or push.
                final HistPoint hp = new HistPoint(ieLast.path, ieLast.lengthInPx, ieLast.radiosInPx, state, x, y);
                HistPointManager.push(hp);
            } else {
                HistPointManager.peek().update(state, x, y);
            }
        }
    }

    // 本类测试, debug 信息
    TextView tvDebug;
    // 底部操作栏
    EasyTextView[] bottomOperations;

    // 把触摸事件分发给移动面板和各个ImageEditor
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is kept from the move panel; every other event is passed to it whatever was
        // touched.
        if(ev.getAction() != MotionEvent.ACTION_DOWN) {
            movePanel.dispatchTouchEvent(ev);
        }
        boolean iReturn = false;
        // Editors are tried in map order, and the first to consume the event stops the loop. When
        // one consumes it, the activity's normal dispatch is skipped.
        for(Map.Entry<String, ImageEditor> e : ImageEditorManager.entrySet()) {
            if(e.getValue().dispatchTouchEvent(ev)) {
                iReturn = true;
                break;
            }
        }
        return iReturn || super.dispatchTouchEvent(ev);
    }
}
