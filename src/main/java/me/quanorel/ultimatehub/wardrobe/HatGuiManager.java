/*
 * Builds two 54-slot chest menus of block hats and reacts to clicks in them. opensombreros1 and
 * opensombreros2 fill the first and second page from config text and open it for a player.
 * onHatsItemClick recognises either page by its window title, checks a per-hat permission and puts
 * a fresh block of the clicked type on the player's head. It also moves between pages, clears the
 * helmet or hands over to SettingsManager. Every method reads the shared static plugin field, so
 * an instance must be constructed before any menu is opened or any click arrives.
 */
package me.quanorel.ultimatehub.wardrobe;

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

/**
 * Listener for the hat menus. The page builders are static and can be called without an instance,
 * but they depend on the constructor having stored the plugin first. The click handler runs only
 * on an instance registered as a listener.
 */
public class HatGuiManager implements Listener {
    /**
     * Shared by the static builders and the instance handler. It is set by the constructor and
     * never cleared here, so the last constructed instance decides which plugin supplies config,
     * item names and language text.
     */
    static UH plugin;

    /**
     * Stores the plugin in the static field. This is the only place it is assigned, so until it
     * runs plugin stays null and the static methods below would fail on their first config lookup.
     */
    public HatGuiManager(UH instance) {
        plugin = instance;
    }

