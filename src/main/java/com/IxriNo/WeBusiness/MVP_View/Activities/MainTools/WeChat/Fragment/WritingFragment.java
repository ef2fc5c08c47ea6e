/*
 * Shows one class of copywriting texts from the server, fed through TemplateFragment's hooks: load
 * fetches the list, textOf gives each item's text, and a tap on an item copies that same text to
 * the clipboard.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;

import org.json.JSONObject;

/**
 * 每日文案: the copywriting of one class (0: all) from the server; a tap copies one.
 */
public class WritingFragment extends TemplateFragment {
    public static Fragment newInstance(int classId) {
        return withClassId(new WritingFragment(), classId);
    }

    @Override
    void load(int classId, EasyListener listener) {
        // The listener comes from TemplateFragment; class 0 asks for every class.
        ApiProvider.getInstance().getWritingList(listener, classId);
    }

    @Override
    String textOf(JSONObject item) {
        // optString returns an empty string when "content" is missing, so such items show blank
        // text.
        return item.optString("content");
    }

    @Override
    void onItemClicked(JSONObject writing) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("文案", textOf(writing)));
        ToastUtils.showCenter("复制成功~");
    }
}
