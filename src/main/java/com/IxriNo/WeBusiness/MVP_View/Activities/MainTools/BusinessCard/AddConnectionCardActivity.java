/*
 * Lets the user create a new business card or edit their existing one: it loads either the
 * selectable tag list or the saved card, collects an uploaded avatar, up to three uploaded photos
 * and the chosen tags, then validates the form and submits it. initView wires every listener and
 * network call. The tag grid adapter reads and changes lstTagIds, and initPhotoPicker rebuilds the
 * photo row from lstPaths after each add or remove. The finish button sends both lists together
 * with the text fields.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.BusinessCard;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class AddConnectionCardActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_finish)
    RTextView tvFinish;

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_wechat_number)
    EditText edtWeChatNumber;
    @BindView(R.id.edt_team)
    EditText edtTeam;
    @BindView(R.id.edt_qq_number)
    EditText edtQQ;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_description)
    EditText edtDescription;

    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;

    /**
     * Read from the createCard intent extra in initView: true loads the tag list for a new card,
     * false loads the user's existing card into the form.
     */
    public boolean isCreateCard = false;
    /**
     * Form values, filled from the server in edit mode and overwritten from the EditTexts as the
     * finish button validates them. head is set only by an avatar upload or the server response,
     * never from a text field.
     */
    public String nickname = "";
    public String team = "";
    public String head = "";
    public String weixin = "";
    public String phone = "";
    public String qq = "";
    public String description = "";
    /**
     * URLs of uploaded or server-provided photos in display order; initPhotoPicker maps cell
     * indexes onto it and the submit call sends it.
     */
    List<String> lstPaths = new ArrayList<>();
    /**
     * Ids of the selected tags. An empty list blocks submission, and deselecting removes every
     * matching entry.
     */
    List<Integer> lstTagIds = new ArrayList<>();
    EasyAdapter adapter;
    /**
     * Tag objects shown by adapter; both load paths append here and then notify adapter.
     */
    private List<ESONObject> classList = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_connection_card;
    }

    @Override
    public void initView() {
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with request code 1001, uploads the first selected path and
                // takes the first element of the response's data array as the avatar URL; a
                // cancelled pick leaves head unchanged.
                startActivityForResult(PhotoSelectorActivity.class, 1001, new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            ApiProvider.getInstance().uploadFile(new EasyListener() {
                                @Override
                                public void onSuccess(int code, Object o) {
                                    ESONArray array = new ESONArray(new ESONObject(o).getJSONValue("data", new JSONArray()));
                                    head = array.getArrayValue(0, "");

                                    Glide.with(context).load(head).into(imgHead);
                                }
                            }, data.getStringArrayListExtra("images").get(0));
                        }
                    }
                });
            }
        });

        isCreateCard = getIntent().getBooleanExtra("createCard", false);
        if (isCreateCard) {
            ApiProvider.getInstance().getVCardTagsList((code, o) -> {
                try {
                    showCreateRecycle(o);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } else {
            ApiProvider.getInstance().getMyVCardInfo(new EasyListener() {
                @Override
                public void onSuccess(int code, Object o) {
                    // Missing keys fall back to empty strings or arrays, so an empty card leaves
                    // the form blank and the photo row empty.
                    ESONObject object = new ESONObject(new ESONObject(o).getJSONValue("data", new JSONObject()));
                    nickname = object.getJSONValue("nickname", "");
                    team = object.getJSONValue("team", "");
                    head = object.getJSONValue("head", "");
                    weixin = object.getJSONValue("weixin", "");
                    phone = object.getJSONValue("phone", "");
                    qq = object.getJSONValue("qq", "");
                    description = object.getJSONValue("description", "");
                    JSONArray lstpics = new ESONArray(object.getJSONValue("pics", new JSONArray()));
                    JSONArray lstTagsCheck = new ESONArray(object.getJSONValue("tagsCheck", new JSONArray()));
                    // Each pic is stored through String.valueOf; a failing read is only logged and
                    // that pic is skipped.
                    for (int i = 0; i < lstpics.length(); i++) {
                        try {
                            lstPaths.add(String.valueOf(lstpics.get(i)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    edtName.setText(nickname);
                    edtTeam.setText(team);
                    edtWeChatNumber.setText(weixin);
                    edtPhone.setText(phone);
                    edtQQ.setText(qq);
                    edtDescription.setText(description);

                    // Draws the avatar with corners rounded by 10 pixels.
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
                    Glide.with(context).load(head).apply(requestOptions).into(imgHead);

                    // Tags the server marks as checked start out selected: their ids go into
                    // lstTagIds once, here, and count toward the one-tag minimum.
                    for (int i = 0; i < lstTagsCheck.length(); i++) {
                        try {
                            ESONObject tag = new ESONObject(lstTagsCheck.get(i));
                            classList.add(tag);
                            if (tag.getJSONValue("isCheck", false)) lstTagIds.add(Integer.valueOf(tag.getJSONValue("id", "")));
                            // adapter is assigned further down in initView; this callback depends
                            // on that assignment having run before the response arrives.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Redraws the photo row now that lstPaths holds the server's pics.
                    initPhotoPicker();
                }
            });
        }

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first failure with a toast: name,
                // avatar, WeChat id and description are required; team, phone and QQ may be empty;
                // at least one tag must be selected. Each value is copied into its String field as
                // it passes.
                if ("".equals(edtName.getText().toString())) {
                    ToastUtils.showCenter("个人昵称不能为空");
                    return;
                } else nickname = edtName.getText().toString();
                if ("".equals(edtTeam.getText().toString())) {
                    team = "";
                } else team = edtTeam.getText().toString();
                if ("".equals(head)) {
                    ToastUtils.showCenter("头像不能为空");
                    return;
                }
                if ("".equals(edtWeChatNumber.getText().toString())) {
                    ToastUtils.showCenter("微信号不能为空");
                    return;
                } else weixin = edtWeChatNumber.getText().toString();
                if ("".equals(edtDescription.getText().toString())) {
                    ToastUtils.showCenter("个人简介不能为空");
                    return;
                } else description = edtDescription.getText().toString();
                if ("".equals(edtPhone.getText().toString())) {
                    phone = "";
                } else phone = edtPhone.getText().toString();
                if ("".equals(edtQQ.getText().toString())) {
                    qq = "";
                } else qq = edtQQ.getText().toString();
                if (lstTagIds.size() == 0) {
                    ToastUtils.showCenter("请选择分类");
                    return;
                }
                // Only on success does the activity report RESULT_OK to its caller and close.
                ApiProvider.getInstance().getSubmitVCardInfo(new EasyListener() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        ToastUtils.showCenter("编辑名片成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }, nickname, head, team, weixin, phone, qq, description, lstPaths, lstTagIds);
            }
        });


        // Each cell shows a tag name; tapping it toggles the tag's id in lstTagIds and repaints
        // only that cell.
        adapter = new EasyAdapter<ESONObject>(context, R.layout.item_add_connection_card_tags, classList, new EasyAdapter.IEasyAdapter<ESONObject>() {
            @Override
            public void convert(EasyViewHolder holder, ESONObject data, int positon, Broccoli broccoli) {
                holder.setText(R.id.tv_tag, data.getJSONValue("name", ""));
                // A tag is highlighted while its id is in lstTagIds, whichever tag the holder
                // showed before.
                holder.setBackgroundRes(R.id.tv_tag, lstTagIds.contains(Integer.valueOf(data.getJSONValue("id", "")))
                        ? R.drawable.bg_gray_circle_add_card_check : R.drawable.bg_gray_circle_add_card);
                holder.getView(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lstTagIds.contains(Integer.valueOf(data.getJSONValue("id", "")))) {
                            lstTagIds.add(Integer.valueOf(data.getJSONValue("id", "")));
                            holder.setBackgroundRes(R.id.tv_tag, R.drawable.bg_gray_circle_add_card_check);
                        } else {
                            // Stepping i back after each removal keeps adjacent duplicates from
                            // being skipped, so every copy of the id is removed.
                            for (int i = 0; i < lstTagIds.size(); i++) {
                                if (lstTagIds.get(i).equals(Integer.valueOf(data.getJSONValue("id", "")))) {
                                    lstTagIds.remove(i--);
                                }
                            }
                            holder.setBackgroundRes(R.id.tv_tag, R.drawable.bg_gray_circle_add_card);

                        }
                    }
                });
            }
        });
        // Four tags per row.
        GridLayoutManager gridmanager = new GridLayoutManager(context, 4);
        mRecyclerView.setLayoutManager(gridmanager);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // With no photos yet, this draws one row holding only the add button.
        initPhotoPicker();
    }

    /**
     * Create-mode loader: appends each element of the response's data array to classList, and an
     * element that is not an object becomes an empty object through the default. getJSONArray
     * throws when data is absent, and the caller only logs that.
     */
    private void showCreateRecycle(Object o) throws JSONException {
        ESONObject object = new ESONObject(o);
        ESONArray array = new ESONArray(object.getJSONArray("data"));
        for (int i = 0; i < array.length(); i++) {
            classList.add(new ESONObject(array.getArrayValue(i, new JSONObject())));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasTitleBar() {
        // No base title bar; img_left and tv_right both close the screen instead.
        return false;
    }

    /**
     * Rebuilds llPhotos from scratch. numPhoto = min(3, photos + 1) and numLine = ceil(numPhoto /
     * 3), which always comes to one row. For example, two photos give numPhoto 3: cells 0 and 1
     * show the photos and cell 2 shows the add button. Three photos fill all three cells and leave
     * no add button. Paths past index 2 are not shown.
     */
    final void initPhotoPicker() {
        llPhotos.removeAllViews();
        int numPhoto = Math.min(3, lstPaths.size() + 1);
        int numLine = numPhoto / 3 + (numPhoto % 3 == 0 ? 0 : 1);
        for (int i = 0; i < numLine; i++) {
            LinearLayout rowLayout = new LinearLayout(context) {{
                setOrientation(HORIZONTAL);
            }};
            // Cells share the row with weight 1. The starting height is a third of the screen
            // width minus 28dp, and the layout listener below replaces it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (SCREEN_WIDTH - dp2px(28)) / 3);
            params.weight = 1;
            params.setMargins(dp2px(2), dp2px(2), dp2px(2), dp2px(2));
            // Every row holds three cells; cells past the add button stay invisible to keep the widths equal
            for (int j = 3 * i, k = 3 * i + 3; j < k; j++) {
                ImageView img = new ImageView(context);
                // The index equal to the photo count is the add button; higher indexes get the
                // same image but are hidden further down.
                if (j >= lstPaths.size()) {
                    img.setImageResource(R.drawable.icon_add_product);
                    // Asks for storage permission before opening the picker with request code
                    // 1002. The uploaded file's URL is appended and the row rebuilt, so the add
                    // button moves one cell to the right.
                    img.setOnClickListener(v -> requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            new EasyPermission.PermissionResultListener() {
                                @Override
                                public void onPermissionGranted() {
                                    AddConnectionCardActivity.this.startActivityForResult(PhotoSelectorActivity.class, 1002, new OnActivityResultItemCallBack() {
                                        @Override
                                        public void OnActivityRequestResult(int resultCode, Intent data) {
                                            if (resultCode == RESULT_OK) {
                                                ApiProvider.getInstance().uploadFile(new EasyListener() {
                                                    @Override
                                                    public void onSuccess(int code, Object o) {
                                                        ESONArray array = new ESONArray(new ESONObject(o).getJSONValue("data", new JSONArray()));
                                                        lstPaths.add(array.getArrayValue(0, ""));

                                                        initPhotoPicker();
                                                    }
                                                }, data.getStringArrayListExtra("images").get(0));
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onPermissionDenied() {
                                    ToastUtils.showCenter("权限被拒绝~");
                                }
                            }));

                } else {
                    Glide.with(context)
                            .load(lstPaths.get(j))
                            .into(img);
                    // Copies j for the lambda, because the loop variable is not effectively final.
                    int finalJ = j;
                    // A long press removes this photo by index and rebuilds the row, which
                    // reindexes every remaining cell.
                    img.setOnLongClickListener(v -> {
                        lstPaths.remove(finalJ);
                        initPhotoPicker();
                        return true;
                    });
                }


                img.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Sets the height equal to the measured width so each cell is square.
                        img.getLayoutParams().height = img.getMeasuredWidth();
                        img.setLayoutParams(img.getLayoutParams());
                    }
                });
                // The add icon stretches to fill its cell, while photos are cropped to the square.
                img.setScaleType(j == lstPaths.size() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
                img.setVisibility(j <= lstPaths.size() ? View.VISIBLE : View.INVISIBLE);
                rowLayout.addView(img, params);
            }
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vParams.setMargins(dp2px(8), dp2px(2), dp2px(8), dp2px(2));
            llPhotos.addView(rowLayout, vParams);
        }
    }
}
