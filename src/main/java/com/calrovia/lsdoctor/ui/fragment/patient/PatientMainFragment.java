/*
 * The patient home page inside PatientHomeActivity: a header with patient info, a team-service
 * order block, a data-chart menu and the patient's dynamics with a handle menu. Its state sits in
 * package-private fields that the listener and callback classes in this package read and change.
 * onContentViewReady loads the patient before building views, because the views, the order block
 * and the dynamics request all read it. EventBus events either set a reload flag that the next
 * resume consumes or refresh the order block. Registration happens in onCreate and is undone in
 * onDestroy.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.device.DeviceRefreshEvent;
import com.calrovia.lsdoctor.event.device.TabIndexEvent;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.guide.GuideStore;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.PatientHelper;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;
import com.calrovia.lsdoctor.ui.activity.dynamic.HandlerDynamicActivity;
import com.calrovia.lsdoctor.ui.activity.patient.NoticeHospitalActivity;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.activity.patient.PatientInfoActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.DynamicAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.HomeDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.ImageListAdapter;
import com.calrovia.lsdoctor.ui.fragment.base.BaseLazyFragment;
import com.calrovia.lsdoctor.ui.widget.HorizontalListView;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientMainFragment extends BaseLazyFragment
        implements
            android.view.View.OnClickListener
{
    
    /**
     * Bound to shownDynamics, not dynamicList, so it displays only the entries currently expanded.
     */
    DynamicAdapter          dynamicAdapter;
    TextView                tvInfo;
    TextView                tvRemark;
    TextView                tvOrderTitle;
    TextView                tvOrderTime;
    TextView                tvNoticeHospital;
    /**
     * Its card keys decide which chart screen a data row opens.
     */
    HomeDataAdapter         dataMenuAdapter;
    /**
     * The host is cast directly, so this fragment works only inside a PatientHomeActivity.
     */
    PatientHomeActivity     homeActivity;
    private TextView        handleButton;
    private ImageView       headImage;
    private View            orderLayout;
    
    Patient                 patient;
    private LinearLayout    dynamicLayout;
    ListView                dynamicListView;
    /**
     * True only when the assistant id list is non-null and non-empty. It decides the menu size and
     * the index shift in HandleMenuListener.
     */
    boolean                 hasAssistant;
    // 动态的类型
    private int             dynamicType;
    /**
     * 超过这个数目，就折叠显示
     */
    int                     maxDynamicShown = 3;
    // 最新动态
    List<DynamicBean>       dynamicList     = new ArrayList<DynamicBean>();
    // 动态ID
    ArrayList<String>       dynamicIds      = new ArrayList<String>();
    /**
     * Holds either the first maxDynamicShown entries or, after the footer is tapped, all of them.
     */
    List<DynamicBean>       shownDynamics   = new ArrayList<>();
    
    /**
     * Set by tab events and cleared when the next resume reloads the records.
     */
    private boolean         needReload      = false;
    /**
     * Read by the data menu click; when it is null, the blood sugar screen opens with meal period
     * 0.
     */
    BloodSugarRecord        lastBloodSugarRecord = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        homeActivity = (PatientHomeActivity) getActivity();
        // Registers both subscriber methods; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent)
    {
        homeActivity = (PatientHomeActivity) getActivity();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.patient_home_fragment, parent, false);
        return view;
    }
    
    @Override
    public void onContentViewReady(View view)
    {
        super.onContentViewReady(view);
        // Must come first: initViews, refreshOrderLayout and the loaders all read patient.
        loadPatient();
        initViews(view);
        // Needs the order views that initViews has just bound.
        refreshOrderLayout();
        reloadRecords();
        // dynamicList is still empty here, so the dynamics section starts hidden until data
        // arrives.
        updateDynamicLayoutVisibility();
        initDynamic(view);
    }
    
    private void loadPatient()
    {
        patient = homeActivity.getPatient();
        // A null id list leaves hasAssistant at its previous value, which is false on the first
        // load.
        if (patient.getAssistantId() != null)
        {
            hasAssistant = !patient.getAssistantId().isEmpty();
        }
    }
    
    private void initDynamic(View view)
    {
        // 引导未显示时才加载动态
        if (!GuideStore.shouldShowGuide(getActivity().getClass(), 1))
            loadDynamic();
    }
    
    private void initViews(View view)
    {
        orderLayout = view.findViewById(R.id.order_layout);
        tvOrderTitle = (TextView) view.findViewById(R.id.tv_order_title);
        tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        view.findViewById(R.id.ly_info).setOnClickListener(this);
        tvNoticeHospital = (TextView) view.findViewById(R.id.tv_notice_hospital);
        
        TextView buttonTalk = (TextView) view.findViewById(R.id.btn_bottom);
        
        // Patients from other sources get a history label instead of the chat label; both use the
        // same click path.
        if (PatientHelper.isOtherSource(patient.getPatientSourceType()))
        {
            buttonTalk.setText(R.string.im_history);
        }
        else
        {
            buttonTalk.setText(R.string.net_chat);
        }
        
        buttonTalk.setOnClickListener(this);
        initPatientHeader(view);
        handleButton = (TextView) view.findViewById(R.id.tv_handle);
        // handleButton is also the anchor for the handle menu dialog.
        handleButton.setOnClickListener(new HandleClickListener(this));
        dynamicLayout = (LinearLayout) view.findViewById(R.id.ly_dynamic);
        dynamicListView = (ListView) view.findViewById(R.id.lv_dynamic);
        // The adapter keeps this list instance, so the callback and the footer listener change it
        // in place.
        dynamicAdapter = new DynamicAdapter(getActivity(), shownDynamics);
        dynamicListView.setAdapter(dynamicAdapter);
        ListView dataList = (ListView) view.findViewById(R.id.lv_data);
        dataMenuAdapter = new HomeDataAdapter(getActivity());
        dataList.setAdapter(dataMenuAdapter);
        dataList.setOnItemClickListener(new DataItemClickListener(this));
    }
    
    @Override
    public void onFragmentResumed()
    {
        super.onFragmentResumed();
        // The host activity reads the patient again after a sub page (such as a remark edit).
        if (homeActivity != null)
        {
            loadPatient();
        }
        // Without a patient the page cannot be shown, so the host activity is closed.
        if (patient == null)
        {
            if (homeActivity != null)
                homeActivity.finish();
        }
        else
        {
            fillPatientInfo(patient);
            // Records reload here only if a tab event has asked for it since the last reload.
            reloadIfNeeded();
        }
    }
    
    /**
     * 加载动态
     */
    private void loadDynamic()
    {
        updateDynamicLayoutVisibility();
        // Dynamics are requested only for patients who are not from other sources; otherwise the
        // section stays hidden.
        if (!PatientHelper.isOtherSource(patient.getPatientSourceType()))
        {
            // Each request gets a new callback bound to this fragment; results append to
            // dynamicList.
            DynamicManager.getManager().getPatientDynamicList(homeActivity, patient.getId(), 0, 1000, new DynamicLoadCallback(this, DynamicBean.class));
        }
    }
    
    private void setOrderLayoutVisible(boolean visible)
    {
        if (orderLayout != null)
        {
            orderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * num is the total number of dynamics, shown in the footer text. The footer is inflated
     * without a parent and then added to the list view.
     */
    void addDynamicFooter(int num)
    {
        View footer = LayoutInflater.from(homeActivity).inflate(R.layout.list_view_dynamic_foot, null);
        ((TextView) footer.findViewById(R.id.tv_dynamic_foot)).setText(homeActivity.getString(R.string.list_dynamic_foot_text, String.valueOf(num)));
        dynamicListView.addFooterView(footer);
        // The listener gets the footer view so it can remove exactly this footer when it is
        // tapped.
        footer.setOnClickListener(new FooterClickListener(this, footer));
    }
    
    /**
     * Scans the full list, including hidden entries. For example, types [1, 2, 1] give 3. A list
     * with neither type leaves the previous value in place.
     */
    final void updateDynamicType()
    {
        boolean hasUnMeasure = false;
        boolean hasAbnormal = false;
        for (DynamicBean bean : dynamicList)
        {
            if (bean.type == 1) // 有异常数据
            {
                hasAbnormal = true;
            }
            else if (bean.type == 2)// 有未测量
            {
                hasUnMeasure = true;
            }
        }
        if (hasAbnormal && hasUnMeasure)
        {
            dynamicType = 3;
        }
        else if (hasAbnormal)
        {
            dynamicType = 1;
        }
        else if (hasUnMeasure)
        {
            dynamicType = 2;
        }
    }
    
    /**
     * Decrements the home-page counters by one according to dynamicType (both for 3), then removes
     * the patient's dynamics record. With dynamicType 0 only the removal happens.
     */
    public void inflateContent()
    {
        // 需要更新首页动态的数目
        if (dynamicType == 3)
        {
            DynamicManager.getManager().setAbnormalCountBy(-1);
            DynamicManager.getManager().setUnMeasureCountBy(-1);
        }
        else if (dynamicType == 1)
        {
            DynamicManager.getManager().setAbnormalCountBy(-1);
        }
        else if (dynamicType == 2)
        {
            DynamicManager.getManager().setUnMeasureCountBy(-1);
        }
        // 删除动态
        DynamicManager.getManager().removePatientDynamic(patient.getId());
    }
    
    final void updateDynamicLayoutVisibility()
    {
        // Checks the full list, so the section stays visible even while entries are folded behind
        // the footer.
        if (dynamicList.isEmpty())
        {
            dynamicLayout.setVisibility(View.GONE);
        }
        else
        {
            dynamicLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Empties the full list and hides the section, since updateDynamicLayoutVisibility then sees
     * an empty list.
     */
    public void clearDynamicList()
    {
        dynamicList.clear();
        dynamicAdapter.notifyDataSetChanged();
        updateDynamicLayoutVisibility();
    }
    
    private void initPatientHeader(View rootView)
    {
        headImage = (ImageView) rootView.findViewById(R.id.iv_patient_head);
        
        ImageLoader.loadImage(this, headImage, patient.getHeadimgurlWithDefaultSize());
        TextView tvPatientName = (TextView) rootView.findViewById(R.id.tv_name);
        tvPatientName.setText(patient.getName());
        ImageView ivSocial = (ImageView) rootView.findViewById(R.id.iv_social);
        // 先隐藏三方图标
        ivSocial.setVisibility(View.INVISIBLE);
        tvInfo = (TextView) rootView.findViewById(R.id.tv_info);
        tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
        // Also called on each resume so remark or info edits made on sub pages appear here.
        fillPatientInfo(patient);
        HorizontalListView imageList = (HorizontalListView) rootView.findViewById(R.id.lv_symbol);
        ImageListAdapter imageAdapter = new ImageListAdapter(homeActivity, patient.getPatientSymbols());
        imageList.setAdapter(imageAdapter);
        // Patients from other sources get no arrow or QR code, which matches the info click being
        // blocked for them.
        if (PatientHelper.isOtherSource(patient.getPatientSourceType()))
        {
            rootView.findViewById(R.id.arrow_right).setVisibility(View.GONE);
            rootView.findViewById(R.id.iv_qrcode).setVisibility(View.GONE);
        }
    }
    
    /**
     * Builds the info line from gender, age and address, using an empty string for a missing
     * address. A missing remark shows the "none" text. The null checks let this run before
     * initPatientHeader has bound the text views.
     */
    private void fillPatientInfo(Patient patient)
    {
        String strGender = patient.isFemale() ? getString(R.string.str_female) : getString(R.string.str_male);
        String strArea = patient.getAddress();
        strArea = TextUtils.isEmpty(strArea) ? "" : strArea;
        String infoFormat = getString(R.string.patient_info, strGender, patient.getAge(), strArea);
        String remark = patient.getRemark();
        if (tvInfo != null)
            tvInfo.setText(infoFormat);
        remark = TextUtils.isEmpty(remark) ? getString(R.string.str_none_recent) : remark;
        if (tvRemark != null)
            tvRemark.setText(getString(R.string.patient_remark, remark));
    }
    
    /**
     * Without an assistant only the handle and ignore entries (array items 1 and 2) are shown;
     * HandleMenuListener shifts the index back to match.
     */
    final void showHandleMenu()
    {
        String[] items;
        int[] icons;
        // 用户没有助理时，不显示转发
        if (!hasAssistant)
        {
            String[] menu = getActivity().getResources().getStringArray(R.array.handle_menu);
            items = new String[]{menu[1], menu[2]};
            icons = new int[]{R.drawable.icon_pacient_popover_handle, R.drawable.icon_pacient_popover_ignore};
        }
        else
        {
            items = getActivity().getResources().getStringArray(R.array.handle_menu);
            icons = new int[]{R.drawable.icon_pacient_popover_forward, R.drawable.icon_pacient_popover_handle, R.drawable.icon_pacient_popover_ignore};
        }
        DialogHelper.showListDialog(getActivity(), items, icons, handleButton, new HandleMenuListener(this));
    }
    
    final void transferDynamic()
    {
        // Uses the first assistant id. This is reached only from the menu entry that needs
        // hasAssistant, which requires a non-empty list.
        DynamicManager.getManager().handlerTransferToAssist(homeActivity, patient.getAssistantId().get(0), dynamicIds, new PatientAssistCallback(this));
    }
    
    final void openHandleDynamic()
    {
        Intent intent = new Intent(homeActivity, HandlerDynamicActivity.class);
        // Passes the patient and all dynamic ids; the host activity receives the result under this
        // request code.
        intent.putExtra("INTENT_PATIENT", patient);
        intent.putStringArrayListExtra("INTENT_DYNAMIC_DATA", dynamicIds);
        homeActivity.startActivityForResult(intent, 10001);
    }
    
    final void ignoreDynamic()
    {
        // Ignores every loaded dynamic at once, by id.
        DynamicManager.getManager().handlerIgnore(homeActivity, dynamicIds, new PatientRefreshCallback(this));
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshData(TabIndexEvent event)
    {
        // Counts 1 to 3 only set the flag; the reload is deferred to the next fragment resume.
        switch (event.getCount())
        {
            case 1:
            case 2:
            case 3:
                needReload = true;
                break;
            
            default:
                break;
        }
    }
    
    private void reloadRecords()
    {
        loadLastRecords();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePatient(DeviceRefreshEvent event)
    {
        // An event can arrive before the patient is loaded; refreshOrderLayout reads patient
        // fields, so it is skipped until then.
        if (patient != null)
        {
            refreshOrderLayout();
        }
    }
    
    private void refreshOrderLayout()
    {
        // Only source type 2 shows the order block; for any other type it is hidden and left
        // unfilled.
        boolean teamService = patient.getPatientSourceType() == 2;
        setOrderLayoutVisible(teamService);
        if (teamService)
        {
            DoctorTeamIntro team = DoctorTeamManager.getManager().getDoctorTeamById(patient.getDoctorTeamId());
            String teamName = getString(R.string.word_doctor_team);
            // Falls back to a generic team name when the team is not found locally.
            if (team != null)
            {
                teamName = team.getName();
            }
            tvOrderTime.setText(getString(R.string.patient_order_time, DateUtils.formatDate(patient.getLastServiceBeginTime(), "yyyy年MM月dd日")));
            tvOrderTitle.setText(getString(R.string.patient_service_tips, patient.getName(), teamName));
            tvNoticeHospital.setOnClickListener(this);
            // The button label reflects whether the hospital notice has already been sent.
            if (!patient.isHospitalizedNoticeState())
            {
                tvNoticeHospital.setText(R.string.notice_hospital);
            }
            else
            {
                tvNoticeHospital.setText(R.string.been_notice);
            }
        }
    }
    
    private void reloadIfNeeded()
    {
        if (needReload)
        {
            // Cleared before reloading so later resumes without a new event do not reload again.
            needReload = false;
            reloadRecords();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId())
        {
            case R.id.btn_bottom:
                // Opens a team chat using the patient's team id and tid, with the display name and
                // avatar from the helper.
                String name = PatientHelper.getChatName(patient);
                String tid = patient.getDoctorTeamId();
                String sid = patient.getTid();
                ChatEnums.ChatType type = ChatEnums.ChatType.TEAM;
                String avater = PatientHelper.getAvatar(patient);
                ChatActivity.start(getActivity(), name, tid, sid, type, avater);
                break;
            case R.id.ly_info:
                // 其它来源暂不开放病人信息
                if (PatientHelper.isOtherSource(patient.getPatientSourceType()))
                {
                    // The exit call is made before returning so the enter and exit trace calls
                    // stay paired.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                UmengTracker.trackEvent(getActivity(), "patient_info");
                PatientInfoActivity.start(getActivity(), homeActivity.getPatient(), homeActivity.getPatient().getPatientSourceType());
                // Tells the host that a sub page was opened, as the data menu click also does.
                homeActivity.onSubPageOpened();
                break;
            case R.id.tv_notice_hospital:
                // 统计入院通知
                UmengTracker.trackEvent(getActivity(), "hospital_inform_patient");
                NoticeHospitalActivity.start(homeActivity, patient);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    private void loadLastRecords()
    {
        // Asks for the patient's latest measurement records with a callback bound to this
        // fragment.
        MeasureDataManager.getManager().getLastRecordList(new PatientRecordsCallback(this), patient.getId());
    }
    
}
