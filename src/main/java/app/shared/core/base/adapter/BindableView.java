package app.shared.core.base.adapter;

/** An item view that shows one item of type T. */
public interface BindableView<T> {
    void bindData(T item);
}
