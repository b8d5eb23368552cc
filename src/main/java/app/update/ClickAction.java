package app.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

// kind=0 → LanguageDialog: records the id of the checked radio button as the selected index
// kind=1 → AppListAdapter: opens the entry's download URL with an ACTION_VIEW intent; failures are ignored
public final class ClickAction implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object owner;

    // kind=0: RadioButton  = the selected radio button
    //         LanguageDialog = dialog instance (to record checked index)
    // kind=1: AppInfo         = app data object (for download URL lookup)
    //         AppListAdapter  = adapter instance
    public ClickAction(Object target, int kind, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 takes the default branch, so kind 1 is never tested explicitly.
        switch (kind) {
            case 0: {
                RadioButton rb = (RadioButton) target;

                LanguageDialog dialog = (LanguageDialog) owner;

                if (rb.isChecked()) {
                    int buttonId = rb.getId();
                    // The id equals the button's position in langStr, because LanguageDialog calls
                    // setId(i). Clicking a button that is not checked leaves the earlier
                    // selection.
                    dialog.selectedIndex = buttonId;
                }
                break;
            }
            default: {
                AppInfo appInfo = (AppInfo) target;
                AppListAdapter adapter = (AppListAdapter) owner;

                // Every exception is swallowed, including ActivityNotFoundException when nothing
                // handles ACTION_VIEW, and the NullPointerException from throw null.
                try {
                    Uri uri = Uri.parse(appInfo.downloadUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The context is taken from the item view the adapter inflated most recently.
                    View inflatedView = adapter.inflatedView;
                    if (inflatedView == null) {
                        l1.e.j("binding");
                        throw null;
                    }
                    inflatedView.getContext().startActivity(intent);
                } catch (Exception ignored) {}
                break;
            }
        }
    }
}
