/*
 * Edits the medication list of the follow-up report held by FollowupManager, one inflated row per
 * Medicine with name, usage and dosage fields. Rows are built from a working list copied from the
 * report and kept in step with it in medicineViews, and each row's tag points back at its
 * Medicine. Focus or clicks on the name and usage fields open a bottom menu of common values,
 * whose choice moves focus to the next field in the row; lastFocusTime lets the focus listeners
 * tell a user's focus change from one the code has just caused. On submit, checkMedicines copies
 * the rows back into the list and rejects half-filled rows.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.Medicine;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药情况：每行药品名称、用法、剂量；名称和用法可从底部菜单选常用项
 */
public class MedicineActivity extends BaseActivity {

    /**
     * Starts as a copy of the report's list; the report itself is not changed here, since the
     * entries are written only in checkMedicines and the list is handed on by the submit listener.
     */
    List<Medicine> medicines = new ArrayList<>();
    /**
     * Row views in screen order; checkMedicines reads only this list, so a row counts as submitted
     * only while it is in here.
     */
    List<View> medicineViews = new ArrayList<>();
    ScrollView scrollView;
    LinearLayout medicineLayout;
    View menuLayout;
    /** 上次打开菜单的时间，700 毫秒内的焦点变化不再打开菜单 */
    long lastFocusTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.followup_medicine_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.followup_medicine);
        setBackButton();
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        medicineLayout = (LinearLayout) findViewById(R.id.ly_medicines);
        menuLayout = findViewById(R.id.ly_menu);
        List<Medicine> old = FollowupManager.getManager().item.getFollowupReports().getMedicationSituation();
        if (old != null) {
            medicines.addAll(old);
        }
        // Adds a blank Medicine and its row, scrolls (posted, so after the new row is laid out)
        // and puts the keyboard on the new name field.
        findViewById(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                hideMenu();
                Medicine medicine = new Medicine();
                medicines.add(medicine);
                EditText nameEdit = addMedicineView(medicine);
                scrollView.post(new MedicineScrollRunnable(MedicineActivity.this));
                showInputKeyboard(nameEdit);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new MedicineSubmitListener(this));
        // Building the rows is posted to the scroll view's queue rather than done inside onCreate.
        scrollView.post(new MedicineInitRunnable(this, null));
    }

    /**
     * 按已有用药建立各行；没有时先给一空行
     */
    void initViews() {
        // Clears both the layout and medicineViews so rebuilding never leaves duplicate rows.
        medicineLayout.removeAllViews();
        medicineViews.clear();
        // The blank Medicine is added to medicines too, so the single empty row has a tag; if it
        // stays empty, checkMedicines drops it again.
        if (medicines.isEmpty()) {
            medicines.add(new Medicine());
        }
        for (Medicine medicine : medicines) {
            addMedicineView(medicine);
        }
    }

    /** 加一行，返回该行的药品名称输入框 */
    EditText addMedicineView(Medicine medicine) {
        // Inflated with the container as parent but not attached, so the row gets the container's
        // layout params, and it is then added explicitly below.
        View view = LayoutInflater.from(this).inflate(R.layout.followup_medicine_item, medicineLayout, false);
        EditText nameEdit = (EditText) view.findViewById(R.id.edit_name);
        EditText usageEdit = (EditText) view.findViewById(R.id.edit_usage);
        EditText dosageEdit = (EditText) view.findViewById(R.id.edit_dosage);
        nameEdit.setText(medicine.getDrugName());
        usageEdit.setText(medicine.getUsage());
        dosageEdit.setText(medicine.getDosage());
        // Each field's listeners are given the next field in the row (name to usage, usage to
        // dosage), matching the next argument of showMenu.
        nameEdit.setOnFocusChangeListener(new MedicineEditFocusListener(this, usageEdit));
        nameEdit.setOnClickListener(new MedicineEditClickListener(this, usageEdit));
        usageEdit.setOnFocusChangeListener(new MedicineDosageFocusListener(this, dosageEdit));
        usageEdit.setOnClickListener(new MedicineDosageClickListener(this, dosageEdit));
        dosageEdit.setOnFocusChangeListener(new MedicineFocusListener(this));
        view.findViewById(R.id.tv_remove).setOnClickListener(new MedicineRemoveListener(this, medicine, view));
        // The tag links the row to its Medicine, and checkMedicines writes the typed text back
        // through it.
        view.setTag(medicine);
        medicineLayout.addView(view);
        medicineViews.add(view);
        return nameEdit;
    }

    void removeMedicineView(View view) {
        medicineLayout.removeView(view);
    }

    /**
     * 底部菜单：v 的常用值（药品名称或用法），选中后写入 v，焦点移到 next
     */
    void showMenu(final EditText v, String title, final EditText next) {
        // Stamped before the keyboard is hidden and focus moves, so the focus changes this causes
        // fall inside the 700 ms window.
        lastFocusTime = System.currentTimeMillis();
        ViewUtils.hideKeyboard(this, v);
        ((TextView) findViewById(R.id.tv_menu_title)).setText(title);
        // A title equal to the followup_v_mt string picks the medicine names; any other title gets
        // the usage list.
        String[] values = getResources().getStringArray(getString(R.string.followup_v_mt).equals(title)
                ? R.array.followup_medicine_names : R.array.followup_medicine_usages);
        LinearLayout items = (LinearLayout) findViewById(R.id.ly_menu_items);
        // The items are rebuilt on each call, so the menu never keeps entries from the previous
        // field.
        items.removeAllViews();
        for (final String value : values) {
            TextView itemView = (TextView) LayoutInflater.from(this).inflate(R.layout.followup_menu_item, items, false);
            itemView.setText(value);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Overwrites whatever was typed, then closes the menu and moves to the next
                    // field, which may open the next menu through its own focus listener.
                    v.setText(value);
                    hideMenu();
                    next.requestFocus();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            items.addView(itemView);
        }
        menuLayout.setVisibility(View.VISIBLE);
        // 让输入框留在菜单上方
        scrollView.post(new MedicineScrollByRunnable(this, v.getHeight()));
    }

    void hideMenu() {
        menuLayout.setVisibility(View.GONE);
    }

    void showInputKeyboard(EditText editText) {
        // With no field given, the name field of the last row is used; with no rows at all nothing
        // happens.
        if (editText == null) {
            if (medicineViews.isEmpty()) {
                return;
            }
            editText = (EditText) medicineViews.get(medicineViews.size() - 1).findViewById(R.id.edit_name);
        }
        // 程序移动焦点不弹出菜单
        lastFocusTime = System.currentTimeMillis();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 把各行写回用药列表；空行去掉，填了一部分的行不能提交
     */
    boolean checkMedicines() {
        List<Medicine> filled = new ArrayList<>();
        // Example: rows ("A", "oral", "1 tablet"), three blanks, and ("B", "", "") give false
        // because of the third row; whitespace-only text counts as blank after trim.
        for (View view : medicineViews) {
            Medicine medicine = (Medicine) view.getTag();
            String name = ((EditText) view.findViewById(R.id.edit_name)).getText().toString().trim();
            String usage = ((EditText) view.findViewById(R.id.edit_usage)).getText().toString().trim();
            String dosage = ((EditText) view.findViewById(R.id.edit_dosage)).getText().toString().trim();
            if (StringUtils.isBlank(name) && StringUtils.isBlank(usage) && StringUtils.isBlank(dosage)) {
                continue;
            }
            // Returning here leaves medicines untouched, but the Medicine objects of complete rows
            // met before this one have already been updated.
            if (StringUtils.isBlank(name) || StringUtils.isBlank(usage) || StringUtils.isBlank(dosage)) {
                return false;
            }
            medicine.setDrugName(name);
            medicine.setUsage(usage);
            medicine.setDosage(dosage);
            filled.add(medicine);
        }
        // Blank rows are dropped, so if every row is empty the list ends up empty and the result
        // is still true.
        medicines.clear();
        medicines.addAll(filled);
        return true;
    }

    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    void closePage() {
        closeActivity();
    }
}
