package setup;

/**
 * A step of the under-14 age check of the terms screen: run when its turn comes.
 */
public interface SetupConfig extends Runnable {
}
