// Stands for kotlinx.coroutines.CoroutineScope.
package u1;

public interface x_2 extends kotlinx.coroutines.CoroutineScope {
}
