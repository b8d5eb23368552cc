// TEMPORARY, issue 3 only: holds MainActivity's name until MainActivity.kt compiles (issue 4).
// Delete this file when merging with that work.
package midera.app.mybatteryok;

public class MainActivity extends android.app.Activity {
}
