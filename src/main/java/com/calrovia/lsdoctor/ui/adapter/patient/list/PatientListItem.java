/*
 * Binds a single patient into a list row and handles its click. The ListMode fixed at construction
 * decides the extra text, the index label and the checkbox, and whether a click navigates or
 * toggles selection. Both getView and getItemView go through buildView, which inflates or reuses
 * the row, keeps its holder for later use by onClick, and fills in the name, remark, symbols,
 * date, avatar and dividers. Selection in FOLLOWUP mode is stored on the Patient, so buildView
 * restores it when a recycled view is bound again.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.list;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.ImageListAdapter;
import com.calrovia.lsdoctor.ui.widget.HorizontalListView;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.ActivityTransition;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.util.PinyinHelper;
import com.calrovia.util.StringUtils;
import com.calrovia.util.display.DensityUtils;

/**
 * 一般病患列表项目
 */

public class PatientListItem implements PatientListEntry {
    
    /**
     * FOLLOWUP alone shows a checkbox and toggles it on click; FOLLOWUP and NO_FUNC show the
     * section letter; every other mode opens the patient home page on click.
     */
    public enum ListMode {
        CUSTOM, // 默认模式，点击可以查看详情
        FOLLOWUP, // 复诊功能，点击选择
        SEARCH, // 搜索功能，点击查看详情
        NO_FUNC, // 无功能模式，显示索引，点击查看详情
    }

    private Patient patient;
    
    private Activity activity;
    
    private ListMode mode;
    
    /**
     * Holder of the view last built for this item. It is null until buildView runs, so onClick in
     * FOLLOWUP mode needs a prior bind.
     */
    private PatientItemViewHolder holder;
    
    /**
     * Start of the current year in milliseconds, read once in the constructor and used to drop the
     * year from recent dates.
     */
    private long baseTime = 0;
    
    private String joinSeparator = "";
    
    public PatientListItem(Activity activity, Patient patient, @NonNull ListMode mode) {
        this.patient = patient;
        this.activity = activity;
        this.mode = mode;
        baseTime = DateUtils.startOfYearMillis();
        joinSeparator = activity.getString(R.string.word_join);
    }

    /**
     * 构建View
     * @param postion
     * @param sectionFirstPosition
     * @param headerIndex
     * @param convertView
     * @param parent
     * @return
     */
    public View getItemView(int postion, int sectionFirstPosition, int headerIndex, View convertView, ViewGroup parent) {
        // headerIndex marks the row that gets a bottom divider in CUSTOM mode.
        return buildView(postion, sectionFirstPosition, headerIndex, convertView, parent);
    }

    @Override
    public View getView(int postion, int sectionFirstPosition, View convertView, ViewGroup parent) {
        // Passing -1 as headerIndex means no non-negative position matches, so the CUSTOM bottom
        // divider stays hidden.
        return buildView(postion, sectionFirstPosition, -1, convertView, parent);
    }
    
    @Override
    public String getSortKey() {
        return PinyinHelper.getSortLetter(patient.getName());
    }
    
    @Override
    public void onClick() {
        // Source type 2 opens the home page through the team id with flag 2; any other type opens
        // it by patient id with flag 1.
        if(isNavigable()) {
            UmengTracker.trackEvent(activity, "patient_list_item");
            if(patient.getPatientSourceType() == 2) {
                PatientHomeActivity.startWithTeam(activity, patient.getDoctorTeamId(), patient.getId(), 2);
            } else {
                PatientHomeActivity.start(activity, patient.getId(), 1);
            }
            ActivityTransition.applyOpenTransition(activity);
        } else {
            // Flips the box and writes the new state to the patient, so buildView can restore it
            // on a recycled view.
            holder.checkBox.setChecked(holder.checkBox.isChecked() ? false : true);
            patient.setCheck(holder.checkBox.isChecked());
        }
    }
    
