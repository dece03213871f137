// Stand-in for Brigadier's ArgumentBuilder: a node of the command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Is itself the tree node, with no build(); an argument's parse error is thrown at once instead of
 * letting Brigadier try sibling nodes.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;
    private final String name;
    private final ArgumentType<?> type;

    ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** A literal takes its own word; an argument takes any word and puts its parsed value into arguments. */
    public boolean accepts(String word, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type == null) return name.equals(word);
        arguments.put(name, type.parse(word));
        return true;
    }

    @SuppressWarnings("unchecked")
    private T getThis() { return (T) this; }
}
