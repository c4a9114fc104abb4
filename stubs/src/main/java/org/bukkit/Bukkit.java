// Stand-in for Bukkit's static entry point: hands out the running stand-in server as the scheduler.

package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getScheduler(){
		return server;
	}

}
