// Stand-in for brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int minimum) {
	public static IntegerArgumentType integer(int min) {
		return new IntegerArgumentType(min);
	}

	public Integer parse(String word) throws CommandSyntaxException {
		// Ten-digit ints are refused here; Brigadier accepts any int.
		if (!word.matches("-?\\d{1,9}")) {
			throw new CommandSyntaxException("Invalid integer '" + word + "'");
		}
		int value = Integer.parseInt(word);
		if (value < minimum) {
			throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + value);
		}
		return value;
	}
}
