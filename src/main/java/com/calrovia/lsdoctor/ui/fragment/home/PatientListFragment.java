/*
 * Builds the patient tab as an expandable list of group items: link requests, the add-patient
 * service, one group per doctor team, an optional paid-patient group, and normal patients last.
 * Group objects are created on first use and then reused. rebuildGroups reorders them inside the
 * groups list that the adapter was given. EventBus events refresh the matching groups at once when
 * the fragment is visible; otherwise they set dirty flags that onFragmentResumed consumes. Each
 * resume and each pull-to-refresh asks ContactManager and PatientManager to fetch contacts and
 * associations again.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.status.StatusEvent;
import com.calrovia.lsdoctor.event.profile.ProfileFlagEvent;
import com.calrovia.lsdoctor.event.profile.ProfileUpdateEvent;
import com.calrovia.lsdoctor.event.device.DeviceRefreshEvent;
import com.calrovia.lsdoctor.event.device.PageIndexEvent;
import com.calrovia.lsdoctor.manager.contact.ContactManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.adapter.patient.ExpandableGroupAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.list.AddPatientItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.LinkRequestItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.NormalPatientItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PaidPatientItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.TeamPatientItem;
import com.calrovia.lsdoctor.ui.fragment.base.LazyToolbarFragment;
import com.calrovia.lsdoctor.ui.widget.list.expandablelist.XExpandableListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientListFragment extends LazyToolbarFragment implements XListViewListener {

    //ListView
    XExpandableListView listView;
    ExpandableGroupAdapter adapter;

    //Group Data
    private List<BasePatientFuncItem> groups;
    //Group Data
    private LinkRequestItem contactsGroup;
    private AddPatientItem serviceGroup;
    private NormalPatientItem normalPatientsGroup;
    private PaidPatientItem personPayedGroup;
    /**
     * Null until refreshTeams first runs with an activity; after that it is refilled on every
     * call.
     */
    private List<TeamPatientItem> teamGroups;

    //Flags
    private boolean patientsDirty;
    /**
     * The dirty flags record events that arrived while the fragment was hidden. patientsDirty
     * leads to a full reload; contactsDirty and teamsDirty refresh only their own groups and then
     * rebuild.
     */
    private boolean contactsDirty;
    private boolean teamsDirty;

    public static PatientListFragment newInstance() {
        return new PatientListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Allocated before anything else because initView hands this same list to the adapter, and
        // every rebuild edits it in place.
        groups = new ArrayList<BasePatientFuncItem>();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.contact_list_fragment, container, false);
    }

    @Override
    public void onContentViewReady(View rootView) {
        super.onContentViewReady(rootView);
        initView(rootView);
        bindGroupClicks();
        // Groups are first built from the managers' current data; registering and onRefresh then
        // ask the managers for fresh contacts and associations.
        reloadAll();
        EventBus.getDefault().register(this);
        onRefresh();
    }

    private void initView(View root) {
        root.findViewById(R.id.ly_search).setOnClickListener(new PatientSearchClickListener(this));
        listView = (XExpandableListView) root.findViewById(R.id.lv_parents);
        // Passing null removes the list's default expand indicator.
        listView.setGroupIndicator(null);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        adapter = new ExpandableGroupAdapter(groups);
        listView.setAdapter(adapter);
    }

    private void bindGroupClicks() {
        listView.setOnGroupClickListener(new PatientGroupClickListener(this));
        listView.setOnChildClickListener(new PatientChildClickListener(this));
    }

    @Override
    public void onFragmentResumed() {
        // Reloads everything when nothing has been built yet and no patient change is pending; all
        // flags are cleared because reloadAll covers them.
        if (!patientsDirty && groups.isEmpty()) {
            patientsDirty = false;
            teamsDirty = false;
            contactsDirty = false;
            reloadAll();
        }

        // A pending patient change forces a full reload, which also covers contacts and teams, so
        // their flags are cleared and the two blocks below are skipped.
        if (patientsDirty) {
            patientsDirty = false;
            patientsDirty = false;
            teamsDirty = false;
            contactsDirty = false;
            reloadAll();
        }

        // Contact and team changes each refresh only their own groups, then reorder the list.
        if (contactsDirty) {
            contactsDirty = false;
            refreshContactsGroup();
            rebuildGroups();
        }

        if (teamsDirty) {
            teamsDirty = false;
            refreshTeams();
            rebuildGroups();
        }
        // Runs on every resume, whatever the flags were.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePatient(DeviceRefreshEvent t) {
        // If the fragment is visible, normal and paid patients are refreshed now; otherwise the
        // full reload waits for the next resume.
        if (getUserVisibleHint()) {
            refreshNormalPatients();
            refreshPersonPayed();
            rebuildGroups();
        } else {
            patientsDirty = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAssociationRequest(PageIndexEvent t) {
        if (getUserVisibleHint()) {
            // Only the contacts badge is refreshed here; rebuildGroups is not called, unlike on
            // the deferred path in onFragmentResumed.
            refreshContactsGroup();
        } else {
            contactsDirty = true;
        }
    }

    @Override
    public void onRefresh() {
        ContactManager.getManager().requestContactList();
        PatientManager.getManager().updateAssociation(getActivity());
    }

    @Override
    public void onLoadMore() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContacts(StatusEvent event) {
        if (null != getActivity() && null != listView) {
            // Handling is delayed by one second through the list view's message queue, and is
            // skipped when the fragment has no activity or its view is not built yet.
            listView.postDelayed(new PatientEventTask(this, event), 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDotcortTeamItems(ProfileFlagEvent event) {
        // Both doctor-team events take this same path: when visible, the team groups are rebuilt
        // and the list reordered, otherwise teamsDirty is set; without an activity nothing
        // happens.
        if (null != getBaseActivity()) {
            if (getUserVisibleHint()) {
                refreshTeams();
                rebuildGroups();
            } else {
                teamsDirty = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDoctorTeamDetail(ProfileUpdateEvent event) {
        if (null != getBaseActivity()) {
            if (getUserVisibleHint()) {
                refreshTeams();
                rebuildGroups();
            } else {
                teamsDirty = true;
            }
        }
    }

    private void refreshContactsGroup() {
        // Each group needs the base activity to be created; without one, every refresh method
        // leaves its group unchanged, and a group never built stays null.
        if (null != getBaseActivity()) {
            if (null == contactsGroup) {
                contactsGroup = new LinkRequestItem(getBaseActivity());
            }
            contactsGroup.refreshUnreadBadge();
        }
    }

    private void ensureServiceGroup() {
        if (null != getBaseActivity()) {
            if (null == serviceGroup) {
                serviceGroup = new AddPatientItem(getBaseActivity());
            }
        }
    }

    final void refreshNormalPatients() {
        if (null != getBaseActivity()) {
            if (null == normalPatientsGroup) {
                normalPatientsGroup = new NormalPatientItem(getBaseActivity(), null);
            }
            List<Patient> plist = ContactManager.getManager().getNormalPatientList();
            normalPatientsGroup.setPatients(plist);
        }
    }

    final void refreshPersonPayed() {
        if (null != getBaseActivity()) {
            if (null == personPayedGroup) {
                personPayedGroup = new PaidPatientItem(getBaseActivity(), null);
            }
            List<Patient> plist = ContactManager.getManager().getPersonPayedPatientList();
            personPayedGroup.setPatients(plist);

        }
    }

    /**
     * Team groups are recreated on each call. The list is cleared, and one TeamPatientItem is
     * built for each non-null DoctorTeamIntro with that intro's patient list; a null intro list
     * leaves no team groups.
     */
    private void refreshTeams() {
        if (null != getBaseActivity()) {
            if (null == teamGroups) {
                teamGroups = new ArrayList<TeamPatientItem>();
            }
            teamGroups.clear();
            List<DoctorTeamIntro> teamlist = ContactManager.getManager().getDoctorTeamIntroList();
            if (null != teamlist) {
                for (DoctorTeamIntro intro : teamlist) {
                    if (null != intro) {
                        TeamPatientItem group = new TeamPatientItem(getBaseActivity(), intro, intro.getPatientList());
                        teamGroups.add(group);
                    }
                }
            }
        }
    }

    /**
     * The order is contacts, service, each team, then the paid group depending on the doctor's
     * consult service status, and normal patients last. Status 1 always adds the paid group;
     * status 2 adds it only when its getCount is above zero; 0 and any other value leave it out.
     * Example: two teams, status 2 and no paid patients give contacts, service, team1, team2,
     * normal, so normal sits at index 4.
     */
    final void rebuildGroups() {
        groups.clear();
        groups.add(contactsGroup);
        groups.add(serviceGroup);
        if (null != teamGroups && !teamGroups.isEmpty()) {
            groups.addAll(teamGroups);
        }
        int flag = DoctorManager.getManager().getDoctor().getConsultServiceStatus();
        if(flag!=0){
            groups.remove(personPayedGroup);
            if(1 == flag){
                groups.add(personPayedGroup);
            }else if(2 == flag){
                if(personPayedGroup.getCount()>0){
                    groups.add(personPayedGroup);
                }
            }
        }
        groups.add(normalPatientsGroup);
        if (null != adapter) {
            adapter.setGroups(groups);
        }
    }

    /**
     * Every group object is created or refreshed before rebuildGroups adds it. Expansion comes
     * last because it needs the normal group's position in the rebuilt list.
     */
    final void reloadAll() {
        refreshContactsGroup();
        ensureServiceGroup();
        refreshTeams();
        refreshPersonPayed();
        refreshNormalPatients();
        rebuildGroups();
        expandGroup(normalPatientsGroup);// 默认展开常规患者
    }

    ///Helper for ListView
    /**
     * 展开 Group
     */
    private void expandGroup(BasePatientFuncItem item) {
        if (null != item) {
            int position = groups.indexOf(item);
            // Expands only if the item is present in groups and within the adapter's group count;
            // before the content view is built (a quick tab switch) there is no adapter yet.
            if (position >= 0 && null != adapter && position < adapter.getGroupCount()) {
                listView.expandGroup(position);
            }
        }
    }

}
