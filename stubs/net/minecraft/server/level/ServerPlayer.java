// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer {
	public int experienceLevel;
	public float experienceProgress;
	public int totalExperience;
	public final List<ItemEntity> dropped = new ArrayList<>();
	public final Menu containerMenu = new Menu();
	private final Inventory inventory = new Inventory();
	private final UUID uuid = UUID.randomUUID();
	private final String language;

	public ServerPlayer(String language) {
		this.language = language;
	}

	public void giveExperiencePoints(int amount) {
		totalExperience = Math.max(0, totalExperience + amount);
		int points = Math.round(experienceProgress * pointsToNextLevel()) + amount;
		while (points < 0 && experienceLevel > 0) {
			experienceLevel--;
			points += pointsToNextLevel();
		}
		while (points >= pointsToNextLevel()) {
			points -= pointsToNextLevel();
			experienceLevel++;
		}
		experienceProgress = Math.max(0, points) / (float) pointsToNextLevel();
	}

	private int pointsToNextLevel() {
		return experienceLevel >= 31 ? 9 * experienceLevel - 158 : experienceLevel >= 16 ? 5 * experienceLevel - 38 : 2 * experienceLevel + 7;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * throwRandomly is ignored and no entity enters a world; the stack is only added to dropped.
	 */
	public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
		ItemEntity entity = new ItemEntity(stack);
		dropped.add(entity);
		return entity;
	}

	public UUID getUUID() {
		return uuid;
	}

	public ClientInformation clientInformation() {
		return new ClientInformation(language);
	}

	public record ClientInformation(String language) {
	}

	public static class Menu {
		/**
		 * Empty here; Minecraft sends changed slots to the client.
		 */
		public void broadcastChanges() {
		}
	}

	public static class Inventory {
		private final ItemStack[] slots = new ItemStack[36];

		public boolean add(ItemStack stack) {
			int before = stack.count;
			// Slots fill in index order; Minecraft first tops up matching stacks.
			for (int i = 0; i < slots.length && !stack.isEmpty(); i++) {
				if (slots[i] == null) {
					slots[i] = stack.copyWithCount(0);
				}
				if (slots[i].item == stack.item) {
					int moved = Math.min(stack.count, stack.getMaxStackSize() - slots[i].count);
					slots[i].count += moved;
					stack.count -= moved;
				}
			}
			return stack.count < before;
		}

		public int countItem(Item item) {
			return Arrays.stream(slots).filter(slot -> slot != null && slot.item == item).mapToInt(slot -> slot.count).sum();
		}
	}
}
