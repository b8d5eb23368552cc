/*
 * On the boot-completed broadcast, starts MainActivity from the receiver's context with an added
 * launch flag. Any other action, a null intent or a null context starts nothing, since the action
 * is compared null-safely and the context is checked before use.
 */
package midera.app.mybatteryok;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import runtime.Intrinsics;

public final class MyBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED")) {
            Intent launch = new Intent(context, MainActivity.class);
            launch.addFlags(268435456);
            if (context != null) {
                context.startActivity(launch);
            }
        }
    }
}
