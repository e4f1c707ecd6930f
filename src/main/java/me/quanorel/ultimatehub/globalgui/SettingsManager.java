/*
 * Builds a 54-slot settings menu from the plugin's items file and turns clicks in it into actions.
 * opensettings reads a name, lore lines and a slot for each icon, places the icons and opens the
 * menu for one player. globalInteract recognises the menu only by its title, so it must build that
 * title from the same config key as opensettings. It then picks a branch by the clicked item's
 * material, and for ink sacks also by damage value. The static plugin reference is set by the
 * constructor and is shared by the static opener, the handler and the color helper, so the
 * constructor must run before any of them.
 */
package me.quanorel.ultimatehub.globalgui;

import java.util.ArrayList;
import java.util.List;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.chat.Chat;
import me.quanorel.ultimatehub.particles.partigui.particlesmenu;
import me.quanorel.ultimatehub.wardrobe.Boots;
import me.quanorel.ultimatehub.wardrobe.Chestplates;
import me.quanorel.ultimatehub.wardrobe.CustomHeads;
import me.quanorel.ultimatehub.wardrobe.HatGuiManager;
import me.quanorel.ultimatehub.wardrobe.Hats;
import me.quanorel.ultimatehub.wardrobe.Leggings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Registered as a Bukkit listener, it both opens the menu and handles clicks in it; the handler
 * and the opener agree only through the config keys they both read.
 */
public class SettingsManager implements Listener {
    /**
     * Static so that the static opensettings can reach the config; each construction overwrites
     * it, and until the first construction it is null.
     */
    static UH plugin;

    /**
     * Stores the plugin so later static calls can read getConfig, getItemsF and getLang.
     */
    public SettingsManager(UH instance) {
        plugin = instance;
    }

    /**
     * Every icon is built the same way: a display name translated from '&' codes, each lore line
     * translated in turn, and a slot read from the items file. The icons are placed in a fixed
     * order, so if two configured slots collide the later setItem wins; for example, if
     * Helmets.Slot and Boots.Slot are both 10, slot 10 shows the boots icon. A missing lore list
     * just gives no lore lines.
     */
    public static void opensettings(Player p) {
        // The colored title is the only thing globalInteract checks to recognise this menu, so it
        // must stay built from "Inventory.Options.Name".
        Inventory settings = Bukkit.createInventory(null, 54,
                ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Options.Name")));
        ItemStack helmetwardrobe = new ItemStack(Material.LEATHER_HELMET);
        ItemMeta helmetwardrobemeta = helmetwardrobe.getItemMeta();
        helmetwardrobemeta.setDisplayName(color(plugin.getItemsF().getString("Items.Helmets.Name")));
        List<String> helmetslore = new ArrayList<String>();
        for (String helmetslores : plugin.getItemsF().getStringList("Items.Helmets.Lores")) {
            helmetslore.add(ChatColor.translateAlternateColorCodes('&', helmetslores));
        }
        helmetwardrobemeta.setLore(helmetslore);
        helmetwardrobe.setItemMeta(helmetwardrobemeta);
        // The slot index is read from the items file rather than fixed, so the layout can be
        // changed without touching the code.
        settings.setItem((plugin.getItemsF().getInt("Items.Helmets.Slot")), helmetwardrobe);

        ItemStack chestplatewardrobe = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemMeta chestplatewardrobemeta = chestplatewardrobe.getItemMeta();
        chestplatewardrobemeta.setDisplayName(color(plugin.getItemsF().getString("Items.Chestplates.Name")));
        List<String> chestplateslore = new ArrayList<String>();
        for (String chestplateslores : plugin.getItemsF().getStringList("Items.Chestplates.Lores")) {
            chestplateslore.add(ChatColor.translateAlternateColorCodes('&', chestplateslores));
        }
        chestplatewardrobemeta.setLore(chestplateslore);
        chestplatewardrobe.setItemMeta(chestplatewardrobemeta);
        settings.setItem((plugin.getItemsF().getInt("Items.Chestplates.Slot")), chestplatewardrobe);

        ItemStack leggingswardrobe = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemMeta leggingswardrobemeta = leggingswardrobe.getItemMeta();
        leggingswardrobemeta.setDisplayName(color(plugin.getItemsF().getString("Items.Leggings.Name")));
        List<String> leggingslore = new ArrayList<String>();
        for (String leggingslores : plugin.getItemsF().getStringList("Items.Leggings.Lores")) {
            leggingslore.add(ChatColor.translateAlternateColorCodes('&', leggingslores));
        }
        leggingswardrobemeta.setLore(leggingslore);
        leggingswardrobe.setItemMeta(leggingswardrobemeta);
        settings.setItem((plugin.getItemsF().getInt("Items.Leggings.Slot")), leggingswardrobe);

        ItemStack bootswardrobe = new ItemStack(Material.LEATHER_BOOTS);
        ItemMeta bootswardrobemeta = bootswardrobe.getItemMeta();
        bootswardrobemeta.setDisplayName(color(plugin.getItemsF().getString("Items.Boots.Name")));
        ArrayList<String> bootslore = new ArrayList<String>();
        for (String bootslores : plugin.getItemsF().getStringList("Items.Boots.Lores")) {
            bootslore.add(ChatColor.translateAlternateColorCodes('&', bootslores));
        }
        bootswardrobemeta.setLore(bootslore);
        bootswardrobe.setItemMeta(bootswardrobemeta);
        settings.setItem((plugin.getItemsF().getInt("Items.Boots.Slot")), bootswardrobe);

        // The bed icon leads to the hub teleport branch in globalInteract, which reads its target
        // from the "hub" section of the main config.
        ItemStack gohub = new ItemStack(Material.BED);
        ItemMeta gohubmeta = gohub.getItemMeta();
        gohubmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                plugin.getItemsF().getString("Items.GoHub.Name")));
        List<String> gohublore = new ArrayList<String>();
        for (String gohublores : plugin.getItemsF().getStringList("Items.GoHub.Lores")) {
            gohublore.add(ChatColor.translateAlternateColorCodes('&', gohublores));
        }
        gohubmeta.setLore(gohublore);
        gohub.setItemMeta(gohubmeta);
        settings.setItem(plugin.getItemsF().getInt("Items.GoHub.Slot"), gohub);

