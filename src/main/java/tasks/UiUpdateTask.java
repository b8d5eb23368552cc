/*
 * Writes the string held in a shared reference into the status screen's time text. The element is
 * read when the task runs, so it shows whatever was stored there last.
 */
package tasks;

import mainview.FragmentMainBinding;

import midera.app.mybatteryok.fragment.MainFragment;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Runs on the UI thread after MainFragment.updateTimeText: puts the projected time held in text
 * on the status screen.
 */
public final class UiUpdateTask implements Runnable {
    public final MainFragment fragment;
    public final int kind;
    public final ObjectRef text;

    public UiUpdateTask(MainFragment fragment, int kind, ObjectRef text) {
        this.fragment = fragment;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        FragmentMainBinding binding = fragment.binding;
        l1.e.c(binding);
        // The element must be a String, or this cast fails.
        binding.timeText.setText((String) text.element);
    }
}
