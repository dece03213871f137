// Stand-in for Minecraft's PlayerInventory: the main stacks and the off hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class class_1661 implements Iterable<class_1799> {
    public final class_1657 field_7546;
    /**
     * This list is unbounded and has no empty placeholders; Minecraft's inventory has a fixed
     * number of slots.
     */
    public final List<class_1799> main = new ArrayList<>();
    public class_1799 offHand = class_1799.EMPTY;

    public class_1661(class_1657 player) { field_7546 = player; }

    public boolean method_7394(class_1799 stack) { return main.add(stack); }

    public List<class_1799> method_67533() { return main; }

    public void method_7378(class_1799 stack) {
        main.remove(stack);
        if (offHand == stack) offHand = class_1799.EMPTY;
    }

    public void method_7388() {
        forEach(stack -> field_7546.method_7329(stack, true, false));
        main.clear();
        offHand = class_1799.EMPTY;
    }

    /** A copy, so a stack may be removed during the loop. */
    @Override
    public Iterator<class_1799> iterator() {
        List<class_1799> all = new ArrayList<>(main);
        all.add(offHand);
        return all.iterator();
    }
}
