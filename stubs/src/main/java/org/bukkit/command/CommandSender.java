// Stand-in for Bukkit's CommandSender: prints what is sent to it, and holds the permissions granted to it.

package org.bukkit.command;

import java.util.Set;
import java.util.TreeSet;

public class CommandSender {

	private final String name;
	private final Set<String> permissions = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

	public CommandSender(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		System.out.println(name + " <- " + message);
	}

	public boolean hasPermission(String node){
		return permissions.contains(node);
	}

	public void addPermission(String node){
		permissions.add(node);
	}

}
