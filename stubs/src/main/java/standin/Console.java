// Stand-in for Spigot.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;

/** Runs the console lines of standard input (echoed as "> line"; blank and # lines skipped) in the working directory. */
public final class Console {
	private Console() {}

	public static void main(String[] args) throws IOException {
		String[] with = {};
		String plugin = null;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--with") && i + 1 < args.length) with = args[++i].split(",");
			else plugin = args[i];
		}
		if (plugin == null) {
			System.err.println("usage: java -jar standin.jar [--with Vault,Citizens] <plugin jar or class folder>");
			System.exit(2);
		}
		StandInServer server = StandInServer.start(new File("."), with);
		try {
			server.load(new File(plugin));
		} catch (IllegalArgumentException e) {
			System.out.println("[error] " + e.getMessage());
			server.stop();
			System.exit(1);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
			System.out.println("> " + line);
			server.run(line);
		}
		server.stop();
		System.exit(0);
	}
}
