/*
 * Handles /setlobby <logar|logado> for in-game players who are op or hold * or talrolor.admin,
 * writing the sender's coordinates, yaw, pitch and world name to
 * plugins/TalroLor/Localizações/lobby_<name>.yml and reporting whether the save worked.
 */
package comandos;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetLobby implements CommandExecutor{
	
	@Override
	   public boolean onCommand(final CommandSender sender, final Command cmd, final String lb, final String[] args) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("§cApenas para admins in-game!");
				return true;
			}
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("setlobby")) {
			if((p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin"))) {
				// Only logar and logado pass, in any case; lowercasing next makes /setlobby LOGAR
				// and /setlobby logar write the same lobby_logar.yml.
				if(args.length > 0 && (args[0].equalsIgnoreCase("logar") || args[0].equalsIgnoreCase("logado"))) {
					String lobby = args[0].toLowerCase();
					File file = new File("plugins//TalroLor//Localizações/lobby_" + lobby + ".yml");
					// Loading before setting keeps any other keys already in the file; a missing
					// file gives an empty configuration, and the save below creates it.
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					Location loc = p.getLocation();
					cfg.set("X", loc.getX());
					cfg.set("Y", loc.getY());
					cfg.set("Z", loc.getZ());
					cfg.set("Yaw", loc.getYaw());
					cfg.set("Pitch", loc.getPitch());
					cfg.set("World", loc.getWorld().getName());
					try {
						cfg.save(file);
						p.sendMessage("§aLobby §6" + lobby + "§a definido com sucesso!");
					} catch (IOException e) {
						p.sendMessage("§cNão foi possível salvar o lobby " + lobby + "!");
					}
				} else {
					p.sendMessage("§cUtilize: /setlobby <logar|logado>!");
				}
			} else {
				p.sendMessage("§6[TalroLor]§c Você não tem permissao para utilizar este comando!");
			}
			return true;
			}
			return false;
	}
}
