/*
 * Lays out the child through the parent, then stores the child's laid-out top and left in fields a
 * and b of an m_2 created once and bound to that child in field d, and calls its b(). A nonzero
 * pendingOffset is then copied into field c, only if it differs, and b() runs again. pendingOffset
 * is reset to zero, so it is used on one layout pass only.
 */
package behavior;

import A.c_2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import n0.m_2;

public abstract class ViewOffsetBehavior extends c_2 {

    public m_2 offsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(int i) {}

    @Override
    public boolean g(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (offsetHelper == null) {
            m_2 newHelper = new m_2();
            newHelper.d = child;
            offsetHelper = newHelper;
        }
        m_2 helper = offsetHelper;
        View view = (View) helper.d;
        helper.a = view.getTop();
        helper.b = view.getLeft();

        offsetHelper.b();
        int i = pendingOffset;
        if (i != 0) {
            m_2 pendingHelper = offsetHelper;
            if (pendingHelper.c != i) {
                pendingHelper.c = i;
                pendingHelper.b();
            }
            pendingOffset = 0;
        }
        return true;
    }

    /**
     * Subclasses can override this to place the child differently; the default lets the
     * CoordinatorLayout lay the child out itself.
     */
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }


}
