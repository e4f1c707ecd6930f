/*
 * Handles the ultimatehub command by taking its one argument as a subcommand and answering in
 * chat. The toggle subcommands keep their state in static player lists: vanished and flyp here,
 * and UH.staffchat elsewhere. Each toggle pairs the list change with hiding or showing the player,
 * turning flight on or off, or sending a join or leave message. Most replies are lang file strings
 * passed through color to turn & codes into colors. The constructor has to run before any command,
 * since every reload and lang lookup goes through the static plugin field.
 */
package me.quanorel.ultimatehub.commands;

import java.util.ArrayList;

import me.quanorel.ultimatehub.UH;
import me.quanorel.ultimatehub.globalgui.SettingsManager;
import me.quanorel.ultimatehub.selector.serverSelector;
import me.quanorel.ultimatehub.wardrobe.CustomHeads;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD implements CommandExecutor {

  /**
   * Static and set by the constructor, so a second CMD would replace it for every use in this
   * class.
   */
  static UH plugin;

  // We use this to communicate between this class and the rest of the plugin
  public CMD(UH instance) {
    plugin = instance;
  }

  /**
   * Holds the players hidden by vanish. Being in the list is the vanish state, so the next vanish
   * call by the same player shows them again.
   */
  public static ArrayList<Player> vanished = new ArrayList<Player>();
  /**
   * Holds the players whose flight this command turned on. The next fly call by someone in the
   * list turns flight off.
   */
  public static ArrayList<Player> flyp = new ArrayList<Player>();

  public boolean onCommand(CommandSender sender, Command cmd, String label,
      String[] args) {
    // Null for the console, which can run the subcommands that check for a player.
    Player p = sender instanceof Player ? (Player) sender : null;
    // The label is compared ignoring case, so /UltimateHub works too. Any other label skips all
    // branches and returns false.
    if (cmd.getLabel().equalsIgnoreCase("ultimatehub")) {
      /*
       * UltimateHub base command, this command executes other commands, it works
       * like /ultimatehub [command]
       */
      if (args.length == 0) {
        sender.sendMessage(ChatColor.RED + "/ultimatehub [help, reload, clearchat, staffchat, fly, vanish]");
        return true;
      }
      // Only one argument is allowed. With two or more, the sender gets the usage line and nothing
      // runs.
      if (args.length >= 2) {
        sender.sendMessage(ChatColor.RED + "Too many argunments. Please try this: "
            + "/ultimatehub [help, reload, info]");
        return true;
      }
      if (args[0].equalsIgnoreCase("help")) {
        sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + "UltimateHub "
            + ChatColor.GOLD + "]");
        sender.sendMessage(" ");
        sender.sendMessage(ChatColor.DARK_AQUA + "/ultimatehub fly" + ChatColor.WHITE
            + " - Enable or disable the fly mode");
        sender.sendMessage(ChatColor.DARK_AQUA + "/ultimatehub staffchat" + ChatColor.WHITE
            + " - Join or leave the staff chat");

        return true;
      }
      // Files reload in this order: config, lang, items, server selector, data. If one throws, the
      // rest are skipped, and the console gets one line and the exception.
      if (args[0].equalsIgnoreCase("reload")) {
        // Only ultimatehub.admin may reload. Anyone else gets the noPermission text from the lang
        // file.
        if (sender.hasPermission("ultimatehub.admin")) {
          try {
            plugin.reloadConfig();
            plugin.reloadLang();
            plugin.reloadItemsF();
            plugin.reloadServerSelector();
            plugin.reloadData();
            sender.sendMessage(ChatColor.GREEN + "Config, Lang, Items, Server Selector and Data files have been reloaded correctly!");
          } catch (Exception ex) {
            sender.sendMessage("An internal error ocurred while trying to reload the UltimateHub files");
            System.out.print("ERROR OCURRED WHILE TRYING TO RELOAD THE ULTIMATEHUB FILES. PLEASE CHECK THE ERROR AND TRY TO FIX IT, IF YOU CANT, CONTACT WITH THE DEVELOPED TO SOLVE IT.");
            ex.printStackTrace();
          }
          return true;
        }
        sender.sendMessage(color(plugin.getLang().getString("noPermission")));
        return true;
      } else if (args[0].equalsIgnoreCase("vanish")) {
        /*
         * Vanish: check perms and toggle the player in the vanished list.
         */
        if (sender.hasPermission("ultimatehub.commands.vanish")) {
          if (p != null) {
            // contains and remove match the same Player, so repeated calls by one online player
            // alternate between hidden and shown.
            if (vanished.contains(p)) {
              vanished.remove(p);
              p.sendMessage(color(plugin.getLang().getString("vanishOff")));
              // The list and the message change before the loop, so if showing throws, the player
              // is already off the list and only gets the red error.
              try {
                // Every online player, the vanisher included, is told to show or hide this player.
                for (Player all : Bukkit.getOnlinePlayers()) {
                  all.showPlayer(p);
                }
              } catch (Exception ex) {
                p.sendMessage(ChatColor.RED + "Error ocurred trying to use vanish tool! Please report this error!");
              }
            } else {
              vanished.add(p);
              p.sendMessage(color(plugin.getLang().getString("vanishOn")));
              try {
                for (Player all : Bukkit.getOnlinePlayers()) {
                  all.hidePlayer(p);
                }
              } catch (Exception ex) {
                p.sendMessage(ChatColor.RED + "Error ocurred trying to use vanish tool! Please report this error!");
              }
            }
          } else {
            sender.sendMessage(ChatColor.RED + "You must be a player to execute that command!");
          }
        } else {
          p.sendMessage(color(plugin.getLang().getString("noPermission")));
        }
        return true;
      } else if (args[0].equalsIgnoreCase("clearchat")) {
        if (sender.hasPermission("ultimatehub.chatsettings.clearchat")) {
          // Broadcasts 150 blank lines to all players so that earlier messages scroll out of view.
          // A sender without the permission gets no reply.
          for (int x = 0; x < 150; x++) {
            Bukkit.broadcastMessage(" ");
          }
        }
        return true;
      } else if (args[0].equalsIgnoreCase("fly")) {
        /*
         * Fly: check perms and toggle the player in the fly list.
         */
        if (p != null) {
          if (p.hasPermission("ultimatehub.fly")) {
            // Turning flight on sets allowFlight before flying, because Bukkit rejects
            // setFlying(true) while flight is not allowed. Turning it off clears both, so the
            // player drops.
            if (flyp.contains(p)) {
              flyp.remove(p);
              p.setAllowFlight(false);
              p.setFlying(false);
              p.sendMessage(color(plugin.getLang().getString("flyOff")));
            } else {
              flyp.add(p);
              p.setAllowFlight(true);
              p.setFlying(true);
              p.sendMessage(color(plugin.getLang().getString("flyOn")));
            }
          } else {
            sender.sendMessage(color(plugin.getLang().getString("noPermission")));
          }
        } else {
          sender.sendMessage(ChatColor.RED + "You must be a player to execute that command!");
        }
        return true;
      } else if (args[0].equalsIgnoreCase("staffchat")) {
        /*
         * Staffchat: check perms and toggle the player in the staff chat
         */

        if (sender instanceof Player) {
          // The instanceof test above guarantees that p is set here.
          if (p.hasPermission("ultimatehub.staffchat")) {
            // UH.staffchat is the shared collection of staff chat members. Its Join and Leave
            // texts come from the main config, not the lang file.
            if (UH.staffchat.contains(p)) {
              UH.staffchat.remove(p);
              p.sendMessage(color(plugin.getConfig().getString("StaffChat.Leave")));
            } else {
              UH.staffchat.add(p);
              p.sendMessage(color(plugin.getConfig().getString("StaffChat.Join")));
            }
          } else {
            p.sendMessage(color(plugin.getLang().getString("noPermission")));
          }
        } else {
          sender.sendMessage(ChatColor.RED + "You must be a player to execute that command!");
        }
        return true;

      } else if (args[0].equalsIgnoreCase("menu")) {
        /*
         * Check permissions and open the SettingsManager.opensettings(p);
         */
        if (p.hasPermission("ultimatehub.menu.main")) {
          // The confirmation is sent only when the menu opened without throwing. A failure gets
          // the red message instead.
          try {
            SettingsManager.opensettings(p);
            p.sendMessage(color(plugin.getLang().getString("openOptionsMenu")));
          } catch (Exception ex) {
            p.sendMessage(ChatColor.RED + "An internal error ocurred trying to open the player options menu. Report this bug to an administrator.");
          }
        } else {
          p.sendMessage(color(plugin.getLang().getString("noPermission")));
        }
        return true;
      } else if (args[0].equalsIgnoreCase("serverselector")) {
        if (p.hasPermission("ultimatehub.menu.serverselector")) {
          try {
            // Any exception from opening the selector goes to the player and to two console lines,
            // without the stack trace.
            serverSelector.openServerSelector(p);
            p.sendMessage(color(plugin.getLang().getString("openServerSelector")));
          } catch (Exception ex) {
            p.sendMessage(ChatColor.RED + "An error ocurred while trying to use the server selector tool.");
            System.out.print("An error ocurred while trying to use the server selector");
            System.out.print("Please check the log and contact with the developer to solve this bug");
          }
        } else {
          p.sendMessage(color(plugin.getLang().getString("noPermission")));
        }
        return true;
      } else if (args[0].equalsIgnoreCase("customheads")) {
        // Without ultimatehub.menu.customheads, this branch returns true with no reply.
        if (p.hasPermission("ultimatehub.menu.customheads")) {
          try {
            CustomHeads.openCustomHeads(p);
            p.sendMessage(color(plugin.getLang().getString("openCustomHeads")));
          } catch (Exception ex) {
            p.sendMessage(ChatColor.RED + "Error ocurred while trying to opent he custom heads menu");
            System.out.print("Error ocurred while trying to opent he custom heads menu");
          }
        }
        return true;
      }
    }
    // Reached for another label or an unknown subcommand. Returning false makes Bukkit show the
    // command's usage text.
    return false;
  }

  /**
   * Turns & codes into section-sign color codes, e.g. "&aDone" becomes a green "Done". A null from
   * a missing key makes it throw.
   */
  private static String color(String str) {
    return ChatColor.translateAlternateColorCodes('&', str);
  }
}
