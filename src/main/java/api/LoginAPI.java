/*
 * Tracks login state in two in-memory player lists, logged in and awaiting the captcha, and stores
 * passwords in CustomConfig under the lowercased player name. Commands check passwords with
 * confereSenha and queue the captcha, and the click handler then calls Logar. Writes to the
 * password store save the config immediately.
 */
package api;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bukkit.entity.Player;

public final class LoginAPI {
	
	private static List<Player> jogadoresLogados = new ArrayList<>(); 
	/**
	 * Players who are awaiting the captcha; add does not check for an existing entry, so the same
	 * player can appear more than once.
	 */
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
	
	public static boolean confereSenha(Player p, String senha) {
		String salva = getSenha(p);
		// Stored values shaped salt$hash (24 + 1 + 44 characters, the Base64 lengths of 16 and 32
		// bytes) are checked by rehashing the input with the stored salt; any other stored value
		// is compared as plain text.
		return salva != null && salva.equals(salva.matches(".{24}\\$.{44}") ? hash(senha, salva.substring(0, 24)) : senha);
	}
	
	private static String hash(String senha) {
		byte[] sal = new byte[16];
		new SecureRandom().nextBytes(sal);
		return hash(senha, Base64.getEncoder().encodeToString(sal));
	}
	
	private static String hash(String senha, String sal) {
		try {
			// The PBKDF2 salt is the bytes of the Base64 text, not the raw random bytes, which
			// lets confereSenha rebuild it from the stored prefix; 65536 iterations give a 256-bit
			// key.
			return sal + "$" + Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(senha.toCharArray(), sal.getBytes(), 65536, 256)).getEncoded());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public static void Logar(Player p) {
		jogadoresLogados.add(p);
	}
	
	public static void Deslogar(Player p) {
		jogadoresLogados.remove(p);
	}
	
	public static void Registrar(Player p,String senha) {
		CustomConfig.get().set(p.getName().toLowerCase(), hash(senha));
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
		CustomConfig.get().set(p.getName().toLowerCase(), hash(novaSenha));
		CustomConfig.saveConfig();
	}

	public static List<Player> getJogadoresLogados() {
		return jogadoresLogados;
	}

	public static void setJogadoresLogados(List<Player> jogadoresLogados) {
		LoginAPI.jogadoresLogados = jogadoresLogados;
	} 
	
}
