/*
 * Abstract base for the chart fragments. It adds no members to BaseLazyFragment.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.fragment;

import com.calrovia.lsdoctor.ui.fragment.base.BaseLazyFragment;

public abstract class BaseChartFragment extends BaseLazyFragment {
}
