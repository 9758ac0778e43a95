/*
 * Replaces the box drawing done by method_3956 in class_898. The injected handler runs at the
 * start of that static method and emits the twelve edges of the entity's box itself as pairs of
 * vertices. It then cancels the original body. Edges are opaque white, or red while a class_1309
 * entity has field_6235 above zero. The colour and alpha arguments handed to the target are never
 * read.
 */
package com.y2k.hitboxes.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_898;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public class EntityHitboxMixin {

    /**
     * HEAD with cancellable = true makes this run before the target's own code and lets it stop
     * that code. The handler is static to match a static target, and its parameters before
     * CallbackInfo must match the target's.
     */
    @Inject(method = "method_3956", at = @At("HEAD"), cancellable = true)
    private static void onRenderHitbox(class_4587 poseStack, class_4588 vertexConsumer, class_1297 entity, float red, float green, float blue, float alpha, CallbackInfo ci) {
        // The box from method_5829 goes through method_989 with the negated values of
        // method_23317, method_23318 and method_23321. Its six bounds feed every vertex below.
        class_238 aabb = entity.method_5829().method_989(-entity.method_23317(), -entity.method_23318(), -entity.method_23321());
        
        // Colour defaults to white; every vertex below uses r, g and b with alpha fixed at 1.0f.
        float r = 1.0F;
        float g = 1.0F;
        float b = 1.0F;

        if (entity instanceof class_1309 living) {
            // Example: field_6235 of 3 gives (1, 0, 0), red, while 0 keeps white. Entities that
            // are not class_1309 skip this check and stay white.
            if (living.field_6235 > 0) { // hurtTime
                g = 0.0F;
                b = 0.0F;
            }
        }

        // The matrix is passed with every vertex so positions go through the pose stack's current
        // entry. Each consecutive pair of calls below forms one edge. field_1323 and field_1320
        // only ever fill the first coordinate, field_1322 and field_1325 the second, and
        // field_1321 and field_1324 the third, so the eight corners are their combinations.
        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Bottom face
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1322, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(1.0f, 0.0f, 0.0f);
        // Both vertices of a pair pass the same values to method_22914, and those values point
        // along the edge. Here that is (1, 0, 0), since this edge varies only the first
        // coordinate.
        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1322, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(1.0f, 0.0f, 0.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1322, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, 1.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1322, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, 1.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1322, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(-1.0f, 0.0f, 0.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1322, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(-1.0f, 0.0f, 0.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1322, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, -1.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1322, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, -1.0f);

        // Top face
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1325, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(1.0f, 0.0f, 0.0f);
        // The top face repeats the bottom's four-edge loop with field_1325 in place of field_1322
        // as the second coordinate.
        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1325, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(1.0f, 0.0f, 0.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1325, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, 1.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1325, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, 1.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1325, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(-1.0f, 0.0f, 0.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1325, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(-1.0f, 0.0f, 0.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1325, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, -1.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1325, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 0.0f, -1.0f);

        // Side connectors
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1322, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1325, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);

        // Each vertical edge keeps one corner's first and third coordinates and runs between the
        // two second-coordinate bounds, hence direction (0, 1, 0).
        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1322, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1325, (float)aabb.field_1321).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1322, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1320, (float)aabb.field_1325, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);

        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1322, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);
        vertexConsumer.method_22918(matrix, (float)aabb.field_1323, (float)aabb.field_1325, (float)aabb.field_1324).method_22915(r, g, b, 1.0f).method_22914(0.0f, 1.0f, 0.0f);

        // Cancelling skips the rest of method_3956, so only the edges drawn here appear; without
        // it the original drawing would run afterwards too.
        ci.cancel();
    }
}
