// Stand-in for the Crashlytics kit (no registry serves it). It reports no crashes.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
