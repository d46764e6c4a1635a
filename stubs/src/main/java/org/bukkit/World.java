// Stand-in for the Bukkit API: only what the plug-in calls, run by the stand-in server in stubs/.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public interface World {
	String getName();

	List<Entity> getEntities();

	void playEffect(Location location, Effect effect, int data);

	FallingBlock spawnFallingBlock(Location location, Material material, byte data);
}
