// Stands for androidx.core.content.res.ResourcesCompat.FontCallback.
package m;

import androidx.core.content.res.ResourcesCompat;

public abstract class V_2 extends ResourcesCompat.FontCallback {
}
