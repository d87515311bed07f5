package com.telvador.EpicTrade.base.command;

import java.util.List;

/**
 * Holds values for a certain type. Used to ask user for a value and parse the result.
 *
 * @param <T> value type
 */
public abstract class Argument<T> {

	/**
	 * Get if the given string is a match for this argument, regardless of if it is valid.
	 *
	 * @param arg arg
	 * @return match
	 */
	public boolean hasMatch(String arg) {
		// Runs a full parse: an INVALID result still counts as a match, and only NO_MATCH returns
		// false.
		return get(arg).getValidity() != Validity.NO_MATCH;
	}

	/**
	 * Parse to T
	 *
	 * @param arg string representation
	 * @return T
	 */
	public abstract ArgumentValue<T> get(String arg);

	/**
	 * Get usage type for this argument
	 *
	 * @return user type
	 */
	public abstract String getUsage();

	/**
	 * Get tab completions for argument
	 *
	 * @return tab completions
	 */
	public abstract List<String> getTabCompletions();

}
