// Stand-in for androidx.fragment.app.Fragment: a piece of UI hosted by a FragmentManager, which moves it
// through its lifecycle callbacks and puts its view into the container view.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Lifecycle states in order; a fragment steps through each one up or down.
    static final int DESTROYED = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    FragmentManager manager;
    int containerId;
    int state = DESTROYED;
    private FragmentManager children;
    private View view;
    private boolean userVisibleHint = true;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /**
     * Null before the fragment is added and after it is destroyed.
     */
    public final FragmentActivity getActivity() {
        return manager == null ? null : manager.activity();
    }

    public Context getContext() {
        return getActivity();
    }

    public final Resources getResources() {
        return getContext().getResources();
    }

    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    public final FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(null, this);
        }
        return children;
    }

    public final View getView() {
        return view;
    }

    /**
     * The view exists only while the fragment is added, so this means added, attached to a window and
     * VISIBLE.
     */
    public final boolean isVisible() {
        return view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    /**
     * Steps to the target state one callback at a time. Child fragments follow this one up after each
     * step and go down before it.
     */
    void moveTo(int target) {
        while (state < target) {
            if (state == DESTROYED) {
                onCreate(null);
            } else if (state == CREATED) {
                createView();
            } else if (state == VIEW_CREATED) {
                onStart();
            } else {
                onResume();
            }
            state++;
            if (children != null) {
                children.dispatch(state);
            }
        }
        while (state > target) {
            if (children != null) {
                children.dispatch(state - 1);
            }
            if (state == RESUMED) {
                onPause();
            } else if (state == STARTED) {
                onStop();
            } else if (state == VIEW_CREATED) {
                destroyView();
            } else {
                onDestroy();
            }
            state--;
        }
    }

    private void createView() {
        ViewGroup container = manager.container(containerId);
        view = onCreateView(getActivity().getLayoutInflater(), container, null);
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
    }

    private void destroyView() {
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
