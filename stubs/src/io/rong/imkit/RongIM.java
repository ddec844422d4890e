// Stand-in for RongCloud IMKit's RongIM: no IM server; a local conversation store on this device.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Connecting accepts the token as the user id (there is no IM server to exchange it with).
 * Messages sent in a conversation are kept in memory for this process only; nothing is delivered
 * to other users and nothing arrives from them. Callbacks run on the main thread.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean cacheGroupInfo;
    private static ConversationBehaviorListener conversationBehaviorListener;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Group> groupInfoCache = new HashMap<>();
    /** Ids the app's providers were asked about and have not answered through the refresh calls yet. */
    private final Set<String> askedUserIds = new HashSet<>();
    private final Set<String> askedGroupIds = new HashSet<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
    private String currentUserId;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Nothing to set up: there is no IM server to reach and nothing is stored on disk. */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** An empty token is incorrect; any other token becomes the connected user's id. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        // Never calls onError, unlike RongIM, which reports connection failures there; the answer
        // is posted to the main thread rather than given at once.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                synchronized (INSTANCE) {
                    INSTANCE.currentUserId = token;
                    INSTANCE.connectionStatus = ConnectionStatus.CONNECTED;
                }
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    /** A new provider has not been asked about any id yet. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
        synchronized (INSTANCE) {
            INSTANCE.askedUserIds.clear();
        }
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
        synchronized (INSTANCE) {
            INSTANCE.askedGroupIds.clear();
        }
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    /**
     * Only CONNECTED or DISCONNECTED occur here, while RongIM also reports states such as
     * CONNECTING and NETWORK_UNAVAILABLE.
     */
    public synchronized ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Disconnects and drops this user's conversations, messages and cached user and group infos. */
    public void logout() {
        // RongIM keeps the user's messages in its local database across logout; here they are kept
        // only in memory, so they are gone for good.
        synchronized (this) {
            connectionStatus = ConnectionStatus.DISCONNECTED;
            currentUserId = null;
            conversations.clear();
            messages.clear();
            userInfoCache.clear();
            groupInfoCache.clear();
            askedUserIds.clear();
            askedGroupIds.clear();
        }
        notifyChanged();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
            askedUserIds.remove(userInfo.getUserId());
        }
        notifyChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        synchronized (this) {
            groupInfoCache.put(group.getId(), group);
            askedGroupIds.remove(group.getId());
        }
        notifyChanged();
    }

    /**
     * From the cache, else from the app's provider (which may answer later through refreshUserInfoCache).
     * A provider that answered null is not asked about the same id again until that answer arrives.
     */
    public UserInfo getUserInfo(String userId) {
        synchronized (this) {
            UserInfo cached = userInfoCache.get(userId);
            if (cached != null) {
                return cached;
            }
            if (userInfoProvider == null || !askedUserIds.add(userId)) {
                return null;
            }
        }
        UserInfo info = userInfoProvider.getUserInfo(userId);
        if (info != null) {
            synchronized (this) {
                askedUserIds.remove(userId);
                if (cacheUserInfo) {
                    userInfoCache.put(userId, info);
                }
            }
        }
        return info;
    }

    /** Like getUserInfo, with the group provider and refreshGroupInfoCache. */
    public Group getGroupInfo(String groupId) {
        synchronized (this) {
            Group cached = groupInfoCache.get(groupId);
            if (cached != null) {
                return cached;
            }
            if (groupInfoProvider == null || !askedGroupIds.add(groupId)) {
                return null;
            }
        }
        Group group = groupInfoProvider.getGroupInfo(groupId);
        if (group != null) {
            synchronized (this) {
                askedGroupIds.remove(groupId);
                if (cacheGroupInfo) {
                    groupInfoCache.put(groupId, group);
                }
            }
        }
        return group;
    }

    /** Name shown for a conversation: the group's or user's name, else the title it was opened with, else its id. */
    public String getConversationTitle(Conversation conversation) {
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = getGroupInfo(conversation.getTargetId());
            name = group == null ? null : group.getName();
        } else {
            UserInfo user = getUserInfo(conversation.getTargetId());
            name = user == null ? null : user.getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = conversation.getConversationTitle();
        }
        return TextUtils.isEmpty(name) ? conversation.getTargetId() : name;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** Opens the app's conversation screen: rong://<package>/conversation/<type>?targetId=..&title=.. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Keeps a text message sent by the connected user; the conversation moves to the top of the list. */
    public RongIMClient.ErrorCode sendTextMessage(Conversation.ConversationType type, String targetId, String title, String text) {
        synchronized (this) {
            if (connectionStatus != ConnectionStatus.CONNECTED) {
                return RongIMClient.ErrorCode.NOT_CONNECTED;
            }
            Message message = new Message(type, targetId, currentUserId, text);
            String key = key(type, targetId);
            List<Message> list = messages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(key, list);
            }
            list.add(message);
            Conversation conversation = find(type, targetId);
            if (conversation == null) {
                conversation = new Conversation(type, targetId);
            } else {
                conversations.remove(conversation);
            }
            if (!TextUtils.isEmpty(title)) {
                conversation.setConversationTitle(title);
            }
            conversation.setLatestMessage(message);
            conversations.add(0, conversation);
        }
        notifyChanged();
        return null;
    }

    public synchronized List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId,
                              final RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            messages.remove(key(type, targetId));
            Conversation conversation = find(type, targetId);
            if (conversation != null) {
                conversation.setLatestMessage(null);
            }
        }
        notifyChanged();
        answer(callback, true);
    }

    /** Answers true when the conversation was in the list. */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            Conversation conversation = find(type, targetId);
            removed = conversation != null && conversations.remove(conversation);
        }
        notifyChanged();
        answer(callback, removed);
    }

    /** The kit's own screens listen here for changes to conversations, messages and names. */
    public synchronized void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void notifyChanged() {
        final List<Runnable> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(changeListeners);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : listeners) {
                    listener.run();
                }
            }
        });
    }

    private static void answer(final RongIMClient.ResultCallback<Boolean> callback, final boolean result) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == type && TextUtils.equals(conversation.getTargetId(), targetId)) {
                return conversation;
            }
        }
        return null;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
