/*
 * Declares an empty public class; it holds no fields or methods.
 */
package com.telvador.EpicTrade.base.utils;

public class ChatBuilder {
}
