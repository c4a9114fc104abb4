/*
 * Plugin entry point. On enable it requires Herochat, registers the chat listener and the /Timer
 * executor, loads or creates the YAML config, and copies every key except cooldownMessage into
 * PlayerListener.channels as a cooldown in seconds. It then starts the countdown task. On disable
 * it writes the config back, which keeps changes made by /timer set.
 */
package com.evsanor.chattimer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatTimer extends JavaPlugin {
	
	private PlayerListener pListener = new PlayerListener();
	private TimerCommands executor = new TimerCommands(this);
	public static final String dir = "plugins/ChatTimer/";
	public static String prefix = "[ChatTimer] ";
	public static YamlConfiguration data;
	
	public void onEnable(){
		PluginManager m = this.getServer().getPluginManager();
		// If Herochat is absent, the plugin disables itself before registering any events,
		// commands or tasks.
		if(m.getPlugin("Herochat") == null){
			System.out.println(prefix + "HeroChat was not found! Plugin will deactivate");
			m.disablePlugin(this);
		} else {
			m.registerEvents(pListener, this);
			this.getCommand("Timer").setExecutor(executor);
			
			File nf = new File(dir);
			if(nf.exists() == false){
				nf.mkdir();
			}
			
			data = new YamlConfiguration();
			boolean didCreate = false;
			try {
				data.load(dir + "config.yml");
			} catch (FileNotFoundException e1) {
				File f = new File(dir + "config.yml");
				try {
					f.createNewFile();
					didCreate = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}catch (Exception e1) {
				e1.printStackTrace();
				// An unreadable file is kept: the plugin turns itself off unsaved.
				data = null;
				m.disablePlugin(this);
				return;
			}
			// A newly created file is given the default message and two channel cooldowns, then
			// saved.
			if(didCreate == true){
				data.set("cooldownMessage", "§eYou must wait [seconds] seconds to speak in [channel]!");
				data.set("Global", 5);
				data.set("Yell", 2);
				try {
					data.save(dir + "config.yml");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			for(String channel : data.getKeys(false)){
				if(channel.equals("cooldownMessage") == false){
					PlayerListener.channels.put(channel, data.getInt(channel));
				}
			}
			
			// A delay and period of 20 ticks give about one second at the nominal 20 ticks per
			// second.
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new ChatTick(), 20L, 20L);
		}
	}
	
	public void onDisable(){
		try {
			if(data != null){
				data.save(dir + "config.yml");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
