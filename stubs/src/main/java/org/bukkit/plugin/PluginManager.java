// Stand-in for Bukkit's PluginManager: plugins by name, and the @EventHandler methods of registered listeners.

package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	public void addPlugin(String name, JavaPlugin plugin){
		plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name){
		return plugins.get(name);
	}

	/**
	 * Only flips the enabled state; Bukkit also unregisters the plugin's listeners and cancels its
	 * tasks.
	 */
	public void disablePlugin(JavaPlugin plugin){
		plugin.setEnabled(false);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1){
				handlers.put(m, listener);
			}
		}
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()){
			if(handler.getKey().getParameterTypes()[0].isInstance(event)){
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

}
