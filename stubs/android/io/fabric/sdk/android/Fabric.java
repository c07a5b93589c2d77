// Stand-in for the Fabric SDK entry point (no registry serves it). It reports nothing; with() just
// keeps the kits it was given.
package io.fabric.sdk.android;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric(kits);
    }

    public List<Kit> getKits() {
        return kits;
    }
}