    private View buildView(int postion, int sectionFirstPosition, int headerIndex, View convertView, ViewGroup parent) {
        
        View view = convertView;
        if(view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.patient_list_item, parent, false);
            holder = new PatientItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PatientItemViewHolder) view.getTag();
        }
        
        holder.nameText.setText(patient.getName());
        
        // Search mode replaces the sex/age/remark line with a source label. For type 2 this is the
        // team name, left empty if DoctorTeamManager has no such team; otherwise it is the paid or
        // normal label, chosen by isInConsultService. Symbols and the date are set only in the
        // other branch.
        if(mode == ListMode.SEARCH) {
            String sp = "";
            if(patient.getPatientSourceType() == 2) {
                DoctorTeamIntro doctorTeam = DoctorTeamManager.getManager().getDoctorTeamById(patient.getDoctorTeamId());
                if(doctorTeam != null) {
                    sp = doctorTeam.getName();
                }
            } else {
                if(patient.isInConsultService()) {
                    sp = activity.getString(R.string.payed_person_patient);
                } else {
                    sp = activity.getString(R.string.normal_person_patient);
                }
            }
            holder.remarkText.setText(sp);
        
        } else {
            
            String remark = patient.getRemark();
            if(StringUtils.isEmpty(patient.getRemark())) {
                remark = "";
            }
            // Sex, age followed by the year word, and remark are joined by full-width spaces; an
            // empty remark was replaced by an empty string just above.
            holder.remarkText.setText(patient.getSexStr() + "　" + patient.getAge() + activity.getString(R.string.year) + "　" + remark);
            
            // A new adapter is built on every bind, so the symbol row always matches this patient.
            ImageListAdapter adapter = new ImageListAdapter(activity, patient.getPatientSymbols());
            holder.symbolList.setAdapter(adapter);
            
            int patientSource = patient.getPatientSourceType();

            String createTime = null;
            // Team-sourced patients (type 2) are dated by their last service start instead of the
            // relation creation time.
            long relationCreateTime = patient.getRelationCreateTime();
            if(patientSource == 2) {
                relationCreateTime = patient.getLastServiceBeginTime();
            }
            
            // Timestamps from the start of this year onward omit the year. A time from earlier
            // this year prints as month and day only, while one from the previous year also
            // includes the year.
            if(relationCreateTime >= baseTime) {
                createTime = DateUtils.formatDate(relationCreateTime, "MM月dd日");
            } else {
                createTime = DateUtils.formatDate(relationCreateTime, "yyyy年MM月dd日");
            }
            // The separator is appended only when formatting produced a non-null string.
            if(createTime != null) {
                createTime += joinSeparator;
            }
            holder.addTimeText.setText(createTime);
        }
        
        // An empty avatar URL falls back to the default image; otherwise ImageLoader loads the
        // patient's URL at the default size.
        if(TextUtils.isEmpty(patient.getHeadImgurl())) {
            holder.headImage.setImageResource(R.drawable.img_avarta_default);
        } else {
            ImageLoader.loadBitmapImage(activity, holder.headImage, patient.getHeadimgurlWithDefaultSize());
        }    
        holder.socialIcon.setVisibility(View.INVISIBLE);
        
        updateDividers(postion, sectionFirstPosition, headerIndex);
        
        // The letter shows only on a section's first row, for example position 5 with
        // sectionFirstPosition 5. Other rows and other modes set it to GONE explicitly, because a
        // recycled view may still be showing it.
        if(showsIndexLabel()) {
            if(postion == sectionFirstPosition) {
                holder.chartLabel.setText(getSortKey());
                holder.chartLabel.setVisibility(View.VISIBLE);
            } else {
                holder.chartLabel.setVisibility(View.GONE);
            }
        } else {
            holder.chartLabel.setVisibility(View.GONE);
        }
        // The checked state comes from the patient rather than from the recycled view.
        if(!showsCheckBox()) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(patient.isCheck());
        }
        return view;
    }
    
    private boolean showsIndexLabel() {
        return ListMode.FOLLOWUP.equals(mode) || ListMode.NO_FUNC.equals(mode);
    }
    
    private boolean showsCheckBox() {
        return ListMode.FOLLOWUP.equals(mode);
    }
    
    /**
     * True for every mode except FOLLOWUP.
     */
    private boolean isNavigable() {
        return ListMode.CUSTOM.equals(mode) || ListMode.SEARCH.equals(mode) || ListMode.NO_FUNC.equals(mode);
    }
    
    private void updateDividers(int position, int firstSectionPos, int headerIndex) {
        // CUSTOM rows indent the top divider by 64 dp and show the bottom divider only at
        // headerIndex; in all modes the top divider is hidden on a section's first row.
        if(ListMode.CUSTOM.equals(mode)) {
            if(position == firstSectionPos) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
               
                lp.leftMargin = DensityUtils.dpToPx(64.0F);
                holder.divider.setLayoutParams(lp);
            }

            if(position == headerIndex) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
            }
        } else {
            if(position == firstSectionPos) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }
    
    
    /**
     * Caches the child views once per inflated row, so rebinding skips the lookups.
     */
    private class PatientItemViewHolder {
        TextView chartLabel;
        ImageView headImage;
        ImageView socialIcon;
        TextView nameText;
        TextView remarkText;
        CheckBox checkBox;
        HorizontalListView symbolList;
        View divider;
        TextView addTimeText;
        View bottomDivider;
        
        public PatientItemViewHolder(View rootView) {
            chartLabel = (TextView) rootView.findViewById(R.id.tv_chart);
            headImage = (ImageView) rootView.findViewById(R.id.iv_head);
            socialIcon = (ImageView) rootView.findViewById(R.id.iv_social);
            nameText = (TextView) rootView.findViewById(R.id.tv_name);
            remarkText = (TextView) rootView.findViewById(R.id.tv_remark);
            checkBox = (CheckBox) rootView.findViewById(R.id.btn_check);
            symbolList = (HorizontalListView) rootView.findViewById(R.id.lv_symbol);
            divider = rootView.findViewById(R.id.v_divider);
            addTimeText = (TextView)rootView.findViewById(R.id.tvAddTime);
            bottomDivider = rootView.findViewById(R.id.vBottomDividerLine);
        }
    }
}
