/**
 * Makes types in this package non-null by default under JSpecify.
 */
@NullMarked
package io.github.minoza.betraExpBottleCommand;

import org.jspecify.annotations.NullMarked;
