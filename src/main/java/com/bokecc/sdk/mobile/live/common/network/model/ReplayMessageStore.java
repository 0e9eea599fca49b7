/*
 * Holds replay chat messages in a TreeSet ordered by a ReplayChatMsg used as the comparator, so
 * messages that compare equal are stored once. Question-and-answer messages go in a map keyed by
 * string.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class ReplayMessageStore {
    private TreeSet<ReplayChatMsg> chatMessages = new TreeSet<>(new ReplayChatMsg());
    private Map<String, ReplayQAMsg> qaMessages = new HashMap<String, ReplayQAMsg>();

    public TreeSet<ReplayChatMsg> getChatMessages() {
        return chatMessages;
    }

    public Map<String, ReplayQAMsg> getQaMessages() {
        return qaMessages;
    }

    public void setChatMessages(TreeSet<ReplayChatMsg> chatMessages) {
        this.chatMessages = chatMessages;
    }

    public void setQaMessages(Map<String, ReplayQAMsg> qaMessages) {
        this.qaMessages = qaMessages;
    }
}
