// Stand-in for RongCloud IMKit's UIConversation: one row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String conversationTargetId;
    private final String uiConversationTitle;
    private final String conversationContent;

    public UIConversation(Conversation.ConversationType conversationType, String conversationTargetId,
                          String uiConversationTitle, String conversationContent) {
        this.conversationType = conversationType;
        this.conversationTargetId = conversationTargetId;
        this.uiConversationTitle = uiConversationTitle;
        this.conversationContent = conversationContent;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public String getConversationContent() {
        return conversationContent;
    }
}
