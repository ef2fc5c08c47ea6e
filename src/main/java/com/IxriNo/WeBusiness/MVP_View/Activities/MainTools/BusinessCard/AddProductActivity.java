/*
 * Lets the user enter or edit a product: a name, a description, a price, an optional subtitle and
 * market price, a QR image and two grids of uploaded pictures. initView reads any existing values
 * from the launching Intent, fills the inputs, wires the toggles and buttons, and then builds both
 * grids. Each picture is chosen through PhotoSelectorActivity and uploaded through ApiProvider.
 * The returned URL is appended to lstPaths (main grid, at most six cells) or lstTwoPaths (detail
 * grid, at most nine), and the grid is then rebuilt from that list. The finish button validates
 * the inputs, sends an update or an add request, and on success returns RESULT_OK to the caller.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.BusinessCard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class AddProductActivity extends BaseActivity {

    /**
     * After initView this holds the "id" extra, which is null when the Intent has none. The finish
     * handler chooses update for any non-null value, including an empty string, and add only for
     * null.
     */
    public String productId = "";

    @BindView(R.id.img_left)
    ImageView imgLeft;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;

    @BindView(R.id.ll_photos_two)
    LinearLayout llTwoPhotos;

    public String name = "";

    @BindView(R.id.edt_name)
    EditText edtName;

    public String description = "";

    @BindView(R.id.edt_product_describe)
    EditText edtProductDescribe;

    public String price = "";

    @BindView(R.id.edt_price)
    EditText edtPrice;

    /**
     * Toggle icon for the market price. Its drawable and the visibility of edtMarketPrice follow
     * isMarketPrice.
     */
    @BindView(R.id.img_marketPrice)
    ImageView imgIsMarketPrice;

    public String subtitle = "";

    @BindView(R.id.edt_subtitle)
    EditText edtSubtitle;

    /**
     * Shows strQrCode. Tapping it picks and uploads a replacement image.
     */
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;

    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;

    @BindView(R.id.edt_marketPrice)
    EditText edtMarketPrice;

    @BindView(R.id.tv_finish)
    RTextView tvFinish;

    public String marketPrice = "";

    public String strQrCode = "";

    /**
     * 1 while the market price input is shown, 0 while it is hidden. It is sent to the server
     * through String.valueOf, so the request carries "0" or "1".
     */
    public int isMarketPrice = 0;

    /**
     * 1 shows the subtitle input and 0 hides it. It is never sent to the server. The subtitle text
     * goes out whether or not its input is visible.
     */
    public int isHaveSubtitle = 0;

    /* 主图 */
    List<String> lstPaths = new ArrayList<>();

    /* 详情图 */
    List<String> lstTwoPaths = new ArrayList<>();

    /* 轮播图 */
    List<String> banners = new ArrayList<>();

    /* 详情图 */
    List<String> details = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_product;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {

        // Any extra may be absent. Missing string extras come back as null rather than "", so the
        // !"".equals checks below pass for them. The two int flags default to 0.
        productId = getIntent().getStringExtra("id");

        name = getIntent().getStringExtra("name");
        subtitle = getIntent().getStringExtra("subtitle");
        description = getIntent().getStringExtra("description");
        price = getIntent().getStringExtra("price");
        marketPrice = getIntent().getStringExtra("marketPrice");
        isMarketPrice = getIntent().getIntExtra("isMarketPrice", 0);
        isHaveSubtitle = getIntent().getIntExtra("isHaveSubtitle", 0);
        // getStringArrayListExtra returns null when the key is missing. The null checks below
        // handle that by keeping the empty lists created at declaration.
        banners = getIntent().getStringArrayListExtra("banners");
        details = getIntent().getStringArrayListExtra("details");
        strQrCode = getIntent().getStringExtra("qrCode");

        if (null != banners) {
            // The grid list becomes the same list object that came from the Intent, so later adds
            // and removals change banners too.
            lstPaths = banners;
        }

        if (null != details) {
            lstTwoPaths = details;
        }

        if (!"".equals(name)) {
            edtName.setText(name);
        }

        if (!"".equals(subtitle)) {
            edtSubtitle.setText(subtitle);
        }

        if (!"".equals(description)) {
            edtProductDescribe.setText(description);
        }

        if (!"".equals(price)) {
            edtPrice.setText(price);
        }

        if (!"".equals(marketPrice)) {
            edtMarketPrice.setText(marketPrice);
        }

        if (!"".equals(strQrCode)) {
            Glide.with(context).load(strQrCode).into(imgQrCode);
        }

        // Only 0 and 1 are handled here. Any other value leaves the icon and the input's
        // visibility as the layout defines them.
        if (isMarketPrice == 0) {
            Glide.with(context).load(R.drawable.icon_btn_add_product).into(imgIsMarketPrice);
            edtMarketPrice.setVisibility(View.GONE);
        } else if (isMarketPrice == 1) {
            Glide.with(context).load(R.drawable.icon_btn_add_product_select).into(imgIsMarketPrice);
            edtMarketPrice.setVisibility(View.VISIBLE);
        }

        if (isHaveSubtitle == 0) {
            Glide.with(context).load(R.drawable.icon_btn_add_product).into(imgSubtitle);
            edtSubtitle.setVisibility(View.GONE);
        } else if (isHaveSubtitle == 1) {
            Glide.with(context).load(R.drawable.icon_btn_add_product_select).into(imgSubtitle);
            edtSubtitle.setVisibility(View.VISIBLE);
        }

        // The left icon and the right text both close the screen without sending anything.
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

        imgIsMarketPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 switches to the shown state, including an unexpected one
                // from the Intent.
                if (isMarketPrice == 1) {
                    isMarketPrice = 0;
                    Glide.with(context).load(R.drawable.icon_btn_add_product).into(imgIsMarketPrice);
                    edtMarketPrice.setVisibility(View.GONE);
                } else {
                    isMarketPrice = 1;
                    Glide.with(context).load(R.drawable.icon_btn_add_product_select).into(imgIsMarketPrice);
                    edtMarketPrice.setVisibility(View.VISIBLE);
                }
            }
        });

        imgQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //弹出图片选择器
                startActivityForResult(PhotoSelectorActivity.class, 1001, new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {

                            // Only the first selected path is uploaded. The response's "data"
                            // array is read, and its first element becomes strQrCode; if that
                            // array is empty or missing, strQrCode becomes "".
                            ApiProvider.getInstance().uploadFile(new EasyListener() {
                                @Override
                                public void onSuccess(int requestId, Object response) {
                                    JSONArray url = new ESONObject(response).getJSONValue("data", new JSONArray());
                                    ESONArray jsonBannerList = new ESONArray(url);

                                    strQrCode = jsonBannerList.getArrayValue(0, "");

                                    Glide.with(context).load(strQrCode).into(imgQrCode);
                                }
                            }, data.getStringArrayListExtra("images").get(0));
                        }
                    }
                });
            }
        });

        imgSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the market price toggle, this one ignores values other than 0 and 1. Such
                // a value leaves the input unchanged on every tap.
                if (isHaveSubtitle == 0) {
                    isHaveSubtitle = 1;
                    Glide.with(context).load(R.drawable.icon_btn_add_product_select).into(imgSubtitle);
                    edtSubtitle.setVisibility(View.VISIBLE);
                } else if (isHaveSubtitle == 1) {
                    isHaveSubtitle = 0;
                    Glide.with(context).load(R.drawable.icon_btn_add_product).into(imgSubtitle);
                    edtSubtitle.setVisibility(View.GONE);
                }
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks stop at the first failure, in this order: name, description, price,
                // detail pictures, main pictures. One tap shows at most one toast. Subtitle,
                // market price and QR code are not required.
                if ("".equals(edtName.getText().toString())) {
                    ToastUtils.showCenter("产品名称不能为空");
                    return;
                }

                if ("".equals(edtProductDescribe.getText().toString())) {
                    ToastUtils.showCenter("商品描述不能为空");
                    return;
                }

                if ("".equals(edtPrice.getText().toString())) {
                    ToastUtils.showCenter("商品价格不能为空");
                    return;
                }

                if (lstTwoPaths.isEmpty()) {
                    ToastUtils.showCenter("商品详情图不能为空");
                    return;
                }

                if (lstPaths.isEmpty()) {
                    ToastUtils.showCenter("商品主图不能为空");
                    return;
                }

                // Both requests carry the same fields; the update also puts productId in front.
                // The subtitle and market price texts are sent even when their inputs are hidden.
                if (null != productId) {
                    ApiProvider.getInstance().getUpdateProduct(new EasyListener() {
                        @Override
                        public void onSuccess(int requestId, Object response) {
                            ToastUtils.showCenter("更新产品成功");
                            // The caller receives RESULT_OK. finish is called only from onSuccess.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, productId, edtName.getText().toString(), edtSubtitle.getText().toString(), edtProductDescribe.getText().toString(),
                            strQrCode, lstPaths, edtPrice.getText().toString(), String.valueOf(isMarketPrice), edtMarketPrice.getText().toString(), lstTwoPaths);

                } else {
                    ApiProvider.getInstance().getmyAddProduct(new EasyListener() {
                        @Override
                        public void onSuccess(int requestId, Object response) {
                            ToastUtils.showCenter("添加产品成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, edtName.getText().toString(), edtSubtitle.getText().toString(), edtProductDescribe.getText().toString(),
                            strQrCode, lstPaths, edtPrice.getText().toString(), String.valueOf(isMarketPrice), edtMarketPrice.getText().toString(), lstTwoPaths);
                }

            }
        });

        // Both grids are built after the lists have been replaced from the Intent, so existing
        // pictures show at once.
        initPhotoPicker();
        initPhotoTwoPicker();

    }

    /*图片九宫格布局*/
    final void initPhotoTwoPicker() {

        // The grid is rebuilt from scratch each time. Every add and every long-press removal calls
        // this again instead of editing single views.
        llTwoPhotos.removeAllViews();

        //计算要执行几次循环
        int pictureCount = Math.min(9, lstTwoPaths.size() + 1);
        //创建外层循环的个数
        int layerCount = pictureCount / 3 + ((pictureCount % 3 == 0) ? 0 : 1);

        for (int layerIndex = 0; layerIndex < layerCount; layerIndex++) {
            LinearLayout layout = new LinearLayout(context) {{
                setOrientation(HORIZONTAL);
            }};

            //定义图片布局
            LinearLayout.LayoutParams imageViewLp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (BaseActivity.SCREEN_WIDTH - dp2px(28)) / 3);

            // Width MATCH_PARENT with weight 1 splits each row into three equal columns. The
            // starting height subtracts the row's 8dp side margins plus 2dp on each side of three
            // cells, 16 + 12 = 28dp, and gives each cell a third of what remains.
            imageViewLp.weight = 1;
            imageViewLp.setMargins(dp2px(2), dp2px(2), dp2px(2), dp2px(2));

            // Each row always gets three cells, so the last row is padded. With 4 pictures,
            // positions 0 to 5 are created: 4 is the add cell and 5 is a hidden spacer.
            int childCount = layerIndex * 3 + 3;

            for (int pos = layerIndex * 3; pos < childCount; pos++) {

                ImageView img = new ImageView(context);

                // Every position at or past the end of the list gets the add behavior, but only
                // the one equal to the list size stays visible.
                if (pos >= lstTwoPaths.size()) {
                    img.setImageResource(R.drawable.icon_add_product_two);
                    // The storage permission is requested on each tap before the picker opens. If
                    // it is denied, only a toast is shown.
                    img.setOnClickListener(v -> requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new EasyPermission.PermissionResultListener() {

                        //获取权限成功时
                        @Override
                        public void onPermissionGranted() {

                            /* 弹出图片选择器 */
                            startActivityForResult(PhotoSelectorActivity.class, 1002, new OnActivityResultItemCallBack() {
                                @Override
                                public void OnActivityRequestResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        ApiProvider.getInstance().uploadFile(new EasyListener() {
                                            @Override
                                            public void onSuccess(int requestId, Object response) {
                                                JSONArray url = new ESONObject(response).getJSONValue("data", new JSONArray());
                                                ESONArray lstImage = new ESONArray(url);

                                                // The uploaded URL, or "" when the response has no
                                                // data, is appended. It appears as the last picture,
                                                // and the add cell moves one step right.
                                                lstTwoPaths.add(lstImage.getArrayValue(0, ""));
                                                initPhotoTwoPicker();
                                            }
                                        }, data.getStringArrayListExtra("images").get(0));
                                    }
                                }
                            });
                        }

                        //权限被拒绝时
                        @Override
                        public void onPermissionDenied() {
                            ToastUtils.showCenter("权限被拒绝~");
                        }
                    }));
                } else {
                    Glide.with(context).load(lstTwoPaths.get(pos)).into(img);
                    // pos changes as the loop runs, so the lambda captures a local copy of it.
                    int index = pos;
                    img.setOnLongClickListener(v -> {
                        // Removes the picture at the captured position and rebuilds the grid.
                        // Later cells therefore get fresh indices instead of keeping shifted ones.
                        lstTwoPaths.remove(index);
                        initPhotoTwoPicker();
                        return true;
                    });
                }

                //设置宽高相等的布局参数，让ImageView是一个正方形
                img.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // After layout, the height is set to the measured width, so each cell ends
                        // up square whatever the starting height was.
                        img.getLayoutParams().height = img.getMeasuredWidth();
                        img.setLayoutParams(img.getLayoutParams());
                    }
                });
                // The add cell stretches its icon to fit the cell. Pictures are cropped to fill
                // their square.
                img.setScaleType(pos == lstTwoPaths.size() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
                // Spacers past the add cell are INVISIBLE rather than GONE. They still take their
                // third of the row, which keeps the columns aligned.
                img.setVisibility(pos <= lstTwoPaths.size() ? View.VISIBLE : View.INVISIBLE);

                layout.addView(img, imageViewLp);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 8dp side margins here are part of the 28dp subtracted in the cell height above.
            lp.setMargins(dp2px(8), dp2px(2), dp2px(8), dp2px(2));

            llTwoPhotos.addView(layout, lp);
        }
    }

    /*图片九宫格布局*/
    final void initPhotoPicker() {

        // Works the same as initPhotoTwoPicker, but uses lstPaths, a different add icon, and a cap
        // of six cells, which is at most two rows.
        llPhotos.removeAllViews();

        //计算要执行几次循环
        int pictureCount = Math.min(6, lstPaths.size() + 1);
        //创建外层循环的个数
        int layerCount = pictureCount / 3 + ((pictureCount % 3 == 0) ? 0 : 1);

        for (int layerIndex = 0; layerIndex < layerCount; layerIndex++) {
            LinearLayout layout = new LinearLayout(context) {{
                setOrientation(HORIZONTAL);
            }};

            //定义图片布局
            LinearLayout.LayoutParams imageViewLp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (BaseActivity.SCREEN_WIDTH - dp2px(28)) / 3);

            imageViewLp.weight = 1;
            imageViewLp.setMargins(dp2px(2), dp2px(2), dp2px(2), dp2px(2));

            int childCount = layerIndex * 3 + 3;


            for (int pos = layerIndex * 3; pos < childCount; pos++) {

                ImageView img = new ImageView(context);

                // Positions past the end take the add role; as in the detail grid, only the one
                // equal to the list size stays visible.
                if (pos >= lstPaths.size()) {
                    img.setImageResource(R.drawable.icon_add_product);
                    img.setOnClickListener(v -> requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new EasyPermission.PermissionResultListener() {

                        //获取权限成功时
                        @Override
                        public void onPermissionGranted() {

                            /* 弹出图片选择器 */
                            startActivityForResult(PhotoSelectorActivity.class, 1002, new OnActivityResultItemCallBack() {
                                @Override
                                public void OnActivityRequestResult(int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        ApiProvider.getInstance().uploadFile(new EasyListener() {
                                            @Override
                                            public void onSuccess(int requestId, Object response) {
                                                JSONArray url = new ESONObject(response).getJSONValue("data", new JSONArray());
                                                ESONArray lstImage = new ESONArray(url);

                                                // The first URL from the upload response, or "", is
                                                // appended, and the grid is rebuilt so the new
                                                // picture and the shifted add cell show.
                                                lstPaths.add(lstImage.getArrayValue(0, ""));
                                                initPhotoPicker();
                                            }
                                        }, data.getStringArrayListExtra("images").get(0));
                                    }
                                }
                            });
                        }

                        //权限被拒绝时
                        @Override
                        public void onPermissionDenied() {
                            ToastUtils.showCenter("权限被拒绝~");
                        }
                    }));
                } else {
                    Glide.with(context).load(lstPaths.get(pos)).into(img);
                    // Captures the loop position for the long-press lambda below.
                    int index = pos;
                    img.setOnLongClickListener(v -> {
                        // Long-press deletes this main picture and redraws the grid. With 6
                        // pictures this brings the add cell back in the freed sixth place.
                        lstPaths.remove(index);
                        initPhotoPicker();
                        return true;
                    });
                }

                //设置宽高相等的布局参数，让ImageView是一个正方形
                img.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        img.getLayoutParams().height = img.getMeasuredWidth();
                        img.setLayoutParams(img.getLayoutParams());
                    }
                });
                img.setScaleType(pos == lstPaths.size() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
                // Positions after the add cell are invisible padding that keeps three equal
                // columns in the last row.
                img.setVisibility(pos <= lstPaths.size() ? View.VISIBLE : View.INVISIBLE);

                layout.addView(img, imageViewLp);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp2px(8), dp2px(2), dp2px(8), dp2px(2));

            llPhotos.addView(layout, lp);
        }
    }

}
