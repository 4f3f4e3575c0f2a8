// Stand-in for Fabric API's PermissionPredicates.
package net.fabricmc.fabric.api.permission.v1;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.Identifier;

public class PermissionPredicates {
	public static Predicate<CommandSourceStack> require(Identifier permission, boolean defaultValue) {
		return source -> source.permissions().getOrDefault(permission, defaultValue);
	}
}
