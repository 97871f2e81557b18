package me.talrolor;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.regex.*;

/** The console stand-in of the server in a process of its own, in a folder of the test's, typed to as a person would. */
final class Servidor implements AutoCloseable {
	private final Process process;
	private final BufferedReader saida;
	private final PrintWriter entrada;
	private final StringBuilder lido = new StringBuilder();

	Servidor(Path pasta) throws IOException {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// Runs ConsoleServer on the test's own class path inside the given folder, so plugins/
		// paths land there. Stderr is merged, so espera also sees errors.
		process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.ConsoleServer")
				.directory(pasta.toFile()).redirectErrorStream(true).start();
		saida = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		entrada = new PrintWriter(new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8), true);
	}

	/** Types the lines; "<name> click diamante" clicks the diamond that "<name> inventory" shows. */
	Servidor digita(String... linhas) throws IOException {
		for (String linha : linhas) {
			// The slot is looked up instead of being hard-coded. The listing must show a DIAMOND
			// line, or espera fails.
			if (linha.endsWith(" click diamante")) {
				String jogador = linha.split(" ")[0];
				entrada.println(jogador + " inventory");
				linha = jogador + " click " + espera("^" + jogador + ": \\[slot (\\d+)\\] DIAMOND").group(1);
			}
			entrada.println(linha);
		}
		return this;
	}

	/** Reads the output up to the first line that matches. */
	Matcher espera(String regex) throws IOException {
		Pattern pattern = Pattern.compile(regex);
		// Lines before the match are kept in lido too, so para and fail messages include
		// everything printed.
		for (String linha; (linha = saida.readLine()) != null;) {
			lido.append(linha).append('\n');
			Matcher m = pattern.matcher(linha);
			if (m.find()) {
				return m;
			}
		}
		return fail("never printed: " + regex + "\n" + lido);
	}

	/** Stops the server and gives all that it printed. */
	String para() throws IOException {
		entrada.println("stop");
		for (String linha; (linha = saida.readLine()) != null;) {
			lido.append(linha).append('\n');
		}
		return lido.toString();
	}

	@Override
	public void close() {
		process.destroyForcibly();
	}
}
