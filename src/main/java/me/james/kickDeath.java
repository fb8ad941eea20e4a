/*
 * Kicks a player killed by another player for a configured time and blocks them from rejoining
 * until that time is up. A PvP death clears the victim's inventory and armor, adds their name to
 * an in-memory list, kicks them and schedules a delayed task that takes the name off the list.
 * While the name is listed, each join attempt is kicked again. The /dkremove command lets a player
 * with the dk.remove permission take a name off the list early.
 */
package me.james;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class kickDeath extends JavaPlugin implements Listener{
	public void onEnable(){
		saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	public boolean cooldown = false;
	public boolean isKicked = false;
	public boolean chat = false;
	/**
	 * Names of players currently barred from joining, held in memory only.
	 */
	ArrayList<String> playerKicked = new ArrayList<String>();
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		CommandSender p = sender;
		if (cmd.getName().equalsIgnoreCase("dkremove")) {
		    if(!p.hasPermission("dk.remove")){
		        p.sendMessage(ChatColor.RED+"You do not have permission to perform this command!");
				return true;
			}
		    if(args.length == 0){
		        p.sendMessage(ChatColor.RED+"Incorrect arguments. /dkremove <player>");
				return true;
			}
		    // Resolves any name, even one that has never joined, so hasPlayedBefore is checked
		    // below to report unknown players.
		    final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
			if(args.length == 1){
				// Removal lets the player's next PvP death kick again.
				if(playerKicked.contains(target.getName())){
					p.sendMessage(ChatColor.GREEN+"Player "+ChatColor.AQUA+target.getName()+ChatColor.GREEN+" is no longer death kicked!");
					isKicked = false;
					cooldown = false;
					playerKicked.remove(target.getName());
				}
				else{
				    if(!target.hasPlayedBefore()){
				        p.sendMessage(ChatColor.RED+"Could not find player "+ChatColor.AQUA+target.getName()+ChatColor.RED+". Have they played before?");
						return true;
					}
					p.sendMessage(ChatColor.RED+"Player "+ChatColor.AQUA+target.getName()+ChatColor.RED+" is not death kicked!");
				}
				return true;
			}
			else if(args.length >= 2){
			    p.sendMessage(ChatColor.RED+"Incorrect arguments. /dkremove <player>");
				return true;
			}
		}
		return true;
	}
	int ticksWaitTime = getConfig().getInt("ticksWaitTime");
	/**
	 * Integer division by 20 ticks per second, so 100 ticks gives 5 and 110 also gives 5. This
	 * value only appears in messages, while the real delay uses the tick count.
	 */
	int waitTime = ticksWaitTime / 20;
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
	    final String target = e.getEntity().getPlayer().getName();
		Player p = e.getEntity().getPlayer();
		// Deaths not caused by a player, and victims holding dk.bypass, leave the death untouched.
		if(!(e.getEntity().getKiller() instanceof Player) || p.hasPermission("dk.bypass")){
			if(!(e.getEntity().getKiller() instanceof Player)){
			    return;
			}
			else{
				return;
			}
		}
		else{
            // Skips an already listed name, so the same victim never gets a second kick or removal
            // task.
            if(!playerKicked.contains(target)){
                p.getInventory().clear();
                // Passing null as the armor contents empties every armor slot.
                p.getInventory().setArmorContents(null);
                String killer = e.getEntity().getKiller().getName();
                playerKicked.add(target);
                e.getEntity().kickPlayer(ChatColor.GREEN+"You were kicked, "+ChatColor.RED+target+ChatColor.GREEN+", for "+ChatColor.AQUA+waitTime+ChatColor.GREEN+" seconds because you were slain by "+ChatColor.RED+killer+ChatColor.GREEN+".");
                cooldown = true;
                isKicked = true;
                // Lift the death kick once the configured wait has passed
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
                    public void run(){
                        cooldown = false;
                        isKicked = false;
                        playerKicked.remove(target);
                    }
                }, ticksWaitTime);
            }
        }
	}
	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent pj){
	    final String target = pj.getPlayer().getName();
        // The list is kept only in memory, so it is empty after a restart.
        if(playerKicked.contains(target)){
            pj.getPlayer().kickPlayer(ChatColor.RED+"You died and was kicked for "+ChatColor.AQUA+waitTime+ChatColor.RED+" seconds.");
        }

	}
}
