/*
 * Names three outcomes for checking a command argument: VALID, NO_MATCH and INVALID.
 */
package com.telvador.EpicTrade.base.command;

public enum Validity {
	VALID,
	NO_MATCH,
	INVALID
}
