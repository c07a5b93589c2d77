// Stand-in for androidx.fragment.app.FragmentTransaction: records add, replace and remove operations
// for its FragmentManager to run.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int ADD = 0;
    static final int REPLACE = 1;
    static final int REMOVE = 2;

    static final class Op {
        final int command;
        final int containerId;
        final Fragment fragment;

        Op(int command, int containerId, Fragment fragment) {
            this.command = command;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    private final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    // Filled when the transaction runs, so popping the back stack can undo it.
    final List<Fragment> added = new ArrayList<>();
    final List<Fragment> removed = new ArrayList<>();
    boolean onBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Op(ADD, containerViewId, fragment));
        return this;
    }

    /**
     * Removes every fragment added to that container, then adds this one.
     */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Op(REPLACE, containerViewId, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(REMOVE, 0, fragment));
        return this;
    }

    /**
     * The name is not kept; entries are popped last in, first out.
     */
    public FragmentTransaction addToBackStack(String name) {
        onBackStack = true;
        return this;
    }

    /**
     * Runs later on the main looper, or earlier when the host's state changes first.
     */
    public int commit() {
        return manager.commit(this);
    }

    public void commitNow() {
        manager.execute(this);
    }
}
