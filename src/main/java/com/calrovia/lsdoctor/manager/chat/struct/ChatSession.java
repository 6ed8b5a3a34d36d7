/*
 * Mutable record of one conversation: its id, its chat type and its last message, with a message
 * count fetched live from the chat service singleton.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

public class ChatSession {

    private String sessionId;

    private ChatEnums.ChatType chatType;

    private LSMessage lastMessage;



    public String getSessionId() {
        return sessionId;
    }

    /**
     * The id and type setters return this so a session can be built in one chain; setLastMessage
     * returns nothing.
     */
    public ChatSession setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ChatEnums.ChatType getChatType() {
        return chatType;
    }

    public ChatSession setChatType(ChatEnums.ChatType chatType) {
        this.chatType = chatType;
        return this;
    }

    public LSMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(LSMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getMessageCount() {
        return ChatService.getInstance().getSessionMessageCount(this);
    }
}
