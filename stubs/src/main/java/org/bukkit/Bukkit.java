package org.bukkit;

// Stand-in for Bukkit's static entry point: hands out the running stand-in server as the scheduler.
public class Bukkit {

	static Server server;

	public static Server getScheduler(){
		return server;
	}

}
