/*
 * Shows, for a chosen month, totals taken from the stored bill chain, plus three editable person
 * slots. month holds a time in millis, now by default. showStatistics prints the month and
 * compares bills to it under yyyyMM, so any moment in the month selects it. Each slot's dialog
 * object holds its slot index and calls setPerson on 确定. Its random button asks ApiProvider for a
 * user, and the answer is written into that dialog's fields by its own listener. headPaths keeps
 * each slot's chosen head, so reopening a dialog shows it again.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.MVP_View.Dialog.TimeSeletorDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * 月账单: the chosen month's spending, income and count from the stored bills, and three people
 * whose head image and name are set in their own dialogs.
 */
public class MonthBillFragment extends BaseFragment {
    TextView tvMonth;
    /**
     * The slot arrays are indexed 0 to 2, the same index each dialog carries.
     */
    final ImageView[] imgPersons = new ImageView[3];
    final TextView[] tvPersons = new TextView[3];
    /**
     * Heads start empty until a dialog confirms one.
     */
    final String[] headPaths = {"", "", ""};
    /**
     * Any time inside the wanted month; only its year and month are used.
     */
    long month = System.currentTimeMillis();

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_month_bill;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        tvMonth = vParent.findViewById(R.id.tv_month);
        // The two id arrays pair image and name views by slot index.
        int[] imgIds = {R.id.img_person_0, R.id.img_person_1, R.id.img_person_2};
        int[] nameIds = {R.id.tv_person_0, R.id.tv_person_1, R.id.tv_person_2};
        for (int i = 0; i < 3; i++) {
            imgPersons[i] = vParent.findViewById(imgIds[i]);
            tvPersons[i] = vParent.findViewById(nameIds[i]);
        }
        // Each row opens a new dialog for its own slot, filled from the slot's current head and
        // name.
        vParent.findViewById(R.id.ll_person_0).setOnClickListener(v -> showPersonDialog(new FirstPersonDialog(this, 0)));
        vParent.findViewById(R.id.ll_person_1).setOnClickListener(v -> showPersonDialog(new SecondPersonDialog(this, 1)));
        vParent.findViewById(R.id.ll_person_2).setOnClickListener(v -> showPersonDialog(new ThirdPersonDialog(this, 2)));
        // The picker replaces month and recomputes at once.
        tvMonth.setOnClickListener(v -> new TimeSeletorDialog(getActivity(), "选择月份", millis -> {
            month = millis;
            showStatistics();
        }).show());
        showStatistics();
    }

    void showStatistics() {
        // Shown as year 年 month 月, with no leading zero on the month.
        tvMonth.setText(new SimpleDateFormat("yyyy年M月").format(month));
        showTotals(vParent, "yyyyMM", month);
    }

    /**
     * Any of the three dialog classes can be passed as the binder.
     */
    void showPersonDialog(EasyDialog.OnBindDialogListener binder) {
        new EasyDialog(R.layout.dialog_month_bill_person, context).setOnBindDialogListener(binder).showDialog();
    }

    /**
     * Keeps the path for the next dialog; a head that fails to load shows the default image.
     */
    void setPerson(int slot, String headPath, String name) {
        headPaths[slot] = headPath;
        Glide.with(context).load(headPath).error(R.drawable.moren).into(imgPersons[slot]);
        tvPersons[slot].setText(name);
    }

    /** The totals of sumBills in root's tv_expense, tv_income and tv_count. */
    static void showTotals(View root, String pattern, long time) {
        // Index 0 is spending, index 1 is income and index 2 is the count.
        long[] sums = sumBills(pattern, time);
        ((TextView) root.findViewById(R.id.tv_expense)).setText(String.format("共支出￥%s", new Money(sums[0])));
        ((TextView) root.findViewById(R.id.tv_income)).setText(String.format("共收入￥%s", new Money(sums[1])));
        ((TextView) root.findViewById(R.id.tv_count)).setText(String.format("%d笔", sums[2]));
    }

    /**
     * [spending, income less refunds, count] of the stored bills whose time gives the same text as
     * time under pattern, counted as the bill list counts them.
     */
    static long[] sumBills(String pattern, long time) {
        // The month is matched by comparing formatted text. With yyyyMM, two times give the same
        // text exactly when they fall in the same calendar month.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String period = format.format(time);
        long[] sums = new long[3];
        // Walks from the head bill through each next link; a bill id of 0 ends the walk, so with
        // no bills all three sums stay 0.
        for (Bill bill = new Bill(Bill.getHeadBill()); bill.id != 0; bill = new Bill(bill.getPNext())) {
            if (!period.equals(format.format(bill.getTime()))) {
                continue;
            }
            // A bill is spending if type1 is 支出 or type0 is 提现. Anything else is income, reduced
            // by getBMoney; for example, money 1000 with 200 back adds 800.
            if ("支出".equals(bill.getType1()) || "提现".equals(bill.getType0())) {
                sums[0] += bill.getMoney();
            } else {
                sums[1] += bill.getMoney() - bill.getBMoney();
            }
            // Both spending and income bills are counted.
            sums[2]++;
        }
        return sums;
    }

    /**
     * The dialog of the first person: a head image and a name, filled at random by the server or
     * typed, shown on the month page on 确定. SecondPersonDialog and ThirdPersonDialog are the second
     * and third person's.
     */
    static class FirstPersonDialog implements EasyDialog.OnBindDialogListener {
        final MonthBillFragment fragment;
        final int slot;
        /**
         * The head shown in the dialog; it is replaced by a random answer and written to the slot
         * on 确定.
         */
        String imgUrlPath;
        ImageView imgIcon;
        EditText edtGroupName;

        FirstPersonDialog(MonthBillFragment fragment, int slot) {
            this.fragment = fragment;
            this.slot = slot;
        }

        /** The answer to the random button, which fills this dialog. */
        EasyListener randomUserListener() {
            // Each subclass overrides this, so the answer fills a dialog of its own class.
            return new FirstPersonRandomUser(this);
        }

        @Override
        public void onBindDialog(EasyDialogHolder holder) {
            imgIcon = holder.getView(R.id.img_icon);
            edtGroupName = holder.getView(R.id.edt_group_name);
            // Starts from the slot's current head and name.
            imgUrlPath = fragment.headPaths[slot];
            Glide.with(fragment.context).load(imgUrlPath).error(R.drawable.moren).into(imgIcon);
            edtGroupName.setText(fragment.tvPersons[slot].getText());
            // Each tap sends a new request; the answer arrives in the listener, which writes into
            // this dialog's views and imgUrlPath.
            holder.setOnClickListener(R.id.tv_random, v -> ApiProvider.getInstance().getRandomUserInfo(randomUserListener()));
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                // Saves the name as it stands when tapped, including edits made after a random
                // fill.
                fragment.setPerson(slot, imgUrlPath, edtGroupName.getText().toString());
                holder.dismissDialog();
            });
        }
    }

    /**
     * Answer handler for the first person's random button, holding the dialog it fills.
     */
    static class FirstPersonRandomUser
    implements EasyListener {
        final FirstPersonDialog parent;

        FirstPersonRandomUser(FirstPersonDialog parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(int code, Object object) {
            // first entry of "data" holds the head image and the name
            ESONObject entry = ESONObject.getESONObject(ESONArray.getESONArray(ESONObject.getESONObject(object)
                    .getJSONValue("data", new JSONArray())).getArrayValue(0, new JSONObject()));
            // With no data, or an empty array, the defaults passed above give an empty entry, so
            // head and name become empty text.
            RequestManager manager = Glide.with(parent.fragment.context);
            String head = entry.getJSONValue("head", "");
            // Stored so that 确定 saves the random head with the name.
            parent.imgUrlPath = head;
            manager.load(head).into(parent.imgIcon);
            parent.edtGroupName.setText(entry.getJSONValue("name", ""));
            // Puts the caret at the end of the new name.
            parent.edtGroupName.setSelection(entry.getJSONValue("name", "").length());
        }
    }

    /** The second person's dialog. */
    static class SecondPersonDialog extends FirstPersonDialog {
        SecondPersonDialog(MonthBillFragment fragment, int slot) {
            super(fragment, slot);
        }

        @Override
        EasyListener randomUserListener() {
            // Its answer fills a SecondPersonDialog.
            return new SecondPersonRandomUser(this);
        }
    }

    /**
     * Same handling as FirstPersonRandomUser, bound to a SecondPersonDialog.
     */
    static class SecondPersonRandomUser
    implements EasyListener {
        final SecondPersonDialog parent;

        SecondPersonRandomUser(SecondPersonDialog parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(int code, Object object) {
            // first entry of "data" holds the head image and the name
            ESONObject entry = ESONObject.getESONObject(ESONArray.getESONArray(ESONObject.getESONObject(object)
                    .getJSONValue("data", new JSONArray())).getArrayValue(0, new JSONObject()));
            RequestManager manager = Glide.with(parent.fragment.context);
            String head = entry.getJSONValue("head", "");
            // Stored so that 确定 saves this head for slot 1.
            parent.imgUrlPath = head;
            manager.load(head).into(parent.imgIcon);
            parent.edtGroupName.setText(entry.getJSONValue("name", ""));
            parent.edtGroupName.setSelection(entry.getJSONValue("name", "").length());
        }
    }

    /** The third person's dialog. */
    static class ThirdPersonDialog extends FirstPersonDialog {
        ThirdPersonDialog(MonthBillFragment fragment, int slot) {
            super(fragment, slot);
        }

        @Override
        EasyListener randomUserListener() {
            // Its answer fills a ThirdPersonDialog.
            return new ThirdPersonRandomUser(this);
        }
    }

    /**
     * Same handling as FirstPersonRandomUser, bound to a ThirdPersonDialog.
     */
    static class ThirdPersonRandomUser
    implements EasyListener {
        final ThirdPersonDialog parent;

        ThirdPersonRandomUser(ThirdPersonDialog parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(int code, Object object) {
            // first entry of "data" holds the head image and the name
            ESONObject entry = ESONObject.getESONObject(ESONArray.getESONArray(ESONObject.getESONObject(object)
                    .getJSONValue("data", new JSONArray())).getArrayValue(0, new JSONObject()));
            RequestManager manager = Glide.with(parent.fragment.context);
            String head = entry.getJSONValue("head", "");
            // Stored so that 确定 saves this head for slot 2.
            parent.imgUrlPath = head;
            manager.load(head).into(parent.imgIcon);
            parent.edtGroupName.setText(entry.getJSONValue("name", ""));
            parent.edtGroupName.setSelection(entry.getJSONValue("name", "").length());
        }
    }
}
