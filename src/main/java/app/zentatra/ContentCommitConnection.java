package app.zentatra;

import B1.g_2;

import N.T_2;
import N.c_2;
import N.d_2;
import N.f_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/// input content commit connection
public final class ContentCommitConnection extends InputConnectionWrapper
{
  // public
  public final g_2 host;

  // constructor
  public ContentCommitConnection(InputConnection conn, g_2 handler)
  {
    super(conn, false);
    host = handler;
  }

  // override InputConnectionWrapper
  @Override public final boolean commitContent(InputContentInfo inputContentInfo,
      int flags, Bundle opts)
  {
    var info = inputContentInfo != null ? new A.b_2(15,
        new A.b_2(inputContentInfo)) : null;

    // request read permission for the content when the IME asks for it
    Bundle extras = opts;
    // Bit 1 is the read-URI-permission grant flag of InputConnection.commitContent.
    boolean requirePermission = (flags & 1) != 0;

    if (requirePermission)
    {
      try
      {
        ((A.b_2) info.b).y();
      }
      catch (Exception e)
      {
        Log.w("InputConnectionCompat", "Can't insert content from IME; " +
            "requestPermission() failed", e);
        // If the permission request fails, the call falls back to the wrapped connection
        // unchanged.
        return super.commitContent(inputContentInfo, flags, opts);
      }
      var grantedInfo = (InputContentInfo) ((A.b_2) info.b).b;
      // Copies opts so the caller's bundle is never modified; a null opts yields an empty bundle.
      extras = opts == null ? new Bundle() : new Bundle(opts);

      // pass the content info on via the extras
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
    }
    // build the content payload from the committed content info
    ClipData cd = new ClipData(((InputContentInfo) ((A.b_2) info.b).b).
        getDescription(), new ClipData.Item(((InputContentInfo) ((A.b_2)
        info.b).b).getContentUri()));
    c_2 builder;

    // On API 31 and above one builder type is used, otherwise a field-built one. Both get the same
    // clip and the source value 2.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
      builder = new A.b_2(cd, 2);
    else
    {
      var dBuilder = new d_2();
      dBuilder.b = cd;
      dBuilder.c = 2;
      builder = dBuilder;
    }
    builder.b(((InputContentInfo) ((A.b_2) info.b).b).getLinkUri());
    builder.a(extras);

    f_2 payload = builder.i();
    View view = (View) host.a;
    // check for success state and return for further processing by super InputConnection
    var received = T_2.f(view, payload);

    // A null return means the view consumed the whole payload, so commit reports success.
    // Otherwise the wrapped connection handles it.
    return received == null ? true : super.commitContent(inputContentInfo, flags, opts);
  }
}
