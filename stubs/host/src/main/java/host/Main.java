/*
 * Stand-in for the workbench application that loads the parts as bundles: the program's start.
 * Usage: Main [foodmart|pos]; the port is the setting host.port (default 8080).
 */
package host;

public class Main {

	public static void main(String[] args) throws Exception {
		String app = args.length > 0 ? args[0] : "foodmart";
		Host host = Host.start(app, Integer.getInteger("host.port", 8080));
		Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
		host.join();
	}
}
