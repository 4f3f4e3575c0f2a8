// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class Commands {
	public static LiteralCommandNode<CommandSourceStack> literal(String name) {
		return new LiteralCommandNode<>(name, null);
	}

	/**
	 * Returns a node here; Minecraft returns a RequiredArgumentBuilder.
	 */
	public static LiteralCommandNode<CommandSourceStack> argument(String name, IntegerArgumentType type) {
		return new LiteralCommandNode<>(name, type);
	}
}
