/*
 * Builds ChainGroup objects by hand and checks how updateConnections moves widgets into the group
 * named by connectedGroupId, and how toString prints a group.
 */
package chain;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import v.d_2;

public class ChainGroupTest {
    private static d_2 widget(String name) {
        d_2 widget = new d_2();
        widget.setDebugName(name);
        return widget;
    }

    private static ChainGroup group(int id, int orientation, d_2... widgets) {
        ChainGroup group = new ChainGroup();
        group.groupId = id;
        group.orientation = orientation;
        group.connectedGroupId = -1;
        group.widgets = new ArrayList(Arrays.asList(widgets));
        return group;
    }

    @Test
    public void updateConnectionsMergesIntoTheConnectedGroupAndDropsAnEmptyOne() {
        d_2 a = widget("a");
        d_2 b = widget("b");
        ChainGroup source = group(1, 1, a, b);
        ChainGroup target = group(2, 0, b);
        ChainGroup empty = group(3, 0);
        ArrayList groups = new ArrayList(Arrays.asList(source, target, empty));

        // With connectedGroupId still -1, nothing moves.
        source.updateConnections(groups);
        assertEquals(Arrays.asList(b), target.widgets);
        source.connectedGroupId = 2;
        source.updateConnections(groups);
        // a is appended to the target, while b, already there, is not added a second time.
        assertEquals(Arrays.asList(b, a), target.widgets);
        assertEquals(2, a.o0);
        assertEquals(2, b.o0);
        assertEquals(-1, a.n0);
        empty.connectedGroupId = 2;
        // An empty group pointing at group 2 is removed from the list and adds nothing to the
        // target.
        empty.updateConnections(groups);
        assertEquals(Arrays.asList(source, target), groups);
        assertEquals(Arrays.asList(b, a), target.widgets);
    }

    @Test
    public void toStringNamesOrientationIdAndWidgets() {
        // Orientation 1 prints as Vertical, 2 as Both and any other value here as Unknown,
        // followed by the id in brackets and the debug names.
        assertEquals("Vertical [3] < a b >", group(3, 1, widget("a"), widget("b")).toString());
        assertEquals("Both [0] < >", group(0, 2).toString());
        assertEquals("Unknown [0] < >", group(0, 5).toString());
    }
}
