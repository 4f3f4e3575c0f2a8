// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class ItemEntity {
	public final ItemStack item;
	public int pickupDelay = 40;
	public UUID target;

	public ItemEntity(ItemStack item) {
		this.item = item;
	}

	public void setNoPickUpDelay() {
		pickupDelay = 0;
	}

	public void setTarget(UUID target) {
		this.target = target;
	}
}
