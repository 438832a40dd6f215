package l;

/**
 * A menu's items and the callback told of its mode changes (e).
 */
public class m_2 {

    public k_2 e;
}
