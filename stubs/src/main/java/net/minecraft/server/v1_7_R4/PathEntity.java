// Plain stand-in for the Minecraft server's net.minecraft.server.v1_7_R4.PathEntity: a path, known
// by its end.
package net.minecraft.server.v1_7_R4;

public class PathEntity {
	final double x;
	final double y;
	final double z;

	PathEntity(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
