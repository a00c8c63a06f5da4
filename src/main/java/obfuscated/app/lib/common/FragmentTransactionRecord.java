package obfuscated.app.lib.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment transaction of a FragmentManager, taking the fragment library's op codes.
 */
public final class FragmentTransactionRecord {
    /** The fragment library's op code for replace; 1 adds. */
    private static final int OP_REPLACE = 2;

    private final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    public void addOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == OP_REPLACE) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public int commit(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
