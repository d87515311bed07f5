/*
 * Matches one literal word in a command, ignoring case, and offers that word as the usage text and
 * as the only tab completion.
 */
package com.telvador.EpicTrade.base.command.arguments;

import com.telvador.EpicTrade.base.command.Argument;
import com.telvador.EpicTrade.base.command.ArgumentValue;
import com.telvador.EpicTrade.base.command.EmptyReason;

import java.util.Collections;
import java.util.List;

/**
 * An argument matching one literal word
 */
public class SpecificArgument extends Argument<String> {

	private final String word;

	public SpecificArgument(String word) {
		this.word = word;
	}

	@Override
	public ArgumentValue<String> get(String arg) {
		// With word "trade", the input "TRADE" matches and keeps both the raw input and the word;
		// any other input gives an empty value with reason NO_MATCH.
		return arg.equalsIgnoreCase(word) ? ArgumentValue.of(arg, word) : ArgumentValue.empty(arg, EmptyReason.NO_MATCH);
	}

	@Override
	public String getUsage() {
		return word;
	}

	@Override
	public List<String> getTabCompletions() {
		return Collections.singletonList(word);
	}

}
