/*
 * Lists the doctor's valid conversations. loadChats runs this class's subscribe on an I/O thread,
 * where ChatManager's conversations are turned into ChatListItem rows, and ChatListLoadCallback
 * receives them on the main thread. The list reloads on every onResume and on every chat clear,
 * message or sync event from EventBus, for which the activity is registered from onCreate to
 * onDestroy. Row taps and swipe deletes go to their listener classes, and showEmptyView and
 * hideEmptyView switch between the list and the empty text.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.chat.ChatClearEvent;
import com.calrovia.lsdoctor.event.chat.ChatMessagesEvent;
import com.calrovia.lsdoctor.event.chat.ChatSyncEvent;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.chat.bean.ConversationConverter;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatListAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.XSwipeListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天列表: the doctor's chats with patients and assistants, each with its unread count, loaded
 * again whenever a message arrives or is sent. A row is swiped away to delete the chat.
 */
public class ChatListActivity extends BaseActivity implements ObservableOnSubscribe<List<ChatListItem>> {

    /**
     * The adapter is built on this same list.
     */
    List<ChatListItem> chatItems = new ArrayList<>();
    ChatListAdapter adapter;
    XSwipeListView listView;
    View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChatListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.chat_list_patient);
        setBackButton();
        listView = (XSwipeListView) findViewById(R.id.lv_chat_list);
        emptyView = findViewById(R.id.tv_chat_list_empty);
        // Pull-to-refresh and load-more are off, so the whole list comes in one load.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        adapter = new ChatListAdapter(this, chatItems);
        adapter.setDeleteListener(new ChatListItemDeleteListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChatListItemClickListener(this));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the page comes back, so chats that changed meanwhile show up.
        loadChats();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call starts a new subscription; results arrive on the main thread, where the callback
     * can touch the views.
     */
    void loadChats() {
        Observable.create(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatListLoadCallback(this));
    }

    @Override
    public void subscribe(ObservableEmitter<List<ChatListItem>> e) throws Exception {
        List<ChatListItem> items = new ArrayList<>();
        for (MessageBean bean : ConversationConverter.fromSessions(ChatManager.getManager().getAllValidConversation())) {
            // Every converted bean is cast to ChatListItem; an exception thrown inside an RxJava
            // create goes to the observer's error path instead.
            items.add((ChatListItem) bean);
        }
        // One emission carries the whole list, and then the stream completes.
        e.onNext(items);
        e.onComplete();
    }

    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatLogin(ChatClearEvent event) {
        // Runs on the main thread like the other two handlers, and each of them only reloads.
        loadChats();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiverMsg(ChatMessagesEvent event) {
        loadChats();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(ChatSyncEvent event) {
        loadChats();
    }
}