    /**
     * Builds the first hat page and opens it for p. The window has 6 * 9 = 54 slots and takes its
     * title from Inventory.Hats.Name.FirstPage with '&' codes translated. The click handler later
     * finds this page by comparing against the same translated title, so both must use that key.
     * Hats fill slots 10 to 16, 19 to 25 and 28 to 34, leaving the outer columns free, and the
     * controls sit in the lower rows. A new inventory is built on every call.
     */
    public static void opensombreros1(Player p) {
        //sombreros1
        Inventory hatsmenu = Bukkit.createInventory(null, 6 * 9, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Hats.Name.FirstPage")));
        // Each entry follows the same steps: create a one-block stack, take its meta, set a
        // display name read from the item file under Hats.<key> with '&' codes translated, write
        // the meta back and place the stack. The hat branches of the click handler test only the
        // material, so these names are for display only; only the arrows are told apart by name.
        ItemStack glass = new ItemStack(Material.GLASS);
        ItemMeta glassmeta = glass.getItemMeta();
        glassmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Glass")));
        glass.setItemMeta(glassmeta);
        // Slot numbers count row by row from zero, nine per row, so slot = row * 9 + column; 10 is
        // 1 * 9 + 1, the second slot of the second row.
        hatsmenu.setItem(10, glass);
        ItemStack bedrock = new ItemStack(Material.BEDROCK);
        ItemMeta bedrockmeta = bedrock.getItemMeta();
        bedrockmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Bedrock")));
        bedrock.setItemMeta(bedrockmeta);
        hatsmenu.setItem(11, bedrock);
        ItemStack diablock = new ItemStack(Material.DIAMOND_BLOCK);
        ItemMeta diablockmeta = diablock.getItemMeta();
        diablockmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.DiamondBlock")));
        diablock.setItemMeta(diablockmeta);
        hatsmenu.setItem(12, diablock);
        ItemStack goldblock = new ItemStack(Material.GOLD_BLOCK);
        ItemMeta goldblockmeta = goldblock.getItemMeta();
        goldblockmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.GoldBlock")));
        goldblock.setItemMeta(goldblockmeta);
        hatsmenu.setItem(13, goldblock);
        ItemStack ironblock = new ItemStack(Material.IRON_BLOCK);
        ItemMeta ironblockmeta = ironblock.getItemMeta();
        ironblockmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.IronBlock")));
        ironblock.setItemMeta(ironblockmeta);
        hatsmenu.setItem(14, ironblock);
        ItemStack emeraldblock = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta emeraldblockmeta = emeraldblock.getItemMeta();
        emeraldblockmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.EmeraldBlock")));
        emeraldblock.setItemMeta(emeraldblockmeta);
        hatsmenu.setItem(15, emeraldblock);
        ItemStack chest = new ItemStack(Material.CHEST);
        ItemMeta chestmeta = chest.getItemMeta();
        chestmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Chest")));
        chest.setItemMeta(chestmeta);
        // 16 = 1 * 9 + 7 ends the first row of seven hats. Slots 17 and 18 form the border between
        // rows, so the next hat goes to 19 = 2 * 9 + 1.
        hatsmenu.setItem(16, chest);
        ItemStack ice = new ItemStack(Material.ICE);
        ItemMeta icemeta = ice.getItemMeta();
        icemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Ice")));
        ice.setItemMeta(icemeta);
        hatsmenu.setItem(19, ice);
        ItemStack leaves = new ItemStack(Material.LEAVES);
        ItemMeta leavesmeta = leaves.getItemMeta();
        leavesmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Leaves")));
        leaves.setItemMeta(leavesmeta);
        hatsmenu.setItem(20, leaves);
        ItemStack tnt = new ItemStack(Material.TNT);
        ItemMeta tntmeta = tnt.getItemMeta();
        tntmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.TNT")));
        tnt.setItemMeta(tntmeta);
        hatsmenu.setItem(21, tnt);
        ItemStack melon = new ItemStack(Material.MELON_BLOCK);
        ItemMeta melonmeta = melon.getItemMeta();
        melonmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Melon")));
        melon.setItemMeta(melonmeta);
        hatsmenu.setItem(22, melon);
        ItemStack coal = new ItemStack(Material.COAL_BLOCK);
        ItemMeta coalmeta = coal.getItemMeta();
        coalmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.CoalBlock")));
        coal.setItemMeta(coalmeta);
        hatsmenu.setItem(23, coal);
        ItemStack obsidian = new ItemStack(Material.OBSIDIAN);
        ItemMeta obsidianmeta = obsidian.getItemMeta();
        obsidianmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Obsidian")));
        obsidian.setItemMeta(obsidianmeta);
        hatsmenu.setItem(24, obsidian);
        ItemStack furnace = new ItemStack(Material.FURNACE);
        ItemMeta furnacemeta = furnace.getItemMeta();
        furnacemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Furnace")));
        furnace.setItemMeta(furnacemeta);
        hatsmenu.setItem(25, furnace);
        ItemStack jukebox = new ItemStack(Material.JUKEBOX);
        ItemMeta jukeboxmeta = jukebox.getItemMeta();
        jukeboxmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Jukebox")));
        jukebox.setItemMeta(jukeboxmeta);
        // Jukebox starts at 29, not 28: slot 28 = 3 * 9 + 1 is filled by the sea lantern further
        // down. Placement depends only on the slot number, so the order of the setItem calls does
        // not change the layout.
        hatsmenu.setItem(29, jukebox);
        ItemStack hayblock = new ItemStack(Material.HAY_BLOCK);
        ItemMeta hayblockmeta = hayblock.getItemMeta();
        hayblockmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.HayBlock")));
        hayblock.setItemMeta(hayblockmeta);
        hatsmenu.setItem(30, hayblock);
        ItemStack snow = new ItemStack(Material.SNOW_BLOCK);
        ItemMeta snowmeta = snow.getItemMeta();
        snowmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Snow")));
        snow.setItemMeta(snowmeta);
        hatsmenu.setItem(31, snow);
        ItemStack redstone = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta redstonemeta = redstone.getItemMeta();
        redstonemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Redstone")));
        redstone.setItemMeta(redstonemeta);
        hatsmenu.setItem(32, redstone);
        ItemStack bookshelf = new ItemStack(Material.BOOKSHELF);
        ItemMeta bookshelfmeta = bookshelf.getItemMeta();
        bookshelfmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.BookShelf")));
        bookshelf.setItemMeta(bookshelfmeta);
        hatsmenu.setItem(33, bookshelf);
        ItemStack sealaternm = new ItemStack(Material.SEA_LANTERN);
        ItemMeta sealaternmmeta = sealaternm.getItemMeta();
        sealaternmmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.SeaLantern")));
        sealaternm.setItemMeta(sealaternmmeta);
        // Fills the first slot of the third hat row, which the calls above skipped.
        hatsmenu.setItem(28, sealaternm);
        ItemStack slime = new ItemStack(Material.SLIME_BLOCK);
        ItemMeta slimemeta = slime.getItemMeta();
        slimemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Slime")));
        slime.setItemMeta(slimemeta);
        // 34 = 3 * 9 + 7 closes the third row, giving 7 + 7 + 7 = 21 hats on this page, each with
        // a matching branch in the click handler.
        hatsmenu.setItem(34, slime);
        // Both page arrows use Material.ARROW, so the handler tells next from previous by
        // comparing the display name with the translated Hats.NextPage or Hats.PreviousPage text.
        // Editing one of those entries changes both the arrow and its match together.
        ItemStack nextpage = new ItemStack(Material.ARROW);
        ItemMeta nextpagemeta = nextpage.getItemMeta();
        nextpagemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.NextPage")));
        nextpage.setItemMeta(nextpagemeta);
        // 41 = 4 * 9 + 5, the slot just right of the remove button at 40 = 4 * 9 + 4.
        hatsmenu.setItem(41, nextpage);
        // The remove button is STAINED_GLASS with data value 14. The handler matches both the
        // material and getDurability() == 14, so the two numbers must stay equal. Because it is a
        // different material from plain GLASS, it never reaches the glass hat branch.
        ItemStack remove = new ItemStack(Material.STAINED_GLASS, 1, (short) 14);
        ItemMeta removemeta = remove.getItemMeta();
        removemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Remove")));
        remove.setItemMeta(removemeta);
        hatsmenu.setItem(40, remove);
        // 53 is the last of the 54 slots, bottom right. Clicking the barrier closes this page and
        // opens the settings menu.
        ItemStack leave = new ItemStack(Material.BARRIER);
        ItemMeta leavemeta = leave.getItemMeta();
        // color() performs the same '&' translation as the direct calls above.
        leavemeta.setDisplayName(color(plugin.getItemsF().getString("Hats.Leave")));
        leave.setItemMeta(leavemeta);
        hatsmenu.setItem(53, leave);
        // Opening replaces whatever window the player had open. The menu itself is not stored;
        // clicks in it are matched later by title only.
        p.openInventory(hatsmenu);
    }

    /**
     * Builds and opens the second hat page for p in the same way, titled from
     * Inventory.Hats.Name.SecondPage. It holds 20 hats in slots 10 to 16, 19 to 25 and 28 to 33,
     * leaving 34 empty, plus a previous-page arrow, the remove button and the barrier. The title
     * key must differ from the first page's, because the click handler picks a page by title alone
     * and tests the two titles independently.
     */
    public static void opensombreros2(Player p) {
        //sombreros 2
        Inventory hatsmenu2 = Bukkit.createInventory(null, 6 * 9, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Inventory.Hats.Name.SecondPage")));
        ItemStack glowstone = new ItemStack(Material.GLOWSTONE);
        ItemMeta glowstonemeta = glowstone.getItemMeta();
        glowstonemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Glowstone")));
        glowstone.setItemMeta(glowstonemeta);
        hatsmenu2.setItem(10, glowstone);
        // The sticky piston hat is named under Hats.Piston and guarded by ultimatehub.hats.piston.
        // Item keys and permission nodes do not always repeat the material name, so look up the
        // matching handler branch before renaming either.
        ItemStack piston = new ItemStack(Material.PISTON_STICKY_BASE);
        ItemMeta pistonmeta = piston.getItemMeta();
        pistonmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Piston")));
        piston.setItemMeta(pistonmeta);
        hatsmenu2.setItem(12, piston);
        ItemStack lapisblock = new ItemStack(Material.LAPIS_BLOCK);
        ItemMeta lapisblockmeta = lapisblock.getItemMeta();
        lapisblockmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.LapisBlock")));
        lapisblock.setItemMeta(lapisblockmeta);
        hatsmenu2.setItem(13, lapisblock);
        ItemStack sand = new ItemStack(Material.SAND);
        ItemMeta sandmeta = sand.getItemMeta();
        sandmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Sand")));
        sand.setItemMeta(sandmeta);
        hatsmenu2.setItem(14, sand);
        ItemStack dirt = new ItemStack(Material.DIRT);
        ItemMeta dirtmeta = dirt.getItemMeta();
        dirtmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Dirt")));
        dirt.setItemMeta(dirtmeta);
        hatsmenu2.setItem(15, dirt);
        ItemStack brick = new ItemStack(Material.BRICK);
        ItemMeta brickmeta = brick.getItemMeta();
        brickmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Brick")));
        brick.setItemMeta(brickmeta);
        hatsmenu2.setItem(16, brick);
        ItemStack diamondore = new ItemStack(Material.DIAMOND_ORE);
        ItemMeta diamondoremeta = diamondore.getItemMeta();
        diamondoremeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.DiamondOre")));
        diamondore.setItemMeta(diamondoremeta);
        hatsmenu2.setItem(19, diamondore);
        ItemStack goldore = new ItemStack(Material.GOLD_ORE);
        ItemMeta goldoremeta = goldore.getItemMeta();
        goldoremeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.GoldOre")));
        goldore.setItemMeta(goldoremeta);
        hatsmenu2.setItem(20, goldore);
        ItemStack ironore = new ItemStack(Material.IRON_ORE);
        ItemMeta ironoremeta = ironore.getItemMeta();
        ironoremeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.IronOre")));
        ironore.setItemMeta(ironoremeta);
        // Iron ore goes to 22 while emerald ore, added a few lines further down, takes 21. As on
        // the first page, the slot numbers, not the call order, fix the layout.
        hatsmenu2.setItem(22, ironore);
        ItemStack redstoneore = new ItemStack(Material.REDSTONE_ORE);
        ItemMeta redstoneoremeta = redstoneore.getItemMeta();
        redstoneoremeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.RedstoneOre")));
        redstoneore.setItemMeta(redstoneoremeta);
        hatsmenu2.setItem(23, redstoneore);
        ItemStack emeraldore = new ItemStack(Material.EMERALD_ORE);
        ItemMeta emeraldoremeta = emeraldore.getItemMeta();
        emeraldoremeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.EmeraldOre")));
        emeraldore.setItemMeta(emeraldoremeta);
        hatsmenu2.setItem(21, emeraldore);
        ItemStack quartzore = new ItemStack(Material.QUARTZ_BLOCK);
        ItemMeta quartzoremeta = quartzore.getItemMeta();
        quartzoremeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Quartz")));
        quartzore.setItemMeta(quartzoremeta);
        hatsmenu2.setItem(24, quartzore);
        ItemStack log = new ItemStack(Material.LOG);
        ItemMeta logmeta = log.getItemMeta();
        logmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Log")));
        log.setItemMeta(logmeta);
        hatsmenu2.setItem(25, log);
        ItemStack enderchest = new ItemStack(Material.ENDER_CHEST);
        ItemMeta enderchestmeta = enderchest.getItemMeta();
        enderchestmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.EnderChest")));
        enderchest.setItemMeta(enderchestmeta);
        hatsmenu2.setItem(28, enderchest);
        ItemStack mossycobblestone = new ItemStack(Material.MOSSY_COBBLESTONE);
        ItemMeta mossycobblestonemeta = mossycobblestone.getItemMeta();
        mossycobblestonemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.MossyCobblestone")));
        mossycobblestone.setItemMeta(mossycobblestonemeta);
        hatsmenu2.setItem(29, mossycobblestone);
        ItemStack soulsand = new ItemStack(Material.SOUL_SAND);
        ItemMeta soulsandmeta = soulsand.getItemMeta();
        soulsandmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Soulsand")));
        soulsand.setItemMeta(soulsandmeta);
        hatsmenu2.setItem(30, soulsand);
        ItemStack netherrack = new ItemStack(Material.NETHERRACK);
        ItemMeta netherrackmeta = netherrack.getItemMeta();
        netherrackmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Netherrack")));
        netherrack.setItemMeta(netherrackmeta);
        hatsmenu2.setItem(31, netherrack);
        ItemStack endstone = new ItemStack(Material.ENDER_STONE);
        ItemMeta endstonemeta = endstone.getItemMeta();
        endstonemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Endstone")));
        endstone.setItemMeta(endstonemeta);
        hatsmenu2.setItem(32, endstone);
        ItemStack redsandstone = new ItemStack(Material.RED_SANDSTONE);
        ItemMeta redsandstonemeta = redsandstone.getItemMeta();
        redsandstonemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.RedSandstone")));
        redsandstone.setItemMeta(redsandstonemeta);
        // 33 = 3 * 9 + 6 is the last hat here. Slot 34 is left empty, so the third row has six
        // hats instead of seven.
        hatsmenu2.setItem(33, redsandstone);
        ItemStack prismarine = new ItemStack(Material.PRISMARINE);
        ItemMeta prismarinemeta = prismarine.getItemMeta();
        prismarinemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Prismarine")));
        prismarine.setItemMeta(prismarinemeta);
        // Prismarine fills slot 11 = 1 * 9 + 2 between glowstone at 10 and piston at 12,
        // completing the first row.
        hatsmenu2.setItem(11, prismarine);
        // This page places no next-page arrow. Its only arrow is the previous-page one at 39 = 4 *
        // 9 + 3, one slot left of the remove button, mirroring the first page's next arrow at 41.
        ItemStack previouspage = new ItemStack(Material.ARROW);
        ItemMeta previouspagemeta = previouspage.getItemMeta();
        previouspagemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.PreviousPage")));
        previouspage.setItemMeta(previouspagemeta);
        hatsmenu2.setItem(39, previouspage);
        // Same stack and data value 14 as the first page's remove button, in the same slot 40, so
        // the handler's remove branch has the same shape on both pages.
        ItemStack remove = new ItemStack(Material.STAINED_GLASS, 1, (short) 14);
        ItemMeta removemeta = remove.getItemMeta();
        removemeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItemsF().getString("Hats.Remove")));
        remove.setItemMeta(removemeta);
        hatsmenu2.setItem(40, remove);
        ItemStack leave = new ItemStack(Material.BARRIER);
        ItemMeta leavemeta = leave.getItemMeta();
        leavemeta.setDisplayName(color(plugin.getItemsF().getString("Hats.Leave")));
        leave.setItemMeta(leavemeta);
        // Slot 53 again, so the barrier sits in the same place on both pages.
        hatsmenu2.setItem(53, leave);
        // As with the first page, nothing keeps a reference to this inventory after it is opened.
        p.openInventory(hatsmenu2);
    }

