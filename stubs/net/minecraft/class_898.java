// Stand-in for Minecraft's entity render dispatcher; its own hitbox drawing only says that it ran.
package net.minecraft;

public class class_898 {
	public static void method_3956(class_4587 matrices, class_4588 vertices, class_1297 entity, float red, float green, float blue, float alpha) {
		System.out.println("vanilla hitbox");
	}
}
