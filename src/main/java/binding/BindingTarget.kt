package binding

/**
 * What a BindableItem fills when it is bound.
 */
interface BindingTarget
