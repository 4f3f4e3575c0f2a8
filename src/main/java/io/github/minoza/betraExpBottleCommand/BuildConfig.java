package io.github.minoza.betraExpBottleCommand;

public final class BuildConfig {
	public static final String MODID = "betra_expbottle_command";

	private BuildConfig() {
		// Utility class.
	}
}
