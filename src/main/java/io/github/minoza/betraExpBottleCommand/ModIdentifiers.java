/*
 * Permission node identifiers checked by the command tree: the base node gates the whole command,
 * and count and all each gate one branch beneath it. The namespace matches BuildConfig.MODID.
 */
package io.github.minoza.betraExpBottleCommand;

import net.minecraft.resources.Identifier;

public class ModIdentifiers {
    public static class Permission {
        public static final Identifier EXP_BOTTLE_COMMAND = Identifier.fromNamespaceAndPath("betra_expbottle_command", "expbottle");

        public static final Identifier EXP_BOTTLE_COMMAND_COUNT = Identifier.fromNamespaceAndPath("betra_expbottle_command", "expbottle.count");

        public static final Identifier EXP_BOTTLE_COMMAND_ALL = Identifier.fromNamespaceAndPath("betra_expbottle_command", "expbottle.all");
    }
}
