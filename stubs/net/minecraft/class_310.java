// Stand-in for Minecraft's client: loads the world and draws each entity's hitbox.
package net.minecraft;

import java.util.Arrays;

import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_310 {
	private final String[] entities;

	public class_310(String[] entities) {
		this.entities = entities;
	}

	/**
	 * Minecraft's run method drives the game loop; this stub loads a world once and draws each
	 * argument's entity hitbox once.
	 */
	public void method_1514() {
		new MinecraftServer().method_3735();
		class_4588 consumer = new class_4588() {
			public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
				Vector3f position = matrix.transformPosition(x, y, z, new Vector3f());
				System.out.print("vertex " + position.x + " " + position.y + " " + position.z);
				return this;
			}

			public class_4588 method_22915(float red, float green, float blue, float alpha) {
				System.out.print(" color " + red + " " + green + " " + blue + " " + alpha);
				return this;
			}

			public class_4588 method_22914(float normalX, float normalY, float normalZ) {
				System.out.println(" normal " + normalX + " " + normalY + " " + normalZ);
				return this;
			}
		};
		// x,y,z,width,height[,hurtTime]
		for (String entity : entities) {
			double[] v = Arrays.stream(entity.split(",")).mapToDouble(Double::parseDouble).toArray();
			class_898.method_3956(new class_4587(), consumer, v.length > 5 ? new class_1309(v[0], v[1], v[2], v[3], v[4], (int) v[5]) : new class_1297(v[0], v[1], v[2], v[3], v[4]), 1, 1, 1, 1);
		}
	}
}
