package me.quanorel.ultimatehub.gadgets;

import me.quanorel.ultimatehub.UH;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Teleports a player to where their arrow hit.
 */
public class BowTP implements Listener {

  static UH plugin;

  // We use this to communicate between this class and the rest of the plugin
  public BowTP(UH instance) {
    plugin = instance;
  }

  /*
   * BowTp method... check if the projectile is an arrow shot by a player, then check that the item in hand has item meta
   * and the player has the permission, and teleport the player to where the arrow landed.
   */
  @EventHandler
  public void bowTPuse(ProjectileHitEvent e) {
    Projectile arrow = e.getEntity();
    ProjectileSource shooter = arrow.getShooter();
    if (arrow instanceof Arrow && shooter instanceof Player) {
      Player p = (Player) shooter;
      // A held bow with meta, such as the gadget bow, qualifies. The hand is checked when the arrow
      // lands, not when it is shot.
      if (p.getItemInHand().getType() == Material.BOW && p.getItemInHand().hasItemMeta() && p.hasPermission("ultimatehub.gadgets.bowteleport")) {
        try {
            // The arrow's direction is replaced with the player's, so the player keeps facing the
            // same way and only moves.
            p.teleport(arrow.getLocation().setDirection(p.getLocation().getDirection()));
            // After every teleport, the held item's durability is set to 1.
            p.getItemInHand().setDurability((short) 1);
        } catch (Exception ex) {
          p.sendMessage(ChatColor.RED + "Error ocurred using the bowtp tool, please report thsi bug");
        }
      }
    }
  }

  private static String color(String str) {
    return ChatColor.translateAlternateColorCodes('&', str);
  }
}
