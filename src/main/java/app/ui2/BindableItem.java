/*
 * Base for items with a width and height fixed at construction; each subclass supplies bind to
 * fill a BindingTarget.
 */
package app.ui2;

import binding.BindingTarget;

import org.jetbrains.annotations.NotNull;

public abstract class BindableItem {
    public final int width;
    public final int height;

    public BindableItem(
        int width,
        int height
    ) {
        this.width = width;
        this.height = height;
    }

    abstract public void bind(@NotNull BindingTarget newBody);
}
