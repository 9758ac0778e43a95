/*
 * Launches the stubbed game once through Knot with three entities and captures all printed output.
 * It then checks the startup log line, the count, corners and colours of the outlined hitbox
 * vertices, and that Mixin merged methods into the client and server classes while the world still
 * loads.
 */
package com.y2k.hitboxes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import net.fabricmc.loader.Knot;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.service.MixinService;

class Y2kCleanHitboxesTest {
	private static String output;

	// a plain entity, a hurt living one and an unhurt living one
	@BeforeAll
	static void start() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Errors go to the same buffer, so logging on either stream is captured; finally restores
		// both streams even if the launch throws.
		System.setOut(new PrintStream(captured, true));
		System.setErr(System.out);
		try {
			Knot.main(new String[] {"0,64,0,0.6,1.8", "5,64,5,0.6,1.8,10", "1,2,3,0.6,1.8,0"});
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		output = captured.toString();
	}

	@Test
	void startLogsOneLine() {
		assertTrue(output.contains("INFO y2k---clean-hitboxes - Hello Fabric world!"), output);
	}

	@Test
	void outlinesEachBoxWhiteOrRedWhileHurt() {
		List<String[]> vertices = output.lines().filter(line -> line.startsWith("vertex ")).map(line -> line.split(" ")).toList();
		// Three entities times 24 vertices: twelve box edges, two endpoints each.
		assertEquals(72, vertices.size(), output);
		assertFalse(output.contains("vanilla hitbox"));
		for (int i = 0; i < 72; i++) {
			String[] vertex = vertices.get(i);
			// a corner of the box, relative to the entity
			assertTrue(Set.of("-0.3", "0.3").containsAll(List.of(vertex[1], vertex[3])) && Set.of("0.0", "1.8").contains(vertex[2]));
			// Only the second entity, with hurt time 10, is drawn red; fields 5 to 8 are the four
			// values after the word color.
			assertEquals(i / 24 == 1 ? "1.0 0.0 0.0 1.0" : "1.0 1.0 1.0 1.0", String.join(" ", Arrays.copyOfRange(vertex, 5, 9)));
		}
		assertEquals(8, vertices.stream().map(vertex -> vertex[1] + vertex[2] + vertex[3]).distinct().count());
	}

	@Test
	void exampleHooksAreMergedAndTargetsStillRun() throws Exception {
		for (String target : List.of("net.minecraft.class_310", "net.minecraft.server.MinecraftServer")) {
			Class<?> merged = MixinService.getService().getClassProvider().findClass(target);
			assertTrue(Arrays.stream(merged.getDeclaredMethods()).anyMatch(method -> method.getName().endsWith("$init")), target);
		}
		assertTrue(output.contains("world loaded"));
	}
}
