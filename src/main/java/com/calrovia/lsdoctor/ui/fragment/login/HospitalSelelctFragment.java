/*
 * Screen for picking a hospital: the user first picks a province and city from an area picker
 * built from the provinces set by the caller, then taps one hospital in that city's list and
 * confirms or cancels through the toolbar. Hospital lists come from DoctorManager through
 * HospitalListCallback and are cached per city id, so choosing a city again shows the stored list
 * without a request. The helper listeners in this package read and write selectedHospital,
 * hospitalCache and adapter directly, and the result leaves only through HospitalSelectListener.
 * setProvinces must come before the area picker is first opened, because the picker tree is built
 * once and then reused.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.library.picker.AreaPicker;
import com.calrovia.library.picker.wheel.WheelItem;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.CityStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.ProvinceStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;
import com.calrovia.lsdoctor.ui.fragment.base.ToolbarFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医院选择界面
 */
public class HospitalSelelctFragment extends ToolbarFragment
        implements BaseFragment.Callback {

    /**
     * Receives the outcome; onConfirm gets null when nothing is selected.
     */
    public interface HospitalSelectListener {

        void onConfirm(HospitalStructure hospital);

        void onCancel();
    }

    private TextView tvAreaName = null;
    private TextView tvNoHospitalInfo = null;
    private ListView listView = null;
    /**
     * Source for the picker tree; read only by the first ensurePickerData call.
     */
    private List<ProvinceStructure> provinces = null;
    /**
     * Lazily built root of the two-level province and city tree given to AreaPicker.
     */
    private WheelItem pickerRoot = null;
    /**
     * Current pick, written by HospitalItemClickListener and cleared on each area confirm.
     */
    HospitalStructure selectedHospital = null;
    /**
     * Hospital lists keyed by city id; entries are only added, by HospitalListCallback.
     */
    HashMap<String, List<HospitalStructure>> hospitalCache = new HashMap<>();
    /**
     * Null until the first non-empty list is shown, then replaced on each one.
     */
    HospitalAdapter adapter = null;
    private HospitalSelectListener callback = null;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstancestate) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.select_hospital_fragment, container, false);
    }

    /**
     * Finishing through the base fragment callback counts as a cancel.
     */
    @Override
    public void onComplete() {
        notifyCancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();

        // Views are bound before setupDefaultViews and bindListClick, which dereference them.
        bindViews(view);

        setupDefaultViews();

        bindAreaClick(view);

        bindListClick();
    }

    /**
     * Calls after the picker has been opened change nothing, because pickerRoot is already built.
     */
    public void setProvinces(List<ProvinceStructure> provinces) {
        this.provinces = provinces;
    }

    public void setCallback(HospitalSelectListener callback) {
        this.callback = callback;
    }

    private void bindViews(View view) {
        if (view != null) {
            tvAreaName = (TextView) view.findViewById(R.id.tv_area_name);
            tvNoHospitalInfo = (TextView) view.findViewById(R.id.tv_nohospital_info);
            listView = (ListView) view.findViewById(R.id.list_view);
        }
    }

    /**
     * The back icon and the left text both cancel; the right text confirms.
     */
    private void initToolbar() {
        // title
        setTitleRes(R.string.hospital);

        // left
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconClickListener(new HospitalBackClickListener(this));

        // right
        setRightText(R.string.text_certain);
        setRightTextClickListener(new HospitalConfirmClickListener(this));

        // left
        setLeftText(R.string.dctinfo_title_tab);
        setLeftTextClickListener(new HospitalCancelClickListener(this));
    }

    /**
     * Start state: no area chosen, list hidden, and a hint to choose an area shown in place of
     * hospitals.
     */
    private void setupDefaultViews() {
        tvAreaName.setText(R.string.tips_choose);
        listView.setVisibility(View.GONE);
        tvNoHospitalInfo.setText(R.string.select_area_for_hospital);
    }

    private void bindAreaClick(View view) {
        AreaContainerClickListener click = new AreaContainerClickListener(this);
        View areaContainer = view.findViewById(R.id.ll_area_container);
        areaContainer.setOnClickListener(click);
    }

    private void bindListClick() {
        listView.setOnItemClickListener(new HospitalItemClickListener(this));
    }

    /**
     * Does nothing when no callback is set.
     */
    final void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    final void notifyConfirm() {
        if (callback != null) {
            callback.onConfirm(selectedHospital);
        }
    }

    /**
     * A new AreaPicker is built on each call from the shared tree; the confirm listener keeps the
     * picker to read its selection.
     */
    final void showAreaPicker() {
        ensurePickerData();
        AreaPicker picker = new AreaPicker(getActivity(), pickerRoot);
        picker.setTitle(getString(R.string.text_area));
        picker.setCancelButton(getString(R.string.text_cancel), null);
        picker.setConfirmButton(getString(R.string.text_certain), new AreaPickerConfirmListener(this, picker));
    }

    void loadHospitals(String provinceId, String cityId) {
        // The cache is looked up by city id only; provinceId is used only for the request on a
        // miss.
        List<HospitalStructure> data = hospitalCache.get(cityId);
        if (data != null) {
            showHospitals(data);
        } else {
            // On a miss the keyboard is hidden and the request sent; the list appears later
            // through HospitalListCallback.
            hideKeyboard();
            ListResponseCallback callback = new HospitalListCallback(this, HospitalStructure.class, cityId);
            DoctorManager manager = DoctorManager.getManager();
            manager.getHospital(getActivity().getApplicationContext(), callback, provinceId, cityId);
        }
    }

    final void showAreaName(String provinceName, String cityName) {
        // Joins the names with no separator and skips nulls; example: province "A" and city null
        // give "A", both null give an empty label.
        StringBuilder builder = new StringBuilder();
        if (provinceName != null) {
            builder.append(provinceName);
        }
        if (cityName != null) {
            builder.append(cityName);
        }
        tvAreaName.setText(builder.toString());
    }

    void showHospitals(List<HospitalStructure> hospitals) {
        // A null or empty list hides the list view and shows the explanation with its feedback
        // link; otherwise the explanation is hidden and a new adapter wraps the given list.
        if (hospitals == null || hospitals.size() <= 0) {
            listView.setAdapter(null);
            listView.setVisibility(View.GONE);

            CharSequence text = buildNoHospitalMessage();
            tvNoHospitalInfo.setText(text);
            // LinkMovementMethod is what lets the ClickableSpan in the text receive taps.
            tvNoHospitalInfo.setMovementMethod(LinkMovementMethod.getInstance());
            tvNoHospitalInfo.setVisibility(View.VISIBLE);
        } else {
            tvNoHospitalInfo.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // ArrayAdapter keeps this same list, so checked flags set on its items stay in
            // hospitalCache; resource 0 is unused because getView inflates its own layout.
            adapter = new HospitalAdapter(getActivity(), 0, hospitals);
            listView.setAdapter(adapter);
        }
    }

    private CharSequence buildNoHospitalMessage() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String info = getString(R.string.no_hospital_explain);
        String linkMessage = getString(R.string.function_feedback);
        builder.append(info).append(linkMessage);
        ClickableSpan span = new FeedbackLinkSpan(this);
        // The span starts where the explanation ends, so only the link text is clickable; example:
        // a 12-character explanation and a 4-character link give a span from 12 to 16.
        builder.setSpan(span, info.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void ensurePickerData() {
        // Built only once; later changes to provinces are not reflected.
        if (pickerRoot == null) {
            pickerRoot = new WheelItem();
            pickerRoot.setId("root");
            pickerRoot.setName("root");
            List<WheelItem> children = buildProvinceItems();
            pickerRoot.setChildren(children);
        }
    }

    private List<WheelItem> buildProvinceItems() {
        List<WheelItem> result = null;
        // Null provinces give an empty list, so the root has no children.
        if (provinces == null) {
            result = new ArrayList<>();
        } else {
            int count = provinces.size();
            result = new ArrayList<>(count);
            for (int index = 0; index < count; index++) {
                ProvinceStructure provStruct = provinces.get(index);
                WheelItem provItem = new WheelItem();
                provItem.setId(provStruct.getId());
                provItem.setName(provStruct.getName());
                // Each province gets its cities as children; a province without cities gets an
                // empty child list.
                List<WheelItem> cityItems = buildCityItems(provStruct.getCitys());
                provItem.setChildren(cityItems);
                result.add(provItem);
            }
        }
        return result;
    }

    private List<WheelItem> buildCityItems(List<CityStructure> cityStructs) {
        List<WheelItem> result = null;
        if (cityStructs == null || cityStructs.size() == 0) {
            result = new ArrayList<>();
        } else {
            int count = cityStructs.size();
            result = new ArrayList<>(count);
            for (int index = 0; index < count; index++) {
                CityStructure structure = cityStructs.get(index);
                WheelItem item = new WheelItem();
                item.setId(structure.getId());
                item.setName(structure.getName());
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Row cache stored as the row view's tag so findViewById runs once per inflated row.
     */
    private class HospitalViewHolder {
        public TextView nameView = null;
        public ImageView markView = null;
    }

    class HospitalAdapter extends ArrayAdapter<HospitalStructure> {

        public HospitalAdapter(Context context, int resource, List<HospitalStructure> items) {
            super(context, resource, items);
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, ViewGroup parent) {
            HospitalSelelctFragment fragment = HospitalSelelctFragment.this;
            Activity activity = fragment.getActivity();
            View result = convertView;
            // 1.inflate view
            if (result == null) {
                result = LayoutInflater.from(activity).inflate(R.layout.hospital_select_item, null, false);
            }
            HospitalViewHolder holder;
            Object tag = result.getTag();
            // 2.check cache
            if (tag != null && tag instanceof HospitalViewHolder) {
                holder = (HospitalViewHolder) tag;
            } else {
                // create new holder
                holder = new HospitalViewHolder();
                holder.nameView = (TextView) result.findViewById(R.id.tv_hospital_name);
                holder.markView = (ImageView) result.findViewById(R.id.iv_select_mark);
                result.setTag(holder);
            }
            HospitalStructure item = getItem(position);
            // A null item leaves a recycled row showing whatever it last held.
            if(item != null){
                // 3.apply values
                holder.nameView.setText(item.getName());
                // INVISIBLE keeps the mark's space, so names stay aligned whether checked or not.
                int visibility = item.isChecked()? View.VISIBLE : View.INVISIBLE;
                holder.markView.setVisibility(visibility);
            }
            return result;
        }

    }
}
