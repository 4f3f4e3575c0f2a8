// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
	public final Item item;
	public int count;

	public ItemStack(Item item) {
		this.item = item;
		this.count = 1;
	}

	public int getMaxStackSize() {
		return item.maxStackSize();
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(item);
		// Zero-count copies keep their item here; Minecraft's empty stacks report air.
		copy.count = count;
		return copy;
	}

	public boolean isEmpty() {
		return count <= 0;
	}
}
