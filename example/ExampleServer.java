// The host's part: loads the mod, registers its commands, makes one player (args: experience points, client language) and runs typed commands.
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Scanner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

public class ExampleServer {
	public static void main(String[] args) {
		// Main entrypoints must run before the event below fires, because its invoker calls only
		// the listeners registered by then.
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
		// args[1] is the client language and args[0] the starting points; fewer than two arguments
		// throws ArrayIndexOutOfBoundsException.
		ServerPlayer player = new ServerPlayer(args[1]);
		player.giveExperiencePoints(Integer.parseInt(args[0]));

		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			System.out.println("> " + line);
			try {
				// A leading slash marks a player's chat command: "/bt 1" runs "bt 1" with the
				// player as source, while "bt 1" runs with no player, as a console would.
				boolean chat = line.startsWith("/");
				dispatcher.execute(chat ? line.substring(1) : line, new CommandSourceStack(chat ? player : null, System.out::println));
			} catch (CommandSyntaxException e) {
				// Only syntax errors are caught, so the loop goes on after a bad command.
				System.out.println(e.getMessage());
			}
			System.out.printf("level %d, points %d, bottles held %d, bottles dropped %d%n", player.experienceLevel, player.totalExperience,
					player.getInventory().countItem(Items.EXPERIENCE_BOTTLE), player.dropped.stream().mapToInt(entity -> entity.item.count).sum());
		}
	}
}
