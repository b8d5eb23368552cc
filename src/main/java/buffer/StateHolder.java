/*
 * Holds one value in a volatile field read and written through an atomic updater; null is stored
 * as the shared nullValue symbol, and getValue maps it back to null. setValue skips values equal
 * to the current one and uses version as a sequence number that stays odd while an update is being
 * finished.
 */
package buffer;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import core.Constants;
import kotlinx.coroutines.internal.Symbol;
import runtime.Intrinsics;

public final class StateHolder extends Constants implements ReceiveBuffer {

    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");

    private volatile Object _state;


    public int version;


    public StateHolder(Object initialValue) {
        _state = initialValue;
    }

    public final void setValue(Object value) {
        Object newState;
        int curSequence;

        if (value == null) {
            newState = Constants.nullValue;
        } else {
            newState = value;
        }
        synchronized (this) {
            if (Intrinsics.areEqual(StateHolder.stateUpdater.get(this), newState)) {
                return;
            }
            StateHolder.stateUpdater.set(this, newState);
            curSequence = version;

            // an odd version means another update is in progress
            if ((curSequence & 1) != 0) {
                // A setter that arrives during another update only adds two, keeping version odd
                // so that the first setter sees a changed number and loops again.
                version = curSequence + 2;
                return;
            }
            curSequence++;
            version = curSequence;
        }

        // The setter that made version odd waits until a check finds it unchanged, then makes it
        // even; e.g. 4 becomes 5, a second setter makes it 7, this loop sees 7 instead of 5 and
        // records it, and the next pass stores 8.
        while (true) {
            synchronized (this) {
                int value1 = version;
                if (value1 == curSequence) {
                    version = value1 + 1;
                    return;
                }
                curSequence = value1;
            }
        }
    }

    @Override
    public final Object getValue() {
        Object state = stateUpdater.get(this);
        Symbol nullSymbol = Constants.nullValue;

        if (state == nullSymbol) {
            state = null;
        }
        return state;
    }
}
