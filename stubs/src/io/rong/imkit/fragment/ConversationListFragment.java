// Stand-in for RongCloud IMKit's ConversationListFragment: lists the conversations kept by RongIM.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Built in code: an (empty, hidden) header row with the app's id "rl" above a ListView with the
 * app's id "rc_list". The uri's query parameter names are the conversation types shown; without
 * any, all types are shown.
 */
public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ConversationListAdapter mAdapter;
    private Uri mUri;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout header = new RelativeLayout(context);
        header.setId(appId(context, "rl"));
        header.setVisibility(View.GONE);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        ListView listView = new ListView(context);
        listView.setId(appId(context, "rc_list"));
        mAdapter = new ConversationListAdapter(context);
        mAdapter.setOnPortraitItemClick(new ConversationListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View v, UIConversation data) {
                ConversationListFragment.this.onPortraitItemClick(v, data);
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongIM.getInstance().addChangeListener(mRefresh);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeChangeListener(mRefresh);
        super.onDestroyView();
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    /** Opens the tapped conversation. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof UIConversation && getActivity() != null) {
            UIConversation conversation = (UIConversation) item;
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    /** The kit has no user page of its own; subclasses act on the tap. */
    public void onPortraitItemClick(View v, UIConversation data) {
    }

    private void refresh() {
        if (mAdapter == null) {
            return;
        }
        Set<String> types = mUri == null ? null : mUri.getQueryParameterNames();
        List<UIConversation> rows = new ArrayList<>();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            // The parameter values are ignored in this stub: a type is shown whenever its name
            // appears as a parameter. RongCloud reads each value as whether that type's
            // conversations are aggregated into one row, so a type given with "true" is still
            // listed here one conversation per row.
            if (types != null && !types.isEmpty() && !types.contains(conversation.getConversationType().getName())) {
                continue;
            }
            Message latest = conversation.getLatestMessage();
            rows.add(new UIConversation(conversation.getConversationType(), conversation.getTargetId(),
                    RongIM.getInstance().getConversationTitle(conversation), latest == null ? "" : latest.getText()));
        }
        mAdapter.setList(rows);
    }

    private static int appId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
