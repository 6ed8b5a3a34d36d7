/*
 * Heart rate list. Each row shows a measurement's date label, a line naming the heart rate zone
 * with the largest count along with that time, and a gradient thumbnail of the readings. Zone
 * counts and gradient colors both depend on the patient's age, which is why the patient field is
 * always set after construction. getItemView reads the record and passes it to showExerciseTime
 * and drawThumbnail in turn.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.manager.data.bean.record.LevelCounter;
import com.calrovia.lsdoctor.manager.data.helper.HeartRateZoneUtils;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.HeartRateSummaryAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.heart.GradientLineDataSet;
import com.calrovia.lsdoctor.ui.widget.chart.heart.HeartThumbnail;
import com.calrovia.lsdoctor.util.HeartChartColors;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率列表
 */

public class HeartRateAdapter extends BaseChartAdapter<HeartRateAnalysis> {

    /**
     * Never null after the constructor; its getAge feeds both zone counting and gradient coloring.
     */
    private Patient patient;

    public HeartRateAdapter(Patient patient, Context context, List<HeartRateSummaryAdapter> records) {
        super(context, records);
        this.patient = patient;
        // Without a patient, an anonymous Patient whose getAge returns 23 is used, so the zone and
        // gradient helpers still receive an age.
        if (this.patient == null)
            this.patient = new Patient() {
                @Override
                public int getAge() {
                    return 23;
                }
            };
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final HeartViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.data_chart_heart_item, parent, false);
            holder = new HeartViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeartViewHolder) convertView.getTag();
        }
        HeartRateAnalysis analysis = records.get(section).getRecord(position);
        holder.dateView.setText(formatDate(analysis.getMeasurementDate()));
        showExerciseTime(holder.heartRateView, analysis);
        drawThumbnail(holder.thumbnailView, analysis);
        // The first row of a section hides the divider and later rows show it. Both states are set
        // explicitly because views are reused.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private void drawThumbnail(HeartThumbnail thumbnailView, HeartRateAnalysis analysis) {
        // The data set starts with no entries. It only collects the colors and positions that
        // HeartChartColors.fillGradient builds from age, minimum and maximum. The thumbnail then
        // receives them with the raw readings, with the maximum passed before the minimum.
        GradientLineDataSet set = new GradientLineDataSet(new ArrayList<>(), "");
        int min = analysis.getMinHeartRate();
        int max = analysis.getMaxHeartRate();
        HeartChartColors.fillGradient(patient.getAge(), min, max, set);
        int[] heart = analysis.getHeartRateInts();
        thumbnailView.setData(set.getColors(), set.getPositions(), heart, max, min);

    }

    private void showExerciseTime(TextView heartRateView, HeartRateAnalysis analysis) {
        LevelCounter counter = HeartRateZoneUtils.calcHeartRateZoneCounts(analysis.getHeartRateInts(), patient.getAge());
        // When the counter's getMax returns 0, a fixed message is shown instead of a zone and
        // time.
        if (counter.getMax() == 0) {
            heartRateView.setText(R.string.no_sup_heart);
        } else {
            // Picks the largest of the four zone counts, starting from the fourth. Each later
            // check uses a strict comparison, so a tie keeps the higher zone. For example,
            // first=30, second=30, third=10 and fourth=5 end with max=30 and index=1, because
            // first does not exceed second.
            int max = counter.fourth;
            int index = 3;
            if (counter.third > max) {
                max = counter.third;
                index = 2;
            }
            if (counter.second > max) {
                max = counter.second;
                index = 1;
            }
            if (counter.first > max) {
                max = counter.first;
                index = 0;
            }
            StringBuffer buffer = new StringBuffer();
            // Index 0 to 3 maps to the four zone description strings, from the first zone to the
            // fourth.
            buffer.append(index == 0 ? context.getString(R.string.exetimewp_desc) : (index == 1 ? context.getString(R.string.exetimelf_desc) : (index == 2 ? context.getString(R.string.exetimecpm_desc)
                    : context.getString(R.string.exetimesup_desc))));
            // The count is split by 60 into hh and mm, so 75 gives 1 and 15. The hour-and-minute
            // string is used only when hh is positive; otherwise only the minutes are shown.
            int hh = max / 60;
            int mm = max % 60;
            if (hh > 0)
                buffer.append(context.getString(R.string.sleep_item_time2, String.valueOf(hh), String.valueOf(mm)));
            else
                buffer.append(context.getString(R.string.sleep_time2, String.valueOf(mm)));
            heartRateView.setText(buffer.toString());
        }
    }

    private class HeartViewHolder {
        TextView dateView, heartRateView;
        HeartThumbnail thumbnailView;
        View dividerView;

        public HeartViewHolder(View view) {
            dateView = (TextView) view.findViewById(R.id.tv_date);
            heartRateView = (TextView) view.findViewById(R.id.tvHeart);
            dividerView = view.findViewById(R.id.v_divider);
            thumbnailView = (HeartThumbnail) view.findViewById(R.id.thumbnailHeart);
        }
    }

}
