// Stands for androidx.fragment.app.FragmentActivity, as the app's activity is one (through
// AppCompatActivity): x is getSupportFragmentManager.
package h;

import androidx.fragment.app.FragmentManager;

public class i extends androidx.appcompat.app.AppCompatActivity {
    public FragmentManager x() {
        return getSupportFragmentManager();
    }
}
