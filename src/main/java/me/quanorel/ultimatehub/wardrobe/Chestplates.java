/*
 * Builds a chestplate wardrobe menu and equips players with chestplates when they click its items
 * in a Bukkit server plugin. openchestplatesmenu fills a fresh 54-slot inventory titled from the
 * config key "Inventory.Chestplates.Name" and opens it for one player. chestplatesclick recognises
 * that menu by comparing the clicked inventory's title with the same translated config string,
 * then maps the clicked slot number to a chestplate or action. The two methods share only the
 * static plugin reference, which the constructor must set before either runs, and an implicit slot
 * layout that has to be kept identical in both.
 */
package me.quanorel.ultimatehub.wardrobe;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.globalgui.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Wardrobe menu for chestplates: openchestplatesmenu builds and shows the 54-slot menu, and
 * chestplatesclick turns clicks in it into an equipped chestplate, a cleared slot or a return to
 * settings.
 */
public class Chestplates implements Listener {

    /**
     * Static so the static openchestplatesmenu can read the config; every constructed instance
     * overwrites it, so the most recently constructed plugin wins.
     */
    static UH plugin;

    /**
     * Must run before openchestplatesmenu or the click handler is used, since both dereference
     * plugin to read the menu title.
     */
    public Chestplates(UH instance) {
        plugin = instance;
    }

    /**
     * Builds a new inventory on every call rather than reusing one, so config title changes take
     * effect the next time the menu opens and each viewer gets an independent copy.
     */
    public static void openchestplatesmenu(Player p) {

        // A null holder leaves the inventory unowned, so the handler can only recognise it by
        // title; this translated string must stay equal to the one chestplatesclick builds with
        // color(), or clicks here would not be intercepted.
        Inventory chestplatesmenu = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Chestplates.Name")));

        ItemStack remove = new ItemStack(Material.BARRIER);
        ItemMeta removemeta = remove.getItemMeta();
        removemeta.setDisplayName(ChatColor.RED + "Remove Chestplate");
        remove.setItemMeta(removemeta);
        // Slot index is row * 9 + column in this six-row grid, so 4 is the middle of the top row.
        chestplatesmenu.setItem(4, remove);

        ItemStack chainmailchestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
        ItemMeta chainmailchestplatemeta = chainmailchestplate.getItemMeta();
        chainmailchestplatemeta.setDisplayName(ChatColor.DARK_GRAY + "Chainmail Chestplate");
        chainmailchestplate.setItemMeta(chainmailchestplatemeta);
        // The four metal chestplates sit at 11, 12, 14 and 15 on the second row, leaving 13 empty
        // as a gap in the middle.
        chestplatesmenu.setItem(11, chainmailchestplate);

        ItemStack goldchestplate = new ItemStack(Material.GOLD_CHESTPLATE);
        ItemMeta goldchestplatemeta = goldchestplate.getItemMeta();
        goldchestplatemeta.setDisplayName(ChatColor.GOLD + "Gold Chestplate");
        goldchestplate.setItemMeta(goldchestplatemeta);
        chestplatesmenu.setItem(12, goldchestplate);

        ItemStack ironchestplate = new ItemStack(Material.IRON_CHESTPLATE);
        ItemMeta ironchestplatemeta = ironchestplate.getItemMeta();
        ironchestplatemeta.setDisplayName(ChatColor.DARK_GRAY + "Iron Chestplate");
        ironchestplate.setItemMeta(ironchestplatemeta);
        chestplatesmenu.setItem(14, ironchestplate);

        ItemStack diamondchestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
        ItemMeta diamondchestplatemeta = diamondchestplate.getItemMeta();
        diamondchestplatemeta.setDisplayName(ChatColor.AQUA + "Diamond Chestplate");
        diamondchestplate.setItemMeta(diamondchestplatemeta);
        chestplatesmenu.setItem(15, diamondchestplate);

        ItemStack leather = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemMeta leathermeta = leather.getItemMeta();
        leathermeta.setDisplayName("Leather Chestplate");
        leather.setItemMeta(leathermeta);
        // Slot 18 starts the third row; this plain leather piece gets no colour, and the handler
        // equips a bare leather chestplate for it without this display name.
        chestplatesmenu.setItem(18, leather);

        ItemStack leatheraqua = new ItemStack(Material.LEATHER_CHESTPLATE);
        // The cast holds because a leather chestplate's meta is a LeatherArmorMeta, which is what
        // exposes setColor.
        LeatherArmorMeta leatheraquameta = (LeatherArmorMeta) leatheraqua.getItemMeta();
        leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Chestplate");
        leatheraquameta.setColor(Color.AQUA);
        leatheraqua.setItemMeta(leatheraquameta);
        chestplatesmenu.setItem(19, leatheraqua);

        ItemStack leatherblack = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta) leatherblack.getItemMeta();
        leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Chestplate");
        leatherblackmeta.setColor(Color.BLACK);
        leatherblack.setItemMeta(leatherblackmeta);
        chestplatesmenu.setItem(20, leatherblack);

