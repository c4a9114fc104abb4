// Stand-in for Bukkit's JavaPlugin: the server that loaded it, the commands its plugin.yml declares, and its enabled state.

package org.bukkit.plugin.java;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Server;
import org.bukkit.command.Command;

/**
 * Keeps its server and a command per declared name; setEnabled fires onEnable or onDisable on
 * change.
 */
public class JavaPlugin {

	private Server server;
	private final Map<String, Command> commands = new TreeMap<String, Command>(String.CASE_INSENSITIVE_ORDER);
	private boolean enabled;

	public void init(Server server, Map<String, ?> declared){
		this.server = server;
		for(String name : declared.keySet()){
			commands.put(name, new Command(name));
		}
	}

	public Server getServer(){
		return server;
	}

	public Command getCommand(String name){
		return commands.get(name);
	}

	public boolean isEnabled(){
		return enabled;
	}

	public void setEnabled(boolean enabled){
		if(this.enabled != enabled){
			this.enabled = enabled;
			if(enabled){
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

}
