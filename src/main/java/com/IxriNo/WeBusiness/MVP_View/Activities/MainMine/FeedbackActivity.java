/*
 * Collects free-text feedback: the submit button is enabled only while the text box has content,
 * and a tap sends the text, prefixed with "Android:", through ApiProvider.submitFeedback. On
 * success the box is cleared, the activity finishes and a toast confirms.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import priv.songxusheng.EasyView.EasyTextView;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_commit)
    EasyTextView tvCommit;

    @Override
    public void initView() {
        setTitle("问题反馈");

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // True for any non-empty text, including text made only of spaces; until the first
                // edit, the button keeps whatever enabled state it starts with.
                boolean bCanShow = s != null && s.length() > 0;
                // The XOR is true only when the current enabled state differs from the wanted one,
                // so setEnabled runs just on transitions. Example: disabled with text "a" gives
                // false ^ true = true, so the button is enabled; typing "ab" then gives true ^
                // true = false, and nothing is called.
                if (tvCommit.isEnabled() ^ bCanShow) {
                    tvCommit.setEnabled(bCanShow);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCommit.setOnClickListener(v -> {
            // Example: typing "crash on login" sends "Android:crash on login".
            ApiProvider.getInstance().submitFeedback(
                    new EasyListener() {
                        @Override
                        public void onSuccess(int code, Object data) {
                            edtContent.setText("");
                            finish();
                            ToastUtils.showCenter("反馈成功~");
                        }
                    }, "Android:"+edtContent.getText().toString());
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_feedback;
    }
}
