/*
 * A selectable price row for a doctor service: it shows the price through the yuan_time string,
 * plus a check mark that setSelected shows or hides. A tap anywhere on the row is passed to a
 * SelectListener; the row does not change its own selection when tapped, and setSelected does not
 * call the listener.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DoctorServiceItemView extends ViewHelper implements View.OnClickListener {

    private TextView priceView;
    private ImageView choiceView;

    private int price;

    private boolean selected = false;

    /**
     * Receives the row itself and the clicked view, so one listener can serve several rows.
     */
    public interface SelectListener{
        public void onClick(DoctorServiceItemView view, View clickView);
    }

    SelectListener listener;

    int layoutId = R.layout.doctor_service_start_item;

    /**
     * The price is fixed at construction and formatted into the row once by initViews; there is no
     * setter for it.
     */
    public DoctorServiceItemView(Activity activity, int layoutId, int price) {
        super((android.content.Context) activity, layoutId);
        this.price = price;
        initViews();
    }


    private  void initViews(){
        priceView = (TextView)findView(R.id.tvPrice);
        choiceView = (ImageView)findView(R.id.ivChoice);

        priceView.setText(context.getString(R.string.yuan_time, price));
        // The check mark starts hidden, matching selected = false.
        choiceView.setVisibility(View.GONE);

        getRootView().setOnClickListener(this);
    }

    public int getPrice(){
        return price;
    }


    public void setSelected(boolean selected){
        this.selected = selected;
        if(selected){
            choiceView.setVisibility(View.VISIBLE);
        }
        else{
            choiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(listener != null){
            listener.onClick(this, v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    public void setOnSelectListener(SelectListener listener){
        this.listener = listener;
    }
}