        ItemStack leave = new ItemStack(Material.ARROW);
        ItemMeta leavemeta = leave.getItemMeta();
        leavemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                plugin.getItemsF().getString("Items.Leave.Name")));
        List<String> leavelore = new ArrayList<String>();
        for (String leavelores : plugin.getItemsF().getStringList("Items.Leave.Lores")) {
            leavelore.add(ChatColor.translateAlternateColorCodes('&', leavelores));
        }
        leavemeta.setLore(leavelore);
        leave.setItemMeta(leavemeta);
        // Unlike the other icons, this one ignores any configured slot and always goes to index
        // 53, the last slot of the 54-slot menu (indices 0 to 53).
        settings.setItem(53, leave);

        ItemStack chatsettings = new ItemStack(Material.MAGMA_CREAM);
        ItemMeta chatsettingsmeta = chatsettings.getItemMeta();
        chatsettingsmeta.setDisplayName(color(plugin.getItemsF().getString("Items.ChatSettings.Name")));
        List<String> chatsettingslore = new ArrayList<String>();
        for (String chatsettingslores : plugin.getItemsF().getStringList("Items.ChatSettings.Lores")) {
            chatsettingslore.add(ChatColor.translateAlternateColorCodes('&', chatsettingslores));
        }
        chatsettingsmeta.setLore(chatsettingslore);
        chatsettings.setItemMeta(chatsettingsmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.ChatSettings.Slot")), chatsettings);

        ItemStack particles = new ItemStack(Material.NETHER_STAR);
        ItemMeta particlesmeta = particles.getItemMeta();
        particlesmeta.setDisplayName(color(plugin.getItemsF().getString("Items.Particles.Name")));
        List<String> particlelore = new ArrayList<String>();
        for (String particlelores : plugin.getItemsF().getStringList("Items.Particles.Lores")) {
            particlelore.add(ChatColor.translateAlternateColorCodes('&', particlelores));
        }
        particlesmeta.setLore(particlelore);
        particles.setItemMeta(particlesmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.Particles.Slot")), particles);

        ItemStack hats = new ItemStack(Material.JACK_O_LANTERN);
        ItemMeta hatsmeta = hats.getItemMeta();
        hatsmeta.setDisplayName(color(plugin.getItemsF().getString("Items.Hats.Name")));
        List<String> hatlore = new ArrayList<String>();
        for (String hatlores : plugin.getItemsF().getStringList("Items.Hats.Lores")) {
            hatlore.add(ChatColor.translateAlternateColorCodes('&', hatlores));
        }
        hatsmeta.setLore(hatlore);
        hats.setItemMeta(hatsmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.Hats.Slot")), hats);

        // The water bucket and the empty bucket are two different materials, which is how the
        // handler tells "rain on" from "rain off".
        ItemStack rain = new ItemStack(Material.WATER_BUCKET);
        ItemMeta rainmeta = rain.getItemMeta();
        rainmeta.setDisplayName(color(plugin.getItemsF().getString("Items.rainOn.Name")));
        List<String> rainlore = new ArrayList<String>();
        for (String rainlores : plugin.getItemsF().getStringList("Items.rainOn.Lores")) {
            rainlore.add(ChatColor.translateAlternateColorCodes('&', rainlores));
        }
        rainmeta.setLore(rainlore);
        rain.setItemMeta(rainmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.rainOn.Slot")), rain);

        ItemStack rainOff = new ItemStack(Material.BUCKET);
        ItemMeta rainOffmeta = rainOff.getItemMeta();
        rainOffmeta.setDisplayName(color(plugin.getItemsF().getString("Items.rainOff.Name")));
        List<String> rainOfflore = new ArrayList<String>();
        for (String rainOfflores : plugin.getItemsF().getStringList("Items.rainOff.Lores")) {
            rainOfflore.add(ChatColor.translateAlternateColorCodes('&', rainOfflores));
        }
        rainOffmeta.setLore(rainOfflore);
        rainOff.setItemMeta(rainOffmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.rainOff.Slot")), rainOff);

        // Ink sack with damage value 10 is the visibility-on icon; the handler checks both
        // material and durability 10 to route clicks on it.
        ItemStack visionon = new ItemStack(Material.INK_SACK, 1, (short) 10);
        ItemMeta visiononmeta = visionon.getItemMeta();
        visiononmeta.setDisplayName(color(plugin.getItemsF().getString("Items.VisionActivated.Name")));
        List<String> visiononlore = new ArrayList<String>();
        for (String visiononlores : plugin.getItemsF().getStringList("Items.VisionActivated.Lores")) {
            visiononlore.add(ChatColor.translateAlternateColorCodes('&', visiononlores));
        }
        visiononmeta.setLore(visiononlore);
        visionon.setItemMeta(visiononmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.VisionActivated.Slot")), visionon);

        // Damage value 3 makes the skull a player head, and setOwner gives it the viewer's own
        // name, so each player sees their own head on this icon.
        ItemStack heads = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta headsmeta = (SkullMeta) heads.getItemMeta();
        headsmeta.setOwner(p.getName());
        headsmeta.setDisplayName(color(plugin.getItemsF().getString("Items.CustomHeads.Name")));
        List<String> headslore = new ArrayList<String>();
        for (String headslores : plugin.getItemsF().getStringList("Items.CustomHeads.Lores")) {
            headslore.add(ChatColor.translateAlternateColorCodes('&', headslores));
        }
        headsmeta.setLore(headslore);
        heads.setItemMeta(headsmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.CustomHeads.Slot")), heads);

        // Same material as the visibility-on icon but with damage value 8; only the durability
        // check in the handler separates the two.
        ItemStack visionoff = new ItemStack(Material.INK_SACK, 1, (short) 8);
        ItemMeta visionoffmeta = visionoff.getItemMeta();
        visionoffmeta.setDisplayName(color(plugin.getItemsF().getString("Items.VisionDesactivated.Name")));
        List<String> visionofflore = new ArrayList<String>();
        for (String visionofflores : plugin.getItemsF().getStringList("Items.VisionDesactivated.Lores")) {
            visionofflore.add(ChatColor.translateAlternateColorCodes('&', visionofflores));
        }
        visionoffmeta.setLore(visionofflore);
        visionoff.setItemMeta(visionoffmeta);
        settings.setItem((plugin.getItemsF().getInt("Items.VisionDesactivated.Slot")), visionoff);

        // The inventory is built anew on every call, so config edits show up the next time the
        // menu is opened.
        p.openInventory(settings);
    }

    /**
     * Runs for every inventory click on the server; everything outside the settings menu is
     * filtered out by the title check below.
     */
    @EventHandler
    public void globalInteract(InventoryClickEvent e) {

        // The click event reports a HumanEntity; the cast treats every clicker as a Player.
        Player p = (Player) e.getWhoClicked();

        // The menu is identified only by comparing titles, so any other inventory whose title
        // equals the configured colored name is handled here too.
        if (e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Options.Name")))) {

            // A click on an empty spot has no current item. It is cancelled and handling stops
            // before any getType call, as do clicks on an empty slot or in the player's own
            // inventory.
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
                e.setCancelled(true);
                return;
            }

            // The hotbar replacements are built before dispatch because the two ink-sack branches
            // put them into slot 1 of the clicker's own inventory.
            final ItemStack vision = new ItemStack(Material.INK_SACK, 1, (short) 10);
            ItemMeta visionmeta = vision.getItemMeta();
            visionmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                    plugin.getItemsF().getString("Join.VisionActivated.Name")));
            List<String> visionlore = new ArrayList<String>();
            for (String visionlores : plugin.getItemsF().getStringList("Items.VisionActivated.Lores")) {
                visionlore.add(visionlores);
            }
            visionmeta.setLore(visionlore);
            vision.setItemMeta(visionmeta);

            // Counterpart of the item above with damage value 8, placed in hotbar slot 1 when the
            // clicker hides other players.
            final ItemStack visioff = new ItemStack(Material.INK_SACK, 1, (short) 8);
            ItemMeta visioffmeta = visioff.getItemMeta();
            visioffmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
                    plugin.getItemsF().getString("Join.VisionDesactivated.Name")));
            List<String> visiofflore = new ArrayList<String>();
            for (String visiofflores : plugin.getItemsF().getStringList("Items.VisionDesactivated.Lores")) {
                visiofflore.add(visiofflores);
            }
            visioffmeta.setLore(visiofflore);
            visioff.setItemMeta(visioffmeta);

            // Each wardrobe and menu branch follows the same order: cancel the click so the icon
            // cannot be taken, close this menu, then open the target menu only if the permission
            // check passes, or else send the noPermission message.
            if (e.getCurrentItem().getType() == Material.LEATHER_CHESTPLATE) {
                e.setCancelled(true);
                // Closing before opening means the target menu replaces this one rather than
                // opening over it.
                p.closeInventory();
                if (p.hasPermission("ultimatehub.wardrobe.chestplates")) {
                    Chestplates.openchestplatesmenu(p);

                } else {
                    p.sendMessage(color(plugin.getLang().getString("noPermission")));
                }
            } else if (e.getCurrentItem().getType() == Material.LEATHER_LEGGINGS) {
                e.setCancelled(true);
                p.closeInventory();

                if (p.hasPermission("ultimatehub.wardrobe.leggings")) {
                    Leggings.openleggingsmenu(p);
                } else {
                    p.sendMessage(color(plugin.getLang().getString("noPermission")));

                }
            } else if (e.getCurrentItem().getType() == Material.LEATHER_HELMET) {
                e.setCancelled(true);
                p.closeInventory();

                if (p.hasPermission("ultimatehub.wardrobe.helmets")) {
                    Hats.openhelmetsmenu(p);
                } else {
                    p.sendMessage(color(plugin.getLang().getString("noPermission")));
                }
            } else if (e.getCurrentItem().getType() == Material.LEATHER_BOOTS) {
                e.setCancelled(true);
                p.closeInventory();

                if (p.hasPermission("ultimatehub.wardrobe.boots")) {
                    Boots.openbootsmenu(p);
                } else {
                    p.sendMessage(color(plugin.getLang().getString("noPermission")));
                }
            } else if (e.getCurrentItem().getType() == Material.NETHER_STAR) {
                e.setCancelled(true);
                p.closeInventory();

                if (p.hasPermission("ultimatehub.menu.particles")) {
                    particlesmenu.openparticlesmenu(p);
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            plugin.getLang().getString("noPermission")));
                }

            } else if (e.getCurrentItem().getType() == Material.ARROW) {
                // The arrow branch only cancels and closes; it opens nothing.
                e.setCancelled(true);
                p.closeInventory();

            } else if (e.getCurrentItem().getType() == Material.JACK_O_LANTERN) {
                e.setCancelled(true);
                p.closeInventory();

                if (p.hasPermission("ultimatehub.menu.hats")) {
                    HatGuiManager.opensombreros1(p);
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            plugin.getLang().getString("noPermission")));
                }
            } else if (e.getCurrentItem().getType() == Material.MAGMA_CREAM) {
                e.setCancelled(true);
                p.closeInventory();

                if (p.hasPermission("ultimatehub.menu.chatsettings")) {
                    Chat.openchatgui(p);
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            plugin.getLang().getString("noPermission")));
                }

            } else if (e.getCurrentItem().getType() == Material.SKULL_ITEM) {
                // When the permission check fails, the menu is closed and no message is sent.
                e.setCancelled(true);
                p.closeInventory();
                if (p.hasPermission("ultimatehub.menu.customheads")) {
                    CustomHeads.openCustomHeads(p);
                }

            } else if (e.getCurrentItem().getType() == Material.BUCKET) {
                // The menu stays open here. Storm and thunder are cleared and the message is sent
                // only while the world is thundering; otherwise the click does nothing visible.
                e.setCancelled(true);
                if (p.hasPermission("ultimatehub.rainoff")) {
                    if (p.getWorld().isThundering()) {
                        p.getWorld().setStorm(false);
                        p.getWorld().setThundering(false);
                        p.sendMessage(color(plugin.getLang().getString("rainOff")));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            plugin.getLang().getString("noPermission")));
                }
            } else if (e.getCurrentItem().getType() == Material.WATER_BUCKET) {
                // If the world is already thundering, the method returns at once and sends no
                // message. Otherwise it starts a storm, sets the weather duration to 1000 ticks
                // (at 20 ticks per second that is 50 seconds) and turns on thunder, all in the
                // clicker's current world.
                e.setCancelled(true);
                if (p.hasPermission("ultimatehub.rainon")) {
                    if (p.getWorld().isThundering()) {
                        return;
                    }
                    p.getWorld().setStorm(true);
                    p.getWorld().setWeatherDuration(1000);
                    p.getWorld().setThundering(true);

                    p.sendMessage(color(plugin.getLang().getString("rainOn")));

                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            plugin.getLang().getString("noPermission")));
                }


            } else if ((e.getCurrentItem().getType() == Material.INK_SACK) && e.getCurrentItem().getDurability() == 10) {

                // The permission check covers both the reveal loop and the hotbar update, so
                // without "ultimatehub.ultimatevisibility" neither the visibility nor slot 1
                // changes.
                e.setCancelled(true);
                if ((p.hasPermission("ultimatehub.ultimatevisibility"))) {
                    // Every online player is shown to the clicker.
                    for (Player po : Bukkit.getOnlinePlayers()) {
                        p.showPlayer(po);
                    }
                    // Whatever was in hotbar slot 1 is replaced by the visibility-on item built
                    // earlier in this call.
                    p.getInventory().setItem(1, vision);
                    p.sendMessage(color(plugin.getLang().getString("visibilityOn")));
                } else {
                    p.sendMessage(color(plugin.getLang().getString("noPermission")));
                }

            } else if ((e.getCurrentItem().getType() == Material.INK_SACK) && e.getCurrentItem().getDurability() == 8) {
                // Damage value 8 is the visibility-off icon. Every online player is hidden from
                // the clicker.
                e.setCancelled(true);
                // The same permission guards both visibility branches; the loop hides each online
                // player, the clicker included, from the clicker's view.
                if (p.hasPermission("ultimatehub.ultimatevisibility")) {
                    for (Player po : Bukkit.getOnlinePlayers()) {
                        p.hidePlayer(po);
                    }
                    // Slot 1 gets the visibility-off item, so the hotbar shows the state that was
                    // just chosen.
                    p.getInventory().setItem(1, visioff);
                    p.sendMessage(color(plugin.getLang().getString("visibilityOff")));
                } else {
                    p.sendMessage(color(plugin.getLang().getString("noPermission")));
                }
            } else if (e.getCurrentItem().getType() == Material.BED) {
                // The menu is closed before the hub check, so even a failed teleport leaves the
                // player outside the menu.
                e.setCancelled(true);
                p.closeInventory();
                // A missing "hub" section means no hub location was saved; the player gets a fixed
                // red message and is not moved.
                if (plugin.getConfig().getConfigurationSection("hub") == null) {
                    p.sendMessage(ChatColor.RED + "The hub has not yet been set!");
                    return;
                }
                // The world is looked up by the name saved under hub.world, and the coordinates
                // come from the same section.
                World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("hub.world"));
                double x = plugin.getConfig().getDouble("hub.x");
                double y = plugin.getConfig().getDouble("hub.y");
                double z = plugin.getConfig().getDouble("hub.z");
                // Pitch and yaw are read as doubles and narrowed to float, which is the type
                // Location takes for them.
                float pitch = (float) plugin.getConfig().getDouble("hub.pitch");
                float yaw = (float) plugin.getConfig().getDouble("hub.yaw");
                // The Location constructor takes yaw before pitch, so the arguments are given in
                // the order (w, x, y, z, yaw, pitch), not in the order the values were read.
                p.teleport(new Location(w, x, y, z, yaw, pitch));

            }
        }
    }

    /**
     * Translates '&' color codes into section-sign codes; opensettings and the title check both
     * use it, so the colored title matches exactly.
     */
    private static String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }
}
