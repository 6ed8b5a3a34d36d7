/*
 * Shows a fixed set of health indicator cards that IndicatorItem.createItems builds once and that
 * are kept in a SparseArray. bindRecords splits a NetAllRecords into its seven measurement parts
 * and hands each to a bind method. Each bind method writes the reading into secondaryValue and the
 * formatted measurement date into value of the card under a fixed key. getView reads those two
 * fields back: a card whose value is empty shows its no-data view, otherwise the date and reading
 * appear. All bind methods share one SimpleDateFormat and switch its pattern before formatting.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.net.NetAllRecords;
import com.calrovia.lsdoctor.manager.data.bean.net.NetBloodPressureOfAll;
import com.calrovia.lsdoctor.manager.data.bean.net.NetBloodSugarOfAll;
import com.calrovia.lsdoctor.manager.data.bean.net.NetHeartRateOfAll;
import com.calrovia.lsdoctor.manager.data.bean.net.NetSleepOfAll;
import com.calrovia.lsdoctor.manager.data.bean.net.NetStepOfAll;
import com.calrovia.lsdoctor.manager.data.bean.net.NetTemperatureOfall;
import com.calrovia.lsdoctor.manager.data.bean.net.NetWeightOfAll;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.IndicatorItem;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 首页数据栏 适配器
 */
