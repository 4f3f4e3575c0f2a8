/*
 * Translation keys looked up by ServerLanguageManager.translatable; the amount message takes the
 * total cost, then the bottle count.
 */
package io.github.minoza.betraExpBottleCommand;

public class LangKeys {
    public static final String SOURCE_IS_NOT_PLAYER = "betra.expBottleCommand.sourceIsNotPlayer";

    public static final String COMMAND_SUCCESS_AMOUNT = "betra.expBottleCommand.commandSuccess.amount";

    public static final String NOT_ENOUGH_EXPERIENCE_POINTS = "betra.expBottleCommand.notEnoughExperiencePoints";
}
