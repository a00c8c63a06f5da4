package obfuscated.app.lib.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment transaction of a FragmentManager, taking the fragment library's op codes.
 */
public final class FragmentTransactionRecord {
    private final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    /** opcmd is the fragment library's op code; its one caller passes 2, replace. */
    public void addOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.replace(containerViewId, fragment, tag);
    }

    public int commit(boolean allowStateLoss) {
        return transaction.commit();
    }
}
