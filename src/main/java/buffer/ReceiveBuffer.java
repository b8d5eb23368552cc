/*
 * Marker interface that adds no members to c_2; StateHolder implements it.
 */
package buffer;

public interface ReceiveBuffer extends c_2 {

}
