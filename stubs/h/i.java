// Stands for androidx FragmentActivity (appcompat's, which MainActivity is), with x as getSupportFragmentManager.
package h;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public abstract class i extends AppCompatActivity {
    public final FragmentManager x() {
        return getSupportFragmentManager();
    }
}
