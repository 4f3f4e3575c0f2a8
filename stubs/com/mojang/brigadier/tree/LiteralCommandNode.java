// Stand-in for brigadier's command nodes; one class is the node, its builder and the argument node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> {
	public final String name;
	public final IntegerArgumentType type; // null for a literal
	public final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();
	public Predicate<S> requirement = source -> true;
	public Command<S> command;
	public LiteralCommandNode<S> redirectTarget;

	public LiteralCommandNode(String name, IntegerArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public LiteralCommandNode<S> then(LiteralCommandNode<S> child) {
		// A same-named child replaces the old one here; Brigadier merges them, keeping both sets
		// of children.
		children.put(child.name, child);
		return this;
	}

	public LiteralCommandNode<S> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}

	public LiteralCommandNode<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	public LiteralCommandNode<S> redirect(LiteralCommandNode<S> target) {
		this.redirectTarget = target;
		return this;
	}
}
