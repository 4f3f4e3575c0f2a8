// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null);

	public LiteralCommandNode<S> register(LiteralCommandNode<S> command) {
		root.then(command);
		return command;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		LiteralCommandNode<S> node = root;
		// Splits on spaces and tries only the first argument child; brigadier tries every child.
		for (String word : input.trim().split(" +")) {
			LiteralCommandNode<S> parent = node.redirectTarget != null ? node.redirectTarget : node;
			LiteralCommandNode<S> literal = parent.children.get(word);
			node = literal != null && literal.type == null ? literal // a literal child goes before an argument child
					: parent.children.values().stream().filter(child -> child.type != null).findFirst().orElse(null);
			if (node == null || !node.requirement.test(source)) {
				throw new CommandSyntaxException("Unknown or incomplete command: " + input);
			}
			if (node.type != null) {
				arguments.put(node.name, node.type.parse(word));
			}
		}
		if (node.command == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
