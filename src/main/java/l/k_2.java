package l;

/**
 * Told when a menu switches between its action bar and overflow forms.
 */
public interface k_2 {
    void l(m_2 menu);
}
