// Stands in for LeanCloud ChatKit's LCIMConversationListFragment (not published): the LCChatKit
// user's conversations that hold messages, the latest first, one line each (the other members, the
// unread count, the last message). Tapping a line opens LCIMConversationActivity.
package cn.leancloud.chatkit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.InMemoryIMServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.utils.LCIMConstants;

public class LCIMConversationListFragment extends Fragment {

    private final List<String> conversationIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LCIMConversationActivity.class);
                intent.putExtra(LCIMConstants.CONVERSATION_ID, conversationIds.get(position));
                startActivity(intent);
            }
        });
        EventBus.getDefault().register(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent event) {
        refresh();
    }

    private void refresh() {
        adapter.clear();
        conversationIds.clear();
        String selfId = LCChatKit.getInstance().getCurrentUserId();
        if (selfId == null) {
            return;
        }
        AVIMClient client = AVIMClient.getInstance(selfId);
        for (String id : InMemoryIMServer.conversationIdsOf(selfId)) {
            AVIMConversation conversation = client.getConversation(id);
            List<String> others = conversation.getMembers();
            others.remove(selfId);
            AVIMMessage last = InMemoryIMServer.lastMessage(id);
            int unread = conversation.getUnreadMessagesCount();
            conversationIds.add(id);
            adapter.add(TextUtils.join(",", others) + (unread > 0 ? " (" + unread + ")" : "")
                    + "\n" + LCIMConversationActivity.summary(last));
        }
    }
}
