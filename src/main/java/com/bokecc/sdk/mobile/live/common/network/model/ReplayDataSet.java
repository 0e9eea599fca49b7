/*
 * Holds the loaded data for a replay: a prefix string, chat and broadcast messages, page info,
 * questions, answers and a static page animation. Every collection and object starts non-null
 * except the prefix. The setters swap in whole references, and the getters hand out the live
 * lists, so a change made through a returned list shows up in this set.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放数据集
 */
public class ReplayDataSet {
	private String prefix;
	private ArrayList<ChatMessage> chats = new ArrayList<ChatMessage>();
	private ArrayList<BroadCastMsg> broadcasts = new ArrayList<>();
	private PageInfo pageInfo = new PageInfo();
	private List<Question> questions = new ArrayList<Question>();
	private List<Answer> answers = new ArrayList<Answer>();
	private ReplayStaticPageAnimation animation = new ReplayStaticPageAnimation();

	public void setAnswers(List<Answer> answers) {
		this.answers = answers;
	}

	/**
	 * Passing null here makes getBroadcasts return null, because nothing in this class restores
	 * the empty default.
	 */
	public void setBroadcasts(ArrayList<BroadCastMsg> broadcasts) {
		this.broadcasts = broadcasts;
	}

	public String getPrefix() {
		return prefix;
	}

	public ArrayList<ChatMessage> getChats() {
		return chats;
	}

	public ArrayList<BroadCastMsg> getBroadcasts() {
		return broadcasts;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public void setChats(ArrayList<ChatMessage> chats) {
		this.chats = chats;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public List<Answer> getAnswers() {
		return answers;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public ReplayStaticPageAnimation getAnimation() {
		return animation;
	}

	public void setAnimation(ReplayStaticPageAnimation animation) {
		this.animation = animation;
	}
}