public class HomeDataAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 时间格式化
     */
    private SimpleDateFormat dateFormat;

    /**
     * 数据
     */
    SparseArray<IndicatorItem> dataCards;

    public HomeDataAdapter(Context context) {
        this.context = context;
        // The starting pattern comes from date_time_format, but every bind method applies its own
        // pattern before formatting, so this one lasts only until the first bind.
        this.dateFormat = new SimpleDateFormat(this.context.getString(R.string.date_time_format), Locale.getDefault());
        this.dataCards = new SparseArray<>();
        // The cards must exist before any getCount or getView call, since both read this array.
        loadDataCards();
    }

    @Override
    public int getCount() {
        return dataCards.size();
    }

    @Override
    public Object getItem(int position) {
        // valueAt walks the SparseArray in ascending key order, so position 0 is the card under
        // key 0 (blood pressure), position 1 is key 1 (blood sugar), and so on up to key 6
        // (sleep).
        return dataCards.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 数据项视图持有者
     */
    private class DataViewHolder {
        /**
         * 类型图标
         */
        ImageView iconView;
        /**
         * 类型
         */
        TextView typeView;
        /**
         * 内容
         */
        TextView contentView;
        /**
         * 单位
         */
        TextView unitView;

        /**
         * 显示时间
         */
        TextView timeView;

        /**
         * 没有数据时显示的视图
         */
        private View noDataView;
        /**
         * 有数据显示的包括所有子视图的布局
         */
        private View dataLayout;

        /**
         * Resolves every child once per inflated row; getView later swaps between the no-data view
         * and the data layout.
         */
        public DataViewHolder(View view) {
            this.noDataView = view.findViewById(R.id.no_data);
            this.dataLayout = view.findViewById(R.id.data_layout);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            typeView = (TextView) view.findViewById(R.id.tv_type_str);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            unitView = (TextView) view.findViewById(R.id.tv_unit);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_home_data_item, parent, false);
            holder = new DataViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DataViewHolder) convertView.getTag();
        }

        IndicatorItem item = dataCards.valueAt(position);

        // item.getIcon() is used directly as a drawable resource id.
        holder.iconView.setImageDrawable(context.getResources().getDrawable(item.getIcon()));
        holder.typeView.setText(item.getTitle());
        // contentView gets the reading, while timeView below gets value, the formatted date;
        // value, not the reading, decides whether the card counts as having data.
        holder.contentView.setText(item.getSecondaryValue());
        holder.unitView.setText(item.getUnit());

        // Visibility is set for all three views in both branches because a recycled row keeps
        // whatever state the previous card left.
        if (TextUtils.isEmpty(item.getValue())) {
            holder.timeView.setVisibility(View.GONE);
            holder.dataLayout.setVisibility(View.GONE);
            holder.noDataView.setVisibility(View.VISIBLE);
        } else {
            holder.noDataView.setVisibility(View.GONE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(item.getValue());
        }
        return convertView;
    }

    /**
     * A null records argument leaves every part null, so all seven cards are cleared to empty
     * strings and show no data. Each bind method notifies on its own, so one call notifies the
     * list seven times.
     */
    public void bindRecords(NetAllRecords records) {
        NetBloodPressureOfAll pressureDto = null;
        NetBloodSugarOfAll sugarDto = null;
        NetHeartRateOfAll heartRateDto = null;
        NetSleepOfAll sleepDto = null;
        NetStepOfAll stepDto = null;
        NetTemperatureOfall temperatureDto = null;
        NetWeightOfAll weightDto = null;

        if (records != null) {
            pressureDto = records.getBloodpressureDto();
            sugarDto = records.getBloodsugarDto();
            heartRateDto = records.getHeartRateDto();
            sleepDto = records.getSleepDto();
            stepDto = records.getStepDto();
            temperatureDto = records.getTemperatureDto();
            weightDto = records.getWeightDto();
        }

        bindBloodSugar(sugarDto);
        bindBloodPressure(pressureDto);
        bindStep(stepDto);
        bindWeight(weightDto);
        bindTemperature(temperatureDto);
        bindHeartRate(heartRateDto);
        bindSleep(sleepDto);
    }

    private void bindBloodSugar(NetBloodSugarOfAll recordsDTO) {
        // Key 1 must exist in the array from createItems, because the item is used without a null
        // check; the same holds for keys 0 and 2 to 6 below.
        IndicatorItem item = dataCards.get(1);
        // Emptying both fields makes getView show the no-data view for this card.
        if (recordsDTO == null) {
            item.setValue("");
            item.setSecondaryValue("");
        } else {
            // The meal period indexes the blood_sugar_type2 string array, so it must lie within
            // that array's bounds. The label is joined with no separator to the reading returned
            // by NumberFormatUtil.format with 1.
            item.setSecondaryValue(context.getResources().getStringArray(R.array.blood_sugar_type2)[recordsDTO.getMealPeroid()] + NumberFormatUtil.format(recordsDTO.getBloodsugar(), 1));
            // The pattern is reapplied here because the shared formatter may still hold the
            // pattern that another bind method set.
            dateFormat.applyPattern(context.getString(R.string.month_time_format));
            item.setValue(dateFormat.format(recordsDTO.getMeasurementDate()));
        }
        notifyDataSetChanged();
    }

    private void bindBloodPressure(NetBloodPressureOfAll recordsDTO) {
        IndicatorItem item = dataCards.get(0);
        if (recordsDTO == null) {
            item.setValue("");
            item.setSecondaryValue("");
        } else {
            // Joins the two pressure values with a slash, e.g. getSp() 120 and getDp() 80 give
            // "120/80".
            item.setSecondaryValue(recordsDTO.getSp() + "/" + recordsDTO.getDp());
            dateFormat.applyPattern(context.getString(R.string.month_time_format));
            item.setValue(dateFormat.format(recordsDTO.getMeasurementDate()));
        }
        notifyDataSetChanged();
    }

    private void bindStep(NetStepOfAll recordsDTO) {
        IndicatorItem item = dataCards.get(2);
        if (recordsDTO == null) {
            item.setValue("");
            item.setSecondaryValue("");
        } else {
            item.setSecondaryValue(String.valueOf(recordsDTO.getStep()));
            // The step, heart rate and sleep cards use month_format, while the other four use
            // month_time_format.
            dateFormat.applyPattern(context.getString(R.string.month_format));
            item.setValue(dateFormat.format(recordsDTO.getMeasurementDate()));
        }
        notifyDataSetChanged();
    }

    private void bindWeight(NetWeightOfAll recordsDTO) {
        IndicatorItem item = dataCards.get(3);

        if (recordsDTO == null) {
            item.setValue("");
            item.setSecondaryValue("");
        } else {
            item.setSecondaryValue(NumberFormatUtil.format(recordsDTO.getWeight(), 1));
            dateFormat.applyPattern(context.getString(R.string.month_time_format));
            item.setValue(dateFormat.format(recordsDTO.getMeasurementDate()));
        }
        notifyDataSetChanged();
    }

    private void bindTemperature(NetTemperatureOfall recordsDTO) {
        IndicatorItem item = dataCards.get(4);
        if (recordsDTO == null) {
            item.setValue("");
            item.setSecondaryValue("");
        } else {
            item.setSecondaryValue(NumberFormatUtil.format(recordsDTO.getDegree(), 1));
            dateFormat.applyPattern(context.getString(R.string.month_time_format));
            item.setValue(dateFormat.format(recordsDTO.getMeasurementDate()));
        }
        notifyDataSetChanged();
    }

    private void bindHeartRate(NetHeartRateOfAll recordsDTO) {
        IndicatorItem item = dataCards.get(5);
        if (recordsDTO == null) {
            item.setValue("");
            item.setSecondaryValue("");
        } else {
            int rate = recordsDTO.getHeartRate();
            // A rate of 0 is shown as "- -" in place of a number, yet the date is still set, so
            // the card still counts as having data.
            if (rate == 0) {
                item.setSecondaryValue("- -");
            } else {
                item.setSecondaryValue(String.valueOf(rate));
            }
            dateFormat.applyPattern(context.getString(R.string.month_format));
            item.setValue(dateFormat.format(recordsDTO.getMeasurementDate()));
        }
        notifyDataSetChanged();
    }

    private void bindSleep(NetSleepOfAll recordsDTO) {
        IndicatorItem item = dataCards.get(6);
        if (recordsDTO == null) {
            item.setValue("");
            item.setSecondaryValue("");
        } else {
            // The stored value is divided by 60.0 before formatting, so 450 becomes 7.5.
            item.setSecondaryValue(NumberFormatUtil.format(recordsDTO.getSleep() / 60.0, 1));
            dateFormat.applyPattern(context.getString(R.string.month_format));
            item.setValue(dateFormat.format(recordsDTO.getMeasurementDate()));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so changes to its items appear after the next notify.
     */
    public SparseArray<IndicatorItem> getDataCards() {
        return dataCards;
    }

    private void loadDataCards() {
        // Replaces the empty array made in the constructor with the one createItems returns.
        dataCards = IndicatorItem.createItems(context);
    }
}
