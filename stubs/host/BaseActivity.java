// Stands for androidx FragmentActivity, the same class as h.i.
package host;

public abstract class BaseActivity extends h.i {
}
