/*
 * Command arguments as a plain list of strings, adding nothing to ArrayList.
 */
package com.telvador.EpicTrade.base.command;

import java.util.ArrayList;

public class Arguments extends ArrayList<String> {

}
