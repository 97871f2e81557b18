/*
 * Handles /trocarsenha <novasenha> for logged-in players, refusing a new password that already
 * matches the stored one.
 */
package comandos;

import api.LoginAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TrocarSenha implements CommandExecutor{
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String lb, final String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("§cApenas para jogadores in-game!");
			return true;
		}
		Player p = (Player) sender;
		 if (cmd.getName().equalsIgnoreCase("trocarsenha")) {
			if(LoginAPI.estaLogado(p)) {
				if(!(args.length == 0)) {
				String novaSenha = args[0];
				// confereSenha hashes with the stored salt, so sameness is detected for both
				// hashed and plain-text entries; trocarSenha then always writes a fresh salted
				// hash.
				if(!LoginAPI.confereSenha(p, novaSenha)) {
				LoginAPI.trocarSenha(p, novaSenha);
				p.sendMessage("§aSenha alterada com sucesso!");
				} else {
					p.sendMessage("§cEsta senha é igual a senha registrada!");
				}
				} else {
					p.sendMessage("§cUtilize: /trocarsenha <novasenha>!");
				}
			} else {
				p.sendMessage("§cVocê só pode trocar a senha quando estiver logado!");
			}
		return true;
		 }
		return false;
	}
}
