package me.quanorel.ultimatehub.gadgets;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.commands.CMD;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * Double jump: flight is allowed while the player stands on the ground, so a second press of jump in the
 * air asks to fly. That request is turned into a launch forward and up, and flight stays off until they land.
 */
public class DoubleJump implements Listener {

  static UH plugin;

  // We use this to communicate between this class and the rest of the plugin
  public DoubleJump(UH instance) {
    plugin = instance;
  }

  /*
   * Players in creative mode or flying through /ultimatehub fly keep their normal flight.
   */
  private static boolean mayDoubleJump(Player p) {
    return p.hasPermission("ultimatehub.doublejump") && p.getGameMode() != GameMode.CREATIVE && !CMD.flyp.contains(p);
  }

  @EventHandler
  public void onGround(PlayerMoveEvent e) {
    Player p = e.getPlayer();
    if (mayDoubleJump(p) && p.isOnGround() && !p.getAllowFlight()) {
      p.setAllowFlight(true);
    }
  }

  @EventHandler
  public void onDoubleJump(PlayerToggleFlightEvent e) {
    Player p = e.getPlayer();
    if (mayDoubleJump(p)) {
      e.setCancelled(true);
      p.setAllowFlight(false);
      p.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
    }
  }
}
