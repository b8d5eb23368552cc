/*
 * Shares an empty d_2 array and the NULL symbol that StateHolder stores in place of null.
 */
package core;

import c1.d_2;

import kotlinx.coroutines.internal.Symbol;

public abstract class Constants {

    public static final d_2[] emptyArray = new d_2[0];
    public static final Symbol nullValue = new Symbol("NULL");


}
