/*
 * Drives the mod end to end: start clears the mod's config folder, can pin the cost with a config
 * whose min and max are equal, runs the main entrypoints and fires command registration into this
 * test's dispatcher. player makes a source with set points and language whose output goes to the
 * shared messages list, so tests assert messages in send order along with points, held bottles and
 * drops.
 */
package io.github.minoza.betraExpBottleCommand;

import static org.junit.Assert.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;

import org.junit.Test;

public class BetraExpBottleCommandTest {
	/**
	 * Relative like the loader's config directory, so both resolve against the working directory.
	 */
	private static final Path MOD_DIR = Path.of("config", BuildConfig.MODID);
	private static final String NOT_ENOUGH = "You don't have enough experience points.";

	private final List<String> messages = new ArrayList<>();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	private void start(int cost) throws Exception {
		Files.createDirectories(MOD_DIR);
		Files.deleteIfExists(MOD_DIR.resolve("lang/en_us.json"));
		Files.deleteIfExists(MOD_DIR.resolve("config.json"));
		// A cost of 0 or less leaves config.json absent; a positive cost sets minCost and maxCost
		// alike, so getRandomCost returns exactly that cost.
		if (cost > 0) {
			Files.writeString(MOD_DIR.resolve("config.json"), "{\"minCost\": " + cost + ", \"maxCost\": " + cost + "}");
		}
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
	}

	private CommandSourceStack player(int points, String language) {
		ServerPlayer player = new ServerPlayer(language);
		player.giveExperiencePoints(points);
		return new CommandSourceStack(player, messages::add);
	}

	private static int bottles(CommandSourceStack source) {
		return source.getPlayer().getInventory().countItem(Items.EXPERIENCE_BOTTLE);
	}

	@Test
	public void startWritesTheDefaultConfig() throws Exception {
		start(0);
		assertEquals("{\n  \"minCost\": 3,\n  \"maxCost\": 11\n}", Files.readString(MOD_DIR.resolve("config.json")));
	}

	@Test
	public void amountTakesTheConfiguredCostAndDropsWhatTheInventoryCannotHold() throws Exception {
		start(2);
		CommandSourceStack source = player(5000, "en_us");
		// With cost 2, 2310 bottles cost 4620 points, leaving 380 of 5000; 36 slots of 64 hold
		// 2304, so the other 6 must drop as one stack aimed at the player with no pickup delay.
		dispatcher.execute("experiencebottle 2310", source);
		assertEquals(List.of("Turned 4620 experience points into 2310 experience bottles."), messages);
		assertEquals(380, source.getPlayer().totalExperience);
		assertEquals(36 * 64, bottles(source));
		ItemEntity drop = source.getPlayer().dropped.get(0);
		assertEquals(6, drop.item.count);
		assertEquals(source.getPlayer().getUUID(), drop.target);
		assertEquals(0, drop.pickupDelay);
		// A count of 0 must fail while parsing, as a thrown syntax exception and not a chat
		// message.
		assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("expbottle 0", source));
	}

	@Test
	public void allTakesEveryPointItCan() throws Exception {
		start(1);
		CommandSourceStack source = player(300, "en_us");
		dispatcher.execute("bt all", source);
		// At cost 1, 300 points are expected to give 299 bottles, one short of the points.
		assertEquals(299, bottles(source));
		CommandSourceStack empty = player(0, "en_us");
		dispatcher.execute("bottle all", empty);
		// Index 1, because the first player's success message already sits at index 0.
		assertEquals(NOT_ENOUGH, messages.get(1));
		assertEquals(0, bottles(empty));
	}

	@Test
	public void consoleIsRefusedAsNotAPlayer() throws Exception {
		start(0);
		dispatcher.execute("experiencebottle 1", new CommandSourceStack(null, messages::add));
		assertEquals(List.of("This command can only be run by a player."), messages);
	}

	@Test
	public void deniedPermissionNodeClosesOnlyItsBranch() throws Exception {
		start(0);
		CommandSourceStack source = player(100, "en_us");
		// Only the all node's permission is denied; the amount branch under the same command still
		// has to run.
		source.permissions().put(ModIdentifiers.Permission.EXP_BOTTLE_COMMAND_ALL, false);
		assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("bt all", source));
		dispatcher.execute("bt 1", source);
		assertEquals(1, bottles(source));
	}

	@Test
	public void messagesUseThePlayersLanguageThenEnglish() throws Exception {
		start(1);
		// The xx_test file defines only the not-enough key, so the later success message for that
		// player is expected in English, as is every message for de_de.
		Files.writeString(MOD_DIR.resolve("lang/xx_test.json"), "{\"" + LangKeys.NOT_ENOUGH_EXPERIENCE_POINTS + "\": \"Pas assez\"}");
		dispatcher.execute("bt all", player(0, "xx_test"));
		dispatcher.execute("bt all", player(0, "de_de"));
		dispatcher.execute("bt 1", player(5, "xx_test"));
		assertEquals(List.of("Pas assez", NOT_ENOUGH, "Turned 1 experience points into 1 experience bottles."), messages);
	}

	@Test
	public void dataGeneratorCreatesItsPack() {
		FabricDataGenerator generator = new FabricDataGenerator();
		// Needs no start: only the fabric-datagen entrypoints run, and exactly one pack must
		// result.
		FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
				.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
		assertEquals(1, generator.packs.size());
	}
}
