/*
 * Lets the user give a case a title and up to nine images, then saves it through ApiProvider.
 * initView reads any existing id, title and image list from the launching intent, wires the close
 * and finish buttons, and draws the image grid. initPhotoPicker rebuilds that grid from lstPaths
 * after every change. Tapping the add cell picks a photo, uploads it and appends the returned
 * path, and a long press on an image removes it. Submitting sends the update call when an id was
 * supplied and the add call otherwise, then returns RESULT_OK.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.BusinessCard;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RTextView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class AddCaseActivity extends BaseActivity {
    /**
     * Identifier of the case being edited. initView replaces it with the "id" extra, which is null
     * when the intent carries none, and that null picks the add request over the update request.
     */
    public String productId="";
    public   String name="";
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_finish)
    RTextView tvFinish;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;

    /**
     * Image paths shown in the grid and sent on submit. Entries come from the "details" extra or
     * from upload responses.
     */
    List<String> lstPaths = new ArrayList<>();
    List<String> details = new ArrayList<>();

    @Override
    public void initView() {
        productId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        edtName.setText(name);
        details = getIntent().getStringArrayListExtra("details");
        // The list only replaces the empty default when the caller passes one, so a new case
        // starts with no images.
        if (details!=null){
            lstPaths=details;

        }
        // Both the left image and the right text close the screen without sending anything.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCaseActivity.this.finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCaseActivity.this.finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both checks run before any request. An empty title or an empty image list stops
                // with a toast, and nothing is sent.
                if ("".equals(edtName.getText().toString()))
                {
                    ToastUtils.showCenter("案例标题不能为空");
                    return;
                }
                if (lstPaths.size() == 0)
                {
                    ToastUtils.showCenter("请添加案例图片");
                    return;
                }

                // A non-null id means an existing case, which is updated with the title and the
                // full path list. Otherwise a new case is created from the same fields. Either
                // success reports RESULT_OK to the caller before closing.
                if (productId!=null){
                    ApiProvider.getInstance().getupDateCase(new EasyListener()
                    {
                        @Override
                        public void onSuccess(int code, Object result) {
                            ToastUtils.showCenter("更新案例成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, productId, edtName.getText().toString(), lstPaths);

                }else {
                    ApiProvider.getInstance().getmyAddCase(new EasyListener()
                    {
                        @Override
                        public void onSuccess(int code, Object result) {
                            ToastUtils.showCenter("添加案例成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, edtName.getText().toString(), lstPaths);
                }

            }
        });




        initPhotoPicker();
    }



    /**
     * Throws away all rows and rebuilds them, so it must run again after each change to lstPaths.
     */
    final void initPhotoPicker() {
        llPhotos.removeAllViews();

        // The grid needs one cell per image plus one add cell, capped at nine. With 4 images,
        // totalCount is 5 and rowCount is 5/3 plus 1 for the remainder, giving 2 rows. With 9
        // images the cap leaves no add cell.
        int totalCount = Math.min(9, lstPaths.size() + 1);
        int rowCount = totalCount / 3 + (totalCount % 3 == 0 ? 0 : 1);

        for (int i = 0; i < rowCount; i++) {
            LinearLayout llRow = new LinearLayout(context) {{
                setOrientation(HORIZONTAL);
            }};
            // The first height guess is a third of the screen width less margins. The layout
            // listener below then makes each cell square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (SCREEN_WIDTH - dp2px(28)) / 3);
            params.weight = 1;
            params.setMargins(dp2px(2), dp2px(2), dp2px(2), dp2px(2));

            // Every row always holds three cells; cells past the add button stay invisible
            for (int j = i * 3; j < (i + 1) * 3; j++) {
                ImageView img = new ImageView(context);
                // Indexes at or past the list size get the add icon and picker. Only the one equal
                // to the size is left visible further down.
                if (j >= lstPaths.size()) {
                    img.setImageResource(R.drawable.icon_add_product_two);
                    img.setOnClickListener(v -> {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                new EasyPermission.PermissionResultListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // Request code 1002 opens the photo selector. When it
                                        // returns RESULT_OK, only the first path in its "images"
                                        // list is uploaded.
                                        startActivityForResult(PhotoSelectorActivity.class, 1002, new OnActivityResultItemCallBack() {
                                            @Override
                                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                                if (resultCode == RESULT_OK) {

                                                    ApiProvider.getInstance().uploadFile(new EasyListener() {
                                                        @Override
                                                        public void onSuccess(int code, Object result) {
                                                            // The upload reply's "data" array holds the stored
                                                            // path at index 0. If that array is missing, an
                                                            // empty one is used and the default value is
                                                            // appended; the grid is then redrawn.
                                                            ESONArray jsonArray = new ESONArray(new ESONObject(result)
                                                                .getJSONValue("data", new JSONArray()));

                                                            lstPaths.add(jsonArray.getArrayValue(0, ""));

                                                            initPhotoPicker();
                                                        }
                                                    }, data.getStringArrayListExtra("images")
                                                        .get(0));
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        ToastUtils.showCenter("权限被拒绝~");
                                    }
                                });
                    });

                } else {
                    Glide.with(context).load(lstPaths.get(j)).into(img);
                    // Copies the index for the lambda. A long press removes that image and
                    // redraws, so later images shift one cell left.
                    int pPosition = j;
                    img.setOnLongClickListener(v -> {
                        lstPaths.remove(pPosition);
                        initPhotoPicker();
                        return true;
                    });
                }

                img.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Sets the height to the measured width after each layout, so every cell
                        // stays square whatever width the row weight gives it.
                        img.getLayoutParams().height = img.getMeasuredWidth();
                        img.setLayoutParams(img.getLayoutParams());
                    }
                });
                // The add icon is stretched to fill its cell, while photos are cropped to the
                // square.
                img.setScaleType(j == lstPaths.size() ?
                        ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
                // Cells after the add cell are invisible rather than gone, so the last row still
                // splits into three equal slots.
                img.setVisibility(j <= lstPaths.size() ? View.VISIBLE : View.INVISIBLE);
                llRow.addView(img, params);
            }

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(dp2px(8), dp2px(2), dp2px(8), dp2px(2));
            llPhotos.addView(llRow, rowParams);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_case;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
