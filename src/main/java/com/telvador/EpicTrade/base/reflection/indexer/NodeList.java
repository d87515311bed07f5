/*
 * An ArrayList of Node with the standard constructors, plus classes(), which returns a new
 * NodeList holding only the nodes whose paths end in .class.
 */
package com.telvador.EpicTrade.base.reflection.indexer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public class NodeList extends ArrayList<Node> {
    public NodeList(int initialCapacity) {
        super(initialCapacity);
    }

    public NodeList() {
    }

    public NodeList(Collection<? extends Node> c) {
        super(c);
    }

    public NodeList classes() {
        return stream()
                .filter(Node::isClass)
                .collect(Collectors.toCollection(NodeList::new));
    }

}
