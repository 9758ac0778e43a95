// Stand-in for Minecraft's living entity: an entity with a hurt time.
package net.minecraft;

public class class_1309 extends class_1297 {
	public int field_6235;

	public class_1309(double x, double y, double z, double width, double height, int hurtTime) {
		super(x, y, z, width, height);
		field_6235 = hurtTime;
	}
}
