/*
 * Binds a list of CashRecord objects to rows of item_settlement_layout. Each row shows the
 * record's cycle and its amount and after-tax amount to two decimals, and the last row hides its
 * divider. The adapter keeps the list it was given, not a copy, so changes to that list appear
 * after notifyDataSetChanged.
 */
package com.calrovia.lsdoctor.ui.activity.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.manager.order.bean.CashRecord;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.util.List;

/**
 * 类描述：提现记录adapter
 */
public class CashRecordAdapter extends BaseAdapter {
    private Context context;
    private List<CashRecord> records;
    private String monthFormat;

    public CashRecordAdapter(Context context, List<CashRecord> records) {
        this.context = context;
        this.records = records;
        this.monthFormat = context.getString(R.string.month_format2);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; only a missing convertView is inflated, with attachToRoot
        // false so the parent list attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_settlement_layout, parent, false);
        }
        TextView tv_time = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_time);
        TextView tv_amount = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_amount);
        TextView tv_taxIncome = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_taxIncome);
        View divider_line = ViewUtils.findViewCached(convertView, R.id.divider_line);
        CashRecord record = records.get(position);
        tv_time.setText(record.getCycle());
        tv_amount.setText(NumberFormatUtil.format(record.getAmount(), 2));
        tv_taxIncome.setText(NumberFormatUtil.format(record.getAfterTaxAmount(), 2));
        // Each field and the divider's visibility is set on every call, because a recycled row may
        // still show another position's state; with 3 records only position 2 hides the divider.
        if (position == records.size() - 1) {
            divider_line.setVisibility(View.GONE);
        } else {
            divider_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
