package com.calrovia.lsdoctor.ui.activity.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.util.List;

/**
 * Shows order rows. Orders paid after lastReadTime get a red dot.
 */
public class OrderRecordAdapter extends BaseAdapter {
    private Context context;
    private List<OrderRecord> records;
    private String dateFormat;
    private long lastReadTime;
    private String[] statusTexts;
    private int inServiceColor;
    private int defaultColor;

    /**
     * lastReadTime is fixed at construction, so a later saved time does not change the dots until
     * a new adapter is made.
     */
    public OrderRecordAdapter(Context context, long lastReadTime, List<OrderRecord> records) {
        this.context = context;
        this.records = records;
        this.lastReadTime = lastReadTime;
        this.dateFormat = context.getString(R.string.date_time_format);
        // 获取服务状态文本
        this.statusTexts = context.getResources().getStringArray(R.array.order_statue);
        this.inServiceColor = ContextCompat.getColor(context, R.color.order_in_service);
        this.defaultColor = ContextCompat.getColor(context, R.color.tx_gray_default);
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list_layout, parent, false);
        }
        TextView tv_service_name = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_service_name);
        TextView tvDoctorTeamName = (TextView) ViewUtils.findViewCached(convertView, R.id.tvDoctorTeamName);
        TextView tv_order_patient = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_order_patient);

        TextView tv_commission = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_commission);
        TextView tv_total = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_total);
        TextView tv_end_date = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_end_date);
        TextView tv_pay_date = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_pay_date);
        TextView tv_state = (TextView) ViewUtils.findViewCached(convertView, R.id.tv_state);
        ImageView im_reddot = (ImageView) ViewUtils.findViewCached(convertView, R.id.im_reddot);
        OrderRecord record = records.get(position);
        // Status 0 uses the in-service color and shows wait-account text in place of amounts.
        tv_state.setTextColor(record.getOrderProcessStatus() == 0 ? inServiceColor : defaultColor);
        tv_state.setText(record.getServiceStatusText());
        tv_service_name.setText(record.getServiceName());
        tvDoctorTeamName.setText(record.getShowTeamName());
        tv_order_patient.setText(record.getPatientName());
        if (record.getPayDate() != null) {
            tv_pay_date.setText(CalendarUtils.format(dateFormat, record.getPayDate().getTime()));
            // The dot appears only when the pay date is strictly later than the last read time.
            // INVISIBLE keeps the row layout steady.
            im_reddot.setVisibility(record.getPayDate().getTime() > lastReadTime ? View.VISIBLE : View.INVISIBLE);
        }
        View end_time_layout = ViewUtils.findViewCached(convertView, R.id.end_time_layout);
        if (record.getOrderProcessStatus() == 0) {
            tv_commission.setText(R.string.wait_account);
            tv_total.setText(R.string.wait_account);
            // The end-time block is hidden while the status is 0 and shown again in the else
            // branch because rows are recycled.
            end_time_layout.setVisibility(View.GONE);
        } else {
            tv_commission.setText(NumberFormatUtil.format(record.getAmount(), 2));
            tv_total.setText(NumberFormatUtil.format(record.getTotal(), 2));
            end_time_layout.setVisibility(View.VISIBLE);
            // The end date is shifted back 1 ms before formatting. An end at 00:00:00.000
            // therefore shows as the previous day's 23:59:59.
            if (record.getEndDate() != null) {
                // 结束时间减去1毫秒后显示
                tv_end_date.setText(CalendarUtils.format(dateFormat, record.getEndDate().getTime() - 1));
            }
        }
        return convertView;
    }
}
