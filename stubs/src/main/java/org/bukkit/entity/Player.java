// Stand-in for Bukkit's Player, with its UUID derived from the name as on an offline-mode server; getPlayer also serves as Herochat's Chatter.

package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name){
		super(name);
	}

	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	public Player getPlayer(){
		return this;
	}

}
