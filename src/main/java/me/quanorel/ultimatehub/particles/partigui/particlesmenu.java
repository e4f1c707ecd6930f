/*
 * Builds and handles a 54-slot chest menu in which a player picks one particle effect.
 * openparticlesmenu fills slots 19–25 and 28–34 with one item per effect, or with a redstone-block
 * placeholder when the player lacks that effect's permission, then adds a remove item at slot 40
 * and a back arrow at slot 53. onPartiGuiClick recognises the menu by its configured title,
 * cancels the click, and maps the clicked item's material to a particle name. addparticle records
 * that name in the static particlesactive map, and removeparticle clears it. All methods read the
 * static plugin field, so the constructor must run before any of them.
 */
package me.quanorel.ultimatehub.particles.partigui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.globalgui.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class particlesmenu implements Listener {
	
	/**
	 * Shared by every static method; until an instance has been constructed it is null, and
	 * openparticlesmenu or addparticle would throw a NullPointerException.
	 */
	static UH plugin;
	
	public particlesmenu(UH instance) {
		
		// Each new instance overwrites the shared field, so the most recently constructed
		// instance's plugin is the one the static methods use.
		plugin = instance;
	    
    }
	
	/**
	 * Maps a player name to the particle string passed by the click handler, such as "Redstone" or
	 * "DripLava". addparticle keeps at most one entry per name. Entries live in this static map,
	 * so a choice survives closing and reopening the menu.
	 */
	public static HashMap<String, String> particlesactive = new HashMap<>();
	
	public static void openparticlesmenu(Player p) {
		
		// Fifty-four slots give six rows of nine. The click handler recognises the menu by
		// comparing against this same translated config title, so both places must keep reading
		// the same key.
		Inventory particleinventory = Bukkit.createInventory(null, 54, 
				ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Particles.Name")));
		
		// These names only feed the locked labels passed to checkPermission. Each is the item name
		// followed by the noPerm text, both already colour-translated, so the second translation
		// inside checkPermission finds no codes left to change.
		String lavaname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Lava"));
		String heartsname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Hearts"));
		String redstonename = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Redstone"));
		String fireballname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Fire"));
		String dripwater = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.dripWater"));
		String driplava = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.dripLava"));
		String explosionname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Explosion"));
		String magiccritname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.magicCrit"));
		String snowname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Snow"));
		String enchantmentname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Enchant"));
		String notename = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Note"));
		String angryname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.angryVillager"));
		String smokename = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Smoke"));
		String cloudname = ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Cloud"));
		String noperm = 
				ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.noPerm"));
		
		// The click handler identifies effects only by material. Each effect item must therefore
		// use a material that no other item in this menu uses, including ARROW, BARRIER and
		// REDSTONE_BLOCK.
		ItemStack lavaparticles = new ItemStack(Material.BLAZE_POWDER);
		ItemMeta lavaparticlesmeta = lavaparticles.getItemMeta();
		
		lavaparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Lava")));
		
		lavaparticles.setItemMeta(lavaparticlesmeta);
		
		// Slot 19 is row index 2, column index 1 (2*9+1). Slots 19–25 and 28–34 make two rows of
		// seven, with the outer columns 0 and 8 left empty.
		checkPermission(p, particleinventory, "ultimatehub.particles.lava", 19, lavaparticles, 
				lavaname + noperm);
		
		ItemStack hearts = new ItemStack(Material.RED_ROSE);
		ItemMeta heartsmeta = hearts.getItemMeta();
		
		heartsmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Hearts")));
		
		hearts.setItemMeta(heartsmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.hearts", 20,
				hearts, heartsname + noperm);
		
		ItemStack redstoneparticles = new ItemStack(Material.REDSTONE);
		ItemMeta redstoneparticlesmeta = redstoneparticles.getItemMeta();
		
		redstoneparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Redstone")));
		
		redstoneparticles.setItemMeta(redstoneparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.redstone", 21, redstoneparticles,
				redstonename + noperm);
		
		ItemStack fireballparticles = new ItemStack(Material.FIREBALL);
		ItemMeta fireballparticlesmeta = fireballparticles.getItemMeta();
		
		fireballparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Fire")));
		
		fireballparticles.setItemMeta(fireballparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.fire", 22, fireballparticles,
				fireballname + noperm);
		
		ItemStack dripwaterparticles = new ItemStack(Material.WATER_BUCKET);
		ItemMeta dripwaterparticlesmeta = dripwaterparticles.getItemMeta();
		
		dripwaterparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.dripWater")));
		
		dripwaterparticles.setItemMeta(dripwaterparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.dripwater", 23, dripwaterparticles,
				dripwater + noperm);
		
		ItemStack driplavaparticles = new ItemStack(Material.LAVA_BUCKET);
		ItemMeta driplavaparticlesmeta = driplavaparticles.getItemMeta();
		
		driplavaparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.dripLava")));
		
		driplavaparticles.setItemMeta(driplavaparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.driplava", 24, driplavaparticles,
				driplava + noperm);
		
		ItemStack explosionparticles = new ItemStack(Material.TNT);
		ItemMeta explosionparticlesmeta = explosionparticles.getItemMeta();
		
		explosionparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Explosion")));
		
		explosionparticles.setItemMeta(explosionparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.explosion", 25, explosionparticles,
				explosionname + noperm);
		
		ItemStack magiccritparticles = new ItemStack(Material.MAGMA_CREAM);
		ItemMeta magiccritparticlesmeta = magiccritparticles.getItemMeta();
		
		magiccritparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.magicCrit")));
		
		magiccritparticles.setItemMeta(magiccritparticlesmeta);
		
		// The jump from 25 to 28 skips slots 26 and 27, the right edge of row index 2 and the left
		// edge of row index 3. Slot 28 is 3*9+1.
		checkPermission(p, particleinventory, "ultimatehub.particles.magiccrit", 28, magiccritparticles,
				magiccritname + noperm);
		
		ItemStack snowparticles = new ItemStack(Material.SNOW_BALL);
		ItemMeta snowparticlesmeta = snowparticles.getItemMeta();
		
		snowparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Snow")));
		
		snowparticles.setItemMeta(snowparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.snow", 29, snowparticles,
				snowname + noperm);
		
		ItemStack enchantparticles = new ItemStack(Material.ENCHANTMENT_TABLE);
		ItemMeta enchantparticlesmeta = enchantparticles.getItemMeta();
		
		enchantparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Enchant")));
		
		enchantparticles.setItemMeta(enchantparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.enchantment", 30, enchantparticles,
				enchantmentname + noperm);
		
		ItemStack noteparticles = new ItemStack(Material.NOTE_BLOCK);
		ItemMeta noteparticlesmeta = noteparticles.getItemMeta();
		
		noteparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Note")));
		
		noteparticles.setItemMeta(noteparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.note", 31, noteparticles,
				notename + noperm);
		
		ItemStack angryvillagerparticles = new ItemStack(Material.CLAY);
		ItemMeta angryvillagerparticlesmeta = angryvillagerparticles.getItemMeta();
		
		angryvillagerparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.angryVillager")));
		
		angryvillagerparticles.setItemMeta(angryvillagerparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.angryvillager", 32, angryvillagerparticles,
				angryname + noperm);
		
		ItemStack smokeparticles = new ItemStack(Material.FLINT_AND_STEEL);
		ItemMeta smokeparticlesmeta = smokeparticles.getItemMeta();
		
		smokeparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Smoke")));
		
		smokeparticles.setItemMeta(smokeparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.smoke", 33, smokeparticles,
				smokename + noperm);
		
		ItemStack cloudparticles = new ItemStack(Material.SUGAR);
		ItemMeta cloudparticlesmeta = cloudparticles.getItemMeta();
		
		cloudparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.Cloud")));
		
		cloudparticles.setItemMeta(cloudparticlesmeta);
		
		checkPermission(p, particleinventory, "ultimatehub.particles.cloud", 34, cloudparticles,
				cloudname + noperm);
		
		// The remove item is placed without any permission check, so every player can clear their
		// effect.
		ItemStack removeparticles = new ItemStack(Material.BARRIER);
		ItemMeta removeparticlesmeta = removeparticles.getItemMeta();
		
		removeparticlesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Particles.removeParticles")));
		
		removeparticles.setItemMeta(removeparticlesmeta);
		
		// Slot 40 is 4*9+4, the centre column of row index 4.
		particleinventory.setItem(40, removeparticles);
		
		ItemStack back = new ItemStack(Material.ARROW);
		ItemMeta backmeta = back.getItemMeta();
		
		backmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Items.Leave.Name")));
		
		// Each configured lore line is translated separately. An absent or empty list from
		// getStringList leaves the arrow with no lore.
		List<String> leavelore = new ArrayList<String>();
		
		for(String leavelores : plugin.getItemsF().getStringList("Items.Leave.Lores")) {
			
			leavelore.add(ChatColor.translateAlternateColorCodes('&', leavelores));
			
		}
		
		backmeta.setLore(leavelore);
		
		back.setItemMeta(backmeta);

		// Slot 53 is the last slot, in the bottom-right corner.
		particleinventory.setItem(53, back);
		
		p.openInventory(particleinventory);
		
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPartiGuiClick(InventoryClickEvent e) {
		
		// The cast assumes the clicker is a Player; getWhoClicked returns a HumanEntity.
		Player p = (Player)e.getWhoClicked();
		
		// The menu is recognised only by title. Any other inventory whose name equals the
		// translated config title gets the same handling. getName is deprecated in this API, hence
		// the warning suppression on the method.
		if(e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Particles.Name")))) {
			
			// A click on an empty slot or in the player's own inventory is cancelled too, so nothing
			// can be placed into the menu.
			if(e.getCurrentItem() == null) {
				
				e.setCancelled(true);
				
				return;
				
			}
			
			// getClickedInventory can be null for a click outside the window; equals(null) is
			// false, so that click is cancelled here as well.
			if(e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
				
				e.setCancelled(true);
				
				return;
				
			}
			
			// Every branch cancels before acting so the item is never taken. Permission is checked
			// again at click time because it may have changed since the menu was built, when a
			// locked slot would have shown a redstone block instead.
			if(e.getCurrentItem().getType() == Material.REDSTONE) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.redstone")) {
					
					addparticle(p, "Redstone");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.FIREBALL){
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.fire")) {
					
					addparticle(p, "Fire");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.RED_ROSE) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.hearts")) {
					
					addparticle(p, "Hearts");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.SUGAR){
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.cloud")) {
					
					addparticle(p, "Cloud");
					
				}else {
					
					p.sendMessage(color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.SNOW_BALL) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.snow")) {
					
					addparticle(p, "Snow");
					
				}else {
					
					p.sendMessage(color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.BARRIER) {
				
				// Removal is offered regardless of permissions, and the confirmation message is
				// sent even if the player had no active effect.
				e.setCancelled(true);
				
				removeparticle(p);
				
			}else if(e.getCurrentItem().getType() == Material.ENCHANTMENT_TABLE) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.enchantment")) {
					
					addparticle(p, "Enchantment");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.FLINT_AND_STEEL) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.smoke")) {
					
					addparticle(p, "Smoke");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.NOTE_BLOCK) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.note")) {
					
					addparticle(p, "Note");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.CLAY) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.angryvillager")) {
					
					addparticle(p, "AngryVillager");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.WATER_BUCKET) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.dripwater")) {
					
					addparticle(p, "DripWater");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.TNT) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.explosion")) {
					
					addparticle(p, "Explosion");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.MAGMA_CREAM) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.magiccrit")) {
					
					addparticle(p, "MagicCrit");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.BLAZE_POWDER) {
				
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.lava")) {
					
					addparticle(p, "Lava");
					
				}else {
					
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
				
			}else if(e.getCurrentItem().getType() == Material.LAVA_BUCKET) {
						
				e.setCancelled(true);
				
				if(p.hasPermission("ultimatehub.particles.driplava")) {
					
					addparticle(p, "DripLava");
							
				}else {
							
					p.sendMessage(
							color(plugin.getLang().getString("Particles.noParticlesPermission")));
					
				}
					
			}else if(e.getCurrentItem().getType() == Material.ARROW) {
				
				e.setCancelled(true);
				
				// The menu is closed before the settings menu is opened from the same click.
				p.closeInventory();
				
				SettingsManager.opensettings(p);
				
			}else if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
				
				// A click on a locked placeholder closes the menu rather than leaving it open,
				// then sends the same no-permission message the effect branches use.
				e.setCancelled(true);
				
				p.closeInventory();
				
				p.sendMessage(
						color(plugin.getLang().getString("Particles.noParticlesPermission")));
				
			}
			
		}
		
	}
	
	/**
	 * The first selection wins. With "Redstone" recorded, a click on Fire only sends
	 * alreadyRunningOne and the map still holds "Redstone"; the player must remove the effect
	 * before choosing another.
	 */
	public static void addparticle(Player p, String particle) {
		
		if(particlesactive.containsKey(p.getName())) {
			
			p.sendMessage(
					color(plugin.getLang().getString("Particles.alreadyRunningOne")));
			
		}else {
			
			particlesactive.put(p.getName(), particle);
			
		}
		
	}
	
	/**
	 * HashMap.remove on an absent name is a no-op, so this is harmless when nothing is active.
	 */
	public static void removeparticle(Player p) {
		
		particlesactive.remove(p.getName());
		
		p.sendMessage(
				color(plugin.getLang().getString("Particles.removeParticles")));
		
	}
	
	// Puts the item in the slot, or a redstone block placeholder if the player lacks the permission
	private static void checkPermission(Player p, 
			Inventory inv, String perm, int slot, ItemStack item, String noPermDisplayName) {
		
		// The placeholder is built on every call, even when the player has the permission and the
		// real item is placed instead.
		ItemStack redstone = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta redstonemeta = redstone.getItemMeta();
		
		redstonemeta.setDisplayName( color(noPermDisplayName) );
		
		redstone.setItemMeta(redstonemeta);
		
		if(!p.hasPermission(perm)) {
			
			inv.setItem(slot, redstone);
			
		}else {
			
			inv.setItem(slot, item);
			
		}
		
	}
	
	/**
	 * Replaces '&' colour codes with the section-sign form the client renders. Every config and
	 * language string shown in the menu passes through here or an equivalent call.
	 */
	private static String color(String str) {
		
		return ChatColor.translateAlternateColorCodes('&', str);
		
	}

}
