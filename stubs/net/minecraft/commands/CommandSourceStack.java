// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer, Consumer<String> output, Map<Identifier, Boolean> permissions) {
	public CommandSourceStack(ServerPlayer player, Consumer<String> output) {
		this(player, output, new HashMap<>());
	}

	/**
	 * broadcastToAdmins is ignored here; Minecraft may also relay the message to operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
		output.accept(message.get().getString());
	}

	public void sendFailure(Component message) {
		output.accept(message.getString());
	}
}
