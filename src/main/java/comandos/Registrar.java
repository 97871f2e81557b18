/*
 * Handles /registrar <senha> <confirma>: when the player has no stored entry and both arguments
 * match, the password is hashed and saved, then the same captcha chest as /logar opens. The player
 * counts as registered at once but is logged in only after the click.
 */
package comandos;

import api.LoginAPI;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Registrar implements CommandExecutor{
	
	@Override
	   public boolean onCommand(final CommandSender sender, final Command cmd, final String lb, final String[] args) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("§cApenas para jogadores in-game!");
				return true;
			}
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("registrar")) {
			if(!(args.length == 0)) {
				if(!LoginAPI.estaRegistrado(p)) {
					String Senha = args[0];
					// Both arguments are needed; anything after the second is ignored.
					if(!(args.length < 2)) {
						String confirmaSenha = args[1];
							if(Senha.equals(confirmaSenha)) {
							// Saved before the captcha, so failing to click still leaves the
							// account registered and the next join goes down the login path.
							LoginAPI.Registrar(p, confirmaSenha);
							Inventory inv = Bukkit.createInventory(p, InventoryType.CHEST, "§6§lCaptcha - Sistema AntiBot");
							p.openInventory(inv);
							Random random = new Random();
							inv.setItem(random.nextInt(27), new ItemStack(Material.DIAMOND));
							LoginAPI.addconfirmar(p);
						} else {
							p.sendMessage("§cAs senhas não coincidem!");
						}
					} else {
						p.sendMessage("§cUtilize: /registrar <Senha> <ConfirmaSenha>");
					}
				} else {
					p.sendMessage("§cVocê já é registrado!");
				}
			} else {
				p.sendMessage("§cUtilize: /registrar <senha> <confirmasenha>!");
			}
			 return true;
		 }
			return false;
	}
}
