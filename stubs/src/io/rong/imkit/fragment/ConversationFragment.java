// Stand-in for RongCloud IMKit's ConversationFragment: shows and keeps the text messages sent in one conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The conversation comes from the hosting activity's data URI
 * (rong://<package>/conversation/<type>?targetId=..&title=..). Taps on a sender or a message go
 * to the listener set with RongIM.setConversationBehaviorListener.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType mType;
    private String mTargetId;
    private String mTitle;
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private ListView mListView;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        Uri uri = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
        if (uri != null && uri.getLastPathSegment() != null) {
            mType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            mTargetId = uri.getQueryParameter("targetId");
            mTitle = uri.getQueryParameter("title");
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(context);
        mAdapter = new MessageAdapter(context);
        mListView.setAdapter(mAdapter);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(context);
        input.setOrientation(LinearLayout.HORIZONTAL);
        final EditText editText = new EditText(context);
        input.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Only text can be sent here, while IMKit's input bar also offers voice, emoji and
                // plugins.
                if (mType == null || TextUtils.isEmpty(text.trim())) {
                    return;
                }
                RongIMClient.ErrorCode error = RongIM.getInstance().sendTextMessage(mType, mTargetId, mTitle, text);
                if (error != null) {
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    editText.setText("");
                }
            }
        });
        input.addView(send);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongIM.getInstance().addChangeListener(mRefresh);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeChangeListener(mRefresh);
        super.onDestroyView();
    }

    /**
     * Reloads the whole list from RongIM's memory on each change, where IMKit's fragment pages
     * older history in from its database.
     */
    private void refresh() {
        if (mAdapter == null || mType == null) {
            return;
        }
        mMessages.clear();
        mMessages.addAll(RongIM.getInstance().getMessages(mType, mTargetId));
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mMessages.size() - 1);
    }

    private UserInfo sender(Message message) {
        UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        return info != null ? info : new UserInfo(message.getSenderUserId(), null, null);
    }

    private class MessageAdapter extends BaseAdapter {
        private final Context mContext;

        MessageAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                TextView name = new TextView(mContext);
                name.setPadding(0, 0, pad, 0);
                row.addView(name);
                row.addView(new TextView(mContext), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            final Message message = mMessages.get(position);
            final UserInfo sender = sender(message);
            TextView name = (TextView) row.getChildAt(0);
            TextView text = (TextView) row.getChildAt(1);
            name.setText(TextUtils.isEmpty(sender.getName()) ? sender.getUserId() : sender.getName());
            text.setText(message.getText());
            // Rows show no portrait, unlike IMKit's, so the sender's name takes the portrait click
            // and long-click callbacks.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(v.getContext(), mType, sender);
                    }
                }
            });
            name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    return listener != null && listener.onUserPortraitLongClick(v.getContext(), mType, sender);
                }
            });
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onMessageClick(v.getContext(), v, message);
                    }
                }
            });
            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
                }
            });
            return row;
        }
    }
}
