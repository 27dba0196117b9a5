/*
 * Keeps the item list both as the constant's value and in items.
 */
package constants;

import java.util.List;

// An array of constants.
public abstract class ArrayConst extends ConstValue {
    public Object items;

    protected ArrayConst(List items) {
        super(items, null);
        this.items = items;
    }
}
