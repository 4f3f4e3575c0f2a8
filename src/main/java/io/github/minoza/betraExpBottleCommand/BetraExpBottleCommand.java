/*
 * Sets up the mod when it loads. The config and server-side language files are prepared first. A
 * registration callback then adds /experiencebottle, which takes either an amount or the literal
 * all; each branch has its own permission node on top of the base node. Three shorter names
 * redirect to it.
 */
package io.github.minoza.betraExpBottleCommand;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.permission.v1.PermissionPredicates;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class BetraExpBottleCommand implements ModInitializer {
	public static final String MODID = BuildConfig.MODID;

    @Override
    public void onInitialize() {
        // Both must load before any command can run, because the handlers read the configured cost
        // and the language files.
        ModConfig.load();
        ServerLanguageManager.init();
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // /experiencebottle <amount> or /experiencebottle all
            LiteralCommandNode<CommandSourceStack> experienceBottleCommand = dispatcher.register(
                Commands.literal("experiencebottle")
                    .requires(PermissionPredicates.require(ModIdentifiers.Permission.EXP_BOTTLE_COMMAND, true))
                    .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                        .requires(PermissionPredicates.require(ModIdentifiers.Permission.EXP_BOTTLE_COMMAND_COUNT, true))
                        .executes(ExpBottleCommand::executeWithCount))
                    .then(Commands.literal("all")
                        .requires(PermissionPredicates.require(ModIdentifiers.Permission.EXP_BOTTLE_COMMAND_ALL, true))
                        .executes(ExpBottleCommand::executeAll))
            );
            // A redirect shares the target's whole subtree and its permission checks, so /bt 5
            // runs exactly as /experiencebottle 5 does.
            dispatcher.register(Commands.literal("expbottle").redirect(experienceBottleCommand));
            dispatcher.register(Commands.literal("bottle").redirect(experienceBottleCommand));
            dispatcher.register(Commands.literal("bt").redirect(experienceBottleCommand));
        });
    }
}
