// Stands for ContentInfoCompat's field-built builder (private there): b clip, c source; i builds
// through the served ContentInfoCompat.Builder.
package N;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public final class d_2 implements c_2 {
    public ClipData b;
    public int c;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void b(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void a(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public f_2 i() {
        return new f_2(new ContentInfoCompat.Builder(b, c).setLinkUri(linkUri).setExtras(extras).build());
    }
}
