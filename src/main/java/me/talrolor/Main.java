/*
 * Plugin entry point. On enable it stores itself in a static field, writes default configs, binds
 * seven command names to their executors and registers the event listener. It then passes each
 * player already online to LoginAPI.Logar, which covers players present when the plugin is enabled
 * mid-session.
 */
package me.talrolor;

import api.CustomConfig;
import api.LoginAPI;

import comandos.Creditos;
import comandos.Del_Registro;
import comandos.Logar;
import comandos.Registrar;
import comandos.SetLobby;
import comandos.StaffLogar;
import comandos.TrocarSenha;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    private static Main instance;

    public void onEnable()
    {
        // Set first, so code run later in this method can already reach the plugin through
        // getInstance.
        setInstance(this);
        getConfig().options().copyDefaults();
        saveDefaultConfig();

        CustomConfig.setup();
        CustomConfig.get().options().copyDefaults(true);
        CustomConfig.save();

        // getCommand returns null for a name not declared in plugin.yml, so each name here must be
        // declared there or enabling fails with a NullPointerException.
        getCommand("talrolor").setExecutor(new Creditos());
        getCommand("logar").setExecutor(new Logar());
        getCommand("slogar").setExecutor(new StaffLogar());
        getCommand("registrar").setExecutor(new Registrar());
        getCommand("deletaregistro").setExecutor(new Del_Registro());
        getCommand("trocarsenha").setExecutor(new TrocarSenha());
        getCommand("setlobby").setExecutor(new SetLobby());

        Bukkit.getPluginManager().registerEvents(new Eventos(), this);
        Bukkit.getConsoleSender().sendMessage("§6[TalroLor]" + "§a foi ativado com sucesso!");
        for (Player p: Bukkit.getOnlinePlayers()){
            LoginAPI.Logar(p);
        }

    }

    public void onDisable()
    {
        Bukkit.getConsoleSender().sendMessage("§6[TalroLor]" + "§c foi desativado com sucesso!");
    }

    /**
     * Returns null until onEnable has run setInstance.
     */
    public static Main getInstance(){ return instance;}
    public static void setInstance(Main instance){Main.instance = instance; }

}
