package api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public final class LoginAPI {
	
	private static List<Player> jogadoresLogados = new ArrayList<>(); 
	private static List<Player> Confirmacao = new ArrayList<>();
	
	public static boolean estaLogado(Player p) {
		return jogadoresLogados.contains(p);
	}
	 
	public static boolean estaRegistrado(Player p) {
		return CustomConfig.get().contains(p.getName().toLowerCase());
	}
	
	public static String getSenha(Player p) {
		return CustomConfig.get().getString(p.getName().toLowerCase());
	}
	
	public static void Logar(Player p) {
		jogadoresLogados.add(p);
	}
	
	public static void Deslogar(Player p) {
		jogadoresLogados.remove(p);
	}
	
	public static void Registrar(Player p,String senha) {
		CustomConfig.get().set(p.getName().toLowerCase(), senha);
		CustomConfig.saveConfig();
	}
	
	public static void tirarRegistro(Player p,String conta) {
		CustomConfig.get().set(conta.toLowerCase(), null);
		CustomConfig.saveConfig();
	}
	
	public static boolean contemconfirmar(Player p) {
		return Confirmacao.contains(p);
	}
	
	public static boolean removerconfirmar(Player p) {
		return Confirmacao.remove(p);
	}
	
	public static void addconfirmar(Player p) {
		Confirmacao.add(p);
	}
	
	public static void trocarSenha(Player p,String novaSenha) {
		CustomConfig.get().set(p.getName().toLowerCase(), novaSenha);
		CustomConfig.saveConfig();
	}

	public static List<Player> getJogadoresLogados() {
		return jogadoresLogados;
	}

	public static void setJogadoresLogados(List<Player> jogadoresLogados) {
		LoginAPI.jogadoresLogados = jogadoresLogados;
	} 
	
}
