// Stand-in for Minecraft's matrix stack, its own single entry with an identity matrix.
package net.minecraft;

import org.joml.Matrix4f;

public class class_4587 {
	private final Matrix4f matrix = new Matrix4f();

	public class_4587 method_23760() {
		return this;
	}

	public Matrix4f method_23761() {
		return matrix;
	}
}
