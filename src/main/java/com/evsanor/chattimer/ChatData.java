/*
 * Holds one player's remaining cooldown seconds per channel name; entries are added when the
 * player speaks and counted down until they drop out. The second constructor shares the given
 * object's map rather than copying it.
 */
package com.evsanor.chattimer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatData {
	
	private Map<String,Integer> channels;
	
	public ChatData(){
		channels = new HashMap<String, Integer>();
	}
	
	public ChatData(ChatData data){
		channels = data.getAll();
	}
	
	public void addChannel(String ch, Integer time){
		channels.put(ch, time);
	}
	
	public Integer getChannelTime(String ch){
		return channels.get(ch);
	}
	
	public void removeChannel(String ch){
		channels.remove(ch);
	}
	
	public HashMap<String,Integer> getAll(){
		return (HashMap<String, Integer>) channels;
	}
	
	/**
	 * Example with val 1: a time of 3 becomes 2, and a time of 1 is removed.
	 */
	public void subtractAll(int val){
		for(Iterator<String> it = channels.keySet().iterator(); it.hasNext();){
			String c = it.next();
			int time = channels.get(c);
			if((time - val) <= 0){
				it.remove();
			} else {
				channels.put(c, time - val);
			}
		}
	}

}
