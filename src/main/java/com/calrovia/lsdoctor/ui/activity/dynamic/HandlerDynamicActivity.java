/*
 * The patient and the record ids come in through the intent. submit trims and checks the text,
 * then DynamicManager.handlerBySelf sends it together with all the ids. HandleDynamicCallback
 * reports back to onHandled or onHandleFailed.
 */
package com.calrovia.lsdoctor.ui.activity.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 处理动态: the doctor writes a handling suggestion for a patient's abnormal records
 * ("INTENT_DYNAMIC_DATA", their ids) and submits it. On success the result is RESULT_OK, for the
 * patient page that opened it to drop the records from its lists and counts.
 */
public class HandlerDynamicActivity extends BaseActivity {

    public static final String INTENT_PATIENT = "INTENT_PATIENT";
    public static final String INTENT_DYNAMIC_DATA = "INTENT_DYNAMIC_DATA";

    Patient patient;
    ArrayList<String> dynamicIds;
    EditText suggestionInput;

    @Override
    protected int getLayoutId() {
        return R.layout.handler_dynamic_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The patient may be absent, and then the name row stays blank.
        patient = getIntent().getParcelableExtra(INTENT_PATIENT);
        dynamicIds = getIntent().getStringArrayListExtra(INTENT_DYNAMIC_DATA);
        // A missing extra becomes an empty list, so the count shows 0 and submit still sends an
        // empty id list.
        if (dynamicIds == null) {
            dynamicIds = new ArrayList<String>();
        }
        setTitleWithBack(R.string.handle_dynamic_title, true);
        setRightText(R.string.commit);
        setRightTextListener(new HandleSubmitListener(this));

        TextView nameView = (TextView) findViewById(R.id.tvPatientName);
        TextView countView = (TextView) findViewById(R.id.tvDynamicCount);
        suggestionInput = (EditText) findViewById(R.id.etSuggestion);
        nameView.setText(patient != null ? patient.getName() : "");
        // The count is formatted into handle_dynamic_count from the number of ids.
        countView.setText(getString(R.string.handle_dynamic_count, dynamicIds.size()));
    }

    /**
     * Sends the suggestion for all the records; an empty one is refused here.
     */
    final void submit() {
        // Trimmed so that text made only of spaces counts as empty.
        String suggestion = suggestionInput.getText().toString().trim();
        if (TextUtils.isEmpty(suggestion)) {
            showToastRes(R.string.handle_dynamic_empty);
            return;
        }
        DynamicManager.getManager().handlerBySelf(this, dynamicIds, suggestion, new HandleDynamicCallback(this));
    }

    final void onHandled() {
        showToastRes(R.string.handle_dynamic_done);
        // The result is set before closing so the opener sees RESULT_OK.
        setResult(RESULT_OK);
        closeActivity();
    }

    final void onHandleFailed(String message) {
        // Shows the failure message exactly as received. The typed suggestion stays, so the doctor
        // can submit again.
        showToast(message);
    }
}
