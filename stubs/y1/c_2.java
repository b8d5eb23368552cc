// Stands for kotlinx.coroutines.CoroutineScope (u1.x_2) under another name.
package y1;

public interface c_2 extends u1.x_2 {
}
