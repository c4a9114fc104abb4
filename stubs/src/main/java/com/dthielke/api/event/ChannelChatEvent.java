// Stand-in for Herochat's ChannelChatEvent: a player's message in a named channel, sent unless a handler sets FAIL.

package com.dthielke.api.event;

import org.bukkit.entity.Player;

import com.dthielke.api.ChatResult;

public class ChannelChatEvent {

	private final Player chatter;
	private final Channel channel;
	private ChatResult result = ChatResult.ALLOWED;

	public ChannelChatEvent(Player chatter, String channel){
		this.chatter = chatter;
		this.channel = new Channel(channel);
	}

	public Channel getChannel(){
		return channel;
	}

	public Player getChatter(){
		return chatter;
	}

	public ChatResult getResult(){
		return result;
	}

	public void setResult(ChatResult result){
		this.result = result;
	}

	public static class Channel {

		private final String name;

		Channel(String name){
			this.name = name;
		}

		public String getName(){
			return name;
		}

	}

}
