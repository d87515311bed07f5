/*
 * Each name must match a Validity constant, because ArgumentValue.empty looks it up by name.
 */
package com.telvador.EpicTrade.base.command;

public enum EmptyReason {
	NO_MATCH,
	INVALID
}
