package actions;

/**
 * Owner of a menu whose item choices it handles.
 */
public class MenuActionHandler {
}
