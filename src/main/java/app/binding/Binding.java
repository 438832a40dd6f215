package app.binding;

/** The binding passed with a view to ViewDragCallback.bind. */
public interface Binding {
}
