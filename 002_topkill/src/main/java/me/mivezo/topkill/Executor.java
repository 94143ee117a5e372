/*
 * Handles the stats command: with no argument it shows the sender's own kills, deaths and rank;
 * with "top" it lists the leaderboard; with any other argument it looks up that name. Records come
 * from the shared static Main.mysql and message text from Main.config, so both must be set before
 * any command runs.
 */
package me.mivezo.topkill;

import me.mivezo.topkill.main.Main;
import me.mivezo.topkill.stats.StatsEntry;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Executor implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		switch (cmd.getName()) { 
		case "stats":
			if(args.length==0) {
				StatsEntry entry = Main.mysql.getStatsEntry(sender.getName());
				// An entry with an empty user name means no player was found; returning false also
				// makes Bukkit send the command's usage text.
				if(entry.getUserName().equalsIgnoreCase("")) {
					sender.sendMessage(Main.config.getString("not_found.not_found1"));
					return false;
				}
				sender.sendMessage(Main.config.getString("lore_my_stats.lore_header"));
				sender.sendMessage(Main.config.getString("messages.my_stats_header"));
				sender.sendMessage(Main.config.getString("messages.my_stats"));
				sender.sendMessage(Main.config.getString("messages.my_stats_top") + Main.mysql.getRank(sender.getName()));
				sender.sendMessage(Main.config.getString("messages.my_stats_kills"));
				sender.sendMessage("§f" + entry.getUserName() + " §a" + entry.getKills() + " §7| §a" + entry.getDeaths());
				sender.sendMessage(Main.config.getString("messages.my_stats_footer"));
				sender.sendMessage(Main.config.getString("lore_my_stats.lore_footer"));
			} else {
				// Lowercasing applies only to matching "top", so "TOP" also lists the leaderboard;
				// the default branch looks up args[0] as typed, and any further arguments are
				// ignored.
				switch (args[0].toLowerCase()) {
				case "top":
					sender.sendMessage(Main.config.getString("lore_my_top.lore_header"));
					sender.sendMessage("");
					sender.sendMessage(Main.config.getString("messages.top_header"));
					sender.sendMessage(Main.config.getString("messages.top_header1"));
					// Place numbers start at 1 and follow the order getTopStats returns, so the
					// third entry is printed as place 3.
					int i = 0;
					for(StatsEntry s : Main.mysql.getTopStats()) {
						i++;
						// Players currently online, found by UUID, get a green name and offline
						// ones a red name.
						sender.sendMessage(Main.config.getString("messages.top_message")
								.replaceAll("%place%", String.valueOf(i))
								.replaceAll("%player%", Bukkit.getPlayer(s.getUserUUID()) == null ? "§c" + s.getUserName() : "§a" + s.getUserName())
								.replaceAll("%kills%", String.valueOf(s.getKills()))
								.replaceAll("%deaths%", String.valueOf(s.getDeaths())));
					}
					sender.sendMessage("");
					sender.sendMessage(Main.config.getString("lore_my_top.lore_footer"));
					break;
				default:
					StatsEntry entry = Main.mysql.getStatsEntry(args[0]);
					if(entry.getUserName().equalsIgnoreCase("")) {
						sender.sendMessage(Main.config.getString("not_found.not_found2"));
						return false;
					}
					sender.sendMessage(Main.config.getString("lore_my_rank.lore_header"));
					sender.sendMessage(Main.config.getString("messages.other_header"));
					sender.sendMessage(Main.config.getString("messages.other_stats"));
					sender.sendMessage(Main.config.getString("messages.other_rank") + Main.mysql.getRank(args[0]));
					sender.sendMessage(Main.config.getString("messages.other_desc"));
					sender.sendMessage(entry.getUserName() + " §a" + entry.getKills() + " §7| §a" + entry.getDeaths());
					sender.sendMessage(Main.config.getString("messages.other_footer"));
					sender.sendMessage(Main.config.getString("lore_my_rank.lore_footer"));
				}
			}
			return true;
		}
		// Any command other than "stats" returns false, which makes Bukkit send its usage text.
		return false;
	}
}
