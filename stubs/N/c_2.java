// Stands for ContentInfoCompat's builder interface (private there): b setLinkUri, a setExtras, i build.
package N;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void b(Uri linkUri);

    void a(Bundle extras);

    f_2 i();
}
