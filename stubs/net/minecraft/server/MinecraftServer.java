// Stand-in for Minecraft's server; loading the world only says that it ran.
package net.minecraft.server;

public class MinecraftServer {
	public void method_3735() {
		System.out.println("world loaded");
	}
}