    /**
     * Receives every inventory click and acts only when the window title equals one of the two
     * translated page titles; other windows pass through untouched. Within a page, a chain of
     * else-if tests on the clicked item's material picks one action: equip a hat if the player has
     * its permission, switch page, clear the helmet, or return to settings. The first page cancels
     * inside each branch it takes, while the second page cancels every click up front before
     * branching.
     */
    @EventHandler
    public void onHatsItemClick(InventoryClickEvent e) {
        // getWhoClicked returns a HumanEntity. The cast assumes the clicker is a Player, and it
        // runs for every click, before any title test.
        Player p = (Player) e.getWhoClicked();
        //inventario 1
        if (e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Hats.Name.FirstPage")))) {
            // A click outside the window gives no current item. The click is cancelled and ignored
            // before any getType() call, as are clicks on an empty slot or in the player's own
            // inventory.
            if (e.getCurrentItem() == null) {
                // Cancelling keeps the click from moving anything even though nothing else
                // happens.
                e.setCancelled(true);
                return;
            }
            // AIR covers an empty slot in the menu. The equals test compares the clicked inventory
            // with the menu, so clicks in the player's own slots, whose items could share a hat's
            // material, never equip or switch anything.
            if (e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
                e.setCancelled(true);
                return;
            }
            // Each hat branch cancels first, so the block never leaves the menu, then checks its
            // own permission node. Without the node the player only gets the noHatsPermission
            // message and the menu stays open; with it the helmet is set and the menu closes.
            if (e.getCurrentItem().getType() == Material.BEDROCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.bedrock")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    // A new one-block stack is worn rather than the menu item, so the display name
                    // from the item file is not carried onto the helmet. setHelmet overwrites
                    // whatever was in the head slot.
                    p.getInventory().setHelmet(new ItemStack(Material.BEDROCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.GLASS) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.glass")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.GLASS));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.DIAMOND_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.diamondblock")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.CHEST) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.chest")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.CHEST));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.emeraldblock")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.EMERALD_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.ICE) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.ice")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.ICE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.IRON_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.ironblock")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.IRON_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.GOLD_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.goldblock")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.GOLD_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.LEAVES) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.leaves")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.LEAVES));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.TNT) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.tnt")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.TNT));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.MELON_BLOCK) {
                e.setCancelled(true);
                // The node suffix is melon while the material is MELON_BLOCK. Several nodes on
                // this page are shortened the same way, such as snow, redstone, slime and
                // sealantern.
                if (!p.hasPermission("ultimatehub.hats.melon")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.MELON_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.COAL_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.coalblock")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.COAL_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.OBSIDIAN) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.obsidian")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.OBSIDIAN));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.FURNACE) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.furnace")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.FURNACE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.JUKEBOX) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.jukebox")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.JUKEBOX));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.HAY_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.hayblock")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.HAY_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.SNOW_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.snow")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.SNOW_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.redstone")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.REDSTONE_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.BOOKSHELF) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.bookshelf")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.BOOKSHELF));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.SEA_LANTERN) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.sealantern")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.SEA_LANTERN));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.SLIME_BLOCK) {
                e.setCancelled(true);
                if (!p.hasPermission("ultimatehub.hats.slime")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.SLIME_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.BARRIER) {
                e.setCancelled(true);
                p.closeInventory();
                SettingsManager.opensettings(p);
            } else if (e.getCurrentItem().getType() == Material.ARROW && e.getCurrentItem().getItemMeta().getDisplayName().equals(color(plugin.getItemsF().getString("Hats.NextPage")))) {
                e.setCancelled(true);
                // The current page is closed before opensombreros2 builds and opens the second
                // one.
                p.closeInventory();
                opensombreros2(p);
            } else if (e.getCurrentItem().getType() == Material.ARROW && e.getCurrentItem().getItemMeta().getDisplayName().equals(color(plugin.getItemsF().getString("Hats.PreviousPage")))) {
                e.setCancelled(true);
                p.closeInventory();
                opensombreros1(p);
            } else if (e.getCurrentItem().getType() == Material.STAINED_GLASS && e.getCurrentItem().getDurability() == 14) {
                e.setCancelled(true);
                p.closeInventory();
                // Passing null empties the head slot. This happens without a permission check and
                // whether or not the player was wearing anything.
                p.getInventory().setHelmet(null);
            }
        }
        // This is a separate if, not else-if. After a first-page click that opened the second
        // page, e still reports the inventory that was clicked, so this test does not take up that
        // same click again. If both config titles were the same text, though, a click could run
        // through both blocks.
        if (e.getInventory().getName().equals(color(plugin.getConfig().getString("Inventory.Hats.Name.SecondPage")))) {
            // Cancelling before any check blocks every click in the second page, including ones no
            // branch below matches, so the hat branches here do not cancel again.
            e.setCancelled(true);
            // These repeat the cancel already done above and just stop handling when there is no
            // item to check or the click is in the player's own inventory.
            if (e.getCurrentItem() == null) {
                e.setCancelled(true);
                return;
            }
            // Same guards as the first page: empty slots and clicks outside the menu inventory
            // stop here, already cancelled.
            if (e.getCurrentItem().getType() == Material.AIR || !e.getInventory().equals(e.getClickedInventory())) {
                e.setCancelled(true);
                return;
            }
            // Hat branches on this page have the same permission, equip and close steps as on the
            // first page, without their own cancel.
            if (e.getCurrentItem().getType() == Material.GLOWSTONE) {
                if (!p.hasPermission("ultimatehub.hats.glowstone")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.GLOWSTONE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.PISTON_STICKY_BASE) {
                if (!p.hasPermission("ultimatehub.hats.piston")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.PISTON_STICKY_BASE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.LAPIS_BLOCK) {
                // The node for LAPIS_BLOCK is ultimatehub.hats.lapis, while its item name key is
                // Hats.LapisBlock.
                if (!p.hasPermission("ultimatehub.hats.lapis")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.LAPIS_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.SAND) {
                if (!p.hasPermission("ultimatehub.hats.sand")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.SAND));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.DIRT) {
                if (!p.hasPermission("ultimatehub.hats.dirt")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.DIRT));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.BRICK) {
                if (!p.hasPermission("ultimatehub.hats.brick")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.BRICK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.DIAMOND_ORE) {
                if (!p.hasPermission("ultimatehub.hats.diamondore")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.DIAMOND_ORE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.GOLD_ORE) {
                if (!p.hasPermission("ultimatehub.hats.goldore")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.GOLD_ORE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.IRON_ORE) {
                if (!p.hasPermission("ultimatehub.hats.ironore")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.IRON_ORE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.REDSTONE_ORE) {
                if (!p.hasPermission("ultimatehub.hats.redstoneore")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.REDSTONE_ORE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.EMERALD_ORE) {
                if (!p.hasPermission("ultimatehub.hats.emeraldore")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.EMERALD_ORE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.QUARTZ_BLOCK) {
                if (!p.hasPermission("ultimatehub.hats.quartz")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.QUARTZ_BLOCK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.LOG) {
                if (!p.hasPermission("ultimatehub.hats.log")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.LOG));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.ENDER_CHEST) {
                if (!p.hasPermission("ultimatehub.hats.enderchest")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.ENDER_CHEST));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.MOSSY_COBBLESTONE) {
                if (!p.hasPermission("ultimatehub.hats.mossycobblestone")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.MOSSY_COBBLESTONE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.SOUL_SAND) {
                if (!p.hasPermission("ultimatehub.hats.soulsand")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.SOUL_SAND));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.NETHERRACK) {
                if (!p.hasPermission("ultimatehub.hats.netherrack")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.NETHERRACK));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.ENDER_STONE) {
                // ENDER_STONE is guarded by ultimatehub.hats.enderstone, while its item name key
                // is Hats.Endstone.
                if (!p.hasPermission("ultimatehub.hats.enderstone")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.ENDER_STONE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.RED_SANDSTONE) {
                if (!p.hasPermission("ultimatehub.hats.redsandstone")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.RED_SANDSTONE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.PRISMARINE) {
                if (!p.hasPermission("ultimatehub.hats.prismarine")) {
                    p.sendMessage(color(plugin.getLang().getString("noHatsPermission")));
                } else {
                    p.getInventory().setHelmet(new ItemStack(Material.PRISMARINE));
                    p.closeInventory();
                }
            } else if (e.getCurrentItem().getType() == Material.ARROW && e.getCurrentItem().getItemMeta().getDisplayName().equals(color(plugin.getItemsF().getString("Hats.NextPage")))) {
                e.setCancelled(true);
                p.closeInventory();
            } else if (e.getCurrentItem().getType() == Material.ARROW && e.getCurrentItem().getItemMeta().getDisplayName().equals(color(plugin.getItemsF().getString("Hats.PreviousPage")))) {
                e.setCancelled(true);
                p.closeInventory();
                opensombreros1(p);
            } else if (e.getCurrentItem().getType() == Material.STAINED_GLASS && e.getCurrentItem().getDurability() == 14) {
                e.setCancelled(true);
                p.closeInventory();
                p.getInventory().setHelmet(null);
            } else if (e.getCurrentItem().getType() == Material.BARRIER) {
                e.setCancelled(true);
                p.closeInventory();
                SettingsManager.opensettings(p);
            }
        }
    }

    /**
     * Translates '&' colour codes in text. The click handler uses it so that the titles and names
     * it compares go through the same conversion as the ones the builders set.
     */
    private static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
