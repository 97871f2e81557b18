/*
 * Handles /deletaregistro <conta> for in-game players who are op or hold * or talrolor.admin,
 * handing args[0] and the sender to LoginAPI.tirarRegistro and then confirming; further arguments
 * are ignored.
 */
package comandos;

import api.LoginAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Del_Registro implements CommandExecutor{
	
	@Override
	   public boolean onCommand(final CommandSender sender, final Command cmd, final String lb, final String[] args) {
			// Console senders are refused before the command name is even checked.
			if(!(sender instanceof Player)) {
				sender.sendMessage("§cApenas para admins in-game!");
				return true;
			}
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("deletaregistro")) {
			if((p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin"))) {
				if(!(args.length == 0)) {
					String conta = args[0];
					LoginAPI.tirarRegistro(p, conta);
					p.sendMessage("§aO registro de §6" + conta + "§a foi deletado!");
				} else {
					p.sendMessage("§cUtilize: /deletaregistro <conta>!");
				}
			} else {
				p.sendMessage("§6[TalroLor]§c Você não tem permissao para utilizar este comando!");
			}
			return true;
			}
			// false only when the name is not deletaregistro.
			return false;
	}
}
