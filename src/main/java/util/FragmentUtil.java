/*
 * Two ways of putting a fragment into a container. replaceFragment swaps it in and lets the old
 * one be destroyed. switchFragment hides the container's other visible fragments and then shows or
 * adds the target. Both do nothing when the manager or fragment is null or the state is already
 * saved, and both commit asynchronously.
 */
package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Puts a fragment into a container view. */
public class FragmentUtil {

    /** Replaces whatever the container holds; the old fragment's view is destroyed. */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        // Committing after the state is saved throws IllegalStateException, so the call is dropped
        // instead.
        if (manager == null || fragment == null || manager.isStateSaved()) {
            return;
        }
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Shows fragment in the container and hides the others there, keeping them (and their state)
     * alive, so switching back does not reload them.
     */
    public static void switchFragment(FragmentManager manager, Fragment fragment, int containerId) {
        if (manager == null || fragment == null || manager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment other : manager.getFragments()) {
            // A fragment added to a container reports that container's id from getId, which limits
            // the hiding to this container.
            if (other != fragment && other.getId() == containerId && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        // An already added fragment is only shown; adding it a second time would throw.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commit();
    }
}
