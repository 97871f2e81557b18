/*
 * Handles /slogar for staff (op, "*" or talrolor.admin). The argument is checked against the
 * shared staff password in the plugin config rather than a per-player entry, and a match opens the
 * captcha chest and queues the player for the click handler. Non-staff are pointed to /logar.
 */
package comandos;

import api.LoginAPI;

import java.util.Random;

import me.talrolor.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StaffLogar implements CommandExecutor{
	
	/**
	 * Looked up when the class loads, so the plugin named TalroLor must already be registered with
	 * the plugin manager by then.
	 */
	private static Main m = (Main) Bukkit.getPluginManager().getPlugin("TalroLor");
	
	@Override
	   public boolean onCommand(final CommandSender sender, final Command cmd, final String lb, final String[] args) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("§cApenas para admins in-game!");
				return true;
			}
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("slogar")) {
			if((p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin"))) {
				if(!(args.length == 0)) {
					if(!LoginAPI.estaLogado(p)) {
						String Senha = args[0];
						// Case-insensitive match; if the config key is missing,
						// equalsIgnoreCase(null) is false and the player is kicked.
						if(Senha.equalsIgnoreCase(m.getConfig().getString("Entrada.Staff.Senha"))) {
							Inventory inv = Bukkit.createInventory(p, InventoryType.CHEST, "§6§lCaptcha - Sistema AntiBot");
							p.openInventory(inv);
							Random random = new Random();
							inv.setItem(random.nextInt(27), new ItemStack(Material.DIAMOND));
							LoginAPI.addconfirmar(p);
						} else {
							p.kickPlayer("§cVocê errou a senha!");
						}
						} else {
							p.sendMessage("§cVocê já esta logado!");
						}
				} else {
					p.sendMessage("§cUtilize: /slogar <senhastaff>!");
				}
			} else {
				p.sendMessage("§cUtilize: /logar <senha>!");
		}
			return true;
			 }
			return false;
	}
}
