// Stand-in for Minecraft's entity: a position and a box of its width and height.
package net.minecraft;

public class class_1297 {
	private final double x, y, z, width, height;

	public class_1297(double x, double y, double z, double width, double height) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.width = width;
		this.height = height;
	}

	public class_238 method_5829() {
		return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}
}
