/*
 * Defines the "epictrade" command on the shared Command base, with a player requirement and the
 * "epictrade.admin" permission attached to its node. Its action opens the overview GUI for the
 * player running it, through Overview.open.
 */
package com.telvador.EpicTrade.commands;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.command.Command;
import com.telvador.EpicTrade.base.command.CommandNode;
import com.telvador.EpicTrade.base.command.arguments.SpecificArgument;
import com.telvador.EpicTrade.base.command.requirements.PermissionRequirement;
import com.telvador.EpicTrade.base.command.requirements.PlayerRequirement;
import com.telvador.EpicTrade.gui.Overview;

public class EpicTradeCommand extends Command {

    private final EpicTrade plugin;

    public EpicTradeCommand(EpicTrade plugin) {
        super(plugin, "epictrade");
        this.plugin = plugin;
    }

    @Override
    public boolean isRegistered() {
        // Returns true unconditionally, so this command has no switch that reports it as
        // unregistered.
        return true;
    }

    @Override
    public void define(CommandNode<String, SpecificArgument> node) {
        // The requirements are added before the action, so they are set on the node when the
        // action is attached.
        node.require(new PlayerRequirement(plugin));
        node.require(new PermissionRequirement(plugin, "epictrade.admin"));

        node.action((sender, player, args) -> {
            Overview.open(player, plugin);
        });
    }
}
