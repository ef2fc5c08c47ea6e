/*
 * Shows two stored lists of friend-request entries, one backed by AddFriend0 and one by
 * AddFriend1, each in its own RecyclerView under a header that hides when its list is empty. Each
 * list is read by walking a chain of entries from the type's stored head until an entry's id is 0.
 * Adds, edits, status taps and deletes write to the entry's storage first and then update the
 * in-memory list and notify its adapter. A title-bar dialog offers add, clear, batch-generate and
 * reload actions for each list, and adds and generated entries also create a Friend and refresh
 * AddressBookFragment. onResume reruns initView, so both lists are rebuilt from storage each time
 * the screen returns.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.AddFriend0;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.AddFriend1;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.ClipImageActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.AddressBookFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;
import com.IxriNo.WeBusiness.Util.SharedPreferencesUtil;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.SlideButton;
import com.IxriNo.WeBusiness.YGApplication;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.EasyView.EasyTextView;
import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class AddFriendActivity extends BaseActivity {

    /**
     * Set to the running screen in initView and reset to null in onDestroy, so any code that
     * reaches the public reload methods through it has to handle null.
     */
    public static AddFriendActivity instance;

    @BindView(R.id.recy_0)
    RecyclerView recy0;
    @BindView(R.id.recy_1)
    RecyclerView recy1;
    @BindView(R.id.tv_0)
    TextView tv0;
    @BindView(R.id.tv_1)
    TextView tv1;

    /**
     * Each adapter is given its list at construction. The code then changes the list in place and
     * notifies the matching adapter, so each list and its adapter must stay paired.
     */
    EasyAdapter adapter0, adapter1;
    List<AddFriend0> lstData0 = new ArrayList<>();
    List<AddFriend1> lstData1 = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_add_friend;
    }

    @Override
    public void initView() {
        // initView also runs on every onResume, so the title listener, both adapters and both
        // lists are rebuilt each time the screen returns to the foreground.
        instance = this;
        // 初始化 Title
        if ("1".equals(SharedPreferencesUtil.get(context, "darkMode", ""))) {
            vStatusBar.setBackgroundColor(Color.parseColor("#101112"));
            clTitleBar.setBackgroundColor(Color.parseColor("#101112"));
            tvTitleLeft.setTextColor(Color.parseColor("#D0D1D2"));
            tvTitleRight.setTextColor(Color.parseColor("#D0D1D2"));
        } else {
            vStatusBar.setBackgroundColor(Color.parseColor("#EDEDED"));
            clTitleBar.setBackgroundColor(Color.parseColor("#EDEDED"));
            tvTitleLeft.setTextColor(Color.parseColor("#000000"));
            tvTitleRight.setTextColor(Color.parseColor("#000000"));
        }
        vTitleLine.setVisibility(View.GONE);

        // 左侧图标
        imgTitleLeft.setVisibility(View.VISIBLE);

        // 主题
        tvTitleLeft.setText("新的朋友");
        tvTitleLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        // 右侧文字
        tvTitleRight.setText("添加朋友");
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The right-hand title text is the only way into the add, clear, generate and reload
        // actions for both lists.
        tvTitleRight.setOnClickListener(v -> showOperateDialog());


        // recy0
        initRecy0();

        // recy1
        initRecy1();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    private void initRecy0() {

        // Turning off vertical scrolling means this RecyclerView never scrolls by itself.
        recy0.setLayoutManager(
                new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );

        recy0.setAdapter(adapter0 = new EasyAdapter<>(
                context, R.layout.recy_a_wechat_add_friend, lstData0,
                (EasyAdapter.IEasyAdapter<AddFriend0>)
                        (holder, friend, position, relatedData) -> {
                            // Each bind reads name, hint, avatar and status from the stored entry,
                            // so after any save a notifyItemChanged on the row is enough to show
                            // the new values.
                            holder.setText(R.id.tv_name, friend.getName());
                            holder.setText(R.id.tv_content, friend.getHint());
                            Glide.with(context).load(friend.getHeadImageUrl()).transform(new CropCornerTransformation(context, dp2px(4))).into(holder.getViewAsImageView(R.id.img_icon));
                            holder.setText(R.id.tv_status, friend.getStatus());
                            // Only rows showing 接受 get a click on the status label. Tapping it
                            // stores 已添加 and rebinds the row, which then takes the added styling
                            // below.
                            if ("接受".equals(friend.getStatus())) {
                                holder.setOnClickListener(R.id.tv_status, v -> {
                                    friend.saveStatus("已添加");
                                    adapter0.notifyItemChanged(position);
                                });
                            }

                            // 更改状态
                            if (!"已添加".equals(friend.getStatus())) {
                                // Rows not yet 已添加 get an enabled green 14sp status label, and
                                // added rows get extra left padding instead.
                                EasyTextView tvStatus = holder.getView(R.id.tv_status);
                                tvStatus.setEnabled(true);
                                tvStatus.setTextColor(Color.parseColor("#2CC877"));
                                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            } else {
                                EasyTextView tvStatus = holder.getView(R.id.tv_status);
                                tvStatus.setPadding(dp2px(13), dp2px(7), dp2px(0), dp2px(7));
                            }

                            // Tapping a row opens AddressBookDetailActivity with this entry's
                            // fields. The before extra is "true" here and "false" in the second
                            // list, which tells the two sources apart.
                            holder.getRootView().setOnClickListener(
                                    v -> {
                                        Intent intent = new Intent(context, AddressBookDetailActivity.class);
                                        intent.putExtra("friendName", friend.getName());
                                        intent.putExtra("friendId", friend.id);
                                        intent.putExtra("friendHeadUrl", friend.getHeadImageUrl());
                                        intent.putExtra("status", friend.getStatus());
                                        intent.putExtra("before", "true");
                                        startActivity(intent);
                                    });

                            // A long press opens the delete confirmation with list type 0 and the
                            // position captured at this bind.
                            holder.getRootView().setOnLongClickListener(v -> {
                                showDeleteTipDialog(0, friend, position);
                                return true;
                            });

                            // The last row hides its divider. This depends on position, which is
                            // why inserts and removals re-bind the rows whose position shifted.
                            holder.setVisibility(R.id.v_line, position == lstData0.size() - 1 ? View.GONE : View.VISIBLE);
                        }, false)
        );

        loadRecy0Data();

    }

    // 加载数据
    public void loadRecy0Data() {
        // Clearing first makes a reload replace the rows rather than append to them. Each entry's
        // getPNext feeds the next lookup, and the first entry whose id is 0 ends the walk without
        // being added. For example, if entry 5 points to 8 and entry 8 points to an entry with id
        // 0, the list becomes [5, 8].
        lstData0.clear();

        long headId = AddFriend0.getHeadFriend();
        AddFriend0 friend = new AddFriend0(headId, true);
        while (friend.id != 0) {
            lstData0.add(friend);
            friend = new AddFriend0(friend.getPNext(), true);
        }

        // A full refresh is needed because the list was rebuilt from scratch. configView0 then
        // shows or hides the section for the new size.
        adapter0.notifyDataSetChanged();
        configView0();
    }

    // 配置视图
    void configView0() {
        // The header and the list are hidden together, so an empty section takes no space (GONE,
        // not INVISIBLE).
        if (lstData0.size() == 0) {
            tv0.setVisibility(View.GONE);
            recy0.setVisibility(View.GONE);
        } else {
            tv0.setVisibility(View.VISIBLE);
            recy0.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same setup as initRecy0 for the second list, except that type 1 is passed to the delete
     * dialog and before is set to "false".
     */
    private void initRecy1() {

        recy1.setLayoutManager(
                new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );

        recy1.setAdapter(adapter1 = new EasyAdapter<>(
                context, R.layout.recy_a_wechat_add_friend, lstData1,
                (EasyAdapter.IEasyAdapter<AddFriend1>)
                        (holder, friend, position, relatedData) -> {
                            holder.setText(R.id.tv_name, friend.getName());
                            holder.setText(R.id.tv_content, friend.getHint());
                            Glide.with(context).load(friend.getHeadImageUrl()).transform(new CropCornerTransformation(context, dp2px(4))).into(holder.getViewAsImageView(R.id.img_icon));
                            holder.setText(R.id.tv_status, friend.getStatus());
                            if ("接受".equals(friend.getStatus())) {
                                holder.setOnClickListener(R.id.tv_status, v -> {
                                    friend.saveStatus("已添加");
                                    adapter1.notifyItemChanged(position);
                                });
                            }

                            // 更改状态
                            if (!"已添加".equals(friend.getStatus())) {
                                EasyTextView tvStatus = holder.getView(R.id.tv_status);
                                tvStatus.setEnabled(true);
                                tvStatus.setTextColor(Color.parseColor("#2CC877"));
                                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            }

                            holder.getRootView().setOnClickListener(
                                    v -> {
                                        Intent intent = new Intent(context, AddressBookDetailActivity.class);
                                        intent.putExtra("friendName", friend.getName());
                                        intent.putExtra("friendId", friend.id);
                                        intent.putExtra("friendHeadUrl", friend.getHeadImageUrl());
                                        intent.putExtra("status", friend.getStatus());
                                        intent.putExtra("before", "false");
                                        startActivity(intent);
                                    });

                            // Type 1 makes the delete dialog remove the entry from AddFriend1
                            // storage and from lstData1.
                            holder.getRootView().setOnLongClickListener(v -> {
                                showDeleteTipDialog(1, friend, position);
                                return true;
                            });

                            holder.setVisibility(R.id.v_line, position == lstData1.size() - 1 ? View.GONE : View.VISIBLE);
                        }, false)
        );

        loadRecy1Data();

    }

    // 加载数据
    public void loadRecy1Data() {
        // Same chain walk as loadRecy0Data, over AddFriend1 storage.
        lstData1.clear();

        long headId = AddFriend1.getHeadFriend();
        AddFriend1 friend = new AddFriend1(headId, true);
        while (friend.id != 0) {
            lstData1.add(friend);
            friend = new AddFriend1(friend.getPNext(), true);
        }

        adapter1.notifyDataSetChanged();
        configView1();
    }

    // 配置视图
    void configView1() {
        if (lstData1.size() == 0) {
            tv1.setVisibility(View.GONE);
            recy1.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            recy1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cl_0x ids act on the AddFriend0 list and the cl_1x ids on the AddFriend1 list, and every
     * action closes the dialog after it runs.
     */
    private void showOperateDialog() {
        EasyDialog easyDialog = new EasyDialog(R.layout.dialog_wechat_add_friend_operations, context);
        easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);

                // 添加好友
                holder.setOnClickListener(R.id.cl_00, v -> {
                    // Opens the edit dialog in create mode for the first list.
                    createOrEditItem(0, null, 0);
                    holder.dismissDialog();
                });
                // 清空好友
                holder.setOnClickListener(R.id.cl_01, v -> {
                    // This handler only clears the stored type and does not reload lstData0, so
                    // the rows on screen change on a reload or the next onResume.
                    AddFriend0.clear();
                    holder.dismissDialog();
                });
                // 多人创建聊天
                holder.setOnClickListener(R.id.cl_02, v -> {
                    // Batch generation for the first list. cl_12 does the same for the second
                    // list.
                    showMulCreateChatDialog(0);
                    holder.dismissDialog();
                });
                // 重新加载
                holder.setOnClickListener(R.id.cl_03, v -> {
                    loadRecy0Data();
                    holder.dismissDialog();
                });

                // 添加好友
                holder.setOnClickListener(R.id.cl_10, v -> {
                    createOrEditItem(1, null, 0);
                    holder.dismissDialog();
                });
                // 清空好友
                holder.setOnClickListener(R.id.cl_11, v -> {
                    AddFriend1.clear();
                    holder.dismissDialog();
                });
                // 多人创建聊天
                holder.setOnClickListener(R.id.cl_12, v -> {
                    showMulCreateChatDialog(1);
                    holder.dismissDialog();
                });
                // 重新加载
                holder.setOnClickListener(R.id.cl_13, v -> {
                    loadRecy1Data();
                    holder.dismissDialog();
                });
            }
        });
        easyDialog.showDialog();
    }

    // 添加或编辑对象
    private void createOrEditItem(int type, Object item, int position) {
        // type picks the list (0 or 1). A null item means create, and a non-null item means edit
        // the row at position. Both callers in this file pass null and 0.
        EasyDialog easyDialog = new EasyDialog(R.layout.dialog_wechat_add_friend_add, context);
        easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {

            // imgIcon and imgUrlPath live on the listener so that the network, picker, crop and
            // confirm handlers share them. Whichever handler set imgUrlPath last decides the saved
            // avatar.
            ImageView imgIcon;
            String imgUrlPath = "";

            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);

                imgIcon = holder.getView(R.id.img_icon);
                ClearEditTextView edtName = holder.getView(R.id.edt_group_name);
                ClearEditTextView edtHint = holder.getView(R.id.edt_hint);
                SlideButton slideButton = holder.getView(R.id.slideButton);

                // 从网络获取
                holder.setOnClickListener(
                        R.id.img_net,
                        v -> ApiProvider.getInstance().getRandomUserInfo(
                                new EasyListener() {
                                    @Override
                                    public void onSuccess(int code, Object object) {
                                        // Only the first element of the response's data array is
                                        // read, with empty defaults for missing values. An empty
                                        // head still overwrites imgUrlPath, and confirm then asks
                                        // for a picture.
                                        ESONObject eonObject = ESONObject.getESONObject(object);
                                        ESONArray array = ESONArray.getESONArray(eonObject.getJSONValue("data", new JSONArray()));
                                        ESONObject item = ESONObject.getESONObject(array.getArrayValue(0, new JSONObject()));
                                        Glide.with(context)
                                                .load(imgUrlPath = item.getJSONValue("head", ""))
                                                .into(imgIcon);
                                        edtName.setText(item.getJSONValue("name", ""));
                                        // Moves the cursor to the end of the filled-in name.
                                        edtName.setSelection(((String) item.getJSONValue("name", "")).length());
                                    }
                                }
                        ));

                // 取消
                holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());

                // 选择图片
                holder.setOnClickListener(R.id.img_local, v -> {
                    // Picking a local image first asks for storage permission. The selector's
                    // result then replaces imgUrlPath.
                    requestPermissionWrite();
                });

                // 编辑时的逻辑
                if (item != null) {
                    // Edit mode pre-fills every field and imgUrlPath from the entry, so confirming
                    // without changes saves the same values back. The switch is on exactly when
                    // the status is 已添加.
                    if (type == 0) {
                        edtName.setText(((AddFriend0) item).getName());
                        edtHint.setText(((AddFriend0) item).getHint());
                        slideButton.setChecked("已添加".equals(((AddFriend0) item).getStatus()));
                        Glide.with(context)
                                .load(imgUrlPath = ((AddFriend0) item).getHeadImageUrl())
                                .into(imgIcon);
                    } else {
                        edtName.setText(((AddFriend1) item).getName());
                        edtHint.setText(((AddFriend1) item).getHint());
                        slideButton.setChecked("已添加".equals(((AddFriend1) item).getStatus()));
                        Glide.with(context)
                                .load(imgUrlPath = ((AddFriend1) item).getHeadImageUrl())
                                .into(imgIcon);
                    }
                }

                // 确认
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    // The checks run avatar first, then name. The first failure shows a toast and
                    // leaves the dialog open.
                    if (StringUtils.isEmptyT(imgUrlPath)) {
                        ToastUtils.showCenter("请选择图片~");
                        return;
                    }

                    if (StringUtils.isEmptyT(edtName.getText())) {
                        ToastUtils.showCenter("请输入昵称~");
                        return;
                    }

                    String nickName = edtName.getText().toString();

                    String hint;
                    if (StringUtils.isEmptyT(edtHint.getText())) {
                        // A blank hint becomes a greeting built from the nickname. For example,
                        // the nickname Amy gives 我是Amy.
                        hint = String.format("我是%s", nickName);
                    } else {
                        hint = edtHint.getText().toString();
                    }

                    String status;
                    // The switch maps to the two statuses the row binding handles: on stores 已添加,
                    // and off stores 接受, which makes the status label tappable.
                    if (slideButton.isChecked()) {
                        status = "已添加";
                    } else {
                        status = "接受";
                    }

                    // 新建对象
                    if (item == null) {
                        // Creating also makes a matching Friend and refreshes AddressBookFragment.
                        // The edit branch below only rewrites the request entry.
                        if (type == 0) {
                            AddFriend0 friend = AddFriend0.createFriend(imgUrlPath, nickName);
                            friend.saveHint(hint);
                            friend.saveStatus(status);
                            // New rows go to the top. After the insert the whole range is re-bound so
                            // each row's captured position and its divider visibility follow the shift.
                            lstData0.add(0, friend);
                            adapter0.notifyItemInserted(0);
                            adapter0.notifyItemRangeChanged(0, lstData0.size());

                            // 创建真实好友
                            Friend.createFriend(imgUrlPath, nickName);

                            // 刷新好友列表
                            AddressBookFragment addressBookFragment = BaseFragment.getInstance(AddressBookFragment.class);
                            addressBookFragment.initFriendList();

                            // Runs after the insert, so the section becomes visible when this is
                            // the list's first row.
                            configView0();

                        } else {
                            AddFriend1 friend = AddFriend1.createFriend(imgUrlPath, nickName);
                            friend.saveHint(hint);
                            friend.saveStatus(status);
                            // Same top insert and range re-bind as the first list, for the same
                            // divider and position reasons.
                            lstData1.add(0, friend);
                            adapter1.notifyItemInserted(0);
                            adapter1.notifyItemRangeChanged(0, lstData1.size());

                            // 创建真实好友
                            Friend.createFriend(imgUrlPath, nickName);

                            // 刷新好友列表
                            AddressBookFragment addressBookFragment = BaseFragment.getInstance(AddressBookFragment.class);
                            addressBookFragment.initFriendList();

                            configView1();
                        }
                    } else {
                        if (type == 0) {
                            AddFriend0 friend = (AddFriend0) item;
                            friend.saveHeadImageUrl(imgUrlPath);
                            friend.saveName(nickName);
                            friend.saveHint(hint);
                            friend.saveStatus(status);
                            // Only the edited row rebinds, since an edit leaves every position
                            // unchanged.
                            adapter0.notifyItemChanged(position);
                        } else {
                            AddFriend1 friend = (AddFriend1) item;
                            friend.saveHeadImageUrl(imgUrlPath);
                            friend.saveName(nickName);
                            friend.saveHint(hint);
                            friend.saveStatus(status);
                            adapter1.notifyItemChanged(position);
                        }
                    }
                    holder.dismissDialog();
                });
            }

            // 申请写存储权限后选择图片
            private void requestPermissionWrite() {
                // The media selector opens only after write-storage permission is granted. A
                // denial shows a toast and leaves imgUrlPath as it was.
                AddFriendActivity.this.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new EasyPermission.PermissionResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        // 创建选择对象，并且配置属性
                        MediaSelector.ImageBuilder builder = MediaSelector.get(YGApplication.CONTEXT);
                        // 显示相机
                        builder.showCamera(true);
                        // 选择模式
                        builder.setSelectMode(0);
                        // 媒体类型
                        builder.setMediaType(1);
                        // 设置回调接口
                        builder.setListener(new MediaSelector.MediaSelectorListener() {
                            @Override
                            public void onMediaResult(List<String> paths) {
                                // Takes the first returned path as the avatar and shows it at
                                // once.
                                imgUrlPath = paths.get(0);
                                Glide.with(context)
                                        .load(imgUrlPath)
                                        .into(imgIcon);
                            }
                        });
                        // 最后跳转页面
                        builder.jump();
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.show("读写存储权限被拒绝~");
                    }
                });
            }

            // Opens PhotoSelectorActivity with request code 1001. On an OK result with data, the
            // first entry of the images extra becomes imgUrlPath and cropping starts from it.
            private void jumpToSelectPhoto() {
                AddFriendActivity.this.startActivityForResult(
                        PhotoSelectorActivity.class,
                        1001,
                        (resultCode, data) -> {
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                imgUrlPath = data.getStringArrayListExtra("images").get(0);

                                // 跳转到裁剪界面
                                jumpToClipPhoto();
                            }
                        });
            }

            private void jumpToClipPhoto() {
                // 裁剪后的保存路径
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // The file name is cut at the last / or \ and keeps that separator. For example,
                // /sdcard/DCIM/a.jpg gives /a.jpg, and the output becomes the external storage
                // path plus /DCIM/EageTechnology/cliped/a.jpg.
                String savePath = imgUrlPath.substring(
                        Math.max(imgUrlPath.lastIndexOf("/"), imgUrlPath.lastIndexOf("\\")));
                String outputPath = path + "/DCIM/EageTechnology/cliped" + savePath;

                AddFriendActivity.this.startActivityForResult(
                        ClipImageActivity.class,
                        ClipImageActivity.prepare().inputPath(imgUrlPath).outputPath(outputPath).toBundle(),
                        1002,
                        new BaseActivity.OnActivityResultItemCallBack() {
                            @Override
                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                // Only an OK result switches imgUrlPath to the cropped file.
                                // Otherwise it keeps the picked source path.
                                if (resultCode == Activity.RESULT_OK) {
                                    imgUrlPath = outputPath;
                                    Glide.with(context)
                                            .load(imgUrlPath)
                                            .into(imgIcon);
                                }
                            }
                        });
            }
        });
        easyDialog.showDialog();
    }

    // 删除对象
    private void showDeleteTipDialog(int type, Object item, int position) {
        // A null item opens no dialog.
        if (item == null) {
            return;
        }
        EasyDialog easyDialog = new EasyDialog(R.layout.dialog_wechat_add_friend_clear_friend_tips, context);
        easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
                holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
                holder.setOnClickListener(R.id.tv_delete, v -> {
                    if (type == 0) {
                        // Storage is updated by the entry's id before the list and adapter change.
                        // The list index is the position captured when the row was bound, which
                        // the range re-binds keep current.
                        AddFriend0.removeFriend(((AddFriend0) item).id);
                        lstData0.remove(position);
                        // After the removal, position == size means the removed row was the last
                        // one, and the row before it, now last, loses its divider. When the only
                        // row is removed, position is 0 and the else branch runs, so configView
                        // hides the now-empty section.
                        if (position == lstData0.size() && position != 0) {
                            adapter0.notifyItemRemoved(position);
                            adapter0.notifyItemChanged(position - 1);
                        } else {
                            configView0();
                            adapter0.notifyItemRemoved(position);
                            adapter0.notifyItemRangeChanged(position, lstData0.size() - position);
                        }
                    } else {
                        // Same removal and notify steps as the first list, against AddFriend1
                        // storage and adapter1.
                        AddFriend1.removeFriend(((AddFriend1) item).id);
                        lstData1.remove(position);
                        if (position == lstData1.size() && position != 0) {
                            adapter1.notifyItemRemoved(position);
                            adapter1.notifyItemChanged(position - 1);
                        } else {
                            configView1();
                            adapter1.notifyItemRemoved(position);
                            adapter1.notifyItemRangeChanged(position, lstData1.size() - position);
                        }
                    }
                    holder.dismissDialog();
                });
            }
        });
        // Touches outside cannot close the confirmation, so only cancel or delete end it.
        easyDialog.setAllowDismissWhenTouchOutside(false);
        easyDialog.setDialogHeight(dp2px(108));
        easyDialog.showDialog();
    }


    // 多人创建聊天
    final Object createLock = new Object();

    /**
     * Asks for a count, then issues that many random-user requests. Each successful result becomes
     * a stored request entry with status 接受 in the chosen list, plus a Friend.
     */
    public final void showMulCreateChatDialog(int type) {

        EasyDialog dialog = new EasyDialog(R.layout.dialog_wechat_chat_list_mul_create_chat, context);
        dialog.setOnBindDialogListener(holder -> {
            ClearEditTextView edtCount = holder.getView(R.id.edt_text);

            holder.setOnClickListener(
                    R.id.tv_cancel, v -> holder.dismissDialog());

            holder.setOnClickListener(
                    R.id.tv_confirm, v -> {
                        // The count must parse as an int and be at most 100. Zero or negative
                        // values pass these checks but issue no requests, so the final address
                        // book refresh never runs.
                        if (StringUtils.isEmptyT(edtCount.getText())) {
                            ToastUtils.showCenter("请输入人数个数~");
                            return;
                        }

                        int count;
                        try {
                            // Integer.valueOf throws for non-digits or values beyond int range,
                            // such as "abc" or "99999999999", and both are reported here as
                            // invalid.
                            count = Integer.valueOf(edtCount.getText().toString());
                        } catch (Exception e) {
                            ToastUtils.showCenter("请输入合法的人数个数~");
                            return;
                        }

                        if (count > 100) {
                            ToastUtils.showCenter("请不要超过100人数~");
                            return;
                        }

                        showDialog();

                        // Requests are issued from a pool thread. Each successful result appends
                        // to the end of the chosen list, so generated entries follow the existing
                        // rows, unlike manual adds, which go to the top. Each batch counts its own
                        // results, so a batch started while another's still arrive keeps its count.
                        int[] createCount = {0};
                        ThreadPoolProvider.getFixedThreadPool().execute(() -> {
                            // Holding createLock makes a batch's loop wait until any earlier
                            // batch's loop has finished issuing its calls.
                            synchronized (createLock) {
                                for (int idx = 0; idx < count; idx++) {
                                    ApiProvider.getInstance().getRandomUserInfo(
                                            new EasyListener() {
                                                @Override
                                                public void onSuccess(int code, Object object) {
                                                    ESONObject eonObject = ESONObject.getESONObject(object);
                                                    ESONArray array = ESONArray.getESONArray(eonObject.getJSONValue("data", new JSONArray()));
                                                    ESONObject item = ESONObject.getESONObject(array.getArrayValue(0, new JSONObject()));
                                                    String head = item.getJSONValue("head", "");
                                                    String name = item.getJSONValue("name", "");
                                                    // Generated entries get a fixed hint and the 接受
                                                    // status, so each shows a tappable status label.
                                                    if (type == 0) {
                                                        AddFriend0 friend = AddFriend0.createFriend(head, name);
                                                        friend.saveHint("请求添加你为朋友");
                                                        friend.saveStatus("接受");
                                                        lstData0.add(friend);

                                                        // 创建真实好友
                                                        Friend.createFriend(head, name);

                                                        // A full refresh per result keeps dividers correct,
                                                        // because the former last row gains a divider when a
                                                        // row is appended after it.
                                                        adapter0.notifyDataSetChanged();

                                                        configView0();
                                                    } else {
                                                        AddFriend1 friend = AddFriend1.createFriend(head, name);
                                                        friend.saveHint("请求添加你为朋友");
                                                        friend.saveStatus("接受");
                                                        lstData1.add(friend);

                                                        // 创建真实好友
                                                        Friend.createFriend(head, name);

                                                        adapter1.notifyDataSetChanged();

                                                        configView1();
                                                    }
                                                    // 全部创建完成后刷新好友列表
                                                    // The address book refresh waits for the last
                                                    // successful callback. If any request in the batch
                                                    // never reaches onSuccess, the refresh does not run
                                                    // for that batch.
                                                    if (++createCount[0] == count) {
                                                        AddressBookFragment addressBookFragment = BaseFragment.getInstance(AddressBookFragment.class);
                                                        addressBookFragment.initFriendList();
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        });

                        // The input dialog closes right away while the requests go on from the
                        // pool thread.
                        holder.dismissDialog();
                    });
        });
        dialog.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning initView here re-reads both lists from storage and recreates the adapters, so
        // the screen shows the current stored state each time it returns. It also sets instance
        // again.
        initView();
    }
}
