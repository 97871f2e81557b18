// Stand-in for a Minecraft server (see README): loads the plug-in named in plugin.yml as a server does, then reads from
// standard input what the console and the players do, and prints what each of them reads or undergoes.
package server;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.AbstractMap.SimpleEntry;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class ConsoleServer {
	public static final World world = () -> "world";
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final ConsoleCommandSender console = new Console();
	public static final Plugins plugins = new Plugins();
	private static PrintStream out;
	private static final List<SimpleEntry<Long, Runnable>> tasks = new ArrayList<>();
	private static long tick;
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
				ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugins.byName.put(plugin.getName(), plugin);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				read(line.trim());
			} catch (RuntimeException e) {
				out.println("Error: " + e);
			}
		}
		plugin.onDisable();
	}

	private static void read(String line) {
		String[] words = line.split(" ");
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join")) {
			// A second join under an online name replaces that player with no kick or quit event,
			// unlike a real server.
			StandInPlayer p = new StandInPlayer(words[1], words.length > 2 && words[2].equals("op"));
			players.put(p.getName(), p);
			out.println(p.getName() + " joined the game");
			plugins.callEvent(new PlayerJoinEvent(p));
		} else if (words[0].equals("wait")) {
			// Time passes only on a wait line, one tick per step; a real server ticks by itself
			// about 20 times a second.
			for (long end = tick + Long.parseLong(words[1]); tick < end;) {
				tick++;
				for (SimpleEntry<Long, Runnable> task : new ArrayList<>(tasks)) {
					if (task.getKey() <= tick && tasks.remove(task)) {
						task.getValue().run();
					}
				}
			}
		} else if (line.startsWith("/")) {
			command(console, line.substring(1));
		} else if (!players.containsKey(words[0])) {
			out.println("No player " + words[0] + " online.");
		} else {
			act((StandInPlayer) players.get(words[0]), words, line.substring(words[0].length() + 1));
		}
	}

	private static void act(StandInPlayer p, String[] words, String action) {
		if (action.startsWith("/")) {
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, action);
			plugins.callEvent(e);
			if (!e.isCancelled()) {
				command(p, action.substring(1));
			}
		} else if (words[1].equals("say")) {
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p);
			plugins.callEvent(e);
			if (!e.isCancelled()) {
				players.values().forEach(to -> to.sendMessage("<" + p.getName() + "> " + action.substring(4)));
			}
		} else if (words[1].equals("inventory")) {
			p.show(p.chest == null ? "[no chest open]" : "[chest] " + p.chest.title);
			for (int slot = 0; p.chest != null && slot < p.chest.items.length; slot++) {
				if (p.chest.items[slot] != null) {
					p.show("[slot " + slot + "] " + p.chest.items[slot]);
				}
			}
		} else if (words[1].equals("click")) {
			if (p.chest != null) {
				// Items never move on a click, whether cancelled or not, unlike a real server.
				plugins.callEvent(new InventoryClickEvent(p, p.chest, p.chest.items[Integer.parseInt(words[2])]));
			}
		} else if (words[1].equals("move")) {
			// A cancelled move still goes ahead here; only a teleport during the event keeps the
			// player in place, whereas Bukkit sends a cancelled mover back.
			int teleports = p.teleports;
			plugins.callEvent(new PlayerMoveEvent(p, p.getLocation()));
			if (p.teleports == teleports) {
				p.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			}
			p.show("[at] " + p.location);
		} else if (words[1].equals("damage")) {
			EntityDamageEvent e = new EntityDamageEvent(p);
			plugins.callEvent(e);
			p.show(e.isCancelled() ? "[damage cancelled]" : "[damage taken]");
		} else {
			out.println("Unknown action: " + action);
		}
	}

	private static void command(CommandSender sender, String text) {
		String[] words = text.split(" ");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static BukkitTask schedule(Runnable task, long delay) {
		tasks.add(new SimpleEntry<>(tick + delay, task));
		return new BukkitTask() {};
	}

	private static String plain(String text) {
		return text.replaceAll("§.", "");
	}

	public static class Plugins implements PluginManager {
		private final Map<String, Plugin> byName = new HashMap<>();
		private final Map<Method, Listener> handlers = new LinkedHashMap<>();

		public Plugin getPlugin(String name) { return byName.get(name); }

		public void registerEvents(Listener listener, Plugin plugin) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					handlers.put(method, listener);
				}
			}
		}

		/**
		 * Handlers run in registration order with no priorities, and a handler's exception ends
		 * the call and is printed by main, where Bukkit logs it and goes on.
		 */
		public void callEvent(Event event) {
			handlers.forEach((method, listener) -> {
				if (method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e.getCause());
					}
				}
			});
		}
	}

	public static class Chest implements Inventory {
		private final ItemStack[] items;
		private final String title;

		public Chest(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		public String getTitle() { return title; }
		public void setItem(int index, ItemStack item) { items[index] = item; }
	}

	private static class Console implements ConsoleCommandSender {
		public String getName() { return "CONSOLE"; }
		public boolean isOp() { return true; }
		public boolean hasPermission(String name) { return true; }
		public void sendMessage(String message) { out.println(plain(message)); }
	}

	private static class StandInPlayer implements Player {
		private final String name;
		private final boolean op;
		private Location location = new Location(world, 0, 64, 0);
		private Chest chest;
		private int teleports;

		StandInPlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		void show(String text) {
			out.println(name + ": " + plain(text));
		}

		public String getName() { return name; }
		public boolean isOp() { return op; }
		public boolean hasPermission(String permission) { return op; }
		public void sendMessage(String message) { show(message); }
		public void sendTitle(String title, String subtitle) { show("[title] " + title + " | " + subtitle); }
		public void playSound(Location location, Sound sound, float volume, float pitch) { show("[sound] " + sound); }
		public Location getLocation() { return location.clone(); }

		public boolean teleport(Location to) {
			location = to.clone();
			teleports++;
			show("[teleported] " + to);
			return true;
		}

		/**
		 * Fires no kick or quit event, unlike Bukkit.
		 */
		public void kickPlayer(String message) {
			if (players.remove(name, this)) {
				show("[kicked] " + message);
			}
		}

		public InventoryView openInventory(Inventory inventory) {
			chest = (Chest) inventory;
			show("[chest opened] " + chest.title);
			return new InventoryView() {};
		}

		public void closeInventory() {
			chest = null;
			show("[chest closed]");
		}
	}
}
