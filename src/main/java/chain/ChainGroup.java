/*
 * Keeps a list of d_2 widgets under a group id and an orientation, merges a group into the group
 * whose id it records, and measures a group by solving a c_2 system over its widgets. measure
 * returns the size of the first widget's T container along one axis. updateConnections works on
 * the shared list of groups and removes a group from that list when it has no widgets.
 */
package chain;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import m.o_2;
import t.c_2;
import text.TextUtil;
import v.d_2;
import v.e;
import v.j;

public final class ChainGroup {
    public static int nextId;
    public ArrayList widgets;
    public int connectedGroupId;
    public int orientation;
    public ArrayList results;
    public int groupId;

    /**
     * Only groups whose groupId equals connectedGroupId receive the widgets, and nothing is
     * connected when that id is -1 or the list is empty. The count is read before connecting, and
     * connectTo never shrinks this list, so removal happens only for a group that started empty.
     */
    public final void updateConnections(ArrayList chainGroups) {
        int i = 0;
        int count = widgets.size();
        if (connectedGroupId != -1 && 0 < count) {
            while (i < chainGroups.size()) {
                ChainGroup connectedGroup = (ChainGroup) chainGroups.get(i);
                if (connectedGroupId == connectedGroup.groupId) {
                    connectTo(orientation, connectedGroup);
                }
                i++;
            }
        }
        if (count == 0) {
            chainGroups.remove(this);
        }
    }

    /**
     * An empty group measures 0. Otherwise the system is reset with t(), the container and then
     * each widget are added through b(system, false), j.a runs when the container's z0
     * (orientation 0) or A0 (orientation 1) is positive, and the system is solved with p().
     */
    public final int measure(c_2 _system, int _orientation) {
        ArrayList<d_2> _widgetList = widgets;
        int size = _widgetList.size();

        if (size == 0)
            return 0;

        // Only the first widget's T is used as the container for the whole group.
        e container = (e) _widgetList.get(0).T;

        _system.t();

        container.b(_system, false);


        for (int i = 0; i < _widgetList.size(); i++) {
            _widgetList.get(i).b(_system, false);
        }

        if (_orientation == 0 && container.z0 > 0)
            j.a(container, _system, _widgetList, 0);

        if (_orientation == 1 && container.A0 > 0)
            j.a(container, _system, _widgetList, 1);

        // A solver exception is only printed; the values are still read afterwards.
        try {
            _system.p();
        } catch (Exception e) {
            e.printStackTrace();
        }
        results = new ArrayList();
        for (int i = 0; i < _widgetList.size(); i++) {
            d_2 widget = _widgetList.get(i);
            o_2 _result = new o_2();

            // the widget reference and its solved values are evaluated but not stored
            new WeakReference<>(widget);
            _system.n(widget.I);
            _system.n(widget.J);
            _system.n(widget.K);
            _system.n(widget.L);
            _system.n(widget.M);
            this.results.add(_result);
        }


        // Edges are read with n() before the final t() reset; e.g. left 10 and right 250 measure
        // 240.
        if (_orientation == 0) {
            int left = _system.n(container.I);
            int right = _system.n(container.K);
            _system.t();

            return right - left;
        } else {
            int top = _system.n(container.J);
            int end = _system.n(container.L);
            _system.t();
            return end - top;
        }
    }



    /**
     * Adds each widget not already in the target group, so nothing is duplicated, and stamps it
     * with the target's id in n0 for orientation 0 or in o0 for any other value. This group keeps
     * its own list and records the target id as connectedGroupId.
     */
    public final void connectTo(int i, ChainGroup group) {
        Iterator w = widgets.iterator();
        while (w.hasNext()) {
            d_2 widget = (d_2) w.next();
            if (!group.widgets.contains(widget)) {
                group.widgets.add(widget);
            }
            if (i == 0) {
                widget.n0 = group.groupId;
            } else {
                widget.o0 = group.groupId;
            }
        }

        connectedGroupId = group.groupId;
    }



    @Override
    public final String toString() {
        // The header names orientation 0, 1 and 2, with the id in brackets; each widget's h0 is
        // then appended after a space before TextUtil.g adds the closing marker.
        String sb = new StringBuilder().append(orientation == 0 ? "Horizontal" : orientation == 1 ? "Vertical" : orientation == 2 ? "Both" : "Unknown").append(" [").append(groupId).append("] <").toString();
        Iterator _iterator = widgets.iterator();
        while (_iterator.hasNext()) {
            d_2 w = (d_2) _iterator.next();
            sb = new StringBuilder().append(sb).append(" ").append(w.h0).toString();
        }

        return TextUtil.g(sb, " >");
    }
}
