// Stand-in for a Bukkit server with Herochat: a console that loads the plugin named by plugin.yml, runs its
// scheduler at 20 ticks a second, and turns the lines of standard input into chat, commands and quits.

package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.dthielke.api.ChatResult;
import com.dthielke.api.event.ChannelChatEvent;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;
	private long tick;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		new File("plugins").mkdir();
		Server server = new Server();
		Bukkit.server = server;
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.init(server, (Map<String, ?>) description.get("commands"));
		if(!Arrays.asList(args).contains("--no-herochat")){
			server.pluginManager.addPlugin("Herochat", new JavaPlugin());
		}
		server.plugin.setEnabled(true);
		CommandSender console = new CommandSender("CONSOLE"){
			@Override
			public boolean hasPermission(String node){
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			try {
				if(!line.trim().isEmpty()){
					server.run(line.trim().split(" +"), console);
				}
			} catch (Exception e) {
				System.out.println("Error in '" + line + "': " + e);
			}
		}
		server.pluginManager.disablePlugin(server.plugin);
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	/**
	 * owner is ignored and no task id is returned, unlike Bukkit's scheduler. Scheduling the same
	 * Runnable again replaces its entry rather than adding a second task.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin owner, Runnable task, long delay, long period){
		tasks.put(task, new long[]{tick + delay, period});
	}

	private void run(String[] words, CommandSender console) throws Exception {
		if(words[0].equals("chat")){
			ChannelChatEvent event = new ChannelChatEvent(player(words[1]), words[2]);
			pluginManager.callEvent(event);
			if(event.getResult() != ChatResult.FAIL){
				System.out.println("[" + words[2] + "] " + words[1] + ": " + String.join(" ", Arrays.copyOfRange(words, 3, words.length)));
			}
		} else if(words[0].equals("cmd")){
			command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
		} else if(words[0].equals("perm")){
			player(words[1]).addPermission(words[2]);
		} else if(words[0].equals("wait")){
			for(long end = tick + 20 * Long.parseLong(words[1]); tick < end;){
				tick++;
				for(Map.Entry<Runnable, long[]> task : tasks.entrySet()){
					if(task.getValue()[0] <= tick){
						task.getValue()[0] += task.getValue()[1];
						task.getKey().run();
					}
				}
			}
		} else if(words[0].equals("quit")){
			pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
			players.remove(words[1]);
		} else {
			command(console, words);
		}
	}

	private void command(CommandSender sender, String[] words){
		Command command = plugin.getCommand(words[0]);
		// A disabled plugin's command is reported as unknown here, whereas Bukkit throws a
		// CommandException for it.
		if(command == null || !plugin.isEnabled()){
			System.out.println("Unknown command or verb: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player player(String name){
		return players.computeIfAbsent(name, Player::new);
	}

}
