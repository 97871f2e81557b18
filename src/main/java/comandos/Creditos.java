/*
 * Handles /talrolor by printing a fixed credits block. The console always sees it, while a player
 * must be op or hold "*" or talrolor.admin, and otherwise gets a refusal.
 */
package comandos;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Creditos implements CommandExecutor{
	
	@Override
	   public boolean onCommand(final CommandSender sender, final Command cmd, final String lb, final String[] args) {
			if (cmd.getName().equalsIgnoreCase("talrolor")) {
			 // Non-player senders skip the permission check entirely.
			 if(!(sender instanceof Player)) {
				 sender.sendMessage("===================");
				 sender.sendMessage("§a       TalroLor     ");
				 sender.sendMessage("§a Criador: §6AutorExemplo");
				 sender.sendMessage("§a Twitter: §6@AutorExemplo");
				 sender.sendMessage("§a Versao: §61.0.2");
				 sender.sendMessage("===================");
			 } else if(sender instanceof Player) {
				 Player p = (Player) sender;
			 if(!(p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin"))) {
				 sender.sendMessage("§6[TalroLor]§c Você não tem permissao para utilizar este comando!");
			 } else {
				 sender.sendMessage("===================");
				 sender.sendMessage("§a       TalroLor     ");
				 sender.sendMessage("§a Criador: §6AutorExemplo");
				 sender.sendMessage("§a Twitter: §6@AutorExemplo");
				 sender.sendMessage("§a Versão: §61.0.2");
				 sender.sendMessage("===================");
			 }	
			 }
			 return true;
		 }
			// False only for other command names, which lets Bukkit show the command's usage text.
			return false;
	}
}
