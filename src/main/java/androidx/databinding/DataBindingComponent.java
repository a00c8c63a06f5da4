package androidx.databinding;

/**
 * The component interface that data binding makes for each app; this app's binding adapters are
 * all static, so it has no members.
 */
public interface DataBindingComponent {
}
