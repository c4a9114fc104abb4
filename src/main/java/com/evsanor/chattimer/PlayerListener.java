/*
 * Enforces per-channel chat cooldowns. The channels map links Herochat channel names to cooldown
 * seconds, and the players map links a player UUID string to that player's ChatData. A message in
 * a listed channel is rejected while the player still has an entry for that channel. Otherwise it
 * passes and starts a new cooldown, unless the player has ChatTimer.bypass. Quitting drops the
 * player's timers.
 */
package com.evsanor.chattimer;

import com.dthielke.api.ChatResult;
import com.dthielke.api.event.ChannelChatEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {
	
	public static Map<String, ChatData> players = new HashMap<String, ChatData>();
	
	public static Map<String, Integer> channels = new HashMap<String, Integer>();

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent evt){
		if(players.containsKey(evt.getPlayer().getUniqueId().toString())){
			players.remove(evt.getPlayer().getUniqueId().toString());
		}
	}
	
	@EventHandler
	public void onChannelChat(ChannelChatEvent evt){
		// Channels not in channels, including any set to 0 with /timer, are never limited.
		if(channels.containsKey(evt.getChannel().getName()) == true){
			boolean canTalk = true;
			Player p = evt.getChatter().getPlayer();
			if(players.containsKey(p.getUniqueId().toString())){
				ChatData data = players.get(p.getUniqueId().toString());
				if(data.getAll().containsKey(evt.getChannel().getName())){
					canTalk = false;
				} else {
					canTalk = true;
				}
			}
			if(canTalk == false){
				String message = ChatTimer.data.getString("cooldownMessage");
				// [seconds] is the remaining count; for example, with a cooldown of 5 and one tick
				// run, it shows 4.
				message = message.replace("[seconds]", players.get(p.getUniqueId().toString()).getChannelTime(evt.getChannel().getName()) + "");
				message = message.replace("[channel]", evt.getChannel().getName());
				p.sendMessage(message);
				evt.setResult(ChatResult.FAIL);
			} else {
				if(!(p.hasPermission("ChatTimer.bypass"))){
					if(players.containsKey(p.getUniqueId().toString())){
						ChatData data = players.get(p.getUniqueId().toString());
						// The channel's entry is set to the full configured time.
						data.addChannel(evt.getChannel().getName(), channels.get(evt.getChannel().getName()));
						players.put(p.getUniqueId().toString(), data);
					} else {
						ChatData data = new ChatData();
						data.addChannel(evt.getChannel().getName(), channels.get(evt.getChannel().getName()));
						players.put(p.getUniqueId().toString(), data);
					}
				}
			}
			
		}
	}
}
