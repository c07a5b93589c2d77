// Stand-in for androidx.fragment.app.FragmentManager: runs transactions on the main looper, keeps the
// added fragments at its host's state and keeps a back stack of transactions to undo.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> backStack = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextId;
    private int state;

    /**
     * Exactly one of activity (the activity's manager) and parent (a fragment's child manager) is set.
     */
    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
        this.state = parent == null ? Fragment.DESTROYED : parent.state;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * The most recently added fragment in that container, or null.
     */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) {
                return added.get(i);
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    /**
     * Pops later, on the main looper, after the transactions committed before it.
     */
    public void popBackStack() {
        enqueue(this::pop);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        return pop();
    }

    public boolean executePendingTransactions() {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return ran;
    }

    FragmentActivity activity() {
        return parent == null ? activity : parent.getActivity();
    }

    void enqueue(Runnable action) {
        pending.add(action);
        if (pending.size() == 1) {
            handler.post(this::executePendingTransactions);
        }
    }

    /**
     * Moves every fragment to the host's new state, running pending transactions first. On destroy the
     * fragments kept on the back stack are destroyed too.
     */
    void dispatch(int newState) {
        state = newState;
        executePendingTransactions();
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveTo(newState);
        }
        if (newState == Fragment.DESTROYED) {
            for (FragmentTransaction transaction : backStack) {
                for (Fragment fragment : transaction.removed) {
                    fragment.moveTo(Fragment.DESTROYED);
                }
            }
        }
    }

    /**
     * The view with that id in the activity's window, or in the parent fragment's view for a child
     * manager. Id 0 means no container.
     */
    ViewGroup container(int id) {
        if (id == 0) {
            return null;
        }
        View root = parent == null ? activity.getWindow().getDecorView() : parent.getView();
        View view = root == null ? null : root.findViewById(id);
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id));
        }
        return (ViewGroup) view;
    }

    /**
     * Returns the back stack id, or -1 for a transaction not added to the back stack.
     */
    int commit(FragmentTransaction transaction) {
        enqueue(() -> execute(transaction));
        return transaction.onBackStack ? nextId++ : -1;
    }

    void execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.ops) {
            if (op.command != FragmentTransaction.ADD) {
                for (Fragment fragment : new ArrayList<>(added)) {
                    boolean hit = op.command == FragmentTransaction.REMOVE
                            ? fragment == op.fragment : fragment.containerId == op.containerId;
                    if (hit) {
                        remove(fragment, transaction.onBackStack);
                        transaction.removed.add(fragment);
                    }
                }
            }
            if (op.command != FragmentTransaction.REMOVE) {
                add(op.fragment, op.containerId);
                transaction.added.add(op.fragment);
            }
        }
        if (transaction.onBackStack) {
            backStack.add(transaction);
        }
    }

    /**
     * Undoes the last back stack transaction: its fragments are destroyed and the ones it removed come
     * back with new views.
     */
    private boolean pop() {
        if (backStack.isEmpty()) {
            return false;
        }
        FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
        for (int i = transaction.added.size() - 1; i >= 0; i--) {
            remove(transaction.added.get(i), false);
        }
        for (Fragment fragment : transaction.removed) {
            add(fragment, fragment.containerId);
        }
        return true;
    }

    private void add(Fragment fragment, int containerId) {
        fragment.manager = this;
        fragment.containerId = containerId;
        added.add(fragment);
        fragment.moveTo(state);
    }

    /**
     * A kept fragment (on the back stack) only loses its view; any other is destroyed and detached.
     */
    private void remove(Fragment fragment, boolean keep) {
        added.remove(fragment);
        fragment.moveTo(keep ? Fragment.CREATED : Fragment.DESTROYED);
        if (!keep) {
            fragment.manager = null;
        }
    }
}
