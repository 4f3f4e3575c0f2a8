/*
 * Turns a player's experience into experience bottles. Each handler repeatedly takes a random
 * configured cost from the player, snapshotting level, progress and total before each deduction.
 * The last deduction is rolled back once it would leave the player with nothing. The count of kept
 * deductions goes to giveItem, and a localized message reports the points spent and bottles given.
 */
package io.github.minoza.betraExpBottleCommand;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ExpBottleCommand {
    /**
     * Adds count copies in chunks no larger than the max stack size; 40 with a limit of 16 gives
     * 16, 16, then 8. A count of zero or less gives nothing.
     */
    public static void giveItem(ServerPlayer player, ItemStack itemStack, int count) {
        int maxStackSize = itemStack.getMaxStackSize();

        while (count > 0) {
            int stackSize = Math.min(count, maxStackSize);
            count -= stackSize;

            ItemStack copyToGive = itemStack.copyWithCount(stackSize);
            boolean added = player.getInventory().add(copyToGive);

            // Inventory.add shrinks the stack by what it stored, so any leftover, or a stack it
            // refused, is dropped at the player with no pickup delay and bound to this player.
            if (!added || !copyToGive.isEmpty()) {
                ItemEntity drop = player.drop(copyToGive, false);
                if (drop != null) {
                    drop.setNoPickUpDelay();
                    drop.setTarget(player.getUUID());
                }
            }
        }

        // Syncs the changed inventory slots to the client.
        player.containerMenu.broadcastChanges();
    }
    
    public static int executeWithCount(final CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        if (player == null) {
            // Without a player there is no client language to read, so this message is always in
            // English.
            context.getSource().sendFailure(ServerLanguageManager.translatable("en_us", LangKeys.SOURCE_IS_NOT_PLAYER));
            return 0;
        }

        int amount = context.getArgument("amount", Integer.class);

        int giveCount = 0;
        int totalCost = 0;
        int lastPlayerLevel = player.experienceLevel;
        float lastPlayerProgress = player.experienceProgress;
        int lastPlayerTotalExperience = player.totalExperience;
        while (giveCount < amount) {
            int lastCost = ModConfig.INSTANCE.getRandomCost();
            // Each bottle costs a fresh random amount, so totalCost can differ between runs with
            // the same amount.
            player.giveExperiencePoints(-lastCost);

            // A deduction that leaves no level and no progress is undone from the snapshot and
            // ends the loop, so that bottle is not given and fewer than amount bottles can result.
            if (player.experienceLevel <=0 &&  player.experienceProgress <= 0) {
                player.experienceLevel = lastPlayerLevel;
                player.experienceProgress = lastPlayerProgress;
                player.totalExperience = lastPlayerTotalExperience;
                break;
            }

            lastPlayerLevel = player.experienceLevel;
            lastPlayerProgress = player.experienceProgress;
            lastPlayerTotalExperience = player.totalExperience;

            totalCost += lastCost;
            giveCount++;
        }
        giveItem(player, new ItemStack(Items.EXPERIENCE_BOTTLE), giveCount);
        // Effectively final copies so the message lambda can capture them.
        int sendTotalCost = totalCost;
        int sendGiveCount = giveCount;
        context.getSource().sendSuccess(() ->ServerLanguageManager.translatable(player.clientInformation().language(), LangKeys.COMMAND_SUCCESS_AMOUNT, sendTotalCost, sendGiveCount), false);

        return Command.SINGLE_SUCCESS;
    }

    public static int executeAll(final CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        if (player == null) {
            context.getSource().sendFailure(ServerLanguageManager.translatable("en_us", LangKeys.SOURCE_IS_NOT_PLAYER));
            return 0;
        } else if (player.experienceLevel <= 0 && player.experienceProgress <= 0) {
            context.getSource().sendFailure(ServerLanguageManager.translatable(player.clientInformation().language(), LangKeys.NOT_ENOUGH_EXPERIENCE_POINTS));
            return 0;
        }

        int giveCount = 0;
        int totalCost = 0;
        int lastPlayerLevel = player.experienceLevel;
        float lastPlayerProgress = player.experienceProgress;
        int lastPlayerTotalExperience = player.totalExperience;
        while (true) {
            int lastCost = ModConfig.INSTANCE.getRandomCost();
            player.giveExperiencePoints(-lastCost);

            if (player.experienceLevel <=0 &&  player.experienceProgress <= 0) {
                player.experienceLevel = lastPlayerLevel;
                player.experienceProgress = lastPlayerProgress;
                player.totalExperience = lastPlayerTotalExperience;
                break;
            }

            lastPlayerLevel = player.experienceLevel;
            lastPlayerProgress = player.experienceProgress;
            lastPlayerTotalExperience = player.totalExperience;

            totalCost += lastCost;
            giveCount++;
        }
        giveItem(player, new ItemStack(Items.EXPERIENCE_BOTTLE), giveCount);
        int sendTotalCost = totalCost;
        int sendGiveCount = giveCount;
        context.getSource().sendSuccess(() ->ServerLanguageManager.translatable(player.clientInformation().language(), LangKeys.COMMAND_SUCCESS_AMOUNT, sendTotalCost, sendGiveCount), false);

        return Command.SINGLE_SUCCESS;
    }
}
