// Part of the stand-in for the Spigot server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * java -jar standin.jar [--with Vault,Citizens] PLUGIN_JAR_OR_CLASS_FOLDER &lt; script
 * Server root: the working directory. Each line is echoed as "> line", run, and followed by one tick;
 * blank lines and lines starting with # are skipped. At end of input or "stop" the plug-ins are disabled.
 */
public final class Console {
	private Console() {}

	public static void main(String[] args) throws IOException {
		List<String> with = new ArrayList<>();
		String plugin = null;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--with") && i + 1 < args.length) with.addAll(Arrays.asList(args[++i].split(",")));
			else plugin = args[i];
		}
		if (plugin == null) {
			System.err.println("usage: java -jar standin.jar [--with Vault,Citizens] <plugin jar or class folder>");
			System.exit(2);
		}
		StandInServer server = StandInServer.start(new File("."), with.toArray(new String[0]));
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
