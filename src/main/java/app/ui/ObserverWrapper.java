/*
 * Adapts a k1.l_2 function to the lifecycle Observer interface by forwarding each changed value to
 * its g method. The kind field selects a switch branch, but every branch of onChanged,
 * getFunction, equals and hashCode does the same thing, so kind has no effect.
 */
package app.ui;

import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer {
    public final int kind;
    public final k1.l_2 function;

    public ObserverWrapper(k1.l_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                function.g(value);
                break;
            case 1:
                function.g(value);
                break;
            default:
                function.g(value);
                break;
        }
    }

    /**
     * Returns the wrapped function; equals reads the other wrapper's function through this getter.
     */
    public final k1.l_2 getFunction() {
        switch (this.kind) {
            case 0:
                return function;
            case 1:
                return function;
            default:
                return function;
        }
    }

    // Two wrappers are equal when they wrap equal functions
    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                // Anything that is not an ObserverWrapper, including another Observer or null, is
                // unequal. Kind is ignored, so wrappers of different kinds around the same
                // function can compare equal.
                return other instanceof Observer && (other instanceof ObserverWrapper) && l1.e.a(function, ((ObserverWrapper) other).getFunction());
            case 1:
                return other instanceof Observer && (other instanceof ObserverWrapper) && l1.e.a(function, ((ObserverWrapper) other).getFunction());
            default:
                return other instanceof Observer && (other instanceof ObserverWrapper) && l1.e.a(function, ((ObserverWrapper) other).getFunction());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Only the function is hashed and kind plays no part; a null function throws
                // NullPointerException here.
                return function.hashCode();
            case 1:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
