// Stands for InputContentInfoCompat (b its impl), its API 25 impl (b the InputContentInfo, y requestPermission)
// and, from a clip, ContentInfoCompat.Builder (b setLinkUri, a setExtras, i build); kind is R8's merged-class id.
package A;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class b_2 implements N.c_2 {
    public Object b;
    private ContentInfoCompat.Builder builder;

    public b_2(int kind, Object impl) {
        b = impl;
    }

    public b_2(InputContentInfo inputContentInfo) {
        b = inputContentInfo;
    }

    public b_2(ClipData clip, int source) {
        builder = new ContentInfoCompat.Builder(clip, source);
    }

    public void y() {
        InputContentInfoCompat.wrap(b).requestPermission();
    }

    @Override
    public void b(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void a(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public N.f_2 i() {
        return new N.f_2(builder.build());
    }
}
