// Stands for kotlinx.coroutines.internal.Symbol; the int is the kind R8 gave its merged class (2 for Symbol).
package L1;

import kotlinx.coroutines.internal.Symbol;

public final class e {
    public final Symbol symbol;

    public e(String name, int kind) {
        symbol = new Symbol(name);
    }

    @Override
    public String toString() {
        return symbol.toString();
    }
}
