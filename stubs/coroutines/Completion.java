// Stands for kotlin.coroutines.Continuation under a second name (see c1.d_2).
package coroutines;

public interface Completion extends c1.d_2 {
}
