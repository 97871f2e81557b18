/*
 * Black-box tests: roda starts a server process in the JUnit temporary folder, types the given
 * lines, stops it and returns all output for contem to search. arquivo reads what the plug-in
 * wrote under plugins/TalroLor; configura edits config.yml between two runs of one test, as the
 * folder lasts the whole method.
 */
package me.talrolor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The limit runs on a separate thread, so a blocked read of server output fails the test instead
 * of hanging it.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TalroLorTest {
	@TempDir
	Path pasta;

	private String roda(String... linhas) throws Exception {
		try (Servidor s = new Servidor(pasta)) {
			return s.digita(linhas).para();
		}
	}

	private static void contem(String saida, String... trechos) {
		for (String trecho : trechos) {
			assertTrue(saida.contains(trecho), trecho + " not in:\n" + saida);
		}
	}

	private String arquivo(String nome) throws Exception {
		return Files.readString(pasta.resolve("plugins/TalroLor/" + nome));
	}

	/**
	 * A plain text replace, so de must match the file exactly, e.g. "Logar: false"; an earlier run
	 * must have created config.yml.
	 */
	private void configura(String de, String para) throws Exception {
		Files.writeString(pasta.resolve("plugins/TalroLor/config.yml"), arquivo("config.yml").replace(de, para));
	}

	@Test
	void iniciaEPara() throws Exception {
		contem(roda(), "[TalroLor] foi ativado com sucesso!\n[TalroLor] foi desativado com sucesso!");
		contem(arquivo("config.yml"), "Senha: 'senhastaff'");
		// A first start saves an empty registry, the YAML empty map.
		assertEquals("{}\n", arquivo("registros.yml"));
	}

	@Test
	void creditosSoParaConsoleEStaff() throws Exception {
		// The console's reply is found by a leading newline, as console lines carry no name
		// prefix.
		contem(roda("/talrolor", "join ana", "ana /registrar a a", "ana click diamante", "ana /talrolor",
				"join op1 op", "op1 /slogar senhastaff", "op1 click diamante", "op1 /talrolor"),
				"\n Versao: 1.0.2", "ana: [TalroLor] Você não tem permissao", "op1:  Versão: 1.0.2");
	}

	@Test
	void registrar() throws Exception {
		contem(roda("/registrar a a", "join Ana", "Ana /registrar", "Ana /registrar abc", "Ana /registrar abc abd",
				"Ana /registrar abc abc", "Ana /registrar x x"), "\nApenas para jogadores in-game!",
				"Ana: Utilize: /registrar <senha> <confirmasenha>!", "Ana: Utilize: /registrar <Senha> <ConfirmaSenha>",
				"Ana: As senhas não coincidem!", "Ana: [chest opened] Captcha", "Ana: Você já é registrado!");
		// The stored value is not the password but 24 characters, a dollar sign and 44 more, under
		// key ana although the player joined as Ana.
		assertTrue(arquivo("registros.yml").matches("ana: .{24}\\$.{44}\n"));
	}

	@Test
	void captchaSoPeloDiamante() throws Exception {
		try (Servidor s = new Servidor(pasta)) {
			int diamante = Integer.parseInt(s.digita("join ana", "ana /registrar abc abc", "ana inventory")
					.espera("^ana: \\[slot (\\d+)\\] DIAMOND").group(1));
			// (diamante + 1) % 27 is always another slot of the 27-slot chest, e.g. 26 gives 0,
			// and the damage after it must still be cancelled.
			contem(s.digita("ana click " + (diamante + 1) % 27, "ana damage", "ana click " + diamante, "ana damage").para(),
					"ana: [damage cancelled]\nana: [chest closed]\nana: [sound] LEVEL_UP\n"
					+ "ana: [title] Servidor | Bem-vindo!\nana: Você foi autenticado com sucesso!\nana: [damage taken]");
		}
	}

	@Test
	void logarESlogar() throws Exception {
		// Each rejoin of ana must log in again; a wrong password or staff password kicks.
		contem(roda("join ana", "ana /registrar abc abc", "ana click diamante", "ana /logar abc", "join ana",
				"ana /logar", "ana /logar xyz", "join ana", "ana /logar abc", "ana click diamante", "ana damage",
				"ana /slogar senhastaff", "join op1 op", "op1 /logar abc", "op1 /slogar errada", "join op1 op",
				"op1 /slogar senhastaff", "op1 click diamante", "op1 damage"),
				"ana: Você já esta logado!", "ana: Utilize: /logar <senha>!", "ana: [kicked] Você errou a senha!",
				"ana: [damage taken]\nana: Utilize: /logar <senha>!", "op1: Utilize: /slogar <senhastaff>!",
				"op1: [kicked] Você errou a senha!", "op1: [damage taken]");
	}

	@Test
	void trocarSenha() throws Exception {
		contem(roda("join ana", "ana /registrar abc abc", "ana click diamante", "ana /trocarsenha",
				"ana /trocarsenha abc", "ana /trocarsenha xyz", "join ana", "ana /logar xyz"),
				"ana: Utilize: /trocarsenha <novasenha>!", "ana: Esta senha é igual a senha registrada!",
				"ana: Senha alterada com sucesso!", "<senha>\nana: [chest opened]");
		assertFalse(arquivo("registros.yml").contains(": xyz"));
	}

	@Test
	void deletaRegistro() throws Exception {
		contem(roda("join bia", "bia /registrar abc abc", "bia click diamante", "bia /deletaregistro bia",
				"join op1 op", "op1 /slogar senhastaff", "op1 click diamante", "op1 /deletaregistro BIA",
				"join bia", "bia /registrar nova nova"), "bia: [TalroLor] Você não tem permissao",
				"op1: O registro de BIA foi deletado!\nbia joined the game\nbia: [title] Servidor | Registre-se");
		// After op1 deletes BIA, bia can register again and the file starts with its new entry.
		assertTrue(arquivo("registros.yml").startsWith("bia: "));
	}

	@Test
	void setLobbyLevaAoEntrarEAoAutenticar() throws Exception {
		contem(roda("join ana", "ana /registrar a a", "ana click diamante", "ana /setlobby logar", "join op1 op",
				"op1 /slogar senhastaff", "op1 click diamante", "op1 /setlobby", "op1 move 10 70 -5",
				"op1 /setlobby logar", "op1 move 1 80 2", "op1 /setlobby logado"),
				"ana: [TalroLor] Você não tem permissao", "op1: Utilize: /setlobby <logar|logado>!");
		// Both lobby flags are switched on, so the second run teleports leo to the logar lobby on
		// join and to the logado lobby after the captcha.
		configura("Logar: false", "Logar: true");
		configura("Logado: false", "Logado: true");
		contem(roda("join leo", "leo /registrar abc abc", "leo click diamante"),
				"leo: [teleported] 10.0 70.0 -5.0 world", "leo: [sound] LEVEL_UP\nleo: [teleported] 1.0 80.0 2.0 world");
	}

	@Test
	void entradaEExpulsao() throws Exception {
		// wait 400 advances the server by 400 ticks, enough for the join time limit to kick leo
		// but not ana, who passed the captcha.
		String saida = roda("join ana", "ana /registrar abc abc", "ana click diamante", "join leo", "join op1 op",
				"wait 400");
		contem(saida, "ana: [title] Servidor | Registre-se para jogar!\nana: Utilize: /registrar",
				"op1: Staff: registre-se", "leo: [kicked] Você demorou para entrar-se!");
		assertFalse(saida.contains("ana: [kicked]"), saida);
		// With Usar false, the prompt comes right after the join line, with no title between.
		configura("Usar: true", "Usar: false");
		contem(roda("join ana", "join op1 op"), "ana joined the game\nana: Utilize: /logar <senha>\n",
				"op1 joined the game\nop1: Staff: registre-se");
	}

	@Test
	void antesDoLoginNadaPassa() throws Exception {
		// Before login, moves are undone, chat and commands refused and damage cancelled; after
		// the captcha all of them work.
		contem(roda("join leo", "join ana", "ana move 5 64 5", "ana say oi", "ana /trocarsenha x", "ana /setlobby logar",
				"ana damage", "ana /registrar abc abc", "ana click diamante", "ana move 5 64 5", "ana say oi", "ana damage"),
				"ana: [teleported] 0.0 64.0 0.0 world\nana: [at] 0.0 64.0 0.0 world",
				"ana: Você só pode utilizar o chat quando logado!",
				"logado!\nana: Você só pode utilizar comandos quando logado!\nana: [damage cancelled]",
				"ana: [at] 5.0 64.0 5.0 world", "leo: <ana> oi", "ana: [damage taken]");
	}

	@Test
	void captchaVoltaAoMoverAteODiamante() throws Exception {
		String saida = roda("join ana", "ana /registrar abc abc", "ana /logar abc", "ana move 5 64 5",
				"ana click diamante", "ana move 5 64 5");
		contem(saida, "ana: [teleported] 0.0 64.0 0.0 world\nana: [chest opened] Captcha - Sistema AntiBot\nana: [at]");
		// After the diamond is clicked, moving again must not reopen the captcha.
		assertFalse(saida.substring(saida.indexOf("[chest closed]")).contains("[chest opened]"), saida);
	}
}
