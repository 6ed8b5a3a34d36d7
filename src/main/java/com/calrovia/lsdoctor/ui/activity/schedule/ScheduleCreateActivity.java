/*
 * Builds one schedule form that serves both creating and editing. onCreate wires each row to its
 * picker or choice dialog. In the edit modes it fills the form from the passed JSON and then asks
 * the manager for the schedule by id. The row listeners keep typeCode and noticeInterval in step
 * with the text the rows show. On saving, readForm turns the form into a bean: a fresh one for
 * creating, or editingBean for editing, which is then sent to the manager.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.library.picker.DateTimePicker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.schedule.ScheduleManager;
import com.calrovia.lsdoctor.manager.schedule.bean.NoticeOption;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.manager.schedule.bean.TypeBean;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建或编辑日程。MODE 1 新建（"DATE" 为预设时间，毫秒），MODE 2 编辑列表中的日程（"JSON"），
 * MODE 3 由推送打开，按 "ID" 加载后编辑。
 */
public class ScheduleCreateActivity extends BaseActivity {

    /**
     * Read once from "MODE" in onCreate; any value other than 1 takes the edit title and the edit
     * path.
     */
    int mode;
    EditText titleEdit;
    TextView dateText;
    TextView typeText;
    TextView noticeText;
    EditText remarkEdit;

    /** The schedule as loaded, and the copy the form edits (edit modes only). */
    ScheduleDetailBean scheduleBean;
    ScheduleDetailBean editingBean;

    /**
     * Code of the chosen type; it stays empty until a type is picked or read from the schedule,
     * and it is sent as it is.
     */
    String typeCode = "";
    /**
     * Interval of the chosen notice option, where 0 means no reminder; readForm builds a reminder
     * only when it is above 0.
     */
    long noticeInterval = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_create_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 1, so a plain start opens the create form.
        mode = getIntent().getIntExtra("MODE", 1);
        setTitleRes(mode == 1 ? R.string.schedule_create : R.string.schedule_edit);
        setBackButton();
        setRightText(R.string.dctinfo_title_save);
        setRightTextListener(new ConfirmScheduleClickListener(this));

