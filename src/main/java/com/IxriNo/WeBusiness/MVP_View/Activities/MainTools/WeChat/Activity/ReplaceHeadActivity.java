/*
 * Builds one picture from two that the user picks. The background goes into replaceHeadView, which
 * is made in code and added at index 0 of fl_replace, so it lies beneath the layout's own
 * children. The head picture goes into imgHeader and is also kept as bmHead. cutHead crops bmHead
 * to imgHeader's crop rectangle and adds the piece to replaceHeadView's list. Saving first calls
 * cleanSelectedBg and then writes the view to the album, showing the saved path or a failure.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.BitmapUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.RHeaderImageView;
import com.IxriNo.WeBusiness.Widget.ReplaceHeadView;

import java.io.IOException;

/**
 * 换头像: a head is cut out of one picture through the mask of RHeaderImageView and laid on a
 * second picture in ReplaceHeadView, where it is dragged and pinched into place; 保存 writes the
 * result to the album.
 */
public class ReplaceHeadActivity extends BaseActivity {
    ReplaceHeadView replaceHeadView;
    RHeaderImageView imgHeader;
    /**
     * The decoded head picture, null until one is picked. cutHead crops from it, not from the
     * view.
     */
    Bitmap bmHead;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_replace_head;
    }

    @Override
    public void initView() {
        setTitle("换头像");
        setRightText("保存");
        replaceHeadView = new ReplaceHeadView(context);
        ((FrameLayout) findViewById(R.id.fl_replace)).addView(replaceHeadView, 0);
        imgHeader = findViewById(R.id.img_header);

        View tvPickBg = findViewById(R.id.tv_pick_bg);
        tvPickBg.setOnClickListener(v -> pickPicture(bitmap -> {
            replaceHeadView.setImageBitmap(bitmap);
            // The pick-background button disappears after the first background is chosen.
            tvPickBg.setVisibility(View.GONE);
        }));
        findViewById(R.id.tv_pick_head).setOnClickListener(v -> pickPicture(bitmap -> {
            bmHead = bitmap;
            imgHeader.setImageBitmap(bitmap);
            // The bitmap's size is passed in before getOriginMatrix is read, and that matrix is
            // then applied to the view.
            imgHeader.originBitmapWH(bitmap.getWidth(), bitmap.getHeight());
            imgHeader.setImageMatrix(imgHeader.getOriginMatrix());
        }));
        findViewById(R.id.tv_cut).setOnClickListener(v -> cutHead());
        tvTitleRight.setOnClickListener(v -> {
            // Called before the view is captured for saving.
            replaceHeadView.cleanSelectedBg();
            try {
                ToastUtils.showCenter("已保存到" + BitmapUtils.saveViewToAlbum(replaceHeadView));
            } catch (IOException e) {
                // Only an IOException from saving is caught and reported.
                ToastUtils.showCenter("保存失败");
            }
        });
    }

    /**
     * Opens the single-photo selector and decodes the chosen file at full size. If decoding
     * returns null, the callback is skipped, and a cancel does nothing.
     */
    private void pickPicture(Consumer<Bitmap> onPicked) {
        PhotoSelectorActivity.jumpToSelectSinglePhoto(this, new PhotoSelectorActivity.OnSelectSinglePhotoResult() {
            @Override
            public void onSelected(String path) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    onPicked.accept(bitmap);
                }
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    /**
     * The part of the head picture under the mask becomes a new picture on top of the others.
     */
    private void cutHead() {
        Rect crop = new Rect();
        // The crop rectangle is rounded to whole pixels.
        imgHeader.getCropCoordinate().round(crop);
        // intersect clips the crop to the bitmap and returns false when they do not overlap. A
        // missing bitmap and a crop outside it both get the same toast. Example: on a 100×100
        // head, (−10, 20, 110, 120) becomes (0, 20, 100, 100).
        if (bmHead == null || !crop.intersect(0, 0, bmHead.getWidth(), bmHead.getHeight())) {
            ToastUtils.showCenter("请先选择头像图片");
            return;
        }
        ReplaceHeadView.CustomBitmap head = new ReplaceHeadView.CustomBitmap();
        // The clipped rectangle keeps createBitmap within the source bitmap's bounds.
        head.bitmap = Bitmap.createBitmap(bmHead, crop.left, crop.top, crop.width(), crop.height());
        head.matrix = new Matrix();
        // The piece starts with an identity matrix, and its mid point is its centre, so a 100×80
        // piece gets (50, 40).
        head.midPoint = new PointF(crop.width() / 2f, crop.height() / 2f);
        head.startPoint = new PointF();
        replaceHeadView.getViews().add(head);
        // Redraws so the new piece appears at once.
        replaceHeadView.invalidate();
    }
}
