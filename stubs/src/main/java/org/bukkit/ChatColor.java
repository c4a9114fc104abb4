// Stand-in for Bukkit's ChatColor: the colour codes the plugin uses, written as section sign and code.

package org.bukkit;

public enum ChatColor {

	RED('c');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}

}
