/*
 * Handles the stats command in three forms: no arguments shows the sender's own stats, top lists
 * the ten highest killers, and any other first argument is taken as a player name to look up.
 * Every message text comes from the plugin config, with counts and rank appended or substituted
 * in.
 */
package me.mivezo.topkill;

import me.mivezo.topkill.main.Main;
import me.mivezo.topkill.stats.StatsEntry;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Executor implements CommandExecutor {

     public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
       switch (cmd.getName()) {
         case "stats":
           if (args.length == 0) {
             StatsEntry Entry = Main.mysql.getStatsEntry(sender.getName());
             // An empty user name is the placeholder Database returns for a name with no row;
             // break leaves the switch so the method returns false.
             if (Entry.getUserName().equalsIgnoreCase("")) {
               sender.sendMessage(Main.config.getString("not_found.not_found1"));
               break;
             }
             sender.sendMessage(Main.config.getString("messages.my_stats_header"));
             sender.sendMessage(Main.config.getString("messages.my_stats"));
             sender.sendMessage(Main.config.getString("messages.my_stats_top") + Main.mysql.getRank(sender.getName()));
             sender.sendMessage(Main.config.getString("messages.my_stats_kills"));
             sender.sendMessage("§f" + Entry.getUserName() + " §a" + Entry.getKills() + " §7| §a" + Entry.getDeaths());
             sender.sendMessage(Main.config.getString("messages.my_stats_footer"));
             return true;
           } 

           // Subcommand matching ignores case, but the default branch passes the argument
           // unchanged to the name lookup.
           switch (args[0].toLowerCase()) {

             case "top":
               sender.sendMessage(Main.config.getString("messages.top_header"));
               sender.sendMessage(Main.config.getString("messages.top_header1"));
               // Place counter starting at 1 for the first entry, since getTopStats already orders
               // by kills descending.
               int i = 0;
               for (StatsEntry Entry : Main.mysql.getTopStats()) {
                 i++;
                 // Names of players currently online, found by UUID, are coloured with §a, offline
                 // ones with §c.
                 sender.sendMessage(Main.config.getString("messages.top_message").replaceAll("%place%", String.valueOf(i)).replaceAll("%player%", (Bukkit.getPlayer(Entry.getUserUUID()) == null) ? ("§c" + Entry.getUserName()) : ("§a" + Entry.getUserName())).replaceAll("%kills%", String.valueOf(Entry.getKills())).replaceAll("%deaths%", String.valueOf(Entry.getDeaths())));
               }
               return true;           

             default:
               StatsEntry Entry = Main.mysql.getStatsEntry(args[0]);
               if (Entry.getUserName().equalsIgnoreCase("")) {
                 sender.sendMessage(Main.config.getString("not_found.not_found2"));
                 return false;
               } 
               sender.sendMessage(Main.config.getString("messages.other_header"));
               sender.sendMessage(Main.config.getString("messages.other_stats"));
               // Rank is looked up by name again, separately from the entry fetched above.
               sender.sendMessage(Main.config.getString("messages.other_rank") + Main.mysql.getRank(args[0]));
               sender.sendMessage(Main.config.getString("messages.other_desc"));
               sender.sendMessage(Entry.getUserName() + " §a" + Entry.getKills() + " §7| §a" + Entry.getDeaths());
               sender.sendMessage(Main.config.getString("messages.other_footer"));
               return true;
           } 
       } 

       return false;
     }
   }
