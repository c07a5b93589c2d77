// Stand-in for Fabric's Kit base class (no registry serves the Fabric SDK).
package io.fabric.sdk.android;

public abstract class Kit {
}
