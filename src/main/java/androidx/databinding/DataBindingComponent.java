package androidx.databinding;

/**
 * What the data binding compiler generates into the app: one getter per instance binding adapter.
 * The app's layouts use none, so it has no members. databinding-runtime refers to it but does not
 * ship it.
 */
public interface DataBindingComponent {
}
