package presenter;

/**
 * The logic side of a settings row, created for the row by createPresenter.
 */
public interface Presenter {
}
