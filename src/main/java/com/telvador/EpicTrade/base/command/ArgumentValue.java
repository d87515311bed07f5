package com.telvador.EpicTrade.base.command;

public class ArgumentValue<T> {

	private final String raw;
	private final T t;
	private final Validity validity;

	public static <T> ArgumentValue<T> empty(String raw, EmptyReason emptyReason) {
		// Converts by constant name, so every EmptyReason needs a Validity constant with the same
		// name, or valueOf throws IllegalArgumentException.
		return new ArgumentValue<>(raw, null, Validity.valueOf(emptyReason.name()));
	}

	public static <T> ArgumentValue<T> of(String raw, T t) {
		return new ArgumentValue<>(raw, t, Validity.VALID);
	}

	private ArgumentValue(String raw, T t, Validity validity) {
		this.raw = raw;
		this.t = t;
		this.validity = validity;
	}

	/**
	 * Get the raw string representation of this value
	 *
	 * @return raw value
	 */
	public String getRaw() {
		return raw;
	}

	/**
	 * Get the parsed type representation of this value
	 *
	 * @return parsed value
	 */
	public T get() {
		// Null for values made by empty.
		return t;
	}

	/**
	 * Get the value validity
	 *
	 * @return validity
	 */
	public Validity getValidity() {
		return validity;
	}

	/**
	 * Get if the value is valid
	 *
	 * @return valid
	 */
	public boolean isValid() {
		return validity == Validity.VALID;
	}

	/**
	 * Get if the value matches
	 *
	 * @return match
	 */
	public boolean isMatch() {
		return validity != Validity.NO_MATCH;
	}

}
