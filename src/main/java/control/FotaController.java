package control;

/**
 * Gets a dialog choice as its dialog type: handleChoice for the confirming button, handleCancel
 * for the cancelling one.
 */
public interface FotaController {
    void handleChoice(int dialogType);

    void handleCancel(int dialogType);
}
