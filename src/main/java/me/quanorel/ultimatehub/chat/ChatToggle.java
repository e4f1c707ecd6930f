package me.quanorel.ultimatehub.chat;

import me.quanorel.ultimatehub.UH;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatToggle implements Listener { 

	static UH plugin;

	public ChatToggle(UH instance) {
    	plugin = instance;
		}

	//Checks if a player has toggled chat
	@EventHandler
	public void reciveChat(AsyncPlayerChatEvent e) {
		// Every player in chattoggled is removed from this message's recipients. A sender who has
		// chat hidden does not see their own message either.
		for(Player playerstoggled : UH.chattoggled) {//Goes trough all the list of players who toggled chat and cancels the chat from their perspective
			e.getRecipients() .remove(playerstoggled);
		}
	}


}