        ItemStack leatherblue = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta) leatherblue.getItemMeta();
        leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Chestplate");
        // The name says blue but the dye is Color.NAVY; the handler uses NAVY too, so the equipped
        // piece matches this icon.
        leatherbluemeta.setColor(Color.NAVY);
        leatherblue.setItemMeta(leatherbluemeta);
        chestplatesmenu.setItem(21, leatherblue);

        ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta) leatherfuchsia.getItemMeta();
        leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Chestplate");
        leatherfuchsiameta.setColor(Color.FUCHSIA);
        leatherfuchsia.setItemMeta(leatherfuchsiameta);
        chestplatesmenu.setItem(22, leatherfuchsia);

        ItemStack leathergray = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathergraymeta = (LeatherArmorMeta) leathergray.getItemMeta();
        leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Chestplate");
        leathergraymeta.setColor(Color.GRAY);
        leathergray.setItemMeta(leathergraymeta);
        chestplatesmenu.setItem(23, leathergray);

        ItemStack leathergreen = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta) leathergreen.getItemMeta();
        leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Chestplate");
        leathergreenmeta.setColor(Color.GREEN);
        leathergreen.setItemMeta(leathergreenmeta);
        chestplatesmenu.setItem(24, leathergreen);

        ItemStack leatherlime = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta) leatherlime.getItemMeta();
        leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Chestplate");
        leatherlimemeta.setColor(Color.LIME);
        leatherlime.setItemMeta(leatherlimemeta);
        chestplatesmenu.setItem(25, leatherlime);

        ItemStack leathermaroon = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta) leathermaroon.getItemMeta();
        leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Chestplate");
        leathermaroonmeta.setColor(Color.MAROON);
        leathermaroon.setItemMeta(leathermaroonmeta);
        // Slot 26 ends the third row (2 * 9 + 8); the coloured leather run continues at 28, so 27
        // and 35 at the row edges stay empty.
        chestplatesmenu.setItem(26, leathermaroon);

        ItemStack leatherorange = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta) leatherorange.getItemMeta();
        leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Chestplate");
        leatherorangemeta.setColor(Color.ORANGE);
        leatherorange.setItemMeta(leatherorangemeta);
        // Slots 28 to 34 fill columns 1 to 7 of the fourth row, for example 31 = 3 * 9 + 4 is the
        // centre of that row.
        chestplatesmenu.setItem(28, leatherorange);

        ItemStack leatherpurple = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta) leatherpurple.getItemMeta();
        leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Chestplate");
        leatherpurplemeta.setColor(Color.PURPLE);
        leatherpurple.setItemMeta(leatherpurplemeta);
        chestplatesmenu.setItem(29, leatherpurple);

        ItemStack leatherred = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherredmeta = (LeatherArmorMeta) leatherred.getItemMeta();
        leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Chestplate");
        leatherredmeta.setColor(Color.RED);
        leatherred.setItemMeta(leatherredmeta);
        chestplatesmenu.setItem(30, leatherred);

        ItemStack leathersilver = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta) leathersilver.getItemMeta();
        leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Chestplate");
        leathersilvermeta.setColor(Color.SILVER);
        leathersilver.setItemMeta(leathersilvermeta);
        chestplatesmenu.setItem(31, leathersilver);

        ItemStack leatheryellow = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta) leatheryellow.getItemMeta();
        leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Chestplate");
        leatheryellowmeta.setColor(Color.YELLOW);
        leatheryellow.setItemMeta(leatheryellowmeta);
        chestplatesmenu.setItem(32, leatheryellow);

        ItemStack leatherteal = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathertealmeta = (LeatherArmorMeta) leatherteal.getItemMeta();
        leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Chestplate");
        leathertealmeta.setColor(Color.TEAL);
        leatherteal.setItemMeta(leathertealmeta);
        chestplatesmenu.setItem(33, leatherteal);

        ItemStack leatherwhite = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta) leatherwhite.getItemMeta();
        leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Chestplate");
        leatherwhitemeta.setColor(Color.WHITE);
        leatherwhite.setItemMeta(leatherwhitemeta);
        chestplatesmenu.setItem(34, leatherwhite);

        ItemStack back = new ItemStack(Material.ARROW);
        ItemMeta backmeta = back.getItemMeta();
        backmeta.setDisplayName(ChatColor.WHITE + "Go Back");
        back.setItemMeta(backmeta);
        // Slot 53 is the last slot of the 54, the bottom-right corner, which the handler treats as
        // the way back to the settings menu.
        chestplatesmenu.setItem(53, back);

        // Opening replaces whatever the player had open; from here only chestplatesclick gives the
        // menu its behaviour.
        p.openInventory(chestplatesmenu);
    }

    /**
     * Registered as a listener, this runs for every inventory click on the server, not just clicks
     * in this menu, so the item building below happens on each click before the title check.
     */
    @EventHandler
    public void chestplatesclick(InventoryClickEvent e) {
        // The clicker is cast to Player because only a Player exposes the armour inventory and the
        // settings call used below.
        Player p = (Player)e.getWhoClicked();

        //NEW CHESTPLATE CREATIONS

        ItemStack leatheraqua = new ItemStack(Material.LEATHER_CHESTPLATE);
        // These copies repeat each coloured item from openchestplatesmenu with the same name and
        // colour, so the equipped chestplate looks like the icon that was clicked; a colour or
        // name changed in one method must be changed in the other.
        LeatherArmorMeta leatheraquameta = (LeatherArmorMeta) leatheraqua.getItemMeta();
        leatheraquameta.setDisplayName(ChatColor.AQUA + "Aqua Leather Chestplate");
        leatheraquameta.setColor(Color.AQUA);
        leatheraqua.setItemMeta(leatheraquameta);

        ItemStack leatherblack = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherblackmeta = (LeatherArmorMeta) leatherblack.getItemMeta();
        leatherblackmeta.setDisplayName(ChatColor.BLACK + "Black Leather Chestplate");
        leatherblackmeta.setColor(Color.BLACK);
        leatherblack.setItemMeta(leatherblackmeta);

        ItemStack leatherblue = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherbluemeta = (LeatherArmorMeta) leatherblue.getItemMeta();
        leatherbluemeta.setDisplayName(ChatColor.BLUE + "Blue Leather Chestplate");
        leatherbluemeta.setColor(Color.NAVY);
        leatherblue.setItemMeta(leatherbluemeta);

        ItemStack leatherfuchsia = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherfuchsiameta = (LeatherArmorMeta) leatherfuchsia.getItemMeta();
        leatherfuchsiameta.setDisplayName(ChatColor.LIGHT_PURPLE + "Fuchsia Leather Chestplate");
        leatherfuchsiameta.setColor(Color.FUCHSIA);
        leatherfuchsia.setItemMeta(leatherfuchsiameta);

        ItemStack leathergray = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathergraymeta = (LeatherArmorMeta) leathergray.getItemMeta();
        leathergraymeta.setDisplayName(ChatColor.DARK_GRAY + "Gray Leather Chestplate");
        leathergraymeta.setColor(Color.GRAY);
        leathergray.setItemMeta(leathergraymeta);

        ItemStack leathergreen = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathergreenmeta = (LeatherArmorMeta) leathergreen.getItemMeta();
        leathergreenmeta.setDisplayName(ChatColor.GREEN + "Green Leather Chestplate");
        leathergreenmeta.setColor(Color.GREEN);
        leathergreen.setItemMeta(leathergreenmeta);

        ItemStack leatherlime = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherlimemeta = (LeatherArmorMeta) leatherlime.getItemMeta();
        leatherlimemeta.setDisplayName(ChatColor.GREEN + "Light Green Leather Chestplate");
        leatherlimemeta.setColor(Color.LIME);
        leatherlime.setItemMeta(leatherlimemeta);

        ItemStack leathermaroon = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathermaroonmeta = (LeatherArmorMeta) leathermaroon.getItemMeta();
        leathermaroonmeta.setDisplayName(ChatColor.DARK_RED + "Dark Red Leather Chestplate");
        leathermaroonmeta.setColor(Color.MAROON);
        leathermaroon.setItemMeta(leathermaroonmeta);

        ItemStack leatherorange = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherorangemeta = (LeatherArmorMeta) leatherorange.getItemMeta();
        leatherorangemeta.setDisplayName(ChatColor.GOLD + "Orange Leather Chestplate");
        leatherorangemeta.setColor(Color.ORANGE);
        leatherorange.setItemMeta(leatherorangemeta);

        ItemStack leatherpurple = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherpurplemeta = (LeatherArmorMeta) leatherpurple.getItemMeta();
        leatherpurplemeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple Leather Chestplate");
        leatherpurplemeta.setColor(Color.PURPLE);
        leatherpurple.setItemMeta(leatherpurplemeta);

        ItemStack leatherred = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherredmeta = (LeatherArmorMeta) leatherred.getItemMeta();
        leatherredmeta.setDisplayName(ChatColor.RED + "Red Leather Chestplate");
        leatherredmeta.setColor(Color.RED);
        leatherred.setItemMeta(leatherredmeta);

        ItemStack leathersilver = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathersilvermeta = (LeatherArmorMeta) leathersilver.getItemMeta();
        leathersilvermeta.setDisplayName(ChatColor.GRAY + "Light Gray Leather Chestplate");
        leathersilvermeta.setColor(Color.SILVER);
        leathersilver.setItemMeta(leathersilvermeta);

        ItemStack leatherteal = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leathertealmeta = (LeatherArmorMeta) leatherteal.getItemMeta();
        leathertealmeta.setDisplayName(ChatColor.DARK_AQUA + "Teal Leather Chestplate");
        leathertealmeta.setColor(Color.TEAL);
        leatherteal.setItemMeta(leathertealmeta);

        ItemStack leatherwhite = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatherwhitemeta = (LeatherArmorMeta) leatherwhite.getItemMeta();
        leatherwhitemeta.setDisplayName(ChatColor.WHITE + "White Leather Chestplate");
        leatherwhitemeta.setColor(Color.WHITE);
        leatherwhite.setItemMeta(leatherwhitemeta);

        ItemStack leatheryellow = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta leatheryellowmeta = (LeatherArmorMeta) leatheryellow.getItemMeta();
        leatheryellowmeta.setDisplayName(ChatColor.YELLOW + "Yellow Leather Chestplate");
        leatheryellowmeta.setColor(Color.YELLOW);
        leatheryellow.setItemMeta(leatheryellowmeta);

        // Any inventory whose title equals the translated config string is treated as this menu,
        // whatever created it; other inventories fall through with the event untouched.
        if (e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Chestplates.Name")))) {

            // A click with no item, such as one outside the window, on an empty slot or in the
            // player's own inventory is cancelled and nothing else in the handler runs.
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
                e.setCancelled(true);
                return;
            }

            // getSlot is the index inside the clicked inventory, and the guard above ensures that
            // is the menu itself, so these numbers are the layout set in openchestplatesmenu. For
            // example a click on slot 22 equips the fuchsia piece.
            if (e.getSlot() == 19) {
                // Every branch cancels the event, so the icon stays in the menu instead of being
                // picked up, and the player receives a separate item.
                e.setCancelled(true);
                // setChestplate replaces any chestplate the player already wears.
                p.getInventory().setChestplate(leatheraqua);
            }
            else if (e.getSlot() == 20) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherblack);
            }
            else if (e.getSlot() == 21) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherblue);
            }
            else if (e.getSlot() == 22) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherfuchsia);
            }
            else if (e.getSlot() == 23) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leathergray);
            }
            else if (e.getSlot() == 24) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leathergreen);
            }
            else if (e.getSlot() == 25) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherlime);
            }
            else if (e.getSlot() == 26) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leathermaroon);
            }
            else if (e.getSlot() == 28) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherorange);
            }
            else if (e.getSlot() == 29) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherpurple);
            }
            else if (e.getSlot() == 30) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherred);
            }
            else if (e.getSlot() == 31) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leathersilver);
            }
            else if (e.getSlot() == 32) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatheryellow);
            }
            else if (e.getSlot() == 33) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherteal);
            }
            else if (e.getSlot() == 34) {
                e.setCancelled(true);
                p.getInventory().setChestplate(leatherwhite);
            }
            else if (e.getSlot() == 4) {
                e.setCancelled(true);
                p.getInventory().setChestplate(null);
            }
            else if (e.getSlot() == 11) {
                e.setCancelled(true);
                p.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
            }
            else if (e.getSlot() == 12) {
                e.setCancelled(true);
                p.getInventory().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
            }
            else if (e.getSlot() == 14) {
                e.setCancelled(true);
                p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
            }
            else if (e.getSlot() == 15) {
                e.setCancelled(true);
                p.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
            }
            else if (e.getSlot() == 18) {
                e.setCancelled(true);
                p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
            }
            else if (e.getSlot() == 53) {
                e.setCancelled(true);
                // The chestplate menu is closed first, and the player is then passed to
                // SettingsManager.opensettings, the menu this button returns to.
                p.closeInventory();
                SettingsManager.opensettings(p);
            }
        }
    }

    /**
     * Applies the same '&' colour-code translation that openchestplatesmenu performs inline for
     * the title, keeping both sides of the title comparison consistent.
     */
    private static String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }



}
