// Stands for kotlinx.coroutines.flow.StateFlow as far as the copies use it: its current value.
package buffer;

public interface c_2 {
    Object getValue();
}
