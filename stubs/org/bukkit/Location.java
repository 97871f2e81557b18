// Stand-in of the Bukkit API (README).
package org.bukkit;

public class Location {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setWorld(World world) { this.world = world; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public void setPitch(float pitch) { this.pitch = pitch; }

	public Location clone() {
		Location copy = new Location(world, x, y, z);
		copy.yaw = yaw;
		copy.pitch = pitch;
		return copy;
	}

	/**
	 * Prints "x y z world", not Bukkit's Location{world=...} form.
	 */
	public String toString() {
		return x + " " + y + " " + z + " " + (world == null ? null : world.getName());
	}
}
