// Stands for the constraint solver's WidgetGroup.MeasureResult, which the served 2.0.1 solver does
// not have; the copy fills none of it.
package m;

public final class o_2 {
}