        titleEdit = (EditText) findViewById(R.id.schedule_create_title);
        dateText = (TextView) findViewById(R.id.schedule_create_date);
        typeText = (TextView) findViewById(R.id.schedule_create_type);
        noticeText = (TextView) findViewById(R.id.schedule_create_notice);
        remarkEdit = (EditText) findViewById(R.id.schedule_create_remark);
        findViewById(R.id.schedule_create_cancel).setOnClickListener(new SubmitScheduleClickListener(this));
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeChoice();
            }
        });
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeChoice();
            }
        });
        // Loads the type list early, so it is there when the type row is tapped.
        List<TypeBean> types = ScheduleManager.getManager().getScheduleType();
        // The first type's name is shown as the default, but typeCode stays empty until a type is
        // chosen, so an untouched new form sends an empty code.
        typeText.setText(types.get(0).name);
        noticeText.setText(R.string.schedule_not_remind);

        if (mode == 1) {
            // A DATE of 0 or below leaves the date row empty; otherwise the time is shown to the
            // minute, and readForm later adds the seconds.
            long date = getIntent().getLongExtra("DATE", 0);
            if (date > 0) {
                dateText.setText(CalendarUtils.format("yyyy-MM-dd HH:mm", date));
            }
        } else {
            String id = getIntent().getStringExtra("ID");
            String json = getIntent().getStringExtra("JSON");
            // With JSON (mode 2) the form is filled at once and the bean's id replaces any ID
            // extra; without it (mode 3) the form keeps the defaults set above until the load by
            // id answers.
            if (json != null) {
                scheduleBean = JsonUtils.parseBean(json, ScheduleDetailBean.class);
                // The form edits a copy, so scheduleBean keeps the values as they were loaded.
                editingBean = scheduleBean.copy();
                fillForm();
                id = scheduleBean.id;
            }
            // The schedule is loaded again by id, so the form shows what the server holds.
            showLoading();
            ScheduleManager.getManager().getScheduleById(this, id,
                    new ScheduleDetailLoadCallback(this, ScheduleDetailBean.class));
        }
    }

    void showDatePicker() {
        DateTimePicker picker = new DateTimePicker(this);
        picker.setConfirmButton(getString(R.string.str_confirm), new PickerConfirmClickListener(this, picker));
    }

    void showTypeChoice() {
        final List<TypeBean> types = ScheduleManager.getManager().getScheduleType();
        // The dialog rows follow the order of the manager's list, so the tapped index picks the
        // same entry for both the code and the name.
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).name;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeCode = types.get(which).code;
                typeText.setText(types.get(which).name);
            }
        }).show();
    }

    void showNoticeChoice() {
        final List<NoticeOption> options = ScheduleManager.getManager().getScheduleNoticeList();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).label;
        }
        new AlertDialog.Builder(this).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noticeInterval = options.get(which).interval;
                // An interval of 0 shows the not-remind text instead of the option's own label.
                noticeText.setText(noticeInterval == 0
                        ? getString(R.string.schedule_not_remind) : options.get(which).label);
            }
        }).show();
    }

    /** Shows editingBean in the form. */
    void fillForm() {
        titleEdit.setText(editingBean.title);
        String time = editingBean.targetTime;
        // The form shows minutes; the seconds are added back on saving.
        dateText.setText(time != null && time.length() >= 16 ? time.substring(0, 16) : time);
        typeCode = editingBean.scheduleTypeCode == null ? "" : editingBean.scheduleTypeCode;
        String type = editingBean.getType();
        // A schedule with no type name shows the none text.
        typeText.setText(TextUtils.isEmpty(type) ? getString(R.string.schedule_none) : type);
        noticeText.setText(editingBean.getNotice());
        noticeInterval = 0;
        // The interval is recovered by matching the shown notice label. If several options share
        // that label, the last one wins. If none matches, the interval stays 0 and no reminder is
        // sent on saving.
        for (NoticeOption option : ScheduleManager.getManager().getScheduleNoticeList()) {
            if (option.label.equals(noticeText.getText().toString())) {
                noticeInterval = option.interval;
            }
        }
        remarkEdit.setText(editingBean.remark);
    }

    /** Copies the form into the bean; an empty date leaves targetTime empty. */
    private void readForm(ScheduleDetailBean bean) {
        bean.title = titleEdit.getText().toString().trim();
        String date = dateText.getText().toString();
        // A 16-character minute string becomes 19 characters with ":00", the same length that
        // fillForm cut down from.
        bean.targetTime = TextUtils.isEmpty(date) ? null : date + ":00";
        bean.scheduleTypeCode = typeCode;
        bean.remark = remarkEdit.getText().toString();
        // A reminder needs both a positive interval and a time; otherwise any earlier reminder on
        // the bean is cleared.
        if (noticeInterval > 0 && bean.targetTime != null) {
            JSONObject reminder = new JSONObject();
            reminder.put("title", bean.title);
            reminder.put("scheduleId", bean.id);
            reminder.put("time", ScheduleManager.getNoticeTimeString(bean.targetTime, noticeInterval));
            bean.reminder = reminder;
        } else {
            bean.reminder = null;
        }
    }

    void createSchedule() {
        // A new bean is filled from the form and sent as a one-element list, which is the form
        // addSchedule takes.
        ScheduleDetailBean bean = new ScheduleDetailBean();
        readForm(bean);
        List<ScheduleDetailBean> list = new ArrayList<>();
        list.add(bean);
        ScheduleManager.getManager().addSchedule(this, list, new CreateScheduleCallback(this));
    }

    void updateSchedule() {
        // The form is written into editingBean itself, so the edited values stay in it whatever
        // the request returns.
        readForm(editingBean);
        ScheduleManager.getManager().modifySchedule(this, editingBean, new UpdateScheduleCallback(this));
    }

    public void showLoading() {
        DialogHelper.showLoading(this);
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }
}
