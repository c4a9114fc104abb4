package com.evsanor.chattimer;

// Scheduled once per second; counts every player's channel cooldowns down.
public class ChatTick implements Runnable {

	@Override
	public void run() {
		// Runs every second, so each pass takes one second off every cooldown; expired channels
		// drop out in subtractAll.
		if(!PlayerListener.players.isEmpty()){
			for(String p : PlayerListener.players.keySet()){
				ChatData data = PlayerListener.players.get(p);
				data.subtractAll(1);
				PlayerListener.players.put(p, data);
			}
		}
	}

}
