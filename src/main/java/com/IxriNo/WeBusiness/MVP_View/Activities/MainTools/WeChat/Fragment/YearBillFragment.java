/*
 * Shows one year's bill totals and twelve month rows. showStatistics sets the year label, fills
 * the totals area through MonthBillFragment.showTotals, and puts the first instant of each month
 * into lstMonths. The adapter then sums each month with MonthBillFragment.sumBills. Tapping the
 * year opens a selector whose chosen time goes back through showStatistics.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.MVP_View.Dialog.TimeSeletorDialog;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年账单: the chosen year's spending, income and count from the stored bills, and each month's.
 */
public class YearBillFragment extends BaseFragment {
    TextView tvYear;
    RecyclerView recy;
    /**
     * Holds twelve timestamps, one on the first day of each month of the shown year; the adapter
     * reads this list directly.
     */
    final List<Long> lstMonths = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_year_bill;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        tvYear = vParent.findViewById(R.id.tv_year);
        recy = vParent.findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setAdapter(new EasyAdapter<>(context, R.layout.recy_year_bill_item, lstMonths, (holder, month, position, broccoli) -> {
            // The "yyyyMM" pattern limits the sums to this month; index 0 is shown as spending and
            // index 1 as income.
            long[] sums = MonthBillFragment.sumBills("yyyyMM", month);
            holder.setText(R.id.tv_month, new SimpleDateFormat("M月").format(month));
            holder.setText(R.id.tv_expense, String.format("支出￥%s", new Money(sums[0])));
            holder.setText(R.id.tv_income, String.format("收入￥%s", new Money(sums[1])));
        }));
        // The selector passes back a time in milliseconds, and showStatistics reads only its year.
        tvYear.setOnClickListener(v -> new TimeSeletorDialog(getActivity(), "选择年份", this::showStatistics).show());
        // Opens on the current year.
        showStatistics(System.currentTimeMillis());
    }

    void showStatistics(long year) {
        tvYear.setText(new SimpleDateFormat("yyyy年").format(year));
        // Passes the "yyyy" pattern, so the totals cover the whole year, while the rows use month
        // patterns.
        MonthBillFragment.showTotals(vParent, "yyyy", year);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(year);
        lstMonths.clear();
        for (int i = 0; i < 12; i++) {
            // Calendar months start at 0, so i=0 is January, which "M月" formats as 1月. Only year,
            // month and day are set here, so the time of day from the given time carries over to
            // each entry.
            calendar.set(calendar.get(Calendar.YEAR), i, 1);
            lstMonths.add(calendar.getTimeInMillis());
        }
        recy.getAdapter().notifyDataSetChanged();
    }
}
