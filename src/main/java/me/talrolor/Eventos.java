/*
 * Enforces the login flow through Bukkit events. On join the player may be moved to a configured
 * login lobby, gets registration or login prompts chosen by registered and staff status, and is
 * kicked after a delay if still not logged in. Until LoginAPI marks them logged in, movement is
 * undone, commands other than /logar, /slogar and /registrar are cancelled, and chat and damage
 * are blocked. A click on the captcha diamond is the only place that calls LoginAPI.Logar, after
 * which the player may be moved to a second lobby and shown a welcome title or message. Config
 * toggles are strings compared to "true" and "false".
 */
package me.talrolor;

import api.LoginAPI;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Eventos implements Listener {
	
	/**
	 * Fetched when the class loads; every handler reads messages and toggles through it, so the
	 * TalroLor plugin must be registered first.
	 */
	private static Main m = (Main) Bukkit.getPluginManager().getPlugin("TalroLor");
	
	@EventHandler
	public static void aoEntrar(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Lobbys.Logar decides only whether the join teleport happens, since the prompts repeat in
		// both branches. A value other than true or false skips the teleport and all prompts, but
		// the kick timer still starts.
		if(m.getConfig().getString("Lobbys.Logar").equalsIgnoreCase("true")) {
		File ordner = new File("plugins//TalroLor");
		File file = new File("plugins//TalroLor//Localizações/lobby_logar.yml");
		if (!ordner.exists()) {
		    ordner.mkdirs();
		}
		// The lobby file holds X, Y, Z, Yaw, Pitch and World keys; the player's current Location
		// is reused and overwritten field by field.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		Location loc = p.getLocation();
		double x = cfg.getDouble("X");
		double y = cfg.getDouble("Y");
		double z = cfg.getDouble("Z");
		double yaw = cfg.getDouble("Yaw");
		double pitch = cfg.getDouble("Pitch");
		String worldname = cfg.getString("World");
		World world = Bukkit.getWorld(worldname);
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		loc.setWorld(world);
		p.teleport(loc);
		if(!LoginAPI.estaRegistrado(p)) {
			// An unregistered staff member gets the staff registration line in addition to the
			// normal registration prompt below.
			if(p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin") ) {
				p.sendMessage(m.getConfig().getString("Entrada.Staff.Mensagem_Registrar").replace("&", "§"));
			}
			// Title then message when Usar is true, message only when false; %servername% is
			// replaced in both title and subtitle.
			if(m.getConfig().getString("Entrada.Registrar.Title.Usar").equalsIgnoreCase("true")) {
				p.sendTitle(m.getConfig().getString("Entrada.Registrar.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("Entrada.Registrar.Title.Subtitulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()));
				p.sendMessage(m.getConfig().getString("Entrada.Registrar.Mensagem").replace("&", "§"));
			} else if(m.getConfig().getString("Entrada.Registrar.Title.Usar").equalsIgnoreCase("false")) {
				p.sendMessage(m.getConfig().getString("Entrada.Registrar.Mensagem").replace("&", "§"));
			}
		} else {
			// Registered players split into normal and staff prompts, matching the split between
			// /logar and /slogar.
			if(!(p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin"))) {
				if(m.getConfig().getString("Entrada.Logar.Title.Usar").equalsIgnoreCase("true")) {
					p.sendTitle(m.getConfig().getString("Entrada.Logar.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("Entrada.Logar.Title.Subtitulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()));
					p.sendMessage(m.getConfig().getString("Entrada.Logar.Mensagem").replace("&", "§"));
				} else if(m.getConfig().getString("Entrada.Logar.Title.Usar").equalsIgnoreCase("false")) {
					p.sendMessage(m.getConfig().getString("Entrada.Logar.Mensagem").replace("&", "§"));
				}
			} else {
				if(m.getConfig().getString("Entrada.Staff.Title.Usar").equalsIgnoreCase("true")) {
					p.sendTitle(m.getConfig().getString("Entrada.Staff.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("Entrada.Staff.Title.Subtitulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()));
					p.sendMessage(m.getConfig().getString("Entrada.Staff.Mensagem_Logar").replace("&", "§"));
				} else if(m.getConfig().getString("Entrada.Staff.Title.Usar").equalsIgnoreCase("false")) {
					p.sendMessage(m.getConfig().getString("Entrada.Staff.Mensagem_Logar").replace("&", "§"));
			}
			}
		}
		} else if(m.getConfig().getString("Lobbys.Logar").equalsIgnoreCase("false")) {
				if(!LoginAPI.estaRegistrado(p)) {
					if(p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin") ) {
						p.sendMessage(m.getConfig().getString("Entrada.Staff.Mensagem_Registrar").replace("&", "§"));
					}
					if(m.getConfig().getString("Entrada.Registrar.Title.Usar").equalsIgnoreCase("true")) {
						p.sendTitle(m.getConfig().getString("Entrada.Registrar.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("Entrada.Registrar.Title.Subtitulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()));
						p.sendMessage(m.getConfig().getString("Entrada.Registrar.Mensagem").replace("&", "§"));
					} else if(m.getConfig().getString("Entrada.Registrar.Title.Usar").equalsIgnoreCase("false")) {
						p.sendMessage(m.getConfig().getString("Entrada.Registrar.Mensagem").replace("&", "§"));
					}
				} else {
					if(!(p.isOp() || p.hasPermission("*") || p.hasPermission("talrolor.admin"))) {
						if(m.getConfig().getString("Entrada.Logar.Title.Usar").equalsIgnoreCase("true")) {
							p.sendTitle(m.getConfig().getString("Entrada.Logar.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("Entrada.Logar.Title.Subtitulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()));
							p.sendMessage(m.getConfig().getString("Entrada.Logar.Mensagem").replace("&", "§"));
						} else if(m.getConfig().getString("Entrada.Logar.Title.Usar").equalsIgnoreCase("false")) {
							p.sendMessage(m.getConfig().getString("Entrada.Logar.Mensagem").replace("&", "§"));
						}
					} else {
						if(m.getConfig().getString("Entrada.Staff.Title.Usar").equalsIgnoreCase("true")) {
							p.sendTitle(m.getConfig().getString("Entrada.Staff.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("Entrada.Staff.Title.Subtitulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()));
							p.sendMessage(m.getConfig().getString("Entrada.Staff.Mensagem_Logar").replace("&", "§"));
						} else if(m.getConfig().getString("Entrada.Staff.Title.Usar").equalsIgnoreCase("false")) {
							p.sendMessage(m.getConfig().getString("Entrada.Staff.Mensagem_Logar").replace("&", "§"));
				}
				}
				}
		}
		// kick the player if still not logged in after 400 ticks
		new BukkitRunnable() {

			@Override
			public void run() {
				// Checked once, 400 ticks (20 seconds at the normal 20 ticks per second) after
				// join, so a player who logs in before then is left alone.
				if(!LoginAPI.estaLogado(p)) {
				p.kickPlayer("§cVocê demorou para entrar-se!");
				}
			}
		}.runTaskLater(Main.getInstance(), 400);
	}
	
	@EventHandler
	public static void Movimentação(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Snapping back to the event's from location freezes players who are not logged in,
		// including those mid-captcha.
		if(!LoginAPI.estaLogado(p)) {
			p.teleport(e.getFrom());
	}
		if(LoginAPI.estaLogado(p) || LoginAPI.estaRegistrado(p)) {
			// Moving while awaiting the captcha opens a fresh chest with a new diamond slot, so
			// closing the chest does not skip the step.
			if(LoginAPI.contemconfirmar(p)) {
				Inventory inv = Bukkit.createInventory(p, InventoryType.CHEST, "§6§lCaptcha - Sistema AntiBot");
				p.openInventory(inv);
				Random random = new Random();
				inv.setItem(random.nextInt(27), new ItemStack(Material.DIAMOND));
			}
		}
}
	
	@EventHandler
	public static void aoClicar(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}
		 if (e.getWhoClicked() instanceof Player) {
			 Player p = (Player) e.getWhoClicked();
			 String tituloCaptcha = "§6§lCaptcha - Sistema AntiBot";
			 // The captcha chest is recognised by its title, so any inventory whose title ends
			 // with this text is treated as the captcha.
			 if (e.getInventory().getTitle().endsWith(tituloCaptcha)) {
			 ItemStack item = e.getCurrentItem();
			 // ItemStack equals compares type, amount and metadata, so only a plain single diamond
			 // matches; clicks on empty slots do nothing.
			 if (item != null && item.equals(new ItemStack(Material.DIAMOND))) {
			 // Cancelling keeps the diamond from being picked up before the chest closes.
			 e.setCancelled(true);
			 p.closeInventory();
			 p.playSound(p.getLocation(), Sound.LEVEL_UP, 0.5F, 0.5F);
			 // After marking the player logged in, the loop below removes every copy of the player
			 // from the captcha list, since repeated /logar calls can add them several times.
			 LoginAPI.Logar(p);
			 while(LoginAPI.removerconfirmar(p));
			 // Lobbys.Logado chooses whether the player is teleported to the location in
			 // lobby_logado.yml; either way the aoAutenticar title and message follow.
			 if(m.getConfig().getString("Lobbys.Logado").equalsIgnoreCase("true")) {
				File file = new File("plugins//TalroLor//Localizações/lobby_logado.yml");
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				Location loc = p.getLocation();
				double x = cfg.getDouble("X");
				double y = cfg.getDouble("Y");
				double z = cfg.getDouble("Z");
				double yaw = cfg.getDouble("Yaw");
				double pitch = cfg.getDouble("Pitch");
				String worldname = cfg.getString("World");
				World world = Bukkit.getWorld(worldname);
				loc.setX(x);
				loc.setY(y);
				loc.setZ(z);
				loc.setYaw((float) yaw);
				loc.setPitch((float) pitch);
				loc.setWorld(world);
				p.teleport(loc);
				// Here any Usar value other than true sends just the message, unlike the join
				// prompts, and only the title gets %servername% replaced.
				if(m.getConfig().getString("aoAutenticar.Title.Usar").equalsIgnoreCase("true")) {
					p.sendTitle(m.getConfig().getString("aoAutenticar.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("aoAutenticar.Title.Subtitulo").replace("&", "§"));
					p.sendMessage(m.getConfig().getString("aoAutenticar.Mensagem").replace("&", "§"));
				}
				 else {
					p.sendMessage(m.getConfig().getString("aoAutenticar.Mensagem").replace("&", "§"));
				}
			 } else if(m.getConfig().getString("Lobbys.Logado").equalsIgnoreCase("false")) {
					if(m.getConfig().getString("aoAutenticar.Title.Usar").equalsIgnoreCase("true")) {
						p.sendTitle(m.getConfig().getString("aoAutenticar.Title.Titulo").replace("&", "§").replace("%servername%",Bukkit.getServerName()),m.getConfig().getString("aoAutenticar.Title.Subtitulo").replace("&", "§"));
						p.sendMessage(m.getConfig().getString("aoAutenticar.Mensagem").replace("&", "§"));
					} else {
						p.sendMessage(m.getConfig().getString("aoAutenticar.Mensagem").replace("&", "§"));
					}
				}
			 }
			}
		 }
	}

	@EventHandler
	public static void Comandos(PlayerCommandPreprocessEvent e) {
		// Only the first word, lowercased, is checked, so "/LOGAR senha" is let through while
		// "/logar2" is not.
		String cmd = e.getMessage().split(" ")[0].toLowerCase();
		Player p = e.getPlayer();
		if(!LoginAPI.estaLogado(p)) {
			e.setCancelled(true);
			// Cancel first, then lift it for the login and registration commands, so everything
			// else stays blocked until login.
			if(cmd.matches("/s?logar")) {
				e.setCancelled(false);
			} else if (cmd.equals("/registrar")) {
				e.setCancelled(false);
			} else {
				p.sendMessage("§cVocê só pode utilizar comandos quando logado!");
			}
		}
	}

	@EventHandler
	public static void Chat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Cancels the chat line for anyone not logged in and tells only that player why.
		if(!LoginAPI.estaLogado(p)) {
		e.setCancelled(true);
		p.sendMessage("§cVocê só pode utilizar o chat quando logado!");
	}
}
	
	@EventHandler
		public static void Dano(EntityDamageEvent e) {
		// Only player victims are checked; players not logged in take no damage of any kind.
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(!LoginAPI.estaLogado(p)) {
				e.setCancelled(true);
		}
		}
	}
}
