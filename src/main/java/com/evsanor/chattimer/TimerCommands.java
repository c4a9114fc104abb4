/*
 * Handles /timer set <channel> <time>. It changes a channel's cooldown both in the live
 * PlayerListener.channels map and in ChatTimer.data, which is saved to disk when the plugin
 * disables.
 */
package com.evsanor.chattimer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TimerCommands implements CommandExecutor {

	private ChatTimer plugin;
	
	public TimerCommands(ChatTimer inst){
		plugin = inst;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("Timer")){
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "/timer set <channel> <time>");
				sender.sendMessage(ChatColor.RED + "Set <time> to 0 for no cooldown.");
			}
			else if(args[0].equalsIgnoreCase("set")){
				// Requires exactly three arguments with a whole-number time that may have a
				// leading minus sign, for example /timer set Global 10.
				if(args.length == 3 && args[2].matches("-?\\d+")){
					if(sender.hasPermission("ChatTimer.set")){
						String ch = args[1];
						Integer time = Integer.parseInt(args[2]);
						// A time of zero removes the channel from both maps; setting a YAML key to
						// null deletes it.
						if(time == 0){
							if(PlayerListener.channels.containsKey(ch)){
								PlayerListener.channels.remove(ch);
								ChatTimer.data.set(ch, null);
							}
							return true;
						}
						PlayerListener.channels.put(ch, time);
						ChatTimer.data.set(ch, time);
					}
					else {
						sender.sendMessage(ChatColor.RED + "You do not have permission to do that.");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "/timer set <channel> <time>");
					sender.sendMessage(ChatColor.RED + "Set <time> to 0 for no cooldown.");
				}
				return true;
			}
		}
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
	}

}
